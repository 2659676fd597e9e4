package eu.galdarex.bgrouplibrary.activities.aftersales;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.await;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.next;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.show;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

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
import eu.galdarex.bgrouplibrary.activities.order.detail.OrderDetailActivity;
import stubs.server.Store;

/**
 * A return from the order detail's "return" button: the after-sales screen starts a return process
 * for the order at the backend and offers the order's articles to choose from.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AfterSalesTest {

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

    @Ignore("reached through the order detail, whose rows (content_order_detail_* layouts) are placeholders; see l3-hE-notes")
    @Test
    public void returnFromTheOrderDetailOffersTheOrdersArticles() {
        Store store = OrderHistoryTest.backend.store;
        Store.Order order = OrderHistoryTest.placeOrder("anna.schmidt@example.com", "100100", 3);
        MainActivity main = AppDriver.startMain();
        OrderHistoryTest.login(main, "anna.schmidt@example.com", "secret1");
        OrderDetailActivity detail = (OrderDetailActivity) AppDriver.start(
                new Intent(main, OrderDetailActivity.class).putExtra("extra.order.code", order.code));
        RecyclerView items = (RecyclerView) detail.mViews.recyclerView;
        await("the order's detail", () -> items.getAdapter().getItemCount() > 2);
        items.scrollToPosition(items.getAdapter().getItemCount() - 1);
        await("the footer buttons", () -> footer(items) != null);
        footer(items).getPrimaryLazy().getValue().performClick();

        Activity screen = next(detail);
        assertTrue(screen instanceof AfterSalesActivity);
        View root = screen.getWindow().getDecorView();
        String product = store.product("100100").name;
        await("the order's articles", () -> texts(root).contains(product));
        show("after-sales-return", screen, root);
        JsonObject process = store.complaints.values().iterator().next();
        assertEquals(order.code, process.get("orderNumber").getAsString());
        assertEquals("RETOURE", process.get("complaintType").getAsString());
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
