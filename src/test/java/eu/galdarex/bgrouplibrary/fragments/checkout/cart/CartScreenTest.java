package eu.galdarex.bgrouplibrary.fragments.checkout.cart;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.next;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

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
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry;
import stubs.server.ShopBackend;
import stubs.server.Store;

/** The cart screen as the main screen's cart icon opens it, for a logged-in user. */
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

    /** The user's cart as the backend holds it shows in the cart screen the toolbar's cart icon opens. */
    @Test
    public void cartIconOpensTheUsersCartWithItsEntries() {
        MainActivity main = AppDriver.startMain();
        AppDriver.login(main, "anna.schmidt@example.com", "secret1");
        Store.User anna = backend.store.user("anna.schmidt@example.com");
        Store.Cart held = backend.store.cart(anna, "current");
        backend.store.addToCart(held != null ? held : backend.store.createCart(anna), backend.store.product("100100"), 2, false, null);

        assertTrue("cart icon clicked", shadowOf(main).clickMenuItem(R.id.cart));
        Activity checkout = next(main);
        assertTrue(checkout instanceof CheckoutActivity);
        CartFragment cart = ((CheckoutActivity) checkout).cartFragment;
        AppDriver.await("the cart's entry shown", () -> cart.getAdapter().getEntries().size() == 1);
        show("cart", checkout, checkout.getWindow().getDecorView());
        OrderEntry entry = cart.getAdapter().getEntries().get(0);
        assertEquals("100100", entry.getProduct().getCode());
        assertEquals(2L, entry.getQuantity().longValue());
        // The checkout button opens once the user's express checkout data (address, modes) arrived.
        AppDriver.await("checkout button enabled", () -> cart.getCheckout().isEnabled());
    }
}
