/*
 * Runs when the cost center panel's closing animation ends and decides how to remove the panel.
 * With a CommonCartFragment, the parent is asked to close it. Without one, the panel removes
 * itself in its own fragment transaction, first reloading the subscription when it is hosted in
 * SubscriptionDetailsActivity. Start and repeat events are ignored.
 */
package app.cart3;

import android.view.animation.Animation;

import androidx.fragment.app.FragmentManager;

import eu.galdarex.bgrouplibrary.activities.subscription.SubscriptionDetailsActivity;
import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartCostCenterFragment;
import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CommonCartFragment;

public final class CostCenterCloseAnimationListener implements Animation.AnimationListener {
    public final CartCostCenterFragment costCenterFragment;
    public final CommonCartFragment commonCartFragment;

    public CostCenterCloseAnimationListener(CartCostCenterFragment cartCostCenterFragment, CommonCartFragment commonCartFragment) {
        this.costCenterFragment = cartCostCenterFragment;
        this.commonCartFragment = commonCartFragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        CartCostCenterFragment cartCostCenterFragment = this.costCenterFragment;
        CommonCartFragment commonCartFragment = this.commonCartFragment;
        // The early return keeps the parent path and the self-removal path apart, so only one of
        // them removes the fragment.
        if (commonCartFragment != null) {
            commonCartFragment.closeCostCenterFragment(cartCostCenterFragment);
            return;
        }
        if (cartCostCenterFragment.getActivity() instanceof SubscriptionDetailsActivity) {
            ((SubscriptionDetailsActivity) cartCostCenterFragment.getActivity()).loadSubscription();
        }
        FragmentManager fragmentManager = cartCostCenterFragment.getFragmentManager();
        // getClass on the manager forces a NullPointerException right here when the fragment has
        // no manager.
        fragmentManager.getClass();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(cartCostCenterFragment);
        // commit schedules the removal to run later on the main thread rather than at once.
        transaction.commit();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
