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
        idle();
        assertTrue("cart icon clicked", shadowOf(main).clickMenuItem(R.id.cart));
        Activity checkout = next(main);
        assertTrue(checkout instanceof CheckoutActivity);
        CartFragment cart = ((CheckoutActivity) checkout).cartFragment;
        AppDriver.await("cart loaded", () -> cart.getAdapter().cart != null);
        show("cart", checkout, checkout.getWindow().getDecorView());

        QuickArticleAddView quickAdd = checkout.findViewById(R.id.quickArticleAddView);
        ((TextView) quickAdd.views.secondary).setText("100100");
        ((View) quickAdd.views.primary).performClick();
        AppDriver.await("entry shown", () -> cart.getAdapter().getEntries().size() == 1);
        show("cart-added", checkout, checkout.getWindow().getDecorView());
        assertEquals("100100", cart.getAdapter().getEntries().get(0).getProduct().getCode());
    }
}
