/*
 * Checks two refusals of the checkout against the test backend, each starting from a cart opened
 * by CheckoutTest.cartOf. For the user without an address, the checkout button ends in an error
 * dialog. The other user reaches the summary, and that product's stock is then lowered at the
 * backend just before the buy. Both tests assert that the screen stayed where it was and that the
 * backend holds no order for the user.
 */
package eu.galdarex.bgrouplibrary.fragments.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import eu.galdarex.berner.fragments.checkout.BernerSummaryFragment;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;
import eu.galdarex.bgrouplibrary.activities.CheckoutActivity;
import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartFragment;
import eu.galdarex.bgrouplibrary.views.CutCornerViewProgressButton;

/** What the checkout refuses: a user without a delivery address, an order the stock no longer covers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CheckoutRulesTest extends AppTest {

    /** Without any address the cart's delivery address can't be set: the error dialog shows, the cart stays. */
    @Test
    public void userWithoutAnAddressStaysInTheCartWithTheErrorDialog() {
        CheckoutActivity checkout = CheckoutTest.cartOf("tom.becker@example.com", "secret2", "100100", 1);
        // The login dialog is kept so that the wait below can tell a newly shown dialog from it.
        Dialog login = ShadowDialog.getLatestDialog();
        checkout.cartFragment.getCheckout().button.performClick();
        AppDriver.await("the error dialog", () -> ShadowDialog.getLatestDialog() != login && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppDriver.show("checkout-no-address", checkout, dialog.getWindow().getDecorView());
        // The assertion message is the dialog's texts, so a failure shows what the dialog said
        // instead.
        assertTrue(AppDriver.texts(dialog.getWindow().getDecorView()).toString(),
                AppDriver.texts(dialog.getWindow().getDecorView()).contains("Es ist ein Fehler aufgetreten."));
        assertTrue(checkout.getCurrentFragment() instanceof CartFragment);
        // No order at the backend shows the checkout went no further than the cart.
        assertEquals(0, backend.store.orders(backend.store.user("tom.becker@example.com")).size());
    }

    /** The stock gone before the buy: the backend refuses the order, the summary stays and no order is placed. */
    @Test
    public void orderTheStockNoLongerCoversIsRefused() {
        // Quantity 3 is in the cart; the stock is set to 1 below, which no longer covers it.
        CheckoutActivity checkout = CheckoutTest.cartOf("anna.schmidt@example.com", "secret1", "100110", 3);
        checkout.cartFragment.getCheckout().button.performClick();
        AppDriver.await("the summary", () -> checkout.getCurrentFragment() instanceof BernerSummaryFragment);
        BernerSummaryFragment summary = (BernerSummaryFragment) checkout.getCurrentFragment();
        View buy = ((CutCornerViewProgressButton) summary.getView().findViewById(R.id.buyNowBottom)).getButton().button;
        // The stock changes only after the buy button is enabled, so the summary was built while
        // the stock still covered the cart.
        AppDriver.await("buy button enabled", buy::isEnabled);
        // The stock is written while holding the store's monitor, as the other store write in
        // these tests also does.
        synchronized (backend.store) {
            backend.store.product("100110").stock = 1;
        }
        buy.performClick();
        // Any showing latest dialog counts, since no login dialog was remembered in this test.
        AppDriver.await("the refusal shown", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View shown = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppDriver.show("checkout-refused", checkout, shown);
        assertTrue(AppDriver.texts(shown).toString(), AppDriver.texts(shown).contains("Not enough stock for the cart's entries"));
        assertTrue(checkout.getCurrentFragment() instanceof BernerSummaryFragment);
        // The user's order list stays empty, so the refused buy placed nothing.
        assertEquals(0, backend.store.orders(backend.store.user("anna.schmidt@example.com")).size());
    }
}
