/*
 * Follows a user from the checkout summary into the shipping step, selects the pick-up delivery
 * mode and picks a store from a list. The list appears after the location permission is refused.
 * The test reaches the summary through CheckoutTest.cartOf and then works in ShippingFragment.
 * There it uses the adapter's selected mode, the child fragment under the tag edit.shipping for
 * the store list, and the pickup address fields filled once a store is tapped. It ends by checking
 * that the backend cart holds the pick-up mode and the chosen point of service.
 */
package eu.galdarex.bgrouplibrary.fragments.checkout;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.show;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import eu.galdarex.berner.fragments.checkout.BernerSummaryFragment;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;
import eu.galdarex.bgrouplibrary.activities.CheckoutActivity;
import com.calvitro.mobile.lib.commerce.data.order.DeliveryMode;

/** Pick-up at a point of service: the shipping step's pick-up mode, the store chosen from the list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickupPointTest extends AppTest {

    @Test
    public void storeChosenFromTheListIsTheShippingsPickupPoint() {
        CheckoutActivity checkout = CheckoutTest.cartOf("anna.schmidt@example.com", "secret1", "100100", 1);
        checkout.cartFragment.getCheckout().button.performClick();
        AppDriver.await("the summary", () -> checkout.getCurrentFragment() instanceof BernerSummaryFragment);
        View summary = checkout.getCurrentFragment().getView();
        AppDriver.await("the summary's address", () -> AppDriver.texts(summary).contains("Werkstr. 12"));
        // The billing and shipping header's edit button opens the shipping step.
        summary.findViewById(R.id.header_edit).performClick();
        AppDriver.await("the shipping step", () -> checkout.getCurrentFragment() instanceof ShippingFragment);
        ShippingFragment shipping = (ShippingFragment) checkout.getCurrentFragment();
        RecyclerView modes = shipping.getView().findViewById(R.id.list);
        // The row texts are joined into one string, so a text that only contains the label still
        // matches.
        AppDriver.await("the pick-up mode listed", () -> AppDriver.texts(modes).toString().contains("Pick up in store"));
        // Every matching row is clicked on its delivery_mode_item_layout, not only the first one.
        for (int i = 0; i < modes.getChildCount(); i++) {
            if (AppDriver.texts(modes.getChildAt(i)).toString().contains("Pick up in store")) {
                modes.getChildAt(i).findViewById(R.id.delivery_mode_item_layout).performClick();
            }
        }
        // selectedMode is cast to DeliveryMode to ask isPickup; the wait lasts until the click has
        // reached the adapter.
        AppDriver.await("pick-up selected", () -> ((DeliveryMode) shipping.adapter.selectedMode) != null
                && ((DeliveryMode) shipping.adapter.selectedMode).isPickup());
        show("checkout-shipping-pickup", checkout, checkout.getWindow().getDecorView());
        // Opening the pickup address first asks for the location.
        shipping.getView().findViewById(R.id.edit_pickup_address).performClick();
        // The app asks for the location; the user refuses it, so the stores come as a list.
        AppDriver.await("the location asked for", () -> shadowOf(checkout).getLastRequestedPermission() != null);
        // The refusal is passed straight to the activity with the request code of its own last
        // request, so the activity handles a denied answer.
        checkout.onRequestPermissionsResult(shadowOf(checkout).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        // The instanceof check waits until the child under edit.shipping is the store list, not
        // some other fragment.
        AppDriver.await("the store list", () -> shipping.getChildFragmentManager().findFragmentByTag("edit.shipping") instanceof EditPickupAddressFragment);
        EditPickupAddressFragment stores = (EditPickupAddressFragment) shipping.getChildFragmentManager().findFragmentByTag("edit.shipping");
        RecyclerView list = stores.getView().findViewById(R.id.list);
        AppDriver.await("the Hamburg store listed", () -> AppDriver.texts(list).contains("DPD Pickup Hamburg"));
        show("checkout-pickup-stores", checkout, checkout.getWindow().getDecorView());
        // The row showing the Hamburg store is clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.texts(list.getChildAt(i)).contains("DPD Pickup Hamburg")) {
                list.getChildAt(i).performClick();
            }
        }
        // idle lets the choice reach the shipping step before its pickup fields are read.
        AppDriver.idle();
        assertEquals("DPD Pickup Hamburg", ((TextView) shipping.getView().findViewById(R.id.pickup_address_companyname)).getText().toString());
        assertEquals("Steindamm 5", ((TextView) shipping.getView().findViewById(R.id.pickup_address_line1)).getText().toString());
        // The step's "next" returns to the summary with the store; the cart is picked up there.
        shipping.getView().findViewById(R.id.next_step).performClick();
        AppDriver.await("the summary with the store", () -> checkout.getCurrentFragment() instanceof BernerSummaryFragment
                && AppDriver.texts(checkout.getCurrentFragment().getView()).contains("DPD Pickup Hamburg"));
        show("checkout-summary-pickup", checkout, checkout.getWindow().getDecorView());
        // The backend cart holds the pickup mode code and the chosen store's display name, so the
        // choice was sent to the server before any buy.
        stubs.server.Store.Cart cart = backend.store.cart(backend.store.user("anna.schmidt@example.com"), "current");
        assertEquals("pickup", cart.deliveryMode.get("code").getAsString());
        assertEquals("DPD Pickup Hamburg", cart.deliveryPointOfService.get("displayName").getAsString());
    }
}
