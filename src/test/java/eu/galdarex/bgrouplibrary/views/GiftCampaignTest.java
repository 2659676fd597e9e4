package eu.galdarex.bgrouplibrary.views;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;
import eu.galdarex.bgrouplibrary.activities.CheckoutActivity;
import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartFragment;
import stubs.server.Store;

/**
 * The gift campaign in the cart screen (GiftCampaignLayout, gifts of carts/gifts): the gifts of
 * the level the cart reached are offered, and the one tapped becomes the cart's gift.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GiftCampaignTest extends AppTest {

    private static final String USER = "tom.becker@example.com";

    /** The gift tile (the clickable view around it) whose title shows the text, or null. */
    private static View giftTile(View view, String title) {
        if (view instanceof TextView && view.getId() == R.id.title && title.contentEquals(((TextView) view).getText())) {
            View tile = view;
            while (tile != null && !tile.hasOnClickListeners()) {
                tile = (View) tile.getParent();
            }
            return tile;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = giftTile(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A cart of 149.00 EUR reached the 100 EUR level: its gifts are offered; the tapped one is the cart's gift at the backend. */
    @Test
    public void giftOfTheReachedLevelIsChosenForTheCart() {
        MainActivity main = AppDriver.startMain();
        AppDriver.login(main, USER, "secret2");
        Store.User tom = backend.store.user(USER);
        Store.Cart held = backend.store.cart(tom, "current");
        Store.Cart cart = held != null ? held : backend.store.createCart(tom);
        backend.store.addToCart(cart, backend.store.product("100100"), 1, false, null);

        assertTrue("cart icon clicked", shadowOf(main).clickMenuItem(R.id.cart));
        Activity checkout = next(main);
        CartFragment fragment = ((CheckoutActivity) checkout).cartFragment;
        GiftCampaignLayout gifts = checkout.findViewById(R.id.giftCampaignLayout);
        AppDriver.await("the gift campaign shown", () -> gifts.getVisibility() == View.VISIBLE && giftTile(gifts, "Oelspray") != null);
        AppDriver.show("cart-gifts", checkout, gifts);
        assertTrue(AppDriver.texts(gifts).contains("Ihr Geschenk zur Bestellung"));

        giftTile(gifts, "Oelspray").performClick();

        AppDriver.await("GIFT-OIL the cart's gift at the backend", () -> "GIFT-OIL".equals(cart.selectedGift));
        assertEquals(1, fragment.getAdapter().getEntries().size());
    }
}
