/*
 * Tests the subscription screens of side menu entry 17 against the backend store. The app's
 * requests change the store's Subscription objects in place, so tests await their fields directly.
 * activeSubscription seeds one entry and a 4-week interval; openList starts the app, logs the user
 * in and opens the list. row waits for the holder of a named subscription among the attached rows,
 * and rowMenu opens that row's overflow menu and picks one item. The tests cover the listing, the
 * next delivery date, pausing to a picked day and resuming, and changing the interval from the
 * details screen.
 */
package eu.galdarex.bgrouplibrary.activities.subscription;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.await;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.show;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.activities.AccountSteps;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;
import stubs.server.Store;

/** The subscriptions (standing orders) of the side menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SubscriptionListTest extends AppTest {

    @Test
    public void theSideMenuOpensTheUsersSubscriptions() {
        Store.User tom = backend.store.user("tom.becker@example.com");
        // A bare subscription, with no entries and no interval; the list only needs its name.
        backend.store.createSubscription(tom, "Monthly screws");
        MainActivity main = AppDriver.startMain();
        AppDriver.login(main, "tom.becker@example.com", "secret2");
        // Entry 17 is expected to open the subscriptions; the instanceof check right after catches
        // a changed index.
        Activity subscriptions = AccountSteps.openSideMenu(main, 17);
        assertTrue("opened " + subscriptions, subscriptions instanceof SubscriptionActivity);
        await("the subscription", () -> texts(subscriptions.getWindow().getDecorView()).contains("Monthly screws"));
        show("subscriptions", subscriptions, subscriptions.getWindow().getDecorView());
    }

    /**
     * An active subscription's row shows its next delivery; its row menu pauses it until a picked day: the
     * backend holds it inactive and the list shows it paused; the paused row's menu resumes it.
     */
    @Test
    public void aSubscriptionIsPausedAndResumedFromItsRowMenu() {
        Store.User tom = backend.store.user("tom.becker@example.com");
        // Seeded as active with a 4-week interval, the basis of the expected next delivery below.
        Store.Subscription screws = activeSubscription(tom, "Weekly anchors");
        Activity subscriptions = openList();
        // Made today, every 4 weeks: its next delivery is 4 weeks from today.
        assertEquals(java.time.LocalDate.now().plusWeeks(4).format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy")),
                row(subscriptions, "Weekly anchors").tvDelivery.getText().toString());
        show("subscription-next-delivery", subscriptions, subscriptions.getWindow().getDecorView());
        // Pause opens a date picker for the day the subscription resumes.
        rowMenu(row(subscriptions, "Weekly anchors"), eu.galdarex.bgrouplibrary.R.id.menu_pause);
        // Robolectric records the most recently shown dialog, here the picker.
        android.app.AlertDialog day = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog();
        assertTrue("the day picker " + day, day instanceof android.app.DatePickerDialog);
        // Confirms the picker's preset day without changing it.
        day.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The store's subscription turns inactive when the pause request reaches the backend.
        await("paused at the backend", () -> !screws.active);
        // The backend keeps the picked day; the app confirms it.
        assertTrue("paused to " + screws.pausedTo, screws.pausedTo != null && !screws.pausedTo.isEmpty());
        // The confirmation is a newer dialog than the picker, so the wait ends once a different
        // latest dialog appears.
        await("the confirmation", () -> org.robolectric.shadows.ShadowAlertDialog.getLatestDialog() != day);
        android.app.Dialog confirmation = org.robolectric.shadows.ShadowAlertDialog.getLatestDialog();
        // android.R.id.message is the message TextView of a platform AlertDialog; String.valueOf
        // avoids a null error on missing text.
        String message = String.valueOf(((android.widget.TextView) confirmation.findViewById(android.R.id.message)).getText());
        // Only the message's fixed start and end are checked, since the date between them depends
        // on the picked day.
        assertTrue(message, message.startsWith("Ihr Abonnement ist bis zum ") && message.endsWith(" pausiert."));
        // The expected state text comes from the same localization key the app uses, so it doesn't
        // depend on the language's wording.
        String paused = eu.galdarex.bgrouplibrary.tools.LocalizationManager.localize("subscription_status_paused").toString();
        await("the row shows it paused", () -> paused.equals(row(subscriptions, "Weekly anchors").tvState.getText().toString()));
        show("subscription-paused", subscriptions, subscriptions.getWindow().getDecorView());
        // Once paused, the row's menu offers unpause, which resumes the subscription.
        rowMenu(row(subscriptions, "Weekly anchors"), eu.galdarex.bgrouplibrary.R.id.unpause);
        await("resumed at the backend", () -> screws.active);
        // Any state text other than the paused one counts as active.
        await("the row shows it active", () -> !paused.equals(row(subscriptions, "Weekly anchors").tvState.getText().toString()));
    }

    /** Opens the row's menu and picks the item. */
    static void rowMenu(app.subscriptions.list.SubscriptionViewHolder row, int item) {
        // Clicking the overflow icon shows the row's PopupMenu, which Robolectric records as the
        // latest popup.
        row.overflowMenuIcon.performClick();
        android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        // The item from the shown menu goes straight to the row's own click handler, as a tap on
        // that item would.
        row.onMenuItemClick(menu.getMenu().findItem(item));
        // Lets the work started by the item run before the caller checks its effects.
        AppDriver.idle();
    }

    /**
     * A tap on the row opens the subscription's details with its entry; the delivery row offers the
     * backend's intervals, and the picked one reaches the backend.
     */
    @Test
    public void theDetailsShowTheEntryAndChangeTheInterval() {
        Store.User tom = backend.store.user("tom.becker@example.com");
        Store.Subscription supplies = activeSubscription(tom, "Site supplies");
        Activity subscriptions = openList();
        // Tapping the row itself, not its menu, opens the details.
        row(subscriptions, "Site supplies").itemView.performClick();
        Activity details = AppDriver.next(subscriptions);
        assertTrue("opened " + details, details instanceof eu.galdarex.berner.activities.subscriptions.BernerSubscriptionDetailsActivity);
        // Both the flavour's details screen and its adapter type are checked, since the delivery
        // row below belongs to that screen.
        assertTrue(((SubscriptionDetailsActivity) details).getAdapter() instanceof app.ui.subscription.SubscriptionDetailsAdapter);
        try {
            // The name and the entry's product code 300100 from activeSubscription must both be
            // shown.
            await("the subscription's entry", () -> texts(details.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("Site supplies", "300100")));
        } finally {
            show("subscription-details", details, details.getWindow().getDecorView());
        }
        // The delivery row opens an AppCompat AlertDialog listing the backend's intervals.
        details.findViewById(eu.galdarex.bgrouplibrary.R.id.subscription_delivery_layout).performClick();
        android.widget.ListView intervals = ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        // Position 1 is expected to be the 2-week interval, the one picked next.
        assertEquals("Alle 2 Wochen", String.valueOf(intervals.getAdapter().getItem(1)));
        // Clicks position 1 through the list's own item-click path, with its row id.
        intervals.performItemClick(null, 1, intervals.getItemIdAtPosition(1));
        // Integer.valueOf(2).equals stays false, rather than failing, while the interval is still
        // null.
        await("every 2 weeks at the backend", () -> Integer.valueOf(2).equals(supplies.interval));
    }

    /** A subscription with an entry and an interval: active. */
    public static Store.Subscription activeSubscription(Store.User user, String name) {
        // The store creates the subscription for the user; the entry and interval are then set on
        // the returned object.
        Store.Subscription s = backend.store.createSubscription(user, name);
        Store.Entry entry = new Store.Entry();
        entry.productCode = "300100";
        entry.quantity = 2;
        s.entries.add(entry);
        // Every 4 weeks; the next-delivery test expects today plus 4 weeks.
        s.interval = 4;
        return s;
    }

    /**
     * Each call starts the app anew and logs the user in before opening entry 17.
     */
    static Activity openList() {
        MainActivity main = AppDriver.startMain();
        AppDriver.login(main, "tom.becker@example.com", "secret2");
        return AccountSteps.openSideMenu(main, 17);
    }

    /** The list's row of the subscription of this name. */
    static app.subscriptions.list.SubscriptionViewHolder row(Activity subscriptions, String name) {
        // The list the activity binds; only the attached children are searched, so the row must be
        // on screen.
        androidx.recyclerview.widget.RecyclerView list = ((SubscriptionActivity) subscriptions).binding.recyclerView;
        // A one-element array holds the result, because the lambda cannot assign a local variable.
        app.subscriptions.list.SubscriptionViewHolder[] found = new app.subscriptions.list.SubscriptionViewHolder[1];
        // Retried by await until a matching holder appears, since rows bind after the data loads.
        await("the row of " + name, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
                // Holders of other types are skipped; a match needs the bound item's subscription
                // name to equal the given name.
                if (holder instanceof app.subscriptions.list.SubscriptionViewHolder
                        && name.equals(((app.subscriptions.list.SubscriptionViewHolder) holder).mItem.getSubscription().getName())) {
                    found[0] = (app.subscriptions.list.SubscriptionViewHolder) holder;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
