/*
 * Drives the order history's two filter drawers under Robolectric on a fixed phone-sized screen
 * and checks which orders the list shows after each choice. Orders go straight into the backend's
 * store first; then the app is started, a user logs in and the history is opened from the side
 * menu. completedOrders marks one order completed, waits for both orders to show, picks the
 * completed status in the end drawer and returns once only that order is listed. The tests then
 * check the filtered list, that a reset survives opening and closing the start drawer, and that a
 * start date 30 days back drops an order placed 60 days back.
 */
package eu.galdarex.bgrouplibrary.activities.order;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.await;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.show;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import org.joda.time.LocalDate;

import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;
import stubs.server.Store;

/**
 * The order history's filters: the specific filter (the end drawer) lists only the unit's orders of
 * the chosen status; the date filter (the start drawer) only those placed from the chosen date on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class OrderFilterTest extends AppTest {

    /**
     * Places a one-piece order of the given product for the first test user, with a purchase-order
     * reference built from the code, e.g. "PO-100100". It must run before the app loads the list,
     * since it writes only to the store.
     */
    private Store.Order placeOrder(String productCode) {
        Store store = backend.store;
        Store.User anna = store.user("anna.schmidt@example.com");
        Store.Cart cart = store.createCart(anna);
        store.addToCart(cart, store.product(productCode), 1, false, null);
        return store.placeOrder(anna, cart, "PO-" + productCode, null);
    }

    /** The user's order history with an open and a completed order, filtered to the completed one. */
    private OrderListActivity completedOrders(String email, String password, Store.Order open, Store.Order done) {
        // The status is changed on the store's order object before the app starts. The list loaded
        // after login therefore already holds one open and one completed order.
        done.status = "COMPLETED";
        MainActivity main = AppDriver.startMain();
        OrderHistoryTest.login(main, email, password);
        OrderListActivity list = (OrderListActivity) OrderHistoryTest.tapSideMenu(main, "Bestellungen");
        RecyclerView orders = list.binding.recyclerView;
        // Both orders must be listed before filtering. Otherwise the later wait for the open order
        // to vanish could pass on a list that has not loaded yet.
        await("the order list", () -> texts(orders).contains(open.code) && texts(orders).contains(done.code));

        // As the filter bar's button (openEndDrawer), without the slide animation.
        list.binding.drawerLayout.openDrawer(GravityCompat.END, false);
        // The options adapter may not be set yet when the drawer opens, hence the wait. The groups
        // are then expanded so that their option rows get built and the status text can be found.
        ExpandableListView filters = list.getSpecificFilteringFragment().orderSpecificFilteringBinding.list;
        await("the filter options", () -> filters.getExpandableListAdapter() != null);
        for (int group = 0; group < filters.getExpandableListAdapter().getGroupCount(); group++) {
            filters.expandGroup(group);
        }
        // Lets the expanded groups lay out their child rows before the "Abgeschlossen" option is
        // searched for.
        AppDriver.idle();
        View option = OrderHistoryTest.find(filters, "Abgeschlossen");
        // When no view carries that text, the failure lists the options actually shown instead of
        // failing with a null pointer on the click.
        assertTrue("status options " + texts(filters), option != null);
        option.performClick();
        list.binding.drawerLayout.closeDrawer(GravityCompat.END, false);

        // Returns only once the open order is gone and the completed one remains, so callers start
        // from a filtered list.
        await("the filtered list", () -> !texts(orders).contains(open.code) && texts(orders).contains(done.code));
        return list;
    }

    @Test
    public void statusFilterListsOnlyTheOrdersOfThatStatus() {
        // Two orders of the same user: the first stays open, and the second becomes the completed
        // one inside completedOrders.
        Store.Order open = placeOrder("100100");
        Store.Order done = placeOrder("200110");
        OrderListActivity list = completedOrders("anna.schmidt@example.com", "secret1", open, done);
        RecyclerView orders = list.binding.recyclerView;
        show("order-history-filtered", list, list.getWindow().getDecorView());
        List<String> shown = texts(orders);
        // completedOrders already waited for this state. Re-reading the list after the screenshot
        // makes a later reload that brings the open order back still fail the test.
        assertFalse("filtered list " + shown, shown.contains(open.code));
    }

    /** The filter bar's reset stays reset when the date drawer is opened and closed afterwards. */
    @Test
    public void resetStatusFilterStaysResetAfterTheDateDrawer() {
        // Tom's orders: Anna's list of the other tests stays as short as the screen.
        Store.Order open = OrderHistoryTest.placeOrder("tom.becker@example.com", "100100", 1);
        Store.Order done = OrderHistoryTest.placeOrder("tom.becker@example.com", "200110", 1);
        // This test uses the second user's orders, logged in with that user's own password.
        OrderListActivity list = completedOrders("tom.becker@example.com", "secret2", open, done);
        RecyclerView orders = list.binding.recyclerView;
        // The filter bar's general label names the chosen status. It must read "Abgeschlossen"
        // after filtering and "Alle Bestellungen" after the reset and the drawer round trip.
        android.widget.TextView status = list.binding.filterView.getGeneralFilterView();
        assertEquals("Abgeschlossen", status.getText().toString());
        // The reset must bring both orders back before the date drawer is touched, so the later
        // check tests only what the drawer does.
        list.binding.filterView.getResetButton().performClick();
        await("the whole list", () -> texts(orders).contains(open.code) && texts(orders).contains(done.code));

        // The start drawer is opened and closed with no date change. The wait below also requires
        // the content wrapper to be visible again, so the list is checked only after the screen
        // has shown its content again.
        list.binding.drawerLayout.openDrawer(GravityCompat.START, false);
        list.binding.drawerLayout.closeDrawer(GravityCompat.START, false);
        await("the reloaded list", () -> list.binding.contentWrapper.getVisibility() == View.VISIBLE
                && texts(orders).contains(open.code) && texts(orders).contains(done.code));
        show("order-history-reset", list, list.getWindow().getDecorView());
        assertEquals("Alle Bestellungen", status.getText().toString());
    }

    @Test
    public void dateFilterListsOnlyTheOrdersOfThatPeriod() {
        Store.Order recent = placeOrder("100100");
        Store.Order old = placeOrder("200110");
        // Moves the second order's placing time 60 days back (60 × 86,400,000 ms), outside the
        // 30-day window picked below; the first order keeps the current time.
        old.placed = System.currentTimeMillis() - 60L * 86400000L;
        MainActivity main = AppDriver.startMain();
        OrderHistoryTest.login(main, "anna.schmidt@example.com", "secret1");
        OrderListActivity list = (OrderListActivity) OrderHistoryTest.tapSideMenu(main, "Bestellungen");
        RecyclerView orders = list.binding.recyclerView;
        await("the order list", () -> texts(orders).contains(recent.code) && texts(orders).contains(old.code));

        // The filter bar's date opens the start drawer; the first date picked there is 30 days back.
        list.binding.drawerLayout.openDrawer(GravityCompat.START, false);
        // The picker counts months from 0 while LocalDate counts from 1, hence the minus one. For
        // example, a day in March is passed as month 2.
        LocalDate from = LocalDate.now().minusDays(30);
        list.getDateFilteringFragment().orderDateFilteringBinding.firstDatePicker.updateDate(
                from.getYear(), from.getMonthOfYear() - 1, from.getDayOfMonth());
        list.binding.drawerLayout.closeDrawer(GravityCompat.START, false);

        await("the orders of the last 30 days", () -> !texts(orders).contains(old.code) && texts(orders).contains(recent.code));
        show("order-history-dated", list, list.getWindow().getDecorView());
        // The filter bar shows the period as "dd.MM.yyyy - dd.MM.yyyy", from the picked day to
        // today. The assert message lists the bar's texts when that string is missing.
        String period = from.toString("dd.MM.yyyy") + " - " + LocalDate.now().toString("dd.MM.yyyy");
        assertTrue(texts(list.binding.filterView).toString(), texts(list.binding.filterView).contains(period));
    }
}
