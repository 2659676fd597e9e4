package app.ui.cart;

import androidx.lifecycle.Observer;

import com.calvitro.mobile.lib.commerce.data.user.Address;
import com.calvitro.mobile.lib.commerce.data.user.Department;
import com.calvitro.mobile.lib.commerce.data.user.User;

import eu.galdarex.bgrouplibrary.fragments.DepartmentsFragment;
import eu.galdarex.bgrouplibrary.fragments.checkout.ShippingFragment;
import eu.galdarex.bgrouplibrary.fragments.checkout.ShippingFragmentCallbacks;
import eu.galdarex.bgrouplibrary.repository.ResultWrapper;
import eu.galdarex.bgrouplibrary.viewmodels.order.cart.CartViewModel;

/**
 * Observer of two callers: kind 1 (DepartmentsFragment.store) hands the loaded cart to
 * DepartmentsFragment.dispatchStoreCart; kind 3 (DeliveryInfoObserver) sets the loaded billing address
 * (BillingAddressObserver's result) with the current delivery address on the shipping fragment.
 */
public final class ChangeObserver implements Observer {
    public final Object owner;
    public final Object second;
    public final Department department;
    public final int kind;

    public ChangeObserver(Object owner, Object second, Department department, int kind) {
        this.owner = owner;
        this.second = second;
        this.department = department;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        if (kind == 1) {
            DepartmentsFragment.dispatchStoreCart((DepartmentsFragment) owner, (CartViewModel) second, department, (ResultWrapper) value);
            return;
        }
        ShippingFragment fragment = ((ShippingFragmentCallbacks) owner).fragment;
        User user = (User) second;
        ResultWrapper result = (ResultWrapper) value;
        Address billing = result != null && result.data != null ? (Address) result.data : user.getDefaultBillingAddress(department);
        if (billing != null) {
            fragment.setAddresses(user, department, billing, null); // the caller's branch: no delivery address yet
        }
    }
}
