package eu.galdarex.bgrouplibrary.fragments.checkout.cart;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.idle;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.next;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.CheckoutActivity;
import eu.galdarex.bgrouplibrary.views.QuickArticleAddView;
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton;
import stubs.server.ShopBackend;

/** The cart screen as the main screen's cart icon opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CartScreenTest {

    private static ShopBackend backend;

    @BeforeClass
    public static void startBackend() {
        backend = ShopBackend.start();
        System.setProperty("shop.backend.url", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        System.clearProperty("shop.backend.url");
    }

    @Before
    public void freshProcess() {
        AppDriver.freshProcess();
    }

    @Test
    public void cartIconOpensTheCart() {
        MainActivity main = AppDriver.startMain();
        AppDriver.login(main, "anna.schmidt@example.com", "secret1");
        assertTrue("cart icon clicked", shadowOf(main).clickMenuItem(R.id.cart));
        Activity checkout = next(main);
        assertTrue(checkout instanceof CheckoutActivity);
        CartFragment cart = ((CheckoutActivity) checkout).cartFragment;
        AppDriver.await("cart loaded", () -> cart.getAdapter().cart != null);
        show("cart", checkout, checkout.getWindow().getDecorView());

        QuickArticleAddView quickAdd = checkout.findViewById(R.id.quickArticleAddView);
        ((TextView) quickAdd.views.secondary).setText("100100");
        ((SimpleProgressButton) quickAdd.views.primary).button.performClick();
        try {
            AppDriver.await("entry shown", () -> cart.getAdapter().getEntries().size() == 1);
        } catch (AssertionError e) {
            stubs.server.Store.Cart held = backend.store.cart(backend.store.user("anna.schmidt@example.com"), "current");
            System.out.println("[cart] backend entries: " + (held == null ? null : held.entries.size()) + ", shown: " + cart.getAdapter().getEntries());
            throw e;
        }
        show("cart-added", checkout, checkout.getWindow().getDecorView());
        assertEquals("100100", cart.getAdapter().getEntries().get(0).getProduct().getCode());

        // The row's plus button: the amount goes to the backend and the reloaded cart shows it.
        cart.getRecyclerView().getChildAt(0).findViewById(R.id.bt_increase).performClick();
        AppDriver.await("amount 2 shown", () -> cart.getAdapter().getEntries().size() == 1
                && cart.getAdapter().getEntries().get(0).getQuantity().longValue() == 2L);
    }
}
