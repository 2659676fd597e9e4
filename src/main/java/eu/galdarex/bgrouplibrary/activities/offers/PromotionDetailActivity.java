/*
 * Shows a promotion's detail list and lets the user put a successor product into the cart.
 * onCreate reads the "pk_number" extra after the superclass setup. refreshData calls
 * toggleLoading(false) and observes the promotion from the repository through a
 * PromotionLoadCallback, while createViewModel supplies a PromotionDetailAdapter built for the
 * current user. A successor click logs an analytics event and opens product details;
 * replaceSuccessor adds one unit to the cart and reports back through a SuccessorCartResult. The
 * remaining EntryListener callbacks have empty bodies, so entry edits do nothing on this screen.
 */
package eu.galdarex.bgrouplibrary.activities.offers;

import android.os.Bundle;

import app.checkout.entry.EntryListener;
import app.checkout.entry.StartStopCallback;
import app.ui.items.MultiTypeAdapter;
import app.promotion.detail.OfferListActivity;
import app.promotion.detail.PromotionDetailAdapter;
import app.promotion.detail.PromotionLoadCallback;

import observers.ChangeListener;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.ProductDetailsActivity;
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry;
import com.calvitro.mobile.lib.commerce.data.product.MaterialVariantOption;
import com.calvitro.mobile.lib.commerce.data.product.Product;
import eu.galdarex.bgrouplibrary.repository.OrderRepository2;
import eu.galdarex.bgrouplibrary.tools.AnalyticsTracker;
import eu.galdarex.bgrouplibrary.utils.TrackingUtils;


public class PromotionDetailActivity extends OfferListActivity implements EntryListener {
    /**
     * Set from the "pk_number" intent extra in onCreate; it is null when the extra is absent.
     */
    public String pkNumber;

    @Override
    public final boolean isCartMenuAllowed() {
        return true;
    }

    @Override
    public final void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        pkNumber = getIntent().getStringExtra("pk_number");
    }

    @Override
    public final int getLayoutId() {
        return R.layout.promotion_detail_activity_layout;
    }

    @Override
    public final void refreshData() {
        toggleLoading(false);
        // The observer is bound to this activity as lifecycle owner, so promotion updates are
        // delivered only while the activity's lifecycle allows it.
        getPromotionRepository().getPromotion().observe(this, new ChangeListener(22, new PromotionLoadCallback(this)));
    }

    @Override
    public MultiTypeAdapter createViewModel() {
        return new PromotionDetailAdapter(this, currentUser);
    }

    @Override
    public final void onSuccessorClicked(Product product) {
        // A null product is ignored, with no tracking event and no navigation.
        if (product != null) {
            AnalyticsTracker.selectItem(TrackingUtils.productToTrackingProduct(product), "VIEW_ITEM_LIST_PROMOTION",
                    "VIEW_ITEM_LIST_PROMOTION");
            startActivityAnimated(ProductDetailsActivity.createSuccessorIntent(this, product));
        }
    }

    @Override
    public final void replaceSuccessor(final Product product, final OrderEntry orderEntry, StartStopCallback startStopCallback) {
        // onStart is signalled before the cart request is made, and SuccessorCartResult is given
        // the same callback along with the product.
        startStopCallback.onStart();
        OrderRepository2 orderRepository2 = OrderRepository2.getInstance(this);
        // Adds a quantity of 1 for the current user, with the fourth argument passed as null; the
        // result is observed with this activity as lifecycle owner.
        orderRepository2.addProductToCart(product, 1, currentUser, null)
                .observe(this, new ChangeListener(22, new SuccessorCartResult(this, product, startStopCallback)));
    }

    @Override
    public final int getErrorDialogCode() {
        return R.string.tracking_screen_offer_detail;
    }

    // Not supported methods

    @Override
    public final void onEntryAmountChanged(OrderEntry entry, long quantity) {
    }

    @Override
    public final void onEntryVariantChanged(OrderEntry entry, MaterialVariantOption variantOption) {
    }

    @Override
    public final void onEntryCommentChanged(OrderEntry orderEntry, String comment) {
    }

    @Override
    public final void onCostCenterEditClicked(OrderEntry orderEntry) {
    }

    @Override
    public final void onPauseButtonClicked(OrderEntry entry) {
    }

    @Override
    public final void onEntryRemoved(OrderEntry newOrderEntry) {
    }

    @Override
    public final void setLastFocused(int i) {
    }
}
