/*
 * Handles the result of a scanned product's cart request in the scanner history list. The row at
 * index is rebuilt first, whatever the outcome. On success the product and its CartModification go
 * to the activity's loading helper. On failure an error dialog shows either the backend message or
 * a generic network error.
 */
package app.scanner;

import androidx.lifecycle.Observer;

import eu.galdarex.bgrouplibrary.fragments.scanreport.ScanHistoryItemListener;

import app.ui.items.MultiTypeAdapter;

import eu.galdarex.bgrouplibrary.activities.BaseActivity;
import eu.galdarex.bgrouplibrary.data.db.ScanProduct;
import com.calvitro.mobile.lib.commerce.data.order.CartModification;
import eu.galdarex.bgrouplibrary.fragments.scanreport.AbstractScannerReportFragment;
import eu.galdarex.bgrouplibrary.fragments.scanreport.ScannerHistoryFragment;
import eu.galdarex.bgrouplibrary.repository.BackendError;
import eu.galdarex.bgrouplibrary.repository.RepositoryError;
import eu.galdarex.bgrouplibrary.repository.ResultWrapper;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

public final class ScanResultObserver implements Observer {
    /**
     * Its target must be a ScannerHistoryFragment, because both casts below depend on it.
     */
    public final ScanHistoryItemListener owner;
    public final String barcode;
    public final ScanProduct product;
    public final int index;

    public ScanResultObserver(ScanHistoryItemListener multiCallback, String barcode, ScanProduct scanProduct, int index) {
        this.owner = multiCallback;
        this.barcode = barcode;
        this.product = scanProduct;
        this.index = index;
    }

    @Override
    public final void onChanged(Object object) {
        ResultWrapper result = (ResultWrapper) object;
        ScanHistoryItemListener owner = this.owner;
        ScannerHistoryFragment fragment = (ScannerHistoryFragment) owner.target;
        MultiTypeAdapter adapter = fragment.mAdapter;
        AbstractScannerReportFragment reportFragment = (ScannerHistoryFragment) owner.target;
        // The row is replaced before the result is examined, so it is refreshed on success and on
        // failure alike.
        adapter.replaceItem(reportFragment.createScanEntryItem(this.barcode, this.product, this.index, false, false));
        if (result != null && result.state.success) {
            ((BaseActivity) fragment.getActivity()).loadingHelper.addToCart(this.product, (CartModification) result.data);
        } else {
            if (result != null) {
                RepositoryError error = result.state.error;
                // Only a BackendError supplies its own message. A null result, or a failure with
                // any other error type, falls back to common_network_error.
                if (error instanceof BackendError) {
                    fragment.showErrorDialog(((BackendError) error).message);
                    return;
                }
            }
            fragment.showErrorDialog(LocalizationManager.localize("common_network_error").toString());
        }
    }
}
