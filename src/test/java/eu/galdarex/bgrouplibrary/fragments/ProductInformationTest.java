/*
 * Opens the product page for 100100 in Robolectric and checks the information fragment's parts
 * against the in-process backend store. The add-to-cart button must put one item into the user's
 * current cart, after which the toolbar's cart icon carries a badge reading 1. The reference and
 * recommendation carousels must show products. child finds the added information fragment and
 * looks its children up by tag, and badge reads BadgedDrawable's private text field by reflection.
 */
package eu.galdarex.bgrouplibrary.fragments;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.await;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.show;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;
import eu.galdarex.bgrouplibrary.activities.ProductDetailTest;
import eu.galdarex.bgrouplibrary.activities.ProductDetailsActivity;
import eu.galdarex.bgrouplibrary.utils.drawables.BadgedDrawable;
import eu.galdarex.bgrouplibrary.views.CutCornerViewProgressButton;
import stubs.server.Store;

/**
 * The product page's information (ProductInformationFragment): the add-to-cart control (its unit from the
 * header's variants) with the toolbar's cart badge, the references and the recommendations carousels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductInformationTest extends AppTest {

    @Test
    public void addToCartPutsTheProductIntoTheCartAndTheBadgeCountsIt() {
        MainActivity main = AppDriver.startMain();
        AppDriver.login(main, "anna.schmidt@example.com", "secret1");
        await("the stored user", () -> app.common2.CommonUtils.getStoredUser() != null);
        ProductDetailsActivity detail = ProductDetailTest.open(main, "100100");
        // The header's variant (GET products/100100[P]/variants) gives the control its unit and quantity.
        await("the control's unit", () -> detail.getCartData().getValue() != null && detail.getPriceData().getValue() != null);
        CutCornerViewProgressButton button = detail.findViewById(R.id.cart_btn);
        // The overlay becoming GONE is the condition the test waits for before clicking.
        await("the control enabled", () -> detail.findViewById(R.id.add_to_cart_button_disable_overlay).getVisibility() == View.GONE);
        show("product-add-to-cart", detail, detail.getWindow().getDecorView());
        assertEquals(View.VISIBLE, button.getVisibility());
        // The click goes to the inner button of the cut-corner control.
        button.getButton().button.performClick();
        Store.User anna = backend.store.user("anna.schmidt@example.com");
        // Checks the backend rather than the screen: the current cart must hold an entry for
        // 100100 with a quantity of exactly 1.
        await("100100 in the user's cart at the backend", () -> {
            Store.Cart cart = backend.store.cart(anna, "current");
            return cart != null && cart.entries.stream().anyMatch(entry -> "100100".equals(entry.productCode) && entry.quantity == 1);
        });
        // cartMenuItem is tested for null first because it is only set once the toolbar menu
        // exists.
        await("the cart badge", () -> detail.cartMenuItem != null && "1".equals(badge(detail.cartMenuItem.getIcon())));
    }

    /** The product's references (the other products of its category) and the recommendations, each in its carousel. */
    @Test
    public void thePageShowsTheProductsReferencesAndRecommendations() {
        ProductDetailsActivity detail = ProductDetailTest.open(AppDriver.startMain(), "100100");
        // Both child fragments must exist before their views are taken.
        await("the carousels", () -> child(detail, "ProductReferenceFragment") != null && child(detail, "ProductRecommendationsFragment") != null);
        View references = child(detail, "ProductReferenceFragment").getView();
        View recommendations = child(detail, "ProductRecommendationsFragment").getView();
        await("the references", () -> texts(references).contains("Cordless impact driver 18 V"));
        // The heading can appear before any items; an adapter count above 0 shows the carousel
        // actually has products.
        await("the recommendations", () -> texts(recommendations).contains("Empfohlene Produkte")
                && ((ProductRecommendationsFragment) child(detail, "ProductRecommendationsFragment")).productAdapter.getItemCount() > 0);
        show("product-references", detail, detail.getWindow().getDecorView());
        assertTrue(texts(references).contains("Angle grinder 125 mm"));
    }

    /** A fragment of the page's information fragment, by its tag. */
    private static Fragment child(ProductDetailsActivity detail, String tag) {
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            // Only an added information fragment is used and the first one found wins; null is
            // returned if none is added or its child has no such tag.
            if (fragment instanceof ProductInformationFragment && fragment.isAdded()) {
                return fragment.getChildFragmentManager().findFragmentByTag(tag);
            }
        }
        return null;
    }

    /** The count the cart icon's badge shows (a badge is drawn for a count above 0). */
    private static String badge(Drawable icon) {
        try {
            // The field is looked up even when icon is not a BadgedDrawable, so if the field is
            // renamed, every call fails with IllegalStateException.
            java.lang.reflect.Field text = BadgedDrawable.class.getDeclaredField("text");
            text.setAccessible(true);
            // Any other drawable type yields null, which the caller's "1".equals comparison treats
            // as no badge.
            return icon instanceof BadgedDrawable ? (String) text.get(icon) : null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
