/*
 * Handles the network reply for a scanned code on the info-and-order screen and reports the
 * outcome to InfoAndOrderScanFragment and the shared ScanResult. Mode 0 treats the data as one
 * Product and passes errors to handleProductErrorResponse, with the error dialog turned off. Any
 * other mode treats the data as a ProductSearchPage and takes its first product. On a hit, that
 * branch vibrates, plays a beep, sets the result state to 1, and shows either the
 * equivalent-product dialog or the single-scan flow. A connection failure is recognised when the
 * first error's type is NoConnectionError.
 */
package scanner

import android.media.MediaPlayer
import androidx.fragment.app.Fragment
import app.ui.common.NetworkErrorReporter
import com.calvitro.mobile.lib.http.response.Response as ResponseWrapper
import app.ui.common.VibrationHelper
import com.calvitro.mobile.lib.http.error.ErrorList
import eu.galdarex.bgrouplibrary.R
import com.calvitro.mobile.lib.commerce.data.product.Product
import eu.galdarex.bgrouplibrary.data.search.facetdata.ProductSearchPage
import eu.galdarex.bgrouplibrary.fragments.scanner.InfoAndOrderScanFragment

@Suppress("UNUSED_VARIABLE")
class InfoAndOrderScanCallback(val fragment: InfoAndOrderScanFragment, val result: ScanResult, val code: String, val mode: Int) :
    NetworkErrorReporter() {
    /**
     * Mode 0 turns the error dialog off, since its error branch hands the reply to the fragment;
     * other modes keep the inherited setting.
     */
    override fun isErrorDialogEnabled(): Boolean {
        return when(mode) {
            0 -> false
            else -> super.isErrorDialogEnabled()
        }
    }

    override fun onErrorResponse(response: ResponseWrapper<*>?) {
        when (mode) {
            0 -> {
                // Mode 0 requires a non-null reply. noConnectionError is true only when the first
                // entry is NoConnectionError: [NoConnectionError, X] gives true, while [X,
                // NoConnectionError] and an empty list give false.
                val errorList: ErrorList? = response!!.data as ErrorList?
                var noConnectionError =
                    (errorList?.errors != null && errorList.errors.size > 0 && "NoConnectionError" == errorList.errors[0].type)
                fragment.handleProductErrorResponse(result, noConnectionError, response, code)
            }
            else -> {
                // With order scanning on, a connection failure passes the result to setProduct
                // with no product and stops. Other errors then call showBinde for the code. With
                // order scanning off, the error dialog is shown instead.
                if (fragment.isOrderScanChecked) {
                    val errorList: ErrorList? = response?.data as ErrorList?
                    if (errorList?.errors != null && errorList.errors.size > 0 && "NoConnectionError" == errorList.errors[0].type) {
                        fragment.setProduct(result, null)
                        return
                    }
                }
                if (fragment.isOrderScanChecked) {
                    fragment.showBinde(null, null, code)
                } else {
                    fragment.showErrorDialog(response)
                }
            }
        }
    }

    override fun onSuccessResponse(response: ResponseWrapper<*>?) {
        when (mode) {
            0 -> {
                fragment.button?.setLoading(false)

                val product: Product? = response?.data as Product?
                fragment.onProductReceived(result, product)
            }
            else -> {
                fragment.button?.setLoading(false)


                val productSearchPage = response?.data as ProductSearchPage?
                val product = productSearchPage?.let { pageDTO ->
                    pageDTO.products?.firstOrNull()
                }

                // A null page, or a page with no products, only restarts scanning, with no
                // vibration or sound.
                if (product != null) {
                    // Vibrate
                    val context = fragment.activity
                    VibrationHelper.vibrate(context)

                    // Play sound
                    val sound = MediaPlayer.create(context, R.raw.beep_barcode_scan)
                    // Each scan creates its own player, which releases itself when the beep
                    // finishes playing.
                    sound.setOnCompletionListener { it.release() }
                    sound.start()

                    // Stores the product and moves state from its initial -1 to 1 before the
                    // dialog or the single-scan path reads the result.
                    result.product = product
                    result.state = 1

                    val competitorArticleNumbers =
                        product.resultFromCompetitorArticleNumbers

                    if (!competitorArticleNumbers.isEmpty()) { // Alternative products found which fulfill search query
                        fragment.showEquivalentProductDialog(result)
                    } else {
                        // No alternative product found
                        fragment.onDidSingleScan(product)
                    }
                } else {
                    fragment.startScanning()
                }
            }
        }
    }

    override fun getFragment(): Fragment {
        return fragment
    }
}
