/*
 * Observes one LiveData request result for a ProductHeaderFragment and opens the matching dialog:
 * kind 0 shows the add-to-bookmark dialog, any other kind the add-to-subscription dialog or, on
 * failure, an error dialog. Each branch removes this observer from source after the first value,
 * so a dialog is opened once per registration.
 */
package app.ui2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import eu.galdarex.bgrouplibrary.data.subscription.SubscriptionData;
import eu.galdarex.bgrouplibrary.fragments.ProductHeaderFragment;
import eu.galdarex.bgrouplibrary.repository.ResultStatus;
import eu.galdarex.bgrouplibrary.repository.ResultWrapper;
import app.common.ProductImagesListener;

import java.util.ArrayList;
import java.util.List;

public final class ProductHeaderDialogObserver implements Observer {
    
    public final int kind;
    public final ProductHeaderFragment fragment;
    public final LiveData source;
    
    public ProductHeaderDialogObserver(ProductHeaderFragment fragment, LiveData source, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.source = source;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0:
                ResultWrapper result = (ResultWrapper) o;
                // A null wrapper still opens the dialog, with an empty list.
                fragment.showAddToBookmarkDialog(result != null ? (List) result.data : new ArrayList<>());
                source.removeObserver(this);
                break;
            default:
                result = (ResultWrapper) o;
                // Unlike kind 0, this branch reads the wrapper without a null check, so it expects
                // a non-null wrapper.
                ResultStatus resultStatus = result.state;
                boolean success = resultStatus.success;
                if (success) {
                    Object data = result.data;
                    // Missing data gives an empty standing order list rather than skipping the
                    // dialog.
                    fragment.showAddToSubscriptionDialog(data != null ? ((SubscriptionData) data).getStandingOrders() : new ArrayList<>());
                } else {
                    // The error dialog offers a retry of the subscription request.
                    fragment.showErrorDialog(resultStatus.error, new ProductHeaderCallbackAdapter(fragment, 0));
                }
                source.removeObserver(this);
        }
    }
}
