/*
 * Handles the row actions of ScannerHistoryFragment. Remove asks for confirmation and leaves the
 * deletion to a DialogActionHandler. Add rebuilds the row, sends the product to the cart and
 * leaves the result to a ScanResultObserver. A click opens the product details.
 */
package eu.galdarex.bgrouplibrary.fragments.scanreport

import androidx.appcompat.app.AlertDialog
import app.cart2.DialogActionHandler
import app.scan.ScanItemListener
import app.scanner.ScanResultObserver
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.ProductDetailsActivity
import eu.galdarex.bgrouplibrary.data.db.ScanProduct
import eu.galdarex.bgrouplibrary.data.db.ScanProductEntry
import eu.galdarex.bgrouplibrary.repository.OrderRepository2
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

/**
 * Row actions of the scan history list.
 */
class ScanHistoryItemListener(@JvmField val target: ScannerHistoryFragment) : ScanItemListener {

    override fun onRemove(key: String) {
        val f = target
        // If the key has no entry in mLookup, the call ends without a dialog.
        val entry = f.mLookup[key] as ScanProductEntry? ?: return
        AlertDialog.Builder(f.requireContext(), R.style.BgroupDialogTheme).run {
            setMessage(LocalizationManager.localize("scan_report_history_delete_message").toString())
            // The positive button hands this listener, the entry, the key and 2 to
            // DialogActionHandler; cancel does nothing.
            setPositiveButton(LocalizationManager.localize("common_yes").toString(), DialogActionHandler(this@ScanHistoryItemListener, entry, key, 2))
            setNegativeButton(LocalizationManager.localize("common_cancel").toString(), null)
            show()
        }
    }

    override fun onAddItem(key: String, product: ScanProduct, quantity: Int) {
        target.run {
            // Unlike the most-scanned list, the row here is rebuilt with the chosen quantity and
            // the flag true before the request is sent.
            mAdapter.replaceItem(createScanEntryItem(key, product, quantity, true, false))
            // ScanResultObserver receives this listener, the key, the product and the quantity,
            // and it observes with the fragment as lifecycle owner.
            OrderRepository2.getInstance(this.context)
                .addScannedProductToCart(product, quantity, this.user)
                .observe(this, ScanResultObserver(this@ScanHistoryItemListener, key, product, quantity))
        }
    }

    override fun onProductClick(product: ScanProduct) {
        target.startActivityWithAnimation(
            ProductDetailsActivity.createIntentFromScan(target.requireContext(), product)
        )
    }
}
