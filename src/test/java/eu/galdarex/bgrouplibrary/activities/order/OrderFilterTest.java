package eu.galdarex.bgrouplibrary.activities.order;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.await;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.show;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
public class OrderFilterTest extends AppTest {

    private Store.Order placeOrder(String productCode) {
        Store store = backend.store;
        Store.User anna = store.user("anna.schmidt@example.com");
        Store.Cart cart = store.createCart(anna);
        store.addToCart(cart, store.product(productCode), 1, false, null);
        return store.placeOrder(anna, cart, "PO-" + productCode, null);
    }

    @Test
    public void statusFilterListsOnlyTheOrdersOfThatStatus() {
        Store.Order open = placeOrder("100100");
        Store.Order done = placeOrder("200110");
        done.status = "COMPLETED";
        MainActivity main = AppDriver.startMain();
        OrderHistoryTest.login(main, "anna.schmidt@example.com", "secret1");
        OrderListActivity list = (OrderListActivity) OrderHistoryTest.tapSideMenu(main, "Bestellungen");
        RecyclerView orders = list.binding.recyclerView;
        await("the order list", () -> texts(orders).contains(open.code) && texts(orders).contains(done.code));

        // As the filter bar's button (openEndDrawer), without the slide animation.
        list.binding.drawerLayout.openDrawer(GravityCompat.END, false);
        ExpandableListView filters = list.getSpecificFilteringFragment().orderSpecificFilteringBinding.list;
        await("the filter options", () -> filters.getExpandableListAdapter() != null);
        for (int group = 0; group < filters.getExpandableListAdapter().getGroupCount(); group++) {
            filters.expandGroup(group);
        }
        AppDriver.idle();
        View option = OrderHistoryTest.find(filters, "completed");
        assertTrue("status options " + texts(filters), option != null);
        option.performClick();
        list.binding.drawerLayout.closeDrawer(GravityCompat.END, false);

        await("the filtered list", () -> !texts(orders).contains(open.code) && texts(orders).contains(done.code));
        show("order-history-filtered", list, list.getWindow().getDecorView());
        List<String> shown = texts(orders);
        assertFalse("filtered list " + shown, shown.contains(open.code));
    }

    @Test
    public void dateFilterListsOnlyTheOrdersOfThatPeriod() {
        Store.Order recent = placeOrder("100100");
        Store.Order old = placeOrder("200110");
        old.placed = System.currentTimeMillis() - 60L * 86400000L;
        MainActivity main = AppDriver.startMain();
        OrderHistoryTest.login(main, "anna.schmidt@example.com", "secret1");
        OrderListActivity list = (OrderListActivity) OrderHistoryTest.tapSideMenu(main, "Bestellungen");
        RecyclerView orders = list.binding.recyclerView;
        await("the order list", () -> texts(orders).contains(recent.code) && texts(orders).contains(old.code));

        // The filter bar's date opens the start drawer; the first date picked there is 30 days back.
        list.binding.drawerLayout.openDrawer(GravityCompat.START, false);
        LocalDate from = LocalDate.now().minusDays(30);
        list.getDateFilteringFragment().orderDateFilteringBinding.firstDatePicker.updateDate(
                from.getYear(), from.getMonthOfYear() - 1, from.getDayOfMonth());
        list.binding.drawerLayout.closeDrawer(GravityCompat.START, false);

        await("the orders of the last 30 days", () -> !texts(orders).contains(old.code) && texts(orders).contains(recent.code));
        show("order-history-dated", list, list.getWindow().getDecorView());
        String period = from.toString("dd.MM.yyyy") + " - " + LocalDate.now().toString("dd.MM.yyyy");
        assertTrue(texts(list.binding.filterView).toString(), texts(list.binding.filterView).contains(period));
    }
}
