package eu.galdarex.bgrouplibrary.fragments.checkout.cart;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.next;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import eu.galdarex.bgrouplibrary.activities.AppTest;
import eu.galdarex.bgrouplibrary.activities.CheckoutActivity;
import eu.galdarex.bgrouplibrary.views.QuickArticleAddView;
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton;
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry;
import stubs.server.ShopBackend;
import stubs.server.Store;

/** The cart screen as the main screen's cart icon opens it, for a logged-in user. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
public class CartScreenTest extends AppTest {

    /** The user's cart as the backend holds it shows in the cart screen the toolbar's cart icon opens. */
    @Test
    public void cartIconOpensTheUsersCartWithItsEntries() {
        MainActivity main = AppDriver.startMain();
        backend.store.addToCart(annasCart(main), backend.store.product("100100"), 2, false, null);

        assertTrue("cart icon clicked", shadowOf(main).clickMenuItem(R.id.cart));
        Activity checkout = next(main);
        assertTrue(checkout instanceof CheckoutActivity);
        CartFragment cart = ((CheckoutActivity) checkout).cartFragment;
        AppDriver.await("the cart's entry shown", () -> cart.getAdapter().getEntries().size() == 1);
        // The summary's rows carry the names the backend gives them in the site's language.
        AppDriver.await("the summary's named rows", () -> AppDriver.texts(checkout.getWindow().getDecorView()).contains("Warenwert"));
        show("cart", checkout, checkout.getWindow().getDecorView());
        // With its totals loaded the overview no longer says it is loading them. (The voucher list's answer puts in a
        // new overview, which loads the totals again, so the test waits as a user would.)
        AppDriver.await("the totals loaded", () -> AppDriver.texts(checkout.getWindow().getDecorView()).stream().noneMatch(t -> t.startsWith("Warenkorb wird abgeglichen")));
        android.view.View totals = checkout.findViewById(R.id.fragment_checkout_cart_overview_prices);
        totals.requestRectangleOnScreen(new android.graphics.Rect(0, 0, totals.getWidth(), totals.getHeight()), true);
        show("cart-totals", checkout, checkout.getWindow().getDecorView());
        OrderEntry entry = cart.getAdapter().getEntries().get(0);
        assertEquals("100100", entry.getProduct().getCode());
        assertEquals(2L, entry.getQuantity().longValue());
        // The checkout button opens once the user's express checkout data (address, modes) arrived.
        AppDriver.await("checkout button enabled", () -> cart.getCheckout().button.isEnabled());
    }

    /** An article typed into the cart's quick add goes into the logged-in user's cart at the backend. */
    @Test
    public void quickAddPutsTheTypedArticleIntoTheUsersCart() {
        MainActivity main = AppDriver.startMain();
        AppDriver.login(main, "tom.becker@example.com", "secret2");
        assertTrue("cart icon clicked", shadowOf(main).clickMenuItem(R.id.cart));
        Activity checkout = next(main);
        QuickArticleAddView quickAdd = checkout.findViewById(R.id.quickArticleAddView);
        ((TextView) quickAdd.views.secondary).setText("100110,");
        AppDriver.idle();
        ((SimpleProgressButton) quickAdd.views.primary).button.performClick();
        Store.User tom = backend.store.user("tom.becker@example.com");
        AppDriver.await("100110 in the user's cart at the backend", () -> {
            Store.Cart cart = backend.store.cart(tom, "current");
            return cart != null && cart.entries.stream().anyMatch(entry -> "100110".equals(entry.productCode));
        });
    }

    /** With an address for the express checkout, the cart's checkout button starts the checkout: the express data goes to the cart. */
    @Test
    public void checkoutButtonStartsTheCheckoutWithTheExpressData() {
        MainActivity main = AppDriver.startMain();
        AppDriver.login(main, "tom.becker@example.com", "secret2");
        Store.User tom = backend.store.user("tom.becker@example.com");
        com.google.gson.JsonObject address = new com.google.gson.JsonObject();
        address.addProperty("id", "tom-home");
        address.addProperty("firstName", "Tom");
        address.addProperty("lastName", "Becker");
        address.addProperty("street", "Hauptstr. 1");
        address.addProperty("postalCode", "74653");
        address.addProperty("town", "Künzelsau");
        address.addProperty("defaultAddress", true);
        synchronized (backend.store) {
            tom.addresses.add(address);
        }
        Store.Cart held = backend.store.cart(tom, "current");
        Store.Cart cart = held != null ? held : backend.store.createCart(tom);
        synchronized (backend.store) {
            cart.entries.clear();
        }
        backend.store.addToCart(cart, backend.store.product("100100"), 1, false, null);

        assertTrue("cart icon clicked", shadowOf(main).clickMenuItem(R.id.cart));
        CheckoutActivity checkout = (CheckoutActivity) next(main);
        CartFragment fragment = checkout.cartFragment;
        AppDriver.await("the cart's entry shown", () -> fragment.getAdapter().getEntries().size() == 1);
        AppDriver.await("checkout button enabled", () -> fragment.getCheckout().button.isEnabled());

        fragment.getCheckout().button.performClick();

        // The checkout starts from the cart: the express data's address, payment and delivery mode go to the cart.
        AppDriver.await("the express address on the cart at the backend", () -> cart.deliveryAddress != null
                && "tom-home".equals(cart.deliveryAddress.get("id").getAsString()));
        AppDriver.idle();
        System.out.println("[start] checkout from the cart: payment=" + cart.paymentType + " delivery=" + cart.deliveryMode
                + " screen=" + checkout.getCurrentFragment());
    }

    /** More in the cart than the stock still holds: "Zur Kasse" checks the cart, names the cut entry, shows the stock's amount and starts no checkout. */
    @Test
    public void checkoutButtonCutsACartOverTheStockAndStartsNoCheckout() {
        MainActivity main = AppDriver.startMain();
        Store.Cart cart = annasCart(main);
        synchronized (backend.store) {
            cart.entries.clear();
        }
        backend.store.addToCart(cart, backend.store.product("200120"), 3, false, null);
        synchronized (backend.store) {
            backend.store.product("200120").stock = 2; // one hammer sold elsewhere since
        }
        assertTrue("cart icon clicked", shadowOf(main).clickMenuItem(R.id.cart));
        CheckoutActivity checkout = (CheckoutActivity) next(main);
        CartFragment fragment = checkout.cartFragment;
        AppDriver.await("the cart's entry shown", () -> fragment.getAdapter().getEntries().size() == 1);
        AppDriver.await("checkout button enabled", () -> fragment.getCheckout().button.isEnabled());
        android.app.Dialog before = org.robolectric.shadows.ShadowDialog.getLatestDialog();

        fragment.getCheckout().button.performClick();

        AppDriver.await("the cart check's dialog", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != before
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        android.view.View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        show("cart-check-low-stock", checkout, dialog);
        assertTrue(AppDriver.texts(dialog).toString(), AppDriver.texts(dialog).contains("Artikel 200120 ist nur in geringerer Menge verfügbar."));
        AppDriver.await("the cart's amount cut to the stock", () -> fragment.getAdapter().getEntries().get(0).getQuantity() == 2L);
        AppDriver.idle();
        assertTrue(checkout.getCurrentFragment() instanceof CartFragment);
        assertEquals("no checkout data on the cart", null, cart.deliveryAddress);
    }

    /** Anna logged in through the login dialog: her current cart at the backend (made if she has none). */
    private static Store.Cart annasCart(MainActivity main) {
        AppDriver.login(main, "anna.schmidt@example.com", "secret1");
        Store.User anna = backend.store.user("anna.schmidt@example.com");
        Store.Cart held = backend.store.cart(anna, "current");
        return held != null ? held : backend.store.createCart(anna);
    }

    /** Without login: the cart screen asks for the anonymous user's cart and shows it (empty) with the login button. */
    @Test
    public void anonymousUserSeesTheirEmptyCart() {
        MainActivity main = AppDriver.startMain();
        assertTrue("cart icon clicked", shadowOf(main).clickMenuItem(R.id.cart));
        Activity checkout = next(main);
        CartFragment cart = ((CheckoutActivity) checkout).cartFragment;
        AppDriver.await("the empty cart's text", () -> cart.getEmptyTextView().getVisibility() == android.view.View.VISIBLE
                && "Ihr Warenkorb ist leer.".contentEquals(cart.getEmptyTextView().getText()));
        assertEquals("Anmelden und bestellen", cart.getCheckout().button.getText().toString());
    }

    /**
     * Without login, the quick add's article goes into the anonymous user's new cart (kept by its code) and
     * shows there; at the login, the anonymous cart's entries go into the user's cart.
     */
    @Test
    public void anonymousCartIsMergedIntoTheUsersCartAtLogin() {
        MainActivity main = AppDriver.startMain();
        assertTrue("cart icon clicked", shadowOf(main).clickMenuItem(R.id.cart));
        Activity checkout = next(main);
        CartFragment cart = ((CheckoutActivity) checkout).cartFragment;
        AppDriver.await("the empty cart's text", () -> cart.getEmptyTextView().getVisibility() == android.view.View.VISIBLE);
        QuickArticleAddView quickAdd = checkout.findViewById(R.id.quickArticleAddView);
        ((TextView) quickAdd.views.secondary).setText("100110,");
        AppDriver.idle();
        ((SimpleProgressButton) quickAdd.views.primary).button.performClick();
        AppDriver.await("100110 shown in the cart", () -> cart.getAdapter().getEntries().size() == 1
                && "100110".equals(cart.getAdapter().getEntries().get(0).getProduct().getCode()));
        Store.Cart anonymous = backend.store.cart(null, app.ui.common.ApiClient.client.userInfo.getCartId());
        assertEquals("100110", anonymous.entries.get(0).productCode);
        // The visitor's "Anmelden und bestellen" leads to the login.
        AppDriver.await("the order button enabled", () -> cart.getCheckout().button.isEnabled());
        cart.getCheckout().button.performClick();
        AppDriver.await("the login dialog", () -> ((CheckoutActivity) checkout).getSupportFragmentManager()
                .findFragmentByTag(eu.galdarex.bgrouplibrary.fragments.login.LoginFragment.TAG) instanceof androidx.fragment.app.DialogFragment);
        androidx.fragment.app.DialogFragment login = (androidx.fragment.app.DialogFragment) ((CheckoutActivity) checkout).getSupportFragmentManager()
                .findFragmentByTag(eu.galdarex.bgrouplibrary.fragments.login.LoginFragment.TAG);
        show("cart-visitor-login", checkout, login.getDialog().getWindow().getDecorView());
        login.dismiss();
        checkout.finish();
        AppDriver.idle();

        Store.User tom = backend.store.user("tom.becker@example.com");
        Store.Cart before = backend.store.cart(tom, "current");
        synchronized (backend.store) {
            if (before != null) {
                before.entries.clear();
            }
        }
        AppDriver.login(main, "tom.becker@example.com", "secret2");
        AppDriver.await("100110 in the user's cart at the backend", () -> {
            Store.Cart held = backend.store.cart(tom, "current");
            return held != null && held.entries.stream().anyMatch(entry -> "100110".equals(entry.productCode));
        });
        assertTrue("cart icon clicked", shadowOf(main).clickMenuItem(R.id.cart));
        CheckoutActivity mergedScreen = (CheckoutActivity) next(main);
        CartFragment merged = mergedScreen.cartFragment;
        AppDriver.await("the merged entry shown", () -> merged.getAdapter().getEntries().size() == 1
                && "100110".equals(merged.getAdapter().getEntries().get(0).getProduct().getCode()));
        show("cart-merged", mergedScreen, mergedScreen.getWindow().getDecorView());
    }
}
