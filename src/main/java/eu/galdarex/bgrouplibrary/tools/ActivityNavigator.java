package eu.galdarex.bgrouplibrary.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.calvitro.mobile.lib.commerce.data.order.CartModification;
import com.calvitro.mobile.lib.commerce.data.order.CartModificationList;
import com.calvitro.mobile.lib.commerce.data.product.Product;
import com.calvitro.mobile.lib.commerce.data.user.User;

import java.util.ArrayList;
import java.util.List;

import app.gift.CartModificationPopup;
import app.gift.ConfirmCallback;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.BaseActivity;
import eu.galdarex.bgrouplibrary.fragments.GenericBindeFragment;

/**
 * Shows short messages ("bindes") over an activity's host container and removes them again after
 * a few seconds.
 */
public final class ActivityNavigator {

    private static final String BINDE_TAG = "fragment.tag.binde";

    /** Milliseconds a message stays. */
    private static final long DISPLAY_TIME = 4000L;

    public final BaseActivity activity;
    public final FragmentManager fragmentManager;
    public final int containerId;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable pendingTask = this::dismiss;

    public ActivityNavigator(BaseActivity activity, FragmentManager fragmentManager, int containerId) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    /**
     * Shows the message, or the count of added articles when the prompt only confirms. Without a
     * host container, or once the activity is stopped, nothing is shown.
     */
    public void show(String message, boolean vibrate, CartModificationPrompt prompt) {
        if (prompt != null && prompt.confirmOnly && prompt.modificationList != null) {
            List<CartModification> modifications = prompt.modificationList.getCartModifications();
            int count = modifications != null ? modifications.size() : 0;
            message = LocalizationManager.localizeWithArgs("cart_toast_add_all", count).toString();
        }
        showFragment(GenericBindeFragment.newInstance(null, message, vibrate, prompt));
    }

    public void showMessage(String message, boolean vibrate, CartModificationPrompt prompt) {
        show(message, vibrate, prompt);
    }

    public void showToast(String message, boolean vibrate, CartModificationPrompt prompt) {
        show(message, vibrate, prompt);
    }

    /**
     * Confirms that the product went into the cart, naming a successor if one replaced it.
     */
    public void addToCart(Product product, CartModification modification) {
        List<CartModification> modifications = new ArrayList<>();
        if (modification != null) {
            modifications.add(modification);
        }
        CartModificationList list = new CartModificationList();
        list.setCartModifications(modifications);
        String title = product != null ? product.getName() : null;
        String message = LocalizationManager.localize("cart_toast_header").toString();
        showFragment(GenericBindeFragment.newInstance(title, message, true, new CartModificationPrompt(list)));
    }

    /** The same cart result for a scanned product, titled with its name. */
    public void addToCart(eu.galdarex.bgrouplibrary.data.db.ScanProduct product, CartModification modification) {
        List<CartModification> modifications = new ArrayList<>();
        if (modification != null) {
            modifications.add(modification);
        }
        CartModificationList list = new CartModificationList();
        list.setCartModifications(modifications);
        String title = product != null ? product.getName() : null;
        String message = LocalizationManager.localize("cart_toast_header").toString();
        showFragment(GenericBindeFragment.newInstance(title, message, true, new CartModificationPrompt(list)));
    }

    public void hide() {
        dismiss();
    }

    /** Clears the current binde before a new one is built (h15). */
    public void prepare() {
        dismiss();
    }

    /** Shows a binde fragment the caller built (h15). */
    public void show(Fragment binde) {
        showFragment(binde);
    }

    /**
     * Shows the scanned product with its cart change; without a product the scanned code is the
     * message (h15).
     */
    public void showProductBinde(Product product, CartModification modification, String code, boolean vibrate) {
        CartModificationPrompt prompt = null;
        if (modification != null) {
            List<CartModification> modifications = new ArrayList<>();
            modifications.add(modification);
            CartModificationList list = new CartModificationList();
            list.setCartModifications(modifications);
            prompt = new CartModificationPrompt(list);
        }
        String title = product != null ? product.getName() : null;
        showFragment(GenericBindeFragment.newInstance(title, code, vibrate, prompt));
    }

    public void dismiss() {
        handler.removeCallbacks(pendingTask);
        Fragment binde = fragmentManager.findFragmentByTag(BINDE_TAG);
        if (binde != null) {
            fragmentManager.beginTransaction().remove(binde).commitAllowingStateLoss();
        }
    }

    private void showFragment(Fragment binde) {
        if (containerId == 0 || activity.stopped || activity.stateLost) {
            return;
        }
        dismiss();
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.binde_enter_from_bottom, 0, 0, R.anim.binde_exit_to_top)
                .add(containerId, binde, BINDE_TAG)
                .commitAllowingStateLoss();
        handler.postDelayed(pendingTask, DISPLAY_TIME);
    }

    /**
     * Shows the cart change under the anchor view; it closes itself after a few seconds. Gifts are
     * shown without their price details.
     */
    public static void showCartModificationPopup(Context context, User user, CartModification modification,
                                                 ConfirmCallback callback, boolean isGift, View anchor) {
        CartModificationPopup popup = new CartModificationPopup(context, callback);
        popup.modification = modification;
        popup.showDetails = !isGift;
        List<CartModification> modifications = new ArrayList<>();
        modifications.add(modification);
        CartModificationList list = new CartModificationList();
        list.setCartModifications(modifications);
        popup.toolHelper = new CartModificationPrompt(list);
        popup.popupWindow.showAsDropDown(anchor);
        anchor.postDelayed(popup.popupWindow::dismiss, DISPLAY_TIME);
    }
}
