package app.api2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import eu.galdarex.bgrouplibrary.data.order.MultipleOrderApproveRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubs.server.Store;
import eu.galdarex.bgrouplibrary.activities.BackendApi;
import eu.galdarex.bgrouplibrary.activities.AppTest;

/**
 * Order approval through the app's OrderApi against the backend stand-in: an approver sees
 * how many orders of their unit wait for approval, approves several in one request the way the
 * app does (body reject=false, approve=true), is told which could not be approved, and the count
 * drops by the ones approved.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderApprovalAgainstBackendTest extends AppTest {

    private static final String APPROVER = "anna.schmidt@example.com";

    /** A purchaser of the approver's unit places an order that needs approval. */
    private String pendingOrder(Store.User purchaser, String productCode) {
        Store store = backend.store;
        Store.Cart cart = store.createCart(purchaser);
        store.addToCart(cart, store.product(productCode), 1, false, null);
        Store.Order order = store.placeOrder(purchaser, cart, null, null);
        order.status = Store.PENDING_APPROVAL;
        return order.code;
    }

    @Test
    public void approvingSeveralOrdersReportsTheOnesNotApprovedAndLowersTheCount() throws Exception {
        Store.User purchaser = backend.store.user("tom.becker@example.com");
        purchaser.customerId = backend.store.user(APPROVER).customerId;
        String first = pendingOrder(purchaser, "300100");
        pendingOrder(purchaser, "200110");

        OrderApi api = BackendApi.api(OrderApi.class, APPROVER, "secret1");

        assertEquals(2, api.getOrderApprovalCount(APPROVER, null).execute().body().getOrderApprovalCount());

        String error = api.approveMultipleOrders(APPROVER, new MultipleOrderApproveRequest(Arrays.asList(first, "no-such-order"), false), true)
                .execute().body().getErrorMessage();
        assertTrue(error, error.contains("no-such-order"));
        assertFalse(error, error.contains(first));

        assertEquals(1, api.getOrderApprovalCount(APPROVER, null).execute().body().getOrderApprovalCount());
    }
}
