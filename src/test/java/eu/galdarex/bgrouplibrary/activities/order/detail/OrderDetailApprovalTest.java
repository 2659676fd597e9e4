/*
 * Opens the approval detail screen for an order waiting on the logged-in user, drives its footer
 * buttons, and checks the order's status and approver comment in the backend's store.
 * openWaitingOrder moves a second user into the approver's customer, places that user's order,
 * marks it pending approval, logs the approver in and opens the screen. row scrolls through the
 * list until a holder of the wanted type is laid out, which is how the comment slot and the footer
 * are reached. Each test types the comment before clicking, so the click sends it along.
 */
package eu.galdarex.bgrouplibrary.activities.order.detail;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.await;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import adapter.order.detail.ApprovalFooterViewHolder;
import adapter.order.detail.SlotHolder;
import app.binding.TextInputBinding;
import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;
import eu.galdarex.bgrouplibrary.activities.order.OrderHistoryTest;
import stubs.server.Store;

/**
 * Approving or rejecting an order that waits for the user's approval, with the approver's comment,
 * on the screen the approval list opens for it (OrderClickListener: the flavour's BernerOrderDetailApprovalActivity).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderDetailApprovalTest extends AppTest {

    /** An order of Tom's that waits for Anna's approval (same unit); the screen of it, logged in as Anna. */
    private OrderDetailApprovalActivity openWaitingOrder(Store.Order[] placed) {
        Store store = backend.store;
        // Giving the ordering user the approver's customer id puts both users in the same unit, as
        // the approval case of this test needs.
        store.user("tom.becker@example.com").customerId = store.user("anna.schmidt@example.com").customerId;
        Store.User tom = store.user("tom.becker@example.com");
        Store.Cart cart = store.createCart(tom);
        store.addToCart(cart, store.product("100100"), 4, false, null);
        // The array slot hands the placed order back to the caller, while the method itself
        // returns the screen.
        placed[0] = store.placeOrder(tom, cart, "PO-TOM", null);
        placed[0].status = Store.PENDING_APPROVAL;
        MainActivity main = AppDriver.startMain();
        OrderHistoryTest.login(main, "anna.schmidt@example.com", "secret1");
        return (OrderDetailApprovalActivity) OrderDetailTest.openDetail(main, eu.galdarex.berner.activities.order.detail.BernerOrderDetailApprovalActivity.class, placed[0].code);
    }

    /**
     * Scrolls to each adapter position in turn and checks the attached holders after each scroll,
     * because a RecyclerView builds holders only for rows near the visible range. It fails with
     * the type's name when no row of that type turns up.
     */
    private static <T extends RecyclerView.ViewHolder> T row(OrderDetailApprovalActivity screen, Class<T> type) {
        RecyclerView items = (RecyclerView) screen.mViews.recyclerView;
        for (int position = 0; position < items.getAdapter().getItemCount(); position++) {
            items.scrollToPosition(position);
            AppDriver.idle();
            for (int i = 0; i < items.getChildCount(); i++) {
                RecyclerView.ViewHolder holder = items.getChildViewHolder(items.getChildAt(i));
                if (type.isInstance(holder)) {
                    return type.cast(holder);
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " row");
    }

    private static void enterApproverComment(OrderDetailApprovalActivity screen, String comment) {
        // The first SlotHolder found is taken as the comment row, and its first section is cast to
        // TextInputBinding. A row of another kind in that place would throw here.
        SlotHolder comments = row(screen, SlotHolder.class);
        ((TextInputBinding) comments.binding.firstSection).textInput.setText(comment);
    }

    /** An approval with the approver's comment reaches the backend; the screen then closes. */
    @Test
    public void approveWithACommentApprovesTheOrderAtTheBackend() {
        Store.Order[] order = new Store.Order[1];
        OrderDetailApprovalActivity screen = openWaitingOrder(order);
        // The planned date lies inside its box, as tall as the status box beside it,
        android.view.View root = screen.getWindow().getDecorView();
        // The header box may not be bound yet, so the wait requires both the box and its
        // "Schnellstmöglich" text.
        await("the planned date", () -> root.findViewById(R.id.firstBox) != null
                && AppDriver.texts(root.findViewById(R.id.firstBox)).contains("Schnellstmöglich"));
        show("order-approval-detail-header", screen, root);
        android.view.View date = root.findViewById(R.id.firstBox).findViewById(R.id.subtitle);
        android.view.View box = root.findViewById(R.id.firstBox).findViewById(R.id.canvas);
        // Compares the subtitle's bottom with the canvas's bottom shifted by its parent's top, so
        // the date text must not reach below the box.
        assertTrue(date.getBottom() <= ((android.view.View) box.getParent()).getTop() + box.getBottom());
        // and reads white on the box's blue canvas.
        assertEquals(screen.getColor(R.color.WhiteColor), ((android.widget.TextView) date).getCurrentTextColor());
        enterApproverComment(screen, "Passt so");
        ApprovalFooterViewHolder footer = row(screen, ApprovalFooterViewHolder.class);
        show("order-approval-detail", screen, screen.getWindow().getDecorView());

        // The footer button is the approve action; the reject test uses the submit button instead.
        footer.getFooterButton().getValue().button.performClick();

        // The wait is only for the status to leave PENDING_APPROVAL, so a wrong outcome fails on
        // the assertEquals, which shows the actual status.
        await("the approval at the backend", () -> !Store.PENDING_APPROVAL.equals(order[0].status));
        assertEquals("APPROVED", order[0].status);
        assertEquals("Passt so", order[0].approverComment);
        await("the approval screen closes", screen::isFinishing);
    }

    /** A rejection skips the stock checks; the approver's comment is sent cut to 255 characters. */
    @Test
    public void rejectSendsTheCommentCutTo255Characters() {
        Store.Order[] order = new Store.Order[1];
        OrderDetailApprovalActivity screen = openWaitingOrder(order);
        // The comment is 300 characters long, 45 more than the 255 the rejection keeps, so the
        // expected value is its first 255 characters.
        String longComment = "x".repeat(300);
        enterApproverComment(screen, longComment);

        // On this screen getSubmitButton is the reject action, as the assert on "REJECTED" shows.
        row(screen, ApprovalFooterViewHolder.class).getSubmitButton().button.performClick();

        await("the rejection at the backend", () -> !Store.PENDING_APPROVAL.equals(order[0].status));
        assertEquals("REJECTED", order[0].status);
        assertEquals(longComment.substring(0, 255), order[0].approverComment);
    }
}
