package eu.galdarex.bgrouplibrary.activities.offers;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.await;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.show;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;
import eu.galdarex.bgrouplibrary.utils.drawables.BadgedDrawable;
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton;

/** The offers of a logged-in user: the promotions running now. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PromotionListTest extends AppTest {

    /**
     * The dashboard's offers tile and the side menu's "Angebote" start the list by this intent (the
     * side menu entry shows only once a promotion count is known, which nothing loads yet).
     */
    @Test
    public void theOffersListShowsThePromotionsRunningNow() {
        MainActivity main = AppDriver.startMain();
        AppDriver.login(main, "anna.schmidt@example.com", "secret1");
        Activity offers = AppDriver.start(new Intent(main, PromotionListActivity.class));
        // A row shows the promotion's start date and its number of entries (the spring offer: 2).
        String spring = "Angebot vom " + day("2026-01-01T00:00:00Z");
        try {
            await("the spring offer", () -> texts(offers.getWindow().getDecorView()).contains(spring));
        } finally {
            show("promotions", offers, offers.getWindow().getDecorView());
        }
        assertTrue(texts(offers.getWindow().getDecorView()).contains("2 Artikel"));
        assertFalse("last year's offer is over", texts(offers.getWindow().getDecorView()).contains("Angebot vom " + day("2020-01-01T00:00:00Z")));
    }

    /**
     * The dashboard's offers tile opens the list; a tap on the offer opens its detail, whose bookmark
     * row saves both entries as a named list (its message opens it) and whose "add all"
     * puts both entries into the user's cart at the backend; once the cart is shown, the main screen's
     * cart badge counts them, and the loaded offer gives the side menu its "Angebote" entry.
     */
    @Test
    public void theOfferDetailAddsAllEntriesToTheCart() throws ReflectiveOperationException {
        MainActivity first = AppDriver.startMain();
        AppDriver.login(first, "anna.schmidt@example.com", "secret1");
        await("the stored user", () -> app.common2.CommonUtils.getStoredUser() != null);
        // The dashboard shows the logged-in user's tiles on the app's next start.
        MainActivity main = (MainActivity) AppDriver.launch();
        stubs.server.Store.User anna = backend.store.user("anna.schmidt@example.com");
        View[] tile = new View[1];
        await("the offers tile", () -> (tile[0] = shown(main.getWindow().getDecorView(), "Angebote")) != null);
        while (!tile[0].hasOnClickListeners()) {
            tile[0] = (View) tile[0].getParent();
        }
        tile[0].performClick();
        Activity offers = AppDriver.next(main);
        RecyclerView list = offers.findViewById(eu.galdarex.bgrouplibrary.R.id.promotion_list);
        await("the spring offer", () -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = AppDriver.next(offers);
        assertTrue("opened " + detail, detail instanceof eu.galdarex.berner.activities.offers.BernerPromotionDetailActivity);
        RecyclerView entries = detail.findViewById(eu.galdarex.bgrouplibrary.R.id.promotion_list);
        await("the offer's entries and its add-all button", () -> {
            entries.scrollToPosition(entries.getAdapter().getItemCount() - 1);
            return detail.findViewById(eu.galdarex.bgrouplibrary.R.id.item_button) != null;
        });
        show("promotion-detail", detail, detail.getWindow().getDecorView());
        String net = stubs.server.Wire.formatted(backend.store, backend.store.product("400100").price) + " netto";
        assertTrue("the entry's net price", texts(detail.getWindow().getDecorView()).contains(net));
        assertTrue("the entry's own add button", texts(detail.getWindow().getDecorView()).contains("In den Warenkorb"));
        // The bookmark row asks for the new list's name.
        View bookmark = shown(detail.getWindow().getDecorView(), "Als Merkliste speichern");
        while (!bookmark.hasOnClickListeners()) {
            bookmark = (View) bookmark.getParent();
        }
        bookmark.performClick();
        android.app.Dialog name = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        show("promotion-bookmark-name", detail, name.getWindow().getDecorView());
        assertTrue("the create-bookmark dialog", name.isShowing() && texts(name.getWindow().getDecorView()).contains("Name der Merkliste"));
        // Its OK saves the offer's entries as the named list; the message's "Öffnen" opens it.
        eu.galdarex.bgrouplibrary.activities.bookmarks.BookmarkListTest.freshBookmarkRepository();
        eu.galdarex.bgrouplibrary.activities.bookmarks.BookmarkCreateTest.find(name.getWindow().getDecorView(), android.widget.EditText.class, null).setText("Spring offer");
        ((androidx.appcompat.app.AlertDialog) name).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        View[] open = new View[1];
        await("the new list's message", () -> (open[0] = shown(detail.getWindow().getDecorView(), "Öffnen")) != null);
        show("promotion-bookmark-saved", detail, detail.getWindow().getDecorView());
        open[0].performClick();
        Activity saved = AppDriver.next(AppDriver.next(detail));
        try {
            await("the new list with its first entry", () -> texts(saved.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("Spring offer", "Cordless drill driver 18 V")));
        } finally {
            show("promotion-bookmark-list", saved, saved.getWindow().getDecorView());
        }
        eu.galdarex.bgrouplibrary.activities.bookmarks.BookmarkDetailTest.scrollToEnd(saved.getWindow().getDecorView());
        assertTrue("and its second", texts(saved.getWindow().getDecorView()).contains("Brake cleaner 500 ml"));
        ((SimpleProgressButton) detail.findViewById(eu.galdarex.bgrouplibrary.R.id.item_button)).button.performClick();
        await("both entries in the cart at the backend", () -> {
            stubs.server.Store.Cart cart = backend.store.cart(anna, "current");
            return cart != null && cart.entries.stream().filter(entry -> "100100".equals(entry.productCode) || "400100".equals(entry.productCode)).count() == 2;
        });
        int count = backend.store.cart(anna, "current").entries.size();
        // The add-all's answers may come back in another order than sent, each with the cart's count at
        // its time; the cart screen (the main screen's cart icon) sets the badge to the cart it shows.
        assertTrue("cart icon clicked", org.robolectric.Shadows.shadowOf(main).clickMenuItem(eu.galdarex.bgrouplibrary.R.id.cart));
        AppDriver.next(main);
        await("the main screen's cart badge counts the cart's entries", () -> String.valueOf(count).equals(badge(main)));
        assertTrue(eu.galdarex.bgrouplibrary.activities.AccountSteps.openSideMenu(main, 1) instanceof PromotionListActivity);
    }

    /**
     * An entry row's own cart button (the offers list opens the detail by this intent) adds only that
     * entry, at its minimum order quantity.
     */
    @Test
    public void anEntryRowAddsOnlyItsEntry() {
        MainActivity main = AppDriver.startMain();
        AppDriver.login(main, "tom.becker@example.com", "secret2");
        await("the stored user", () -> app.common2.CommonUtils.getStoredUser() != null);
        stubs.server.Store.User tom = backend.store.user("tom.becker@example.com");
        Activity detail = AppDriver.start(new Intent(main, eu.galdarex.berner.activities.offers.BernerPromotionDetailActivity.class).putExtra("pk_number", "P-SPRING"));
        RecyclerView entries = detail.findViewById(eu.galdarex.bgrouplibrary.R.id.promotion_list);
        app.promotion.detail.PromotionViewHolder[] row = new app.promotion.detail.PromotionViewHolder[1];
        await("the row of 400100", () -> {
            for (int i = 0; i < entries.getChildCount(); i++) {
                RecyclerView.ViewHolder holder = entries.getChildViewHolder(entries.getChildAt(i));
                if (holder instanceof app.promotion.detail.PromotionViewHolder
                        && "400100".contentEquals(((app.promotion.detail.PromotionViewHolder) holder).getMaterialNameView().getText())) {
                    row[0] = (app.promotion.detail.PromotionViewHolder) holder;
                }
            }
            return row[0] != null;
        });
        row[0].getAddToCartButton().performClick();
        await("400100 in the cart at the backend", () -> {
            stubs.server.Store.Cart cart = backend.store.cart(tom, "current");
            return cart != null && cart.entries.stream().anyMatch(entry -> "400100".equals(entry.productCode));
        });
        AppDriver.idle();
        assertFalse("only the tapped entry", backend.store.cart(tom, "current").entries.stream().anyMatch(entry -> "100100".equals(entry.productCode)));
    }

    /** The shown text view below view with this text. */
    static View shown(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = shown(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The number the cart icon's badge shows ("" without a badge). */
    public static String badge(MainActivity main) {
        try {
            java.lang.reflect.Field text = BadgedDrawable.class.getDeclaredField("text");
            java.lang.reflect.Field badge = BadgedDrawable.class.getDeclaredField("badgeDrawable");
            text.setAccessible(true);
            badge.setAccessible(true);
            Object icon = main.cartMenuItem.getIcon();
            return !(icon instanceof BadgedDrawable) || badge.get(icon) == null ? "" : (String) text.get(icon);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The day of this instant as the sales company's date format (dd.MM.yyyy) shows it here. */
    static String day(String instant) {
        return new java.text.SimpleDateFormat("dd.MM.yyyy").format(java.util.Date.from(java.time.Instant.parse(instant)));
    }
}
