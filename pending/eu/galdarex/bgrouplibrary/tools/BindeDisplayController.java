/*
 * Shows short-lived cart and message notices, either as a CartModificationPopup or as a fragment
 * added to a fixed container. Fragment notices go through showBinde, which adds the fragment under
 * one shared tag and posts a delayed removal. removeBinde finds the fragment by that tag again,
 * cancels the pending removal and removes it. Each fragment-based show method removes the shown
 * notice first, so normally at most one sits in the container. The host calls onStop so nothing
 * stays shown or scheduled after the activity stops.
 */
package eu.galdarex.bgrouplibrary.tools;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calvitro.mobile.lib.commerce.data.order.CartModification;
import com.calvitro.mobile.lib.commerce.data.order.CartModificationList;
import com.calvitro.mobile.lib.commerce.data.product.Product;
import com.calvitro.mobile.lib.commerce.data.user.User;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.LifecycleActivity;
import eu.galdarex.bgrouplibrary.data.db.ScanProduct;
import eu.galdarex.bgrouplibrary.extensions.bgroup.CartFragmentExtensions;
import eu.galdarex.bgrouplibrary.extensions.kotlin.StringExtensions;
import eu.galdarex.bgrouplibrary.fragments.CartBindeFragment;
import eu.galdarex.bgrouplibrary.fragments.GenericBindeFragment;
import eu.galdarex.bgrouplibrary.repository.CompanyRepository;
import eu.galdarex.bgrouplibrary.views.CartModificationPopup;
import eu.galdarex.utils.Logger;

public class BindeDisplayController {
    private static final String TAG = "BindeDisplayController";

    private static final String BINDE_TAG = "fragment.tag.binde";

    /**
     * Display time in milliseconds, used for the fragment's delayed removal and, cast to long, as
     * the popup's duration.
     */
    private static final int BINDE_DISPLAY_TIME = 4000;

    /**
     * The no-argument constructor binds the handler to the Looper of the thread that constructs
     * this controller, so the removal runnable runs on that thread.
     */
    private final Handler mBindeRemoveHandler = new Handler();


    private final LifecycleActivity mParent;

    /**
     * A value of 0 makes showBinde log a warning and show nothing.
     */
    private final int containerId;

    private final FragmentManager fragmentManager;

    public BindeDisplayController(LifecycleActivity context, FragmentManager fragmentManager, int containerId) {
        this.mParent = context;

        this.fragmentManager = fragmentManager;

        this.containerId = containerId;
    }


    public void onStart() {
    }

    public void onStop() {
        removeBinde();

        // removeBinde cancels the pending removal only when it finds the fragment, so the callback
        // is also cleared here directly.
        mBindeRemoveHandler.removeCallbacks(mBindeRemoveRunnable);
    }

    public void showCartBinde(Context context, User user, CartModification cartModification, CartModificationPopup.CartModificatioRetryCallback callback, boolean success, View targetView, boolean vibrate) {
        // The single modification is wrapped into a list via asModificationList for the flyout
        // data.
        showCartBinde(context, user, cartModification, callback, success, targetView, vibrate, CartFragmentExtensions.asModificationList(cartModification));
    }


    public void showCartBinde(Context context, User user, CartModification cartModification, CartModificationPopup.CartModificatioRetryCallback callback, boolean success, View targetView, boolean vibrate, CartModificationList cartModificationList) {
        // The popup route skips the container and does not remove an earlier fragment notice.
        CartModificationPopup mPopup = new CartModificationPopup(context, callback);
        mPopup.setModification(cartModification);
        mPopup.setNet(success);
        mPopup.setVibration(vibrate);
        mPopup.setFlyoutSuccessorData(new FlyoutSuccessorData(cartModificationList));

        mPopup.show(CompanyRepository.getInstance(context).getCompany(), user, targetView, (long) BINDE_DISPLAY_TIME);
    }


    public void showScannerCartBinde(Product product, CartModification modification, String buyAmount, boolean vibrate) {
        removeBinde();

        showBinde(CartBindeFragment.newInstance(
                product,
                modification,
                buyAmount,
                vibrate,
                FlyoutSuccessorData.Companion.createFlyoutSuccessorData(modification)
        ));
    }

    public void showScannerCartBinde(ScanProduct product, CartModification modification, String buyAmount, boolean vibrate) {
        // Seven fields of the scanned product are copied into a fresh Product so the same fragment
        // factory can be used; other Product fields keep their defaults.
        Product product2 = new Product();
        product2.setCode(product.getCode());
        product2.setName(product.getName());
        product2.setTitle(product.getTitle());
        product2.setSubTitle(product.getSubtitle());
        product2.setContentUnit(product.getContentUnit());
        product2.setSalesUnit(product.getSalesUnit());
        product2.setSalesStatus(product.getSalesStatus());

        removeBinde();

        showBinde(CartBindeFragment.newInstance(
                product2,
                modification,
                buyAmount,
                vibrate,
                FlyoutSuccessorData.Companion.createFlyoutSuccessorData(modification)
        ));
    }

    public void showMultiAddBinde(int count, boolean vibrate) {
        // The count fills the argument of the localized "cart_toast_add_all" text.
        showGenericBinde(LocalizationManager.localizeWithArgs("cart_toast_add_all", Integer.valueOf(count)).toString(), vibrate);
    }

    public void showGenericBinde(String message, boolean vibrate) {
        showGenericBinde(message, vibrate, null);
    }

    /**
     * Zeigt eine Nachricht als Binde an. Mit FlyoutSuccessorData wird der Text aus den Warenkorbänderungen gebildet.
     */
    public void showGenericBinde(String message, boolean vibrate, FlyoutSuccessorData flyoutSuccessorData) {
        removeBinde();
        if (flyoutSuccessorData == null) {
            showBinde(GenericBindeFragment.newInstance(null, message, vibrate, null));
        } else {
            // For a quick add the caller's message is replaced by one built from the list: 3 added
            // and 1 failed gives the add-all text for 3, a line break, then the not-added text for
            // 1; with 0 failures only the first line remains.
            if (flyoutSuccessorData.isQuickAdd()) {
                CartModificationList list = flyoutSuccessorData.getCartModificationList();
                int failureArticles = CartFragmentExtensions.failedArticles(list);
                message = LocalizationManager.localizeWithArgs("cart_toast_add_all", Integer.valueOf(CartFragmentExtensions.successfulAddedArticles(list))).toString();
                if (failureArticles != 0) {
                    message = StringExtensions.append(message, "\n");
                    message = StringExtensions.append(message, LocalizationManager.localizeWithArgs("cart_toast_not_added_items_text", Integer.valueOf(failureArticles)).toString());
                }
            } else {
                // With a count of 0 the caller's message is shown unchanged. Otherwise it is
                // replaced by the header text for one, or by the "add all" text for the total.
                int totalCount = flyoutSuccessorData.totalCount();
                if (totalCount == 0) {
                } else {
                    String heading;
                    if (totalCount == 1) {
                        heading = LocalizationManager.localizeWithArgs("cart_toast_header").toString();
                    } else {
                        heading = LocalizationManager.localizeWithArgs("cart_toast_add_all", Integer.valueOf(totalCount)).toString();
                    }
                    message = heading;
                }
            }
            showBinde(GenericBindeFragment.newInstance(null, message, vibrate, flyoutSuccessorData));
        }
    }

    /**
     * One shared instance, so removeCallbacks cancels exactly the removal that showBinde posted.
     */
    private final Runnable mBindeRemoveRunnable = new Runnable() {

        @Override
        public void run() {
            removeBinde();
        }
    };

    private void showBinde(Fragment bindeFragment) {
        // While the activity is inactive or has saved its state, nothing is shown and a warning is
        // logged.
        if (mParent.isActive() && !mParent.isSavedInstanceState()) {

            int bindeFrameId = containerId;

            if (containerId == 0) {
                Logger.w(TAG, "getBindeContainer() == 0 => Cannot show binde!");
                return;
            }

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Only the enter animation from the bottom and the pop-exit animation to the top are
            // set; the other two slots are 0.
            transaction.setCustomAnimations(R.anim.binde_enter_from_bottom, 0, 0, R.anim.binde_exit_to_top);
            transaction.add(bindeFrameId, bindeFragment, BINDE_TAG);
            // commitAllowingStateLoss does not throw if state gets saved between the check above
            // and this commit.
            transaction.commitAllowingStateLoss();

            // The removal is scheduled after the commit, so the notice goes away after 4000 ms
            // unless removeBinde or onStop runs first.
            mBindeRemoveHandler.postDelayed(mBindeRemoveRunnable, BINDE_DISPLAY_TIME);

        } else {
            Logger.w(TAG, "activity already stopped => dont show binde");
        }
    }

    public void removeBinde() {
        Fragment bindeFragment = fragmentManager.findFragmentByTag(BINDE_TAG);
        if (bindeFragment != null) {
            mBindeRemoveHandler.removeCallbacks(mBindeRemoveRunnable);

            fragmentManager.beginTransaction().remove(bindeFragment).commitAllowingStateLoss();
        }
    }
}
