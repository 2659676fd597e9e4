package app.api2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calvitro.mobile.lib.commerce.data.order.Cart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import eu.galdarex.bgrouplibrary.activities.BackendApi;
import eu.galdarex.bgrouplibrary.activities.AppTest;

/**
 * Checkout through the app's CartApi against the backend stand-in: a logged-in user picks a
 * payment mode for the current cart and the initialized cart
 * carries it.
 */
@RunWith(RobolectricTestRunner.class)
public class CartPaymentModeAgainstBackendTest extends AppTest {

    private static final String EMAIL = "anna.schmidt@example.com";

    @Test
    public void chosenPaymentModeIsOnTheInitializedCart() throws Exception {
        CartApi api = BackendApi.api(CartApi.class, EMAIL, "secret1");

        assertTrue(api.updatePaymentMode(EMAIL, "current", "directdebit").execute().isSuccessful());
        Cart cart = api.retrieveInitializedCart(EMAIL, "current", false, null, false).execute().body();
        assertEquals("directdebit", cart.getPaymentType().getCode());
    }
}
