/*
 * Handles the remove, add-to-cart and details actions for the rows of ScannerMostScannedFragment.
 * Remove and add both work on the fragment's mLookup and mAdapter, and they rebuild rows through
 * createScanEntryItem so that the adapter can remove or replace them. Adding first replaces the
 * row with one built with the flag true, then sends the request through OrderRepository2. When the
 * LiveData delivers a result, the row is rebuilt with the flag false. On success the activity's
 * loadingHelper gets a Product made by toProduct; on failure an error dialog is shown.
 */
package eu.galdarex.bgrouplibrary.fragments.scanreport

import androidx.appcompat.app.AlertDialog
import app.scan.ScanItemListener
import com.calvitro.mobile.lib.commerce.data.order.CartModification
import com.calvitro.mobile.lib.commerce.data.product.Image
import com.calvitro.mobile.lib.commerce.data.product.Product
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.BaseActivity
import eu.galdarex.bgrouplibrary.repository.BackendError
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.activities.ProductDetailsActivity
import eu.galdarex.bgrouplibrary.data.db.ScanProduct
import eu.galdarex.bgrouplibrary.data.db.ScanProductCountEntry
import eu.galdarex.bgrouplibrary.repository.OrderRepository2
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

/**
 * Row actions of the most-scanned list.
 */
class MostScannedItemListener(@JvmField val target: ScannerMostScannedFragment) : ScanItemListener {

    override fun onRemove(key: String) {
        val fragment = target
        // If the key has no entry in mLookup, the call ends before any dialog is shown.
        val entry = fragment.mLookup[key] as ScanProductCountEntry? ?: return
        val builder = AlertDialog.Builder(fragment.requireContext(), R.style.BgroupDialogTheme)
        builder.setMessage(LocalizationManager.localize("scan_report_most_scanned_delete_message").toString())
        // Only the positive button removes anything: the key leaves mLookup first, then the
        // adapter removes an item rebuilt from the key and the entry's product. Cancel changes
        // nothing.
        builder.setPositiveButton(LocalizationManager.localize("common_yes").toString()) { _, _ ->
            fragment.mLookup.remove(key)
            fragment.mAdapter.removeItem(fragment.createScanEntryItem(key, entry.product, 0, false, false))
        }
        builder.setNegativeButton(LocalizationManager.localize("common_cancel").toString(), null)
        builder.show()
    }

    override fun onAddItem(key: String, product: ScanProduct, quantity: Int) {
        target.run {
            // The list row is refreshed before the cart request is sent, and the observer handles
            // the result.
            mAdapter.replaceItem(createScanEntryItem(key, product, 0, true, false))
            // The LiveData is observed with the fragment as lifecycle owner, so a result is
            // delivered only while the fragment is at least started.
            OrderRepository2.getInstance(this.context)
                .addScannedProductToCart(product, quantity, this.user)
                .observe(this) { value ->
                    // The row is refreshed on success and on failure alike.
                    val result = value as ResultWrapper<*>?
                    mAdapter.replaceItem(createScanEntryItem(key, product, 0, false, false))
                    // A null result also falls into the error branch. On success the activity is
                    // cast to BaseActivity, and its loadingHelper gets the built Product and the
                    // result's data as a CartModification.
                    if (result != null && result.state.success) {
                        (activity as BaseActivity).loadingHelper.addToCart(toProduct(product, quantity), result.data as CartModification)
                    } else {
                        // A BackendError shows its own message; any other error, or no error at
                        // all, shows the localized network-error text.
                        val error = result?.state?.error
                        showErrorDialog(
                            if (error is BackendError) error.message
                            else LocalizationManager.localize("common_network_error").toString()
                        )
                    }
                }
        }
    }

    /**
     * Opens the details of the scanned product through the fragment's animated activity start.
     */
    override fun onProductClick(product: ScanProduct) {
        target.startActivityWithAnimation(ProductDetailsActivity.createIntentFromScan(target.requireContext(), product))
    }

    /**
     * The cart popup needs a Product: the scanned product's codes, texts, units and image, with
     * the added quantity as amount (as convertScanProductToProduct does for queue entries).
     */
    private fun toProduct(scanProduct: ScanProduct, quantity: Int): Product {
        val product = Product()
        product.code = scanProduct.code
        product.plainCode = scanProduct.plainCode
        product.title = scanProduct.title
        product.subTitle = scanProduct.subtitle
        product.name = scanProduct.name
        // The quantity just added, not a stock figure, goes into inventoryAmount, widened to Long.
        product.inventoryAmount = quantity.toLong()
        product.salesUnit = scanProduct.salesUnit
        product.contentUnit = scanProduct.contentUnit
        // The scan's single image URL becomes a one-element image list.
        val image = Image()
        image.url = scanProduct.image
        product.images = listOf(image)
        return product
    }
}
