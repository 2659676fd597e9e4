package eu.galdarex.bgrouplibrary.fragments.myshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;
import stubs.server.ShopBackend;

/**
 * The main screen's dashboard ("Mein Konto"): its tiles and the top offers with the backend's
 * prices, and a tile opening its screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class DashboardTest extends AppTest {

    /** The shown TextView with this text below the view, or null. */
    static TextView text(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void dashboardShowsItsTilesAndTheTopOffersWithTheirPrices() {
        MainActivity main = AppDriver.startMain();
        View root = main.getWindow().getDecorView();
        // 100100 of the campaign "Top offers" costs 149.00 net in the backend's catalogue.
        AppDriver.await("the top offer's price", () -> AppDriver.texts(root).contains("149.00 EUR"));
        AppDriver.show("dashboard", main, root);
        List<String> texts = AppDriver.texts(root);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Top offers", "netto",
                "Info-Scan", "Bestell-Scan", "Datenblatt-Scan", "Scanner", "Scan-Bericht", "Ihre gescannten Produkte",
                "Wir helfen Ihnen gerne weiter.")));
        // Every text the tiles ask LocalizationManager for has one: no raw key shows.
        assertTrue(texts.toString(), texts.stream().noneMatch(t -> t.matches("[a-z]+(_[a-zA-Z0-9]+)+")));
    }

    /** Logged in: the chemical tile counts the unit's chemical products, the sales-rep tile names the unit's representative. */
    @Test
    public void chemicalAndSalesRepTilesShowTheUnitsData() {
        MainActivity first = AppDriver.startMain();
        eu.galdarex.bgrouplibrary.activities.order.OrderHistoryTest.login(first, "anna.schmidt@example.com", "secret1");
        // The dashboard shows the logged-in user's tiles on the app's next start; its last tiles scrolled into view.
        MainActivity main = (MainActivity) AppDriver.launch();
        View root = main.getWindow().getDecorView();
        List<String> seen = new java.util.ArrayList<>();
        try {
            AppDriver.await("the sales rep", () -> {
                scrollDown(root);
                seen.addAll(AppDriver.texts(root));
                return seen.contains("Jonas Brandt");
            });
        } finally {
            TextView rep = text(root, "Jonas Brandt");
            if (rep != null) {
                rep.requestRectangleOnScreen(new android.graphics.Rect(0, 0, rep.getWidth(), rep.getHeight()), true);
                AppDriver.idle();
            }
            AppDriver.show("dashboard-logged-in", main, root);
        }
        List<String> texts = seen;
        int chemical = texts.indexOf("Chemiedatenbank");
        // The data file's unit 100200 holds 3 chemical products.
        assertTrue(texts.toString(), chemical >= 0 && texts.subList(chemical, texts.size()).containsAll(Arrays.asList("3", "Einzelprodukte")));
        assertTrue(texts.toString(), texts.contains("+49 171 2233445"));
    }

    /** Scrolls the vertical lists below the view a little further down. */
    static void scrollDown(View view) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            view.scrollBy(0, 300);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrollDown(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * A login turns the guest's tiles into the user's at once (CustomerMenuTileRefresher): the login
     * tile goes, the user's tiles load, and with the loaded approval count the side menu offers
     * "Freigaben".
     */
    @Test
    public void loginShowsTheUsersTilesAtOnce() {
        stubs.server.Store store = backend.store;
        store.user("tom.becker@example.com").customerId = store.user("anna.schmidt@example.com").customerId;
        eu.galdarex.bgrouplibrary.activities.order.OrderHistoryTest.placeOrder("tom.becker@example.com", "100100", 4).status = stubs.server.Store.PENDING_APPROVAL;
        MainActivity main = AppDriver.startMain();
        View tiles = main.findViewById(eu.galdarex.bgrouplibrary.R.id.tiles);
        AppDriver.await("the guest's login tile", () -> text(tiles, "Anmelden") != null);
        AppDriver.login(main, "anna.schmidt@example.com", "secret1");
        AppDriver.await("the user's tiles", () -> text(tiles, "Anmelden") == null && text(tiles, "Rechnungsadresse") != null);
        showDashboard(main, "dashboard-user");
        // The side menu is built again when the main screen resumes (the user comes back to it).
        AppDriver.await("the approval count", () -> eu.galdarex.bgrouplibrary.repository.OrderRepository2.getInstance(main).resultLiveData.getValue() != null);
        android.app.Instrumentation instrumentation = org.robolectric.shadows.ShadowInstrumentation.getInstrumentation();
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnResume(main);
        assertTrue(AppDriver.menuEntries(main).contains("Freigaben"));
    }

    /** After a logout the next user gets the own tiles: anna has no cost centres, so no tile of lea's "Werkstatt". */
    @Test
    public void theNextUserSeesTheOwnTiles() {
        MainActivity main = AppDriver.startMain();
        AppDriver.startFirebase(main);
        View tiles = main.findViewById(eu.galdarex.bgrouplibrary.R.id.tiles);
        AppDriver.login(main, "lea.vogel@example.com", "secret4");
        AppDriver.await("lea's cost centre tile and her login dialog closed", () -> AppDriver.texts(tiles).toString().contains("Werkstatt")
                && main.getSupportFragmentManager().findFragmentByTag(eu.galdarex.bgrouplibrary.fragments.login.LoginFragment.TAG) == null);
        android.app.Instrumentation instrumentation = org.robolectric.shadows.ShadowInstrumentation.getInstrumentation();
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnResume(main);
        eu.galdarex.bgrouplibrary.activities.AccountSteps.tap(main, item -> item instanceof app.sidemenu.MenuSectionItem);
        AppDriver.await("the guest's login tile", () -> text(tiles, "Anmelden") != null);
        AppDriver.login(main, "anna.schmidt@example.com", "secret1");
        AppDriver.await("anna's tiles", () -> text(tiles, "Anmelden") == null && text(tiles, "Rechnungsadresse") != null);
        showDashboard(main, "dashboard-next-user");
        assertTrue(AppDriver.texts(tiles).toString(), !AppDriver.texts(tiles).toString().contains("Werkstatt"));
    }

    /** Draws the "Mein Konto" tab with the side menu closed. */
    public static void showDashboard(MainActivity main, String name) {
        View pager = main.findViewById(eu.galdarex.bgrouplibrary.R.id.tiles);
        while (!(pager instanceof androidx.viewpager.widget.ViewPager)) {
            pager = (View) pager.getParent();
        }
        ((androidx.viewpager.widget.ViewPager) pager).setCurrentItem(0, false);
        ((app.callbacks.SideMenuActivity) main).dialog.closeDrawer(androidx.core.view.GravityCompat.START, false);
        AppDriver.show(name, main, main.getWindow().getDecorView());
    }

    /**
     * Two subscriptions, one paused: the subscriptions tile counts the active one, names its next
     * order date (4 weeks after today's start) and opens the subscriptions.
     */
    @Test
    public void theSubscriptionsTileCountsTheActiveOnesAndOpensThem() {
        stubs.server.Store.User tom = backend.store.user("tom.becker@example.com");
        eu.galdarex.bgrouplibrary.activities.subscription.SubscriptionListTest.activeSubscription(tom, "Weekly anchors");
        stubs.server.Store.Subscription paused = eu.galdarex.bgrouplibrary.activities.subscription.SubscriptionListTest.activeSubscription(tom, "Site supplies");
        java.time.format.DateTimeFormatter day = java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy");
        paused.active = false;
        paused.pausedTo = java.time.LocalDate.now().plusWeeks(1).format(day);
        String next = java.time.LocalDate.now().plusWeeks(4).format(day);
        MainActivity main = AppDriver.startMain();
        View tiles = main.findViewById(eu.galdarex.bgrouplibrary.R.id.tiles);
        AppDriver.login(main, "tom.becker@example.com", "secret2");
        AppDriver.await("the subscriptions tile", () -> text(tiles, "1 aktive Abonnements") != null && text(tiles, "Nächste Lieferung: " + next) != null);
        View tile = text(tiles, "1 aktive Abonnements");
        while (!tile.hasOnClickListeners()) {
            tile = (View) tile.getParent();
        }
        tile.requestRectangleOnScreen(new android.graphics.Rect(0, 0, tile.getWidth(), tile.getHeight()), true);
        showDashboard(main, "dashboard-subscriptions");
        tile.performClick();
        android.app.Activity subscriptions = AppDriver.next(main);
        assertTrue("opened " + subscriptions, subscriptions instanceof eu.galdarex.berner.activities.subscriptions.BernerSubscriptionActivity);
    }

    @Test
    public void aTileOpensItsScreen() {
        MainActivity main = AppDriver.startMain();
        View tile = text(main.getWindow().getDecorView(), "Scan-Bericht");
        assertNotNull("Scan-Bericht tile", tile);
        while (!tile.hasOnClickListeners()) {
            tile = (View) tile.getParent();
        }
        tile.performClick();
        AppDriver.idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull("tile started nothing", started);
        assertEquals("eu.galdarex.bgrouplibrary.activities.ScanReportActivity", started.getComponent().getClassName());
    }
}
