package eu.galdarex.bgrouplibrary.activities.order;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.await;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.next;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.show;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.texts;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import app.callbacks.SideMenuActivity;
import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;
import stubs.server.Store;

/**
 * The order history from the start: the side menu's "Bestellungen" opens the unit's order list
 * (the filter request of OrderListActivity).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderHistoryTest extends AppTest {

    /** Logs in through the login dialog (AppDriver.login) and waits until the app has stored the user. */
    public static void login(MainActivity main, String email, String password) {
        AppDriver.login(main, email, password);
        await("the stored user " + email, () -> app.common2.CommonUtils.getStoredUser() != null
                && email.equalsIgnoreCase(app.common2.CommonUtils.getStoredUser().getEmail()));
    }

    /** An order of the user placed in the stand-in (as a checkout would). */
    public static Store.Order placeOrder(String uid, String productCode, long quantity) {
        Store store = backend.store;
        Store.User user = store.user(uid);
        Store.Cart cart = store.createCart(user);
        store.addToCart(cart, store.product(productCode), quantity, false, null);
        return store.placeOrder(user, cart, "PO-" + productCode, null);
    }

    /**
     * Opens the side menu and taps the entry showing the text; the screen it starts. The main
     * page is pulled to refresh first: nothing builds the side menu again after a login.
     */
    public static Activity tapSideMenu(MainActivity main, String text) {
        SideMenuActivity base = main;
        base.refreshData();
        base.dialog.openDrawer(GravityCompat.START);
        AppDriver.idle();
        List<String> seen = new java.util.ArrayList<>();
        try {
            await("side menu entry " + text, () -> {
                seen.clear();
                seen.addAll(texts(base.sideMenu.recyclerView));
                return find(base.sideMenu.recyclerView, text) != null;
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; the side menu shows " + seen);
        }
        View row = find(base.sideMenu.recyclerView, text);
        while (row.getParent() != base.sideMenu.recyclerView) {
            row = (View) row.getParent();
        }
        row.performClick();
        return next(main);
    }

    /** The first shown view below root whose text is the given one (or that holds such a text view). */
    public static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void sideMenuOpensTheUnitsOrderList() {
        Store.Order order = placeOrder("anna.schmidt@example.com", "100100", 3);
        MainActivity main = AppDriver.startMain();
        login(main, "anna.schmidt@example.com", "secret1");

        Activity list = tapSideMenu(main, "Bestellungen");
        assertTrue(list instanceof OrderListActivity);
        RecyclerView orders = ((OrderListActivity) list).binding.recyclerView;
        await("the order list", () -> orders.getAdapter().getItemCount() > 0 && orders.getChildCount() > 0);
        show("order-history", list, list.getWindow().getDecorView());
        List<String> shown = texts(orders);
        assertTrue("list shows " + shown, shown.contains(order.code));
    }
}
