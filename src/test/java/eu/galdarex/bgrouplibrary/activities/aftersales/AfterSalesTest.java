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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import adapter.order.detail.ActionButtonsHolder;
import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;
import eu.galdarex.bgrouplibrary.activities.order.OrderHistoryTest;
import eu.galdarex.bgrouplibrary.activities.order.detail.OrderDetailActivity;
import stubs.server.Store;

/**
 * A return from the order detail's "Retoure" button: the after-sales screen starts a return process
 * for the order at the backend and offers the order's articles to choose from.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AfterSalesTest extends AppTest {

    /** The return screen as the detail's "Retoure" button opens it, once the order's articles show. */
    private AfterSalesActivity openReturn(Store.Order[] placed) {
        Store store = backend.store;
        Store.User anna = store.user("anna.schmidt@example.com");
        Store.Cart cart = store.createCart(anna);
        store.addToCart(cart, store.product("100100"), 3, false, null);
        placed[0] = store.placeOrder(anna, cart, "PO-100100", null);
        MainActivity main = AppDriver.startMain();
        OrderHistoryTest.login(main, "anna.schmidt@example.com", "secret1");
        OrderDetailActivity detail = (OrderDetailActivity) AppDriver.start(
                new Intent(main, OrderDetailActivity.class).putExtra("extra.order.code", placed[0].code));
        RecyclerView items = (RecyclerView) detail.mViews.recyclerView;
        await("the order's detail", () -> items.getAdapter().getItemCount() > 2);
        footer(items).getPrimaryLazy().getValue().performClick();

        Activity screen = next(detail);
        assertTrue(screen instanceof AfterSalesActivity);
        await("the return process at the backend", () -> processOf(placed[0]) != null);
        View root = screen.getWindow().getDecorView();
        String product = store.product("100100").name;
        try {
            await("the order's articles", () -> texts(root).contains(product));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " " + dump(root));
        } finally {
            show("after-sales-return", screen, root);
        }
        return (AfterSalesActivity) screen;
    }

    @Test
    public void returnFromTheOrderDetailOffersTheOrdersArticles() {
        Store.Order[] order = new Store.Order[1];
        openReturn(order);
        JsonObject process = processOf(order[0]);
        assertEquals("RETOURE", process.get("complaintType").getAsString());
    }

    /** The stand-in's after-sales process of the order, or null. */
    private static JsonObject processOf(Store.Order order) {
        synchronized (backend.store) {
            for (JsonObject process : backend.store.complaints.values()) {
                if (order.code.equals(process.get("orderNumber").getAsString())) {
                    return process;
                }
            }
            return null;
        }
    }

    private static String dump(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof android.widget.TextView) {
            out.append(view.getClass().getSimpleName()).append('/').append(view.getVisibility()).append('=')
                    .append(((android.widget.TextView) view).getText()).append("; ");
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.append(dump(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    private static ActionButtonsHolder footer(RecyclerView items) {
        items.scrollToPosition(items.getAdapter().getItemCount() - 1);
        AppDriver.idle();
        for (int i = 0; i < items.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = items.getChildViewHolder(items.getChildAt(i));
            if (holder instanceof ActionButtonsHolder) {
                return (ActionButtonsHolder) holder;
            }
        }
        throw new AssertionError("no footer buttons in " + texts(items));
    }
}
