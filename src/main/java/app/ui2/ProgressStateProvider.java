/*
 * Supplies progress indicator settings for one of four fragment types chosen by mode: 0 continuous
 * product loading, 1 product information, 2 category products, any other value category upper. The
 * fragment passed in must be of the type its mode expects, since each getter casts it. Modes 0 and
 * 2 set their own container id and layout; mode 1 and any other value return 0 as the id and fall
 * back to the base class's progress type.
 */
package app.ui2;

import app.ui.common.ProgressIndicatorHelper;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.fragments.ContinuousProductLoadingFragment;
import eu.galdarex.bgrouplibrary.fragments.MasterFragment;
import eu.galdarex.bgrouplibrary.fragments.ProductInformationFragment;
import eu.galdarex.bgrouplibrary.fragments.UserAwareFragment;
import eu.galdarex.bgrouplibrary.fragments.categories.CategoryProductsFragment;
import eu.galdarex.bgrouplibrary.fragments.categories.CategoryUpperFragment;

public final class ProgressStateProvider extends ProgressIndicatorHelper {
    
    public final int mode;
    public final UserAwareFragment fragment;
    
    public ProgressStateProvider(UserAwareFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final int getMessageId() {
        switch (mode) {
            case 0:
                return ((ContinuousProductLoadingFragment) fragment).getProgressContainerId();
            case 1:
                return 0;
            case 2:
                return R.id.tileProgress;
            default:
                return 0;
        }
    }

    @Override
    public final MasterFragment getFragment() {
        switch (mode) {
            case 0:
                return (ContinuousProductLoadingFragment) fragment;
            case 1:
                return (ProductInformationFragment) fragment;
            case 2:
                return (CategoryProductsFragment) fragment;
            default:
                return (CategoryUpperFragment) fragment;
        }
    }

    @Override
    public int getProgressType() {
        switch (mode) {
            case 0:
                return ((ContinuousProductLoadingFragment) fragment).getProgressFragmentLayout();
            case 2:
                CategoryProductsFragment catProd = (CategoryProductsFragment) fragment;
                int layout;
                // the initial progress layout is shown only once
                if (!catProd.wasInitialProgressFragmentShown) {
                    catProd.wasInitialProgressFragmentShown = true;
                    layout = R.layout.fragment_product_view_initial_progress;
                } else {
                    layout = R.layout.fragment_progress_product_view;
                }
                return layout;
            default:
                return super.getProgressType();
        }
    }
}
