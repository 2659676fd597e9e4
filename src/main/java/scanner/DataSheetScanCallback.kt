/*
 * Handles the network reply to a product lookup made from a data sheet scan and reports the
 * outcome to the DataSheetScanFragment that started it. The mode field chooses between two
 * branches: 0, and any other value. On error, both branches call showBinde with the scanned
 * barcode and restart scanning after 2000 ms. On success, they differ only in how strictly the
 * reply data is cast to Product.
 */
package scanner

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.calvitro.mobile.lib.commerce.data.product.Product
import eu.galdarex.bgrouplibrary.fragments.scanner.DataSheetScanFragment
import com.calvitro.mobile.lib.http.response.Response as ResponseWrapper
import app.ui.common.NetworkErrorReporter

@Suppress("UNUSED_VARIABLE")
class DataSheetScanCallback(val fragment: DataSheetScanFragment, val barcode: String?, val mode: Int) :
    NetworkErrorReporter() {

    override fun onErrorResponse(response: ResponseWrapper<*>) {
        when (mode) {
            0 -> {
                fragment.showBinde(null, null, barcode)
                val detectErrorDelay = 2000L

                fragment.startScanningDelayed(detectErrorDelay)
            }
            else -> {
                fragment.showBinde(null, null, barcode)
                fragment.startScanningDelayed(2000L)
            }
        }
    }

    /**
     * In mode 0, a chemical scan puts the product code and name into a RESULT_OK intent and
     * finishes the calling activity; with a null product, both extras are null. Without a chemical
     * scan, the product must not be null, because of the !! cast.
     */
    override fun onSuccessResponse(response: ResponseWrapper<*>) {
        when (mode) {
            0 -> {
                val product = response.data as Product?
                if (fragment.isChemicalScan) {
                    fragment.activity?.apply {
                        val intent = Intent().apply {
                            putExtra("PRODUCT_CODE", product?.code)
                            putExtra("PRODUCT_NAME", product?.name)
                        }
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                } else
                    fragment.showProductDocuments(product!!)
            }
            else -> {
                // The non-nullable cast means any mode other than 0 requires the reply data to be
                // a non-null Product.
                val product = response.data as Product
                fragment.showProductDocuments(product)
            }
        }
    }

    override fun getFragment(): Fragment {
        return fragment
    }
}
