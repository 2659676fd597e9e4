/*
 * Base class for cart screens that list order entries in a recycler view and receive cart results
 * through CartResultCallback. onCreate creates the cart and order view models, then works out the
 * cost center setting (ksm), which onUserChanged recomputes. loadCart watches the view model's
 * cart LiveData on the view lifecycle and sends results to the given callback through
 * CartLoadResultHandler. success launches a CartItemTask, saves the cart, forwards it to the
 * checkout activity's cart fragment and passes its entries to the subclass through onOrderEntries.
 * Cost center editing uses a child CartCostCenterFragment, added by tag into a container the
 * subclass provides.
 */
package eu.galdarex.bgrouplibrary.fragments.checkout.cart;

import eu.galdarex.bgrouplibrary.tools.ResultObserver;

import app.binding.ViewDelegate;

import app.cart3.CartResultCallback;
import app.checkout.cart.CartItemTask;
import app.checkout.cart.SameDayDeliveryViewModel;
import app.tiles.BaseDeliveryModeAdapter;
import eu.galdarex.bgrouplibrary.utils.UserUtils;
import eu.galdarex.bgrouplibrary.viewmodels.order.cart.CartViewModel;
import eu.galdarex.bgrouplibrary.viewmodels.order.OrderViewModel;

import handlers.CartLoadHandler;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.CoroutineScope;

import lifecycle.FragmentLifecycleListener;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import eu.galdarex.bgrouplibrary.activities.CheckoutActivity;
import eu.galdarex.bgrouplibrary.data.cart.CartManager;
import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenterManagement;
import com.calvitro.mobile.lib.commerce.data.order.Cart;
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry;
import com.calvitro.mobile.lib.commerce.data.order.OrderEntryList;
import com.calvitro.mobile.lib.commerce.data.user.User;
import eu.galdarex.bgrouplibrary.fragments.RecyclerViewFragment;
import eu.galdarex.bgrouplibrary.tools.AbstractCartEntryController;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

import java.util.Collections;
import java.util.List;

public abstract class CommonCartFragment<ADAPTER extends BaseDeliveryModeAdapter, ADAPTER_ITEM_TYPE> extends RecyclerViewFragment<ADAPTER, ADAPTER_ITEM_TYPE> implements CartResultCallback {

    /**
     * Created in onCreate, so it is null before that point; loadCart checks it for null before
     * use.
     */
    protected SameDayDeliveryViewModel cartViewModel;
    protected OrderViewModel orderViewModel;
    /**
     * Cost center value from UserUtils; it stays 0 when there is no user or no cost center
     * management.
     */
    protected int ksm;

    /**
     * True only when ksm is greater than 0, for example ksm 3 gives true and ksm 0 gives false.
     */
    protected boolean userHasCostCenterManagement;

    /**
     * Id of the view container in this fragment's layout that the CartCostCenterFragment is added
     * into.
     */
    public abstract int getCostCenterManagementFragmentContainerId();

    public void openCostCenterFragment(final AbstractCartEntryController controller,
                                       final OrderEntry orderEntry) {
        // Wraps the single entry in an immutable one-element list and uses the list overload.
        openCostCenterFragment(controller, Collections.singletonList(orderEntry));
    }

    public void openCostCenterFragment(final AbstractCartEntryController controller,
                                       final List<OrderEntry> orderEntries) {
        // The tag lookup allows only one cost center fragment at a time; a call made while one is
        // attached is ignored.
        Fragment fragment = getChildFragmentManager().findFragmentByTag("CartCostCenterFragment");
        if (fragment != null)
            return;
        Bundle bundle = new Bundle();
        OrderEntryList orderEntryList = new OrderEntryList().setOrderEntries(orderEntries);

        bundle.putSerializable("ORDER_ENTRIES", orderEntryList);
        // ksm is boxed to an Integer, which is Serializable, and sent to the child fragment as its
        // arguments.
        bundle.putSerializable("KSM", ksm);
        CartCostCenterFragment cartCostCenterFragment = new CartCostCenterFragment();
        cartCostCenterFragment.setController(controller);
        cartCostCenterFragment.setArguments(bundle);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The tag must match the lookup above, or the duplicate check never finds the added
        // fragment.
        fragmentTransaction.add(getCostCenterManagementFragmentContainerId(), cartCostCenterFragment, "CartCostCenterFragment");
        fragmentTransaction.commit();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Both view models are created before super.onCreate, so they already exist while the base
        // class's onCreate runs.
        final ViewDelegate viewDelegate = new ViewDelegate(this);
        cartViewModel = viewDelegate.createViewModel(SameDayDeliveryViewModel.class);
        orderViewModel = viewDelegate.createViewModel(OrderViewModel.class);

        setCostCenterManagement();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onUserChanged() {
        super.onUserChanged();
        setCostCenterManagement();
    }

    /**
     * Reads the cost center data from UserUtils, not from the user object; the user is only
     * checked for null.
     */
    private void setCostCenterManagement() {
        User user = getUser();
        ksm = 0;
        if (user != null) {
            CostCenterManagement costCenterManagement = UserUtils.getCostCenterManagement();
            if (costCenterManagement != null)
                ksm = costCenterManagement.getKsm();
        }
        userHasCostCenterManagement = ksm > 0;
    }

    /**
     * Removes the given instance directly; the commit runs asynchronously, like the add in
     * openCostCenterFragment.
     */
    public void closeCostCenterFragment(final CartCostCenterFragment cartCostCenterFragment) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.remove(cartCostCenterFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void success(final Cart cart) {
        // A null cart is ignored completely: no task runs, nothing is saved and onOrderEntries is
        // not called.
        if (cart != null) {
            // Run the cart item task in the view model's scope
            SameDayDeliveryViewModel cartViewModel = this.cartViewModel;
            MutableLiveData mutableLiveData = new MutableLiveData();
            CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(cartViewModel);
            CartItemTask cartItemTask = new CartItemTask(true, cartViewModel, null, mutableLiveData, null);
            // The task runs in viewModelScope on the IO dispatcher, so it is cancelled when the
            // view model is cleared.
            BuildersKt.launch(viewModelScope, cartViewModel.ioDispatcher, CoroutineStart.DEFAULT, cartItemTask);

            new CartManager().save(cart);
            final FragmentActivity fragmentActivity = getActivity();
            // The cart is forwarded to the activity-level cart fragment only when the host is a
            // CheckoutActivity and a fragment with that tag exists.
            if (fragmentActivity instanceof CheckoutActivity) {
                final Fragment fragment = ((CheckoutActivity) fragmentActivity).getSupportFragmentManager().findFragmentByTag("BernerCartFragment");
                if (fragment != null)
                    ((CartFragment) fragment).onCart(cart);
            }
            onOrderEntries(cart.getEntries());
        }
    }

    public void loadCart(final CartResultCallback cartResultCallback,
                         final FragmentLifecycleListener fragmentLifecycleListener,
                         boolean forceRefresh) {
        // onShow is called before the request starts, so the listener reacts at once, even if the
        // guard below skips the subscription.
        ViewDelegate viewDelegate = new ViewDelegate(fragmentLifecycleListener, 19);
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        SameDayDeliveryViewModel cartViewModel = this.cartViewModel;
        CartLoadHandler cartLoadHandler = new CartLoadHandler(viewLifecycleOwner, cartViewModel, cartResultCallback, viewDelegate);
        viewDelegate.onShow();
        if (viewLifecycleOwner != null && cartViewModel != null) {
            // forceRefresh is passed straight to the view model to decide whether a fresh cart
            // load is requested.
            LiveData liveData = cartViewModel.getCart(forceRefresh);
            CartLoadResultHandler callbackDispatcher = new CartLoadResultHandler(cartResultCallback, viewDelegate);
            // The observation is bound to the view lifecycle, so results stop arriving once the
            // view is destroyed.
            liveData.observe(viewLifecycleOwner, new observers.ChangeListener(14, callbackDispatcher));
        }
    }

    @Override
    public void failure() {
        // CartFragment itself never shows this dialog. Other subclasses show it only when
        // AppUtils.isNetworkAvailable(getContext()) is true.
        if (!(this instanceof CartFragment) && com.calvitro.mobile.lib.http.utils.AppUtils.isNetworkAvailable(getContext())) {
            // The message text is looked up by the "common_network_error" localization key.
            showErrorDialog(LocalizationManager.localize("common_network_error").toString());
        }
    }

    /**
     * Called with the entries of each non-null cart passed to success.
     */
    public abstract void onOrderEntries(List<OrderEntry> orderEntries);
}
