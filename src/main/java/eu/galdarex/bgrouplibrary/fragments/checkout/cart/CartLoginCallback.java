/*
 * Handles the result of a login request started from the cart screen. On an error, or when the
 * fragment is no longer added, it only re-enables the given view. On success with a signed-in,
 * non-anonymous user, it runs a DepartmentCartTask for the selected department on the cart view
 * model's IO dispatcher. It then watches the task's LiveData with a CompositeResultObserver tied
 * to this callback and the view. Any other success re-enables the view and shows a new
 * LoginFragment on the host BaseActivity, wired to the fragment's onLoginSucceedListener.
 */
package eu.galdarex.bgrouplibrary.fragments.checkout.cart;

import app.checkout.cart.DepartmentCartTask;
import app.checkout.cart.SameDayDeliveryViewModel;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.CoroutineScope;

import app.ui.common.ApiClient;
import app.ui.common.NetworkErrorReporter;

import app.ui2.CompositeResultObserver;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.calvitro.mobile.lib.http.response.Response;

import eu.galdarex.bgrouplibrary.activities.BaseActivity;
import com.calvitro.mobile.lib.commerce.data.user.Department;
import com.calvitro.mobile.lib.commerce.data.user.User;
import eu.galdarex.bgrouplibrary.fragments.login.LoginFragment;
import eu.galdarex.bgrouplibrary.repository.DepartmentRepository;

public final class CartLoginCallback extends NetworkErrorReporter {
    public final CartFragment fragment;
    public final View view;
    public final User user;

    public CartLoginCallback(final CartFragment cartFragment,
                             final View view,
                             final User user) {
        this.fragment = cartFragment;
        this.view = view;
        this.user = user;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public boolean isErrorDialogEnabled() {
        // Returns false so no error dialog is requested for this callback; onErrorResponse only
        // re-enables the view.
        return false;
    }

    @Override
    public void onErrorResponse(final Response response) {
        fragment.enableView(view);
    }

    @Override
    public void onSuccessResponse(final Response response) {
        // Once the fragment is no longer added, getActivity returns null, so neither the observer
        // nor the login dialog can be set up; the view is re-enabled and nothing else happens.
        if (!fragment.isAdded()) {
            fragment.enableView(view);
            return;
        }
        if (user != null && !user.isAnonymous()) {
            // Reads the current value of the shared repository's selectedDepartment once; later
            // changes to the selection do not restart this load.
            Department department = (Department) DepartmentRepository.getInstance(ApiClient.instance).selectedDepartment.getValue();
            // Load the cart of the selected department in the view model's scope
            SameDayDeliveryViewModel cartViewModel = fragment.cartViewModel;
            MutableLiveData mutableLiveData = new MutableLiveData();
            CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(cartViewModel);
            DepartmentCartTask departmentCartTask = new DepartmentCartTask(mutableLiveData, cartViewModel, department, null);
            BuildersKt.launch(viewModelScope, cartViewModel.ioDispatcher, CoroutineStart.DEFAULT, departmentCartTask);
            // The observer is bound to the fragment's view lifecycle, so it stops receiving
            // results when the view is destroyed; the view is handed to the observer instead of
            // being re-enabled here.
            mutableLiveData.observe(fragment.getViewLifecycleOwner(), new CompositeResultObserver(8, this, view));
        } else {
            fragment.enableView(view);
            final BaseActivity baseActivity = fragment.getSpecificActivity(BaseActivity.class);
            final NetworkErrorReporter receiver = fragment.onLoginSucceedListener;
            final NetworkErrorReporter costCenterReceiver = fragment.onLoginSucceedListener;
            // Clears the receiver on any earlier login dialog before replacing it, so only the new
            // dialog reports back to onLoginSucceedListener.
            if (baseActivity.loginFragment != null) {
                baseActivity.loginFragment.setResponseReceiver(null);
            }
            baseActivity.loginFragment = new LoginFragment();
            baseActivity.loginFragment.setOnLoginSkipClickListener(null);
            baseActivity.loginFragment.setResponseReceiver(receiver);
            // The same listener receives both the login response and the cost center response.
            baseActivity.loginFragment.setCostCenterResponseReceiver(costCenterReceiver);
            baseActivity.loginFragment.show(baseActivity.getSupportFragmentManager(), LoginFragment.TAG);
        }
    }

}
