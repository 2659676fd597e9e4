/*
 * Two tests place an order for a user at the backend, log in, open "Rechnungen" from the side menu
 * and wait for that order's invoice, shown as "Rechnungsnr. R" plus the order code. The first then
 * chooses "Gutschrift" in the type drawer and expects an empty list. The second sets the date
 * drawer's first picker to today and expects the invoice to stay. Login, the side menu and the
 * text search are OrderHistoryTest's helpers.
 */
package eu.galdarex.bgrouplibrary.activities.invoices;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.await;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.show;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;
import eu.galdarex.bgrouplibrary.activities.order.OrderHistoryTest;
import stubs.server.Store;

/**
 * The invoices from the start: the side menu's "Rechnungen" lists the unit's invoices of the last
 * year; the type filter (drawer) asks again for the chosen type only.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InvoiceListTest extends AppTest {

    @Test
    public void sideMenuListsTheInvoicesAndTheTypeFilterNarrowsThem() {
        // The order is placed before the app starts, so the first load of the invoice list already
        // includes it.
        Store.Order order = OrderHistoryTest.placeOrder("anna.schmidt@example.com", "100100", 2);
        MainActivity main = AppDriver.startMain();
        OrderHistoryTest.login(main, "anna.schmidt@example.com", "secret1");

        Activity screen = OrderHistoryTest.tapSideMenu(main, "Rechnungen");
        assertTrue(screen instanceof InvoiceListActivity);
        InvoiceListActivity invoices = (InvoiceListActivity) screen;
        RecyclerView list = (RecyclerView) invoices.binding.getListStandardInvoices();
        try {
            // A timeout here rethrows with the adapter's item count, which shows whether items
            // arrived but were not laid out or never arrived at all.
            await("the invoices", () -> list.getChildCount() > 0);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " (adapter items: " + invoices.getAdapter().getItemCount() + ")");
        }
        show("invoices", invoices, invoices.getWindow().getDecorView());
        List<String> shown = texts(list);
        assertTrue("invoices " + shown, shown.contains("Rechnungsnr. R" + order.code));

        // The credit notes only (the type drawer's row): the stand-in has none.
        invoices.binding.getListFilter().getGeneralFilterView().performClick();
        // idle lets the drawer's fragment create its view first; requireView throws if there is
        // none yet.
        AppDriver.idle();
        OrderHistoryTest.find(invoices.getSpecificFilterFragment().requireView(), "Gutschrift").performClick();
        // The adapter count is awaited first, because child views can linger until layout catches
        // up. Only then is the RecyclerView's child count checked.
        await("the credit notes", () -> invoices.getAdapter().getItemCount() == 0);
        assertEquals(0, list.getChildCount());
    }

    /** A range from today (the date drawer's first picker, closed by its title) keeps today's invoice. */
    @Test
    public void aRangeFromTodayListsTodaysInvoice() {
        Store.Order order = OrderHistoryTest.placeOrder("anna.schmidt@example.com", "100100", 2);
        MainActivity main = AppDriver.startMain();
        OrderHistoryTest.login(main, "anna.schmidt@example.com", "secret1");
        InvoiceListActivity invoices = (InvoiceListActivity) OrderHistoryTest.tapSideMenu(main, "Rechnungen");
        RecyclerView list = (RecyclerView) invoices.binding.getListStandardInvoices();
        await("the invoices", () -> list.getChildCount() > 0);

        invoices.binding.getListFilter().getDateFilterView().performClick();
        AppDriver.idle();
        org.joda.time.LocalDate today = new org.joda.time.LocalDate();
        // Joda's getMonthOfYear is 1-based, but DatePicker.updateDate expects a 0-based month, so
        // March (3) is passed as 2.
        invoices.getDateFilterFragment().getOrderDateFilteringBinding().firstDatePicker
                .updateDate(today.getYear(), today.getMonthOfYear() - 1, today.getDayOfMonth());
        // Tapping the drawer's title closes the drawer, and the list then loads again for the
        // chosen range.
        invoices.getDateFilterFragment().binding.title.performClick();
        // The list is read only after refreshing has stopped and idle has laid out the new rows.
        await("the list loaded again", () -> !invoices.binding.getRefreshLayout().isRefreshing());
        AppDriver.idle();
        show("invoices-from-today", invoices, invoices.getWindow().getDecorView());
        List<String> shown = texts(list);
        assertTrue("invoices " + shown, shown.contains("Rechnungsnr. R" + order.code));
    }
}
