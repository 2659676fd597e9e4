package eu.galdarex.bgrouplibrary.fragments.checkout.cart;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.common.FragmentActionListener;

import eu.galdarex.bgrouplibrary.R;

/**
 * progressIndicatorVisible works as a counter. onHidden adds one when it shows the indicator, and
 * onShown removes one it added. The indicator is hidden only when the count is back at 0, so overlapping
 * loads share one indicator.
 */
public final class CartProgressCallback extends FragmentActionListener {

    public final CartFragment cartFragment;

    private int addedCount;

    public CartProgressCallback(final CartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    @Override
    public void onShown() {
        final SwipeRefreshLayout swipeRefreshLayout = cartFragment.swipeRefreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (addedCount > 0) {
            --addedCount;
            --cartFragment.progressIndicatorVisible;
            if (cartFragment.progressIndicatorVisible == 0)
                cartFragment.hideProgressIndicator();
        }
    }

    @Override
    public void onHidden() {
        final SwipeRefreshLayout swipeRefreshLayout = cartFragment.swipeRefreshLayout;
        // Nothing is counted or shown when there is no swipe layout or when its V is set.
        if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
            ++addedCount;
            ++cartFragment.progressIndicatorVisible;
            cartFragment.showProgressIndicator(R.id.recyclerView, R.layout.progress_bar_indeterminate_center);
        }
    }

    @Override
    public Fragment getFragment() {
        return cartFragment;
    }

}
