package eu.galdarex.bgrouplibrary.activities.order.detail;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.await;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.show;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import adapter.order.detail.ActionButtonsHolder;
import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.order.OrderHistoryTest;
import stubs.server.Store;

/**
 * The order detail as the order list opens it (extra.order.code): its "order again" button puts
 * the order's entries, with their ordered amounts, into the user's cart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderDetailTest {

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

    @Ignore("the order detail rows (content_order_detail_* layouts of DetailItemAdapter) are placeholders; see l3-hE-notes")
    @Test
    public void orderAgainPutsTheOrdersEntriesIntoTheCart() {
        Store store = OrderHistoryTest.backend.store;
        Store.Order order = OrderHistoryTest.placeOrder("anna.schmidt@example.com", "100100", 3);
        MainActivity main = AppDriver.startMain();
        OrderHistoryTest.login(main, "anna.schmidt@example.com", "secret1");

        Intent intent = new Intent(main, OrderDetailActivity.class).putExtra("extra.order.code", order.code);
        OrderDetailActivity detail = (OrderDetailActivity) AppDriver.start(intent);
        RecyclerView items = (RecyclerView) detail.mViews.recyclerView;
        await("the order's detail", () -> items.getAdapter().getItemCount() > 2);
        items.scrollToPosition(items.getAdapter().getItemCount() - 1);
        await("the footer buttons", () -> footer(items) != null);
        show("order-detail-footer", detail, detail.getWindow().getDecorView());
        footer(items).getDetailsLazy().getValue().performClick();

        Store.User anna = store.user("anna.schmidt@example.com");
        await("the entries in the cart", () -> anna.cartCode != null && !store.cart(anna, anna.cartCode).entries.isEmpty());
        Store.Entry entry = store.cart(anna, anna.cartCode).entries.get(0);
        assertEquals("100100", entry.productCode);
        assertEquals(3, entry.quantity);
    }

    private static ActionButtonsHolder footer(RecyclerView items) {
        for (int i = 0; i < items.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = items.getChildViewHolder(items.getChildAt(i));
            if (holder instanceof ActionButtonsHolder) {
                return (ActionButtonsHolder) holder;
            }
        }
        return null;
    }
}
