package app.api2;

import static org.junit.Assert.assertEquals;

import eu.galdarex.bgrouplibrary.data.invoice.Invoice;
import eu.galdarex.bgrouplibrary.data.invoice.requests.InvoiceRequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.server.Store;
import eu.galdarex.bgrouplibrary.activities.BackendApi;
import eu.galdarex.bgrouplibrary.activities.AppTest;

/**
 * Invoices through the app's InvoiceApi against the backend stand-in: the invoice list asks
 * for the invoices of the user's unit issued in a time span (as InvoiceListActivity builds the
 * InvoiceRequestBody, no type chosen); only the unit's invoices of that span come back, and a
 * search text narrows them to one order's invoice.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceListAgainstBackendTest extends AppTest {

    private static final String EMAIL = "anna.schmidt@example.com";

    private Store.Order order(Store.User user, String productCode, long placed) {
        Store store = backend.store;
        Store.Cart cart = store.createCart(user);
        store.addToCart(cart, store.product(productCode), 1, false, null);
        Store.Order order = store.placeOrder(user, cart, null, null);
        order.placed = placed;
        return order;
    }

    @Test
    public void listHoldsTheUnitsInvoicesOfTheSpanMatchingTheSearch() throws Exception {
        long now = System.currentTimeMillis();
        Store.User user = backend.store.user(EMAIL);
        Store.Order recent = order(user, "300100", now - TimeUnit.DAYS.toMillis(3));
        Store.Order alsoRecent = order(user, "200110", now - TimeUnit.DAYS.toMillis(1));
        order(user, "300110", now - TimeUnit.DAYS.toMillis(60));
        order(backend.store.user("tom.becker@example.com"), "300200", now - TimeUnit.DAYS.toMillis(2));

        InvoiceApi api = BackendApi.api(InvoiceApi.class, EMAIL, "secret1");

        long from = now - TimeUnit.DAYS.toMillis(30);
        List<Invoice> lastMonth = api.createInvoices(EMAIL, new InvoiceRequestBody(from, now, null, user.customerId, null))
                .execute().body().getInvoices();
        assertEquals(2, lastMonth.size());
        assertEquals(alsoRecent.code, lastMonth.get(0).getOrderNumber());
        assertEquals(recent.code, lastMonth.get(1).getOrderNumber());

        List<Invoice> searched = api.createInvoices(EMAIL, new InvoiceRequestBody(from, now, recent.code, user.customerId, null))
                .execute().body().getInvoices();
        assertEquals(1, searched.size());
        assertEquals(recent.code, searched.get(0).getOrderNumber());
    }
}
