/*
 * Routes a header click by action: 0 bookmark, 1 tax toggle, 2 environmental strategy, 3
 * subscription and 4 share, each a static ProductHeaderFragment method given the fragment and
 * view. Any other value calls an instance method instead.
 */
package app.ui2;

import android.view.View;

import eu.galdarex.bgrouplibrary.fragments.ProductHeaderFragment;

public final class ProductHeaderClickListener implements View.OnClickListener {

    public final ProductHeaderFragment fragment;
    public final int action;


    public ProductHeaderClickListener(ProductHeaderFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                ProductHeaderFragment.onBookmarkButtonClicked(fragment, v);
                break;
            case 1:
                ProductHeaderFragment.onTaxToggleClicked(fragment, v);
                break;
            case 2:
                ProductHeaderFragment.openEnvironmentalStrategy(fragment, v);
                break;
            case 3:
                ProductHeaderFragment.onSubscriptionButtonClicked(fragment, v);
                break;
            case 4:
                ProductHeaderFragment.onShareClicked(fragment, v);
                break;
            // Values above 4 or below 0 land here, and the clicked view is not passed on.
            default:
                fragment.anonymousUserHasClickedPriceProgress();
                break;
        }
    }
}
