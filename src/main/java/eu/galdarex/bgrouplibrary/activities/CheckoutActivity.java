/*
 * Checkout screen that hosts the cart, shown as the master fragment from onCreate, with an
 * optional pickup address screen laid over it. While pickupFragment is set, the options menu is
 * withheld and back closes that screen first. The menu is rebuilt from the cart contents, the
 * signed-in user and the known departments. checkoutViewModel pairs the SameDayDeliveryViewModel
 * with this activity, so startCheckout can run cart tasks and observe only the newest result.
 * Location permission outcomes and loading start/finish are forwarded to the two ActionCallback
 * fields when they are set. onDestroy detaches the observer and clears the listeners.
 */
package eu.galdarex.bgrouplibrary.activities;

import eu.galdarex.bgrouplibrary.extensions.android.ActivityFragmentExtensions;

import navigation.LazyFactory;

import app.checkout.cart.CartItemTask;
import app.checkout.cart.SameDayDeliveryViewModel;

import app.gift.CallbackDispatcher;

import androidx.lifecycle.ViewModelProvider;

import app.host.CheckoutHost;

import app.ui2.DispatchingClickListener;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import eu.galdarex.berner.fragments.checkout.cart.BernerCartFragment;
import eu.galdarex.bgrouplibrary.R;
import com.calvitro.mobile.lib.commerce.data.user.Address;
import com.calvitro.mobile.lib.commerce.data.user.Department;
import eu.galdarex.bgrouplibrary.fragments.DepartmentsFragment;
import eu.galdarex.bgrouplibrary.fragments.checkout.EditPickupAddressFragment;
import eu.galdarex.bgrouplibrary.fragments.checkout.EditShippingAddressFragment;
import eu.galdarex.bgrouplibrary.fragments.checkout.ShippingFragment;
import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartFragment;
import eu.galdarex.bgrouplibrary.repository.DepartmentRepository;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

import java.util.ArrayList;
import java.util.List;

import app.api3.CheckoutNavigator;
import app.api3.SyncResultObserver;

import common.RequestCodeGenerator;
import eu.galdarex.bgrouplibrary.utils.UserUtils;
import app.ui.common.BaseResponseReceiver;

/**
 * Activity that hosts the cart and the pickup address screen during checkout.
 *
 * @see BaseActivity
 * @see CartFragment
 */
public class CheckoutActivity extends BaseActivity implements CheckoutHost, CheckoutNavigator, eu.galdarex.bgrouplibrary.views.productdetail.AvailabilityHelper {

    /**
     * Drawn once, when the class is initialised, and returned as the location permission request
     * code.
     */
    public static final int requestCode = RequestCodeGenerator.next();

    /**
     * Set while the pickup address screen is open. During that time updateCartMenu returns false,
     * and onBackPressed removes this screen instead of leaving the activity.
     */
    public EditPickupAddressFragment pickupFragment;
    /** Told when the loading starts (dismiss) and finishes (complete); set by whoever waits on it. */
    public app.callbacks.ActionCallback progressController;
    /** Told the outcome of the permission request made for it: granted (complete) or denied (dismiss). */
    public app.callbacks.ActionCallback onResultCallback;
    /**
     * Read from DepartmentRepository when the subsidiary chooser is opened, and passed to that
     * chooser as the current choice.
     */
    public Department selectedDepartment;
    /**
     * Set in onCreate from showMasterFragment, left null if that call threw, and cleared in
     * onDestroy. The menu methods check it before use.
     */
    public CartFragment cartFragment;
    /**
     * Created in onCreate with the SameDayDeliveryViewModel and this activity. startCheckout reads
     * the view model from its buffer and the lifecycle owner from getSignal. It is null after
     * onDestroy.
     */
    public SyncResultObserver checkoutViewModel;

    public final CheckoutData checkoutData = new CheckoutData();
    public Address pickupAddress = null;
    public boolean submitEnabled = true;

    /**
     * Handed out by createLoginSkipListener. After onDestroy it is null, and so is what that
     * method returns.
     */
    public DispatchingClickListener clickListener = new DispatchingClickListener(this, 17);

    /**
     * Handed out by createLoginListener. After onDestroy it is null.
     */
    public CallbackDispatcher paymentListener = new CallbackDispatcher(this, 3);

    @Override
    public final void openPickupAddress(EditPickupAddressFragment fragment, String str) {
        if (fragment != null) {
            this.pickupFragment = fragment;
        }
        currentFragmentTag = str;
        LazyFactory.addFragment(this, fragment, str, R.id.container_pickup_address);
    }

    public final void setDeliveryAddress(Address address) {
        this.checkoutData.deliveryAddress = address;
    }

    public final boolean updateCartMenu(Menu menu, CartFragment cartFragment) {
        // Returns false, so no menu is shown, unless there is a menu and an attached cart fragment
        // and no pickup screen is open.
        if (menu != null && cartFragment != null && ActivityFragmentExtensions.isAttached(cartFragment) && this.pickupFragment == null) {
            // The menu is cleared before inflating because both onCreateOptionsMenu and
            // onPrepareOptionsMenu call this method, and each call would otherwise add items
            // again.
            menu.clear();
            getMenuInflater().inflate(R.menu.menu_checkout, menu);

            ActivityFragmentExtensions.setTitleToMenuItem(menu.findItem(R.id.menu_share), LocalizationManager.localize("cart_share_button_text").toString(), this);
            ActivityFragmentExtensions.setTitleToMenuItem(menu.findItem(R.id.menu_delete), LocalizationManager.localize("cart_delete_button_text").toString(), this);
            ActivityFragmentExtensions.setTitleToMenuItem(menu.findItem(R.id.action_switch_subsidiary), LocalizationManager.localize("settings_department").toString(), this);
            ActivityFragmentExtensions.setTitleToMenuItem(menu.findItem(R.id.menu_bulk_cost_center), LocalizationManager.localize("cart_bulk_edit_cost_centers").toString(), this);
            ActivityFragmentExtensions.setTitleToMenuItem(menu.findItem(R.id.menu_add_to_bookmarks), LocalizationManager.localize("bookmark_convert_to_bookmark").toString(), this);

            // Visibility has three cases. An empty cart hides all five items. With no user or an
            // anonymous user, share and delete stay and the other three are hidden. A signed-in
            // user gets each item decided separately below.
            if (!cartFragment.hasCartItems()) {
                for (int i : new int[]{R.id.action_switch_subsidiary, R.id.menu_bulk_cost_center, R.id.menu_add_to_bookmarks, R.id.menu_share, R.id.menu_delete}) {
                    MenuItem findItem = menu.findItem(i);
                    if (findItem != null) {
                        findItem.setVisible(false);
                    }
                }
            } else if (currentUser == null || currentUser.isAnonymous()) {
                for (int i4 : new int[]{R.id.action_switch_subsidiary, R.id.menu_bulk_cost_center, R.id.menu_add_to_bookmarks}) {
                    MenuItem findItem3 = menu.findItem(i4);
                    if (findItem3 != null) {
                        findItem3.setVisible(false);
                    }
                }
            } else {
                MenuItem findItem4 = menu.findItem(R.id.action_switch_subsidiary);

                List subsidiaries = DepartmentRepository.getInstance(this).departments;
                boolean z = false;
                // The subsidiary switch shows only when the repository holds at least one
                // department. For example, a null or empty list hides it.
                boolean z2 = subsidiaries != null && subsidiaries.size() > 0;
                if (findItem4 != null) {
                    findItem4.setVisible(z2);
                }

                MenuItem findItem5 = menu.findItem(R.id.menu_bulk_cost_center);
                boolean c = UserUtils.hasCostCenterManagement(currentUser);
                if (findItem5 != null) {
                    findItem5.setVisible(c);
                }
                MenuItem findItem6 = menu.findItem(R.id.menu_add_to_bookmarks);
                if (currentUser != null) {
                    z = currentUser.isBookmarkCapable();
                }
                if (findItem6 != null) {
                    findItem6.setVisible(z);
                }
            }
            // The accent text colour is applied after visibility is settled, to every item in the
            // menu.
            ActivityFragmentExtensions.setColorAccentAsTextColorToMenuItems(menu, this);
            return true;
        }
        return false;
    }

    /**
     * Launches a cart task for the given id and observes its result.
     *
     * @param costCenterId id passed to the cart task
     */
    public final void startCheckout(Long costCenterId) {
        // Requires checkoutViewModel, so this must run between onCreate and onDestroy. The
        // CartItemTask runs on the view model's scope and ioDispatcher and reports through a new
        // LiveData created for this call.
        SyncResultObserver syncResultObserver = this.checkoutViewModel;

        SameDayDeliveryViewModel sameDayDeliveryViewModel = (SameDayDeliveryViewModel) syncResultObserver.buffer;
        MutableLiveData liveData = new MutableLiveData();
        kotlinx.coroutines.CoroutineScope scope = ViewModelKt.getViewModelScope(sameDayDeliveryViewModel);
        CartItemTask task = new CartItemTask(false, sameDayDeliveryViewModel, costCenterId, liveData, null);
        kotlinx.coroutines.BuildersKt.launch(scope, sameDayDeliveryViewModel.ioDispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, task);

        // Stop observing the previous results before observing the new one.
        ArrayList observedData = (ArrayList) syncResultObserver.getSource();
        for (LiveData data : (ArrayList<LiveData>) observedData) {
            data.removeObserver(syncResultObserver);
        }
        // After the old sources are detached, the list holds only this call's LiveData. Results
        // from earlier calls then no longer reach the observer.
        observedData.clear();
        observedData.add(liveData);
        // Observing with the activity as lifecycle owner stops delivery once the activity is
        // destroyed.
        liveData.observe((CheckoutActivity) syncResultObserver.getSignal(), syncResultObserver);
    }

    /**
     * Returns screen name.
     *
     * @return Screen name as a String.
     */
    @Override
    public final String getScreenName() {
        return "";
    }

    /**
     * Returns the screen category.
     *
     * @return The screen category as a String.
     */
    @Override
    public final String getScreenCategory() {
        return "";
    }

    @Override
    public final String[] getRequiredPermissions() {
        // Only fine location is requested; the result arrives through onPermissionsGranted or
        // onPermissionsDenied.
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
    }

    @Override
    public final int getPermissionRequestCode() {
        return requestCode;
    }

    @Override
    public final void onPermissionsGranted() {
        // If nobody has set onResultCallback, the permission outcome is ignored.
        if (onResultCallback != null) {
            onResultCallback.onComplete();
        }
    }

    @Override
    public final void onPermissionsDenied() {
        if (onResultCallback != null) {
            onResultCallback.onDismiss();
        }
    }

    @Override
    public final void onLoadingStarted() {
        if (progressController != null) {
            progressController.onDismiss();
        }
    }

    @Override
    public final void onLoadingFinished() {
        if (progressController != null) {
            progressController.onComplete();
        }
    }

    @Override
    public final int getContainerId() {
        // Fragments shown through showFragment replace the content of this cart container.
        return R.id.container_cart;
    }

    @Override
    public final int getHostLayoutId() {
        return R.id.flyoutContainer;
    }

    @Override
    public final BaseResponseReceiver createLoginListener() {
        return this.paymentListener;
    }

    @Override
    public final View.OnClickListener createLoginSkipListener() {
        return this.clickListener;
    }

    @Override
    public final void onActivityResult(int i, int i4, Intent intent) {
        // Request 11111 with RESULT_OK (-1) goes to the cart fragment only. If there is no cart
        // fragment the result is dropped and not passed to super. Any other result for 11111 goes
        // on to the checks below.
        if (i == 11111 && i4 == -1) {
            CartFragment cartFragment = this.cartFragment;
            if (cartFragment != null) {
                cartFragment.onActivityResult(i, i4, intent);
                return;
            }
            return;
        }
        ShippingFragment shippingFragment = null;
        // Request 1978 with RESULT_OK goes to the current fragment only when that fragment is a
        // ShippingFragment. Every other combination reaches super.
        if (i == 1978 && i4 == -1 && getCurrentFragment() instanceof ShippingFragment) {
            shippingFragment = (ShippingFragment) getCurrentFragment();
            shippingFragment.onActivityResult(i, i4, intent);
            return;
        }
        super.onActivityResult(i, i4, intent);
    }

    @Override
    public final void onBackPressed() {
        // While the pickup screen is open, back only removes that screen. It resets the current
        // tag to the cart's tag, the same one used in onCreate, so the activity stays on the cart.
        if (this.pickupFragment != null) {
            LazyFactory.removeFragment(this.pickupFragment, this, false);
            currentFragmentTag = "BernerCartFragment";
            this.pickupFragment = null;
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_checkout);

        // ViewModelProvider(this) ties the view model to this activity's store. The observer
        // wrapping it is rebuilt on each onCreate.
        this.checkoutViewModel = new SyncResultObserver((SameDayDeliveryViewModel) new ViewModelProvider(this).get(SameDayDeliveryViewModel.class), this);

        Fragment fragment = null;
        try {
            // A failure here is swallowed and leaves cartFragment null. The menu is then never
            // shown, and options go straight to super.
            fragment = showMasterFragment(BernerCartFragment.class, null, "BernerCartFragment");
        } catch (Exception unused) {
        }
        this.cartFragment = (CartFragment) fragment;
        // The temporary shipping address held statically by EditShippingAddressFragment is reset
        // on every creation of this activity.
        EditShippingAddressFragment.setMTemporaryAddress(null);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return updateCartMenu(menu, this.cartFragment);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.clickListener = null;
        this.paymentListener = null;
        SyncResultObserver syncResultObserver = this.checkoutViewModel;
        ((ArrayList) syncResultObserver.getCollaborator()).clear();
        ArrayList observedData = (ArrayList) syncResultObserver.getSource();
        for (LiveData data : (ArrayList<LiveData>) observedData) {
            data.removeObserver(syncResultObserver);
        }
        observedData.clear();
        this.checkoutViewModel = null;
        this.cartFragment = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Without an attached cart fragment, every item goes to super. Handled items also end with
        // super's result.
        if (this.cartFragment == null || !ActivityFragmentExtensions.isAttached(this.cartFragment)) {
            return super.onOptionsItemSelected(menuItem);
        }
        if (menuItem.getItemId() == R.id.menu_share) {
            this.cartFragment.shareCart();
        } else if (menuItem.getItemId() == R.id.menu_delete) {
            this.cartFragment.askToDeleteCart();
        } else if (menuItem.getItemId() == R.id.menu_add_to_bookmarks) {
            this.cartFragment.handleBookmarkTrigger();
        } else if (menuItem.getItemId() == R.id.menu_bulk_cost_center) {
            this.cartFragment.handleBulkCostCenterEdit();
        } else if (menuItem.getItemId() == R.id.action_switch_subsidiary) {
            DepartmentRepository departmentRepository = DepartmentRepository.getInstance(this);
            this.selectedDepartment = (Department) departmentRepository.selectedDepartment.getValue();
            List subsidiaries = departmentRepository.departments;
            // The subsidiary chooser opens only when there is at least one department; otherwise
            // the tap has no effect here.
            if (subsidiaries != null && subsidiaries.size() > 0) {
                DepartmentsFragment.showSubsidiaryChooserActivity(this, this.selectedDepartment, departmentRepository.departments);
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        return updateCartMenu(menu, this.cartFragment);
    }

    @Override
    public final int getErrorDialogCode() {
        return R.string.tracking_screen_checkout;
    }

    @Override
    public final void loadCompanyData() {
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof CartFragment) {
            ((CartFragment) currentFragment).onResumedFromAppBackground();
        }
    }

    @Override
    public final void refreshUserMode() {
        super.refreshUserMode();
        // Invalidating runs onPrepareOptionsMenu again, so item visibility follows the refreshed
        // user mode.
        invalidateOptionsMenu();
    }

    /**
     * Billing and delivery addresses for this checkout; setDeliveryAddress writes the delivery
     * one.
     */
    public static class CheckoutData {
        public Address billingAddress;
        public Address deliveryAddress;
    }

    /** Shows a fragment (e.g. the pickup address chooser) in the container, tagged and on the back stack. */
    @Override
    public void showFragment(Fragment fragment, String simpleClassName) {
        // The class name serves both as the tag and as the back stack entry name, so back pops
        // this fragment and returns to the previous content of the cart container.
        getSupportFragmentManager().beginTransaction()
                .replace(getContainerId(), fragment, simpleClassName)
                .addToBackStack(simpleClassName)
                .commit();
    }

    @Override
    public void errorDialog(eu.galdarex.bgrouplibrary.repository.Repository.Error repoError) {
        eu.galdarex.bgrouplibrary.utils.ErrorDialogHelper.showErrorDialog(this, repoError, null);
    }
}
