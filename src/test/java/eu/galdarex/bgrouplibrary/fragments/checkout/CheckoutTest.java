/*
 * Walks the checkout from a cart to the order confirmation against the test backend, then checks
 * what the backend recorded. cartOf is the shared entry for these and other checkout tests. It
 * starts the main screen and logs in, then puts the article into the user's current cart at the
 * backend. It then opens the cart through the cart menu item and waits until the checkout button
 * is enabled. The tests then press checkout, wait for the summary, may change shipping and payment
 * in their steps, and press buy, comparing the confirmation and the backend's orders. row finds a
 * list child by its shown text once the text appears.
 */
package eu.galdarex.bgrouplibrary.fragments.checkout;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.next;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
        // The article goes straight into the backend cart, reusing the user's current cart or else
        // creating one; the wait below for exactly one entry needs the cart to hold no other
        // article.
        Store.User user = backend.store.user(email);
        Store.Cart held = backend.store.cart(user, "current");
        backend.store.addToCart(held != null ? held : backend.store.createCart(user), backend.store.product(article), quantity, false, null);
        // clickMenuItem returns whether the item was handled; the click starts the
        // CheckoutActivity that next then takes.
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
        // Quantity 2 is checked on the order entry at the end.
        CheckoutActivity checkout = cartOf("anna.schmidt@example.com", "secret1", "100100", 2);
        checkout.cartFragment.getCheckout().button.performClick();
        AppDriver.await("the summary", () -> checkout.getCurrentFragment() instanceof BernerSummaryFragment);
        BernerSummaryFragment summary = (BernerSummaryFragment) checkout.getCurrentFragment();
        // The summary shows the express checkout's address and delivery mode.
        AppDriver.await("the summary's address", () -> AppDriver.texts(summary.getView()).contains("Werkstr. 12"));
        show("checkout-summary", checkout, checkout.getWindow().getDecorView());
        assertTrue(AppDriver.texts(summary.getView()).contains("Standard delivery"));
        // The buy button is the inner button of the bottom CutCornerViewProgressButton, and its
        // enabled state is awaited before the click.
        View buy = ((CutCornerViewProgressButton) summary.getView().findViewById(R.id.buyNowBottom)).getButton().button;
        AppDriver.await("buy button enabled", buy::isEnabled);
        buy.performClick();
        AppDriver.await("the confirmation", () -> checkout.getCurrentFragment() instanceof ConfirmationFragment);
        show("checkout-confirmation", checkout, checkout.getWindow().getDecorView());
        // The confirmation names who placed the order; the order is in the user's order list.
        assertTrue(AppDriver.texts(checkout.getCurrentFragment().getView()).contains("anna.schmidt@example.com"));
        // Exactly one order with this article code and the quantity of 2 given to cartOf.
        List<Store.Order> orders = backend.store.orders(backend.store.user("anna.schmidt@example.com"));
        assertEquals(1, orders.size());
        assertEquals("100100", orders.get(0).entries.get(0).productCode);
        assertEquals(2L, orders.get(0).entries.get(0).quantity);
    }

    /** The confirmation shows the placed order's number. */
    @Test
    public void confirmationShowsTheOrderNumber() {
        CheckoutActivity checkout = cartOf("anna.schmidt@example.com", "secret1", "100100", 1);
        checkout.cartFragment.getCheckout().button.performClick();
        AppDriver.await("the summary", () -> checkout.getCurrentFragment() instanceof BernerSummaryFragment);
        View buy = ((CutCornerViewProgressButton) checkout.getCurrentFragment().getView().findViewById(R.id.buyNowBottom)).getButton().button;
        AppDriver.await("buy button enabled", buy::isEnabled);
        buy.performClick();
        AppDriver.await("the confirmation", () -> checkout.getCurrentFragment() instanceof ConfirmationFragment);
        // The confirmation must show the code of the user's first order at the backend.
        String code = backend.store.orders(backend.store.user("anna.schmidt@example.com")).get(0).code;
        assertEquals(code, ((TextView) checkout.getCurrentFragment().getView().findViewById(R.id.checkout_finish_order_number)).getText().toString());
    }

    /** The summary's edit: the shipping step's chosen delivery address, "next", the payment step's mode; both go into the order. */
    @Test
    public void addressAndPaymentChosenInTheStepsGoIntoTheOrder() {
        // Two addresses are added to this user, the first as default: the summary starts with the
        // default's street, and the second address is chosen in the shipping step.
        Store.User tom = backend.store.user("tom.becker@example.com");
        synchronized (backend.store) {
            // He may add addresses: the address choice offers its add action.
            tom.customerDataAdministration = true;
            // Each triple holds the id, the street and the default flag; the street fills both
            // street fields.
            for (String[] a : new String[][]{{"tom-home", "Hauptstr. 1", "true"}, {"tom-site", "Hafenstr. 3", "false"}}) {
                com.google.gson.JsonObject address = new com.google.gson.JsonObject();
                address.addProperty("id", a[0]);
                address.addProperty("companyName", "Becker Bau");
                address.addProperty("street", a[1]);
                address.addProperty("streetAndNumber", a[1]);
                address.addProperty("postalCode", "74653");
                address.addProperty("town", "Künzelsau");
                // parseBoolean turns the third string into the flag, which is true only for the
                // first address.
                address.addProperty("defaultAddress", Boolean.parseBoolean(a[2]));
                tom.addresses.add(address);
            }
        }
        CheckoutActivity checkout = cartOf("tom.becker@example.com", "secret2", "100100", 1);
        checkout.cartFragment.getCheckout().button.performClick();
        AppDriver.await("the summary", () -> checkout.getCurrentFragment() instanceof BernerSummaryFragment);
        AppDriver.await("the summary's address", () -> AppDriver.texts(checkout.getCurrentFragment().getView()).contains("Hauptstr. 1"));
        // The summary's header edit opens the shipping step.
        AppDriver.tap(checkout.getCurrentFragment().getView().findViewById(R.id.header_edit));
        AppDriver.await("the shipping step", () -> checkout.getCurrentFragment() instanceof ShippingFragment);
        ShippingFragment shipping = (ShippingFragment) checkout.getCurrentFragment();
        AppDriver.tap(shipping.getView().findViewById(R.id.edit_address));
        // The address choice is a child fragment under the tag edit.shipping; both it and its view
        // are awaited before the list inside it is read.
        AppDriver.await("the address list", () -> shipping.getChildFragmentManager().findFragmentByTag("edit.shipping") != null
                && shipping.getChildFragmentManager().findFragmentByTag("edit.shipping").getView() != null);
        RecyclerView addresses = shipping.getChildFragmentManager().findFragmentByTag("edit.shipping").getView().findViewById(R.id.list);
        // row waits until the second address is listed, then gives its row.
        View chosen = row(addresses, "Hafenstr. 3");
        show("checkout-shipping-addresses", checkout, checkout.getWindow().getDecorView());
        // The add action leaves the choice's title whole.
        TextView title = AppDriver.titleOf(((EditShippingAddressFragment) shipping.getChildFragmentManager().findFragmentByTag("edit.shipping")).toolbar);
        assertEquals("Lieferadresse wählen", title.getText().toString());
        // An ellipsis count of 0 on the first line means the title is not cut short.
        assertEquals(0, title.getLayout().getEllipsisCount(0));
        chosen.performClick();
        // Choosing an address closes the child fragment, so its tag finds nothing, and the step
        // then shows the chosen street.
        AppDriver.await("the chosen address shown", () -> shipping.getChildFragmentManager().findFragmentByTag("edit.shipping") == null
                && AppDriver.texts(shipping.getView()).contains("Hafenstr. 3"));
        RecyclerView deliveryModes = shipping.getView().findViewById(R.id.list);
        // The click goes to the row's delivery_mode_item_layout, not to the row itself.
        row(deliveryModes, "Express delivery (9.90 EUR)").findViewById(R.id.delivery_mode_item_layout).performClick();
        show("checkout-shipping", checkout, checkout.getWindow().getDecorView());
        // The step's next returns to the summary, which must then show the chosen street.
        shipping.getView().findViewById(R.id.next_step).performClick();
        AppDriver.await("the summary again", () -> checkout.getCurrentFragment() instanceof BernerSummaryFragment
                && AppDriver.texts(checkout.getCurrentFragment().getView()).contains("Hafenstr. 3"));
        assertTrue(AppDriver.texts(checkout.getCurrentFragment().getView()).contains("Express delivery"));
        AppDriver.tap(checkout.getCurrentFragment().getView().findViewById(R.id.edit_payment_mode));
        AppDriver.await("the payment step", () -> checkout.getCurrentFragment() instanceof PaymentFragment);
        PaymentFragment payment = (PaymentFragment) checkout.getCurrentFragment();
        RecyclerView modes = payment.getView().findViewById(R.id.list);
        row(modes, "Direct debit").performClick();
        show("checkout-payment", checkout, checkout.getWindow().getDecorView());
        payment.buttonNext.performClick();
        AppDriver.await("the summary with the payment mode", () -> checkout.getCurrentFragment() instanceof BernerSummaryFragment
                && AppDriver.texts(checkout.getCurrentFragment().getView()).contains("Direct debit"));
        show("checkout-summary-chosen", checkout, checkout.getWindow().getDecorView());
        // The backend cart holds the chosen address id, the express mode and direct debit before
        // the buy, so the choices reached the server through the steps.
        Store.Cart cart = backend.store.cart(tom, "current");
        assertEquals("tom-site", cart.deliveryAddress.get("id").getAsString());
        assertEquals("express", cart.deliveryMode.get("code").getAsString());
        assertEquals("directdebit", cart.paymentType.get("code").getAsString());
        View buy = ((CutCornerViewProgressButton) checkout.getCurrentFragment().getView().findViewById(R.id.buyNowBottom)).getButton().button;
        AppDriver.await("buy button enabled", buy::isEnabled);
        buy.performClick();
        AppDriver.await("the confirmation", () -> checkout.getCurrentFragment() instanceof ConfirmationFragment);
        // One order is placed, and its first entry holds the article from cartOf.
        assertEquals(1, backend.store.orders(tom).size());
        assertEquals("100100", backend.store.orders(tom).get(0).entries.get(0).productCode);
    }

    /** The row of a list that shows the given text, once it is shown. */
    static View row(RecyclerView rows, String text) {
        // Waits until the text shows in the list, then returns the first child whose texts contain
        // it; if no child matches, it returns null.
        AppDriver.await("the row " + text, () -> AppDriver.texts(rows).contains(text));
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppDriver.texts(rows.getChildAt(i)).contains(text)) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }
}
