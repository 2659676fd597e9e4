/*
 * Routes several callback interfaces to a ProductHeaderFragment. Only onOptionSelected reads mode:
 * 0 sends the chosen option to the subscription dialog handler, any other value to the bookmark
 * dialog handler. Material item selections refresh the fragment's material data, and a dialog
 * result triggers the subscription retry, whatever the mode.
 */
package app.ui2;

import app.product.related.ItemSelectionListener;
import app.product.related.MaterialItem;
import app.ui.common.DialogResult;
import app.ui.common.ResultCallback;
import eu.galdarex.bgrouplibrary.fragments.ProductHeaderFragment;
import eu.galdarex.bgrouplibrary.tools.DialogOption;
import eu.galdarex.bgrouplibrary.tools.OptionListener;

public final class ProductHeaderCallbackAdapter implements OptionListener, ItemSelectionListener, ResultCallback {
    
    public final int mode;
    public final ProductHeaderFragment fragment;
    
    /**
     * The error dialog for a failed subscription request builds this with mode 0.
     */
    public ProductHeaderCallbackAdapter(ProductHeaderFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
    
    @Override
    public void onItemSelected(MaterialItem materialItem, boolean refresh) {
        fragment.refreshMaterialData(materialItem, refresh);
    }

    @Override
    public void onOptionSelected(DialogOption option) {
        switch (mode) {
            case 0:
                ProductHeaderFragment.onSubscriptionDialogChosen(fragment, option);
                break;
            default:
                ProductHeaderFragment.onBookmarkDialogChosen(fragment, option);
        }
    }

    @Override
    public void onResult(DialogResult result) {
        ProductHeaderFragment.onSubscriptionRetry(fragment, result);
    }
}
