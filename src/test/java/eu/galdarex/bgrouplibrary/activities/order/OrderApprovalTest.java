package eu.galdarex.bgrouplibrary.activities.order;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.await;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.next;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.show;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import adapter.order.detail.ApprovalFooterViewHolder;
import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.order.detail.OrderDetailApprovalActivity;
import stubs.server.Store;

/**
 * Order approval from the start: an order of a colleague waits for the approver's approval; the
 * approval list lists it (the list in APPROVAL mode, filtered to MYAPPROVE), a tap opens
 * its approval screen, and its approve button approves it at the backend.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderApprovalTest {

    @BeforeClass
    public static void startBackend() {
        OrderHistoryTest.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        OrderHistoryTest.stopBackend();
    }

    @Before
    public void freshProcess() {
        AppDriver.freshProcess();
    }

    @Test
    public void approvalListShowsTheWaitingOrderAndItsScreenApprovesIt() {
        Store store = OrderHistoryTest.backend.store;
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

        orders.getChildAt(0).performClick();
        Activity next = next(approvals);
        assertTrue(next instanceof OrderDetailApprovalActivity);
        OrderDetailApprovalActivity detail = (OrderDetailApprovalActivity) next;
        RecyclerView items = (RecyclerView) detail.mViews.recyclerView;
        await("the approval screen", () -> items.getAdapter() != null && items.getAdapter().getItemCount() > 0);
        items.scrollToPosition(items.getAdapter().getItemCount() - 1);
        await("the approve button", () -> footer(items) != null);
        show("order-approval-detail", detail, detail.getWindow().getDecorView());
        footer(items).getFooterButton().getValue().performClick();
        await("the approval at the backend", () -> !Store.PENDING_APPROVAL.equals(waiting.status));
        assertEquals("APPROVED", waiting.status);
    }

    private static ApprovalFooterViewHolder footer(RecyclerView items) {
        for (int i = 0; i < items.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = items.getChildViewHolder(items.getChildAt(i));
            if (holder instanceof ApprovalFooterViewHolder) {
                return (ApprovalFooterViewHolder) holder;
            }
        }
        return null;
    }
}
