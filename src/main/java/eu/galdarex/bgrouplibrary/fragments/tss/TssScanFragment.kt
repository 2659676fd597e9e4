/*
 * A TSS-mode version of InfoAndOrderScanFragment that swaps in its own title and localization keys
 * and hides the competitor tooltip, the recognition toggle and the mode toggle. A received product
 * triggers a fetch of replaced articles with a FragmentResponseCallback. Product errors and
 * multiple adds set a state on the ScanResult and pass it to mParent.
 */
package eu.galdarex.bgrouplibrary.fragments.tss

import eu.galdarex.bgrouplibrary.extensions.android.gone
import android.view.View
import app.ui.common.ApiClient
import com.calvitro.mobile.lib.commerce.data.product.Product
import app.inventory.ProductList
import eu.galdarex.bgrouplibrary.fragments.scanner.InfoAndOrderScanFragment
import app.util2.AppUtils
import app.ui2.FragmentResponseCallback
import scanner.InventoryArea
import scanner.InventoryScanAction
import com.calvitro.mobile.lib.http.response.Response as ResponseWrapper
import scanner.ScanResult

class TssScanFragment : InfoAndOrderScanFragment() {

    override fun getTitleKey(): String = "common_scanner_mode_tss_mode"

    override fun handleProductErrorResponse(
        scannedProperty: ScanResult,
        fromScanner: Boolean,
        response: ResponseWrapper<*>,
        ean: String,
    ) {
        // A negative state becomes 1, so -1 turns into 1, while 0 and higher are kept.
        if (scannedProperty.state < 0) {
            scannedProperty.state = 1
        }
        val barcode = scannedProperty.eanCode
        // A scanner result asks mParent whether the item can be selected; any other source reports
        // the item as changed.
        if (fromScanner) {
            mParent.canSelectItem(scannedProperty.state, barcode)
        } else {
            mParent.onItemChanged(scannedProperty.state, barcode)
        }
    }

    override fun fillInventory(inventoryProducts: ProductList) {
        // A tap on a product opens nothing in TSS mode (the customer's list is the screen below).
        InventoryArea(scannerInventoryArea, {}, inventoryProducts, InventoryScanAction(this, 1)).bind()
        // The area is shown only when the list has products.
        AppUtils.setVisibleOrInvisible(scannerInventoryArea, inventoryProducts.products.isNotEmpty())
    }

    override fun handleViewVisibilities(
        hiddenModeChange: Boolean,
        hiddenRecognitionMode: Boolean,
    ) {
        // The base class runs first, so these hides override whatever it made visible.
        super.handleViewVisibilities(hiddenModeChange, hiddenRecognitionMode)
        scannerTooltipCompetitor.gone()
        recognitionModeToggle.gone()
        AppUtils.setInvisible(scannerTooltip)
        // The toggle is forced on and hidden; nothing happens if toggle is null.
        toggle?.apply {
            isChecked = true
            visibility = View.GONE
        }
    }

    override fun setScanningMode(hasLookAhead: Boolean) {
        // Called after the base class for the same reason as in handleViewVisibilities.
        super.setScanningMode(hasLookAhead)
        scannerTooltipCompetitor.gone()
        recognitionModeToggle.gone()
    }

    override val localizations: Array<String>
        get() = arrayOf(
        "common_scanner_mode_tss_mode",
        "scanner_description_tss_mode",
    )

    override fun onProductReceived(scannedProperty: ScanResult, product: Product?) {
        // With a null product, the code passed on is null too.
        ApiClient.client.fetchReplacedArticles(FragmentResponseCallback(product, this, scannedProperty), product?.code)
    }

    override fun onMultipleAdded(scannedObject: ScanResult, multipleCount: Int) {
        scannedObject.run {
            // For example, a multipleCount of 3 stores state 2.
            state = multipleCount - 1
            mParent.handleAction(this)
        }
    }

    companion object
}
