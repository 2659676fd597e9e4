/*
 * Lists promotions using a PromotionListAdapter. Each refreshData clears the adapter's items
 * before observing the promotion again, so a refresh rebuilds the list instead of appending to it,
 * and the results go to a PromotionListResultHandler.
 */
package eu.galdarex.bgrouplibrary.activities.offers;

import observers.ChangeListener;



import eu.galdarex.bgrouplibrary.R;

import app.ui.items.MultiTypeAdapter;
import app.promotion.detail.OfferListActivity;
import app.promotion.detail.PromotionListAdapter;

public class PromotionListActivity extends OfferListActivity {

    @Override
    public final MultiTypeAdapter createViewModel() {
        return new PromotionListAdapter();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.promotion_list_activity_layout;
    }

    @Override
    public final void refreshData() {
        toggleLoading(false);
        getAdapter().clearItems();
        getPromotionRepository().getPromotion().observe(this, new ChangeListener(21, new PromotionListResultHandler(this)));
    }

    @Override
    public final int getErrorDialogCode() {
        return R.string.dialog_promotion_error;
    }
}
