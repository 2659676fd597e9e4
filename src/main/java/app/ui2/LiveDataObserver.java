/*
 * Reacts to LiveData values in one of four ways picked by kind, with arg holding the target. Kind
 * 0 reloads a cost center management fragment, ignoring the value; kind 1 passes the new
 * department to a MasterFragment; kind 2 detaches itself from the LiveData in arg at its first
 * value, so it fires once; any other kind finishes an address activity from a request result.
 */
package app.ui2;

import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.common2.CommonUtils;
import eu.galdarex.bgrouplibrary.activities.address.AddressActivity;
import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenterManagement;
import com.calvitro.mobile.lib.commerce.data.user.Department;
import eu.galdarex.bgrouplibrary.fragments.CostCenterManagementFragment;
import eu.galdarex.bgrouplibrary.fragments.MasterFragment;
import eu.galdarex.bgrouplibrary.repository.ResultWrapper;

import java.io.Serializable;

public final class LiveDataObserver implements Observer {
    
    public final int kind;
    public final Object arg;
    
    /**
     * The source is stored as arg; its expected type depends on kind, and a mismatch fails with a
     * ClassCastException in onChanged.
     */
    public LiveDataObserver(Object source, int kind) {
        this.kind = kind;
        this.arg = source;
    }

    @Override
    public final void onChanged(Object sender) {
        switch (kind) {
        case 0:
            final CostCenterManagement mgmt = (CostCenterManagement) sender;
            ((CostCenterManagementFragment) arg).load();
            break;
        case 1:
            final Department department = (Department) sender;
            ((MasterFragment) arg).onDepartmentChanged(department);
            break;
        case 2:
            final ResultWrapper wrapper = (ResultWrapper) sender;
            ((LiveData) arg).removeObserver(this);
            break;
        default:
            final ResultWrapper result = (ResultWrapper) sender;
            final AddressActivity activity = ((AddressActivity) arg);
            // The submit button's loading state is cleared before either outcome, so it stops on
            // failure as well as on success.
            activity.binding.submitButton.setLoading(false);
            // A null wrapper counts as a failure; the error is passed on only when a wrapper
            // exists, otherwise null.
            if (result == null || !result.state.success) {
                CommonUtils.showNetworkError(activity, result != null ? result.state.error : null, null, null);
            } else {
                final Intent intent = new Intent();
                final Object data = result.data;
                // Extras are added only when an address came back (an edit's answer is a Void). The
                // activity still finishes with -1 (RESULT_OK) and an empty intent.
                if (data instanceof Serializable) {
                    intent.putExtra("extra.address", (Serializable) data);
                    intent.putExtra("extra.store", activity.binding.addToMyAddress.isChecked());
                }
                activity.setResult(-1, intent);
                activity.finish();
            }
        }
    }
}
