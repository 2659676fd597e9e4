package eu.galdarex.bgrouplibrary.fragments.checkout;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.next;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.berner.fragments.checkout.BernerSummaryFragment;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;
import eu.galdarex.bgrouplibrary.activities.CheckoutActivity;
import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartFragment;
import eu.galdarex.bgrouplibrary.views.CutCornerViewProgressButton;
import stubs.server.Store;

/** Checking out a cart: from the cart screen's checkout button through the summary to the confirmation. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CheckoutTest extends AppTest {

    /** The cart screen of a logged-in user whose cart holds the given article, with its checkout button enabled. */
    public static CheckoutActivity cartOf(String email, String password, String article, long quantity) {
        MainActivity main = AppDriver.startMain();
        AppDriver.login(main, email, password);
        Store.User user = backend.store.user(email);
        Store.Cart held = backend.store.cart(user, "current");
        backend.store.addToCart(held != null ? held : backend.store.createCart(user), backend.store.product(article), quantity, false, null);
        assertTrue("cart icon clicked", shadowOf(main).clickMenuItem(R.id.cart));
        CheckoutActivity checkout = (CheckoutActivity) next(main);
        CartFragment cart = checkout.cartFragment;
        AppDriver.await("the cart's entry shown", () -> cart.getAdapter().getEntries().size() == 1);
        // The checkout button (its inner button holds the state) opens once the express checkout data arrived.
        AppDriver.await("checkout button enabled", () -> cart.getCheckout().button.isEnabled());
        return checkout;
    }

    @Test
    public void cartIsCheckedOutToTheConfirmationAndTheOrderReachesTheBackend() {
        CheckoutActivity checkout = cartOf("anna.schmidt@example.com", "secret1", "100100", 2);
        checkout.cartFragment.getCheckout().button.performClick();
        AppDriver.await("the summary", () -> checkout.getCurrentFragment() instanceof BernerSummaryFragment);
        BernerSummaryFragment summary = (BernerSummaryFragment) checkout.getCurrentFragment();
        // The summary shows the express checkout's address and delivery mode.
        AppDriver.await("the summary's address", () -> AppDriver.texts(summary.getView()).contains("Werkstr. 12"));
        show("checkout-summary", checkout, checkout.getWindow().getDecorView());
        assertTrue(AppDriver.texts(summary.getView()).contains("Standard delivery"));
        View buy = ((CutCornerViewProgressButton) summary.getView().findViewById(R.id.buyNowBottom)).getButton().button;
        AppDriver.await("buy button enabled", buy::isEnabled);
        buy.performClick();
        AppDriver.await("the confirmation", () -> checkout.getCurrentFragment() instanceof ConfirmationFragment);
        show("checkout-confirmation", checkout, checkout.getWindow().getDecorView());
        // The confirmation names who placed the order; the order is in the user's order list.
        assertTrue(AppDriver.texts(checkout.getCurrentFragment().getView()).contains("anna.schmidt@example.com"));
        List<Store.Order> orders = backend.store.orders(backend.store.user("anna.schmidt@example.com"));
        assertEquals(1, orders.size());
        assertEquals("100100", orders.get(0).entries.get(0).productCode);
        assertEquals(2L, orders.get(0).entries.get(0).quantity);
    }
}
