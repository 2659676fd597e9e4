package eu.galdarex.bgrouplibrary.activities.order;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.await;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.show;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.texts;
import static org.junit.Assert.assertTrue;


import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;
import stubs.server.Store;

/**
 * Order approval from the start: an order of a colleague waits for the approver's approval; the
 * approval list (APPROVAL mode: the filter options' MYAPPROVE) lists it and not the approver's own
 * order. (Approving on the order's approval screen does not run yet.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderApprovalTest extends AppTest {

    @Test
    public void approvalListShowsOnlyTheOrdersWaitingForTheUser() {
        Store store = backend.store;
        store.user("tom.becker@example.com").customerId = store.user("anna.schmidt@example.com").customerId;
        Store.Order own = OrderHistoryTest.placeOrder("anna.schmidt@example.com", "200110", 1);
        Store.Order waiting = OrderHistoryTest.placeOrder("tom.becker@example.com", "100100", 4);
        waiting.status = Store.PENDING_APPROVAL;
        MainActivity main = AppDriver.startMain();
        OrderHistoryTest.login(main, "anna.schmidt@example.com", "secret1");

        // As the side menu's "Freigaben" entry starts it (SideMenuItem kind 0; the entry shows once
        // the dashboard has loaded the approval count).
        OrderListActivity approvals = (OrderListActivity) AppDriver.start(
                new android.content.Intent(main, OrderListActivity.class).putExtra("extra.mode", "APPROVAL"));
        RecyclerView orders = approvals.binding.recyclerView;
        await("the orders to approve", () -> orders.getChildCount() > 0);
        show("order-approvals", approvals, approvals.getWindow().getDecorView());
        List<String> shown = texts(orders);
        assertTrue("approval list " + shown, shown.contains(waiting.code) && !shown.contains(own.code));
    }
}
