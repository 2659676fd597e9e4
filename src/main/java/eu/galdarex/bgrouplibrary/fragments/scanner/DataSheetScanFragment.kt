/*
 * Scanner screen that looks up a product from a scanned code and opens its documents. onCreateView
 * reads SCANNING_MODE to pick QR or chemical mode, hides the controls this screen does not use and
 * shows the focus view. didScanBarcode pauses scanning and drops everything up to the first slash.
 * It then looks the code up by EAN, looks it up by product code, or, in chemical mode, resumes
 * scanning. Results go to DataSheetScanCallback together with this fragment, which can then call
 * showProductDocuments or startScanningDelayed.
 */
package eu.galdarex.bgrouplibrary.fragments.scanner

import eu.galdarex.bgrouplibrary.extensions.android.gone
import eu.galdarex.bgrouplibrary.extensions.android.visible
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.common.ApiClient
import com.google.gson.Gson
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.ProductDocumentsActivity
import com.calvitro.mobile.lib.commerce.data.product.Product
import com.calvitro.mobile.lib.commerce.query.QueryProduct
import eu.galdarex.bgrouplibrary.data.response.ResponseReceiver
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.ScannerFocusView
import app.util2.AppUtils
import scanner.DataSheetScanCallback

class DataSheetScanFragment : ScannerCommonFragment() {
    private var focus: ScannerFocusView? = null
    @JvmField
    var isChemicalScan = false

    /**
     * Looks the product up by its code, not by EAN, and delivers the response to the given
     * listener.
     */
    private fun loadProduct(productCode: String, listener: ResponseReceiver<*>) {
        val query = QueryProduct()
        query.code = productCode

        ApiClient.client.fetchProductWithCatalog(listener, null, query, false, requestListener)
    }

    /**
     * The product is passed to the activity as JSON under "PRODUCT", with the toolbar title
     * localized from the same key that getTitleKey returns.
     */
    fun showProductDocuments(product: Product) {
        val intent = Intent(context, ProductDocumentsActivity::class.java)
            .putExtra("PRODUCT", Gson().toJson(product))
            .putExtra("SHOW_TOOLBAR", true)
            .putExtra("TOOLBAR_TITLE", LocalizationManager.localize("scanner_header_title").toString())
        startActivity(intent)
    }

    fun startScanningDelayed(delay: Long) {
        // Posting to the main looper makes startScanning run on the UI thread even when this is
        // called from a callback.
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.postDelayed({ startScanning() }, delay)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val v = inflater.inflate(R.layout.fragment_data_sheet_scan, container, false)

        // The base class is called after the layout is inflated; its return value is ignored and v
        // is returned.
        super.onCreateView(inflater, container, savedInstanceState)

        binding(v)

        // This must be set before getScannerFocus is called, because that method unwraps it with
        // !!.
        focus = v.findViewById(R.id.focusView)

        // Chemical scan only if the scanning mode argument asks for it
        isChemicalScan = (arguments?.getInt("SCANNING_MODE", 2) ?: 2) == 3

        // Hide tooltips
        scannerTooltip.gone()
        scannerTooltipCompetitor.gone()

        // SCANNING_MODE defaults to 2 when arguments or the key are missing; only the value 3
        // selects the chemical texts.
        title?.setTextByKey(if (!isChemicalScan) "common_scanner_mode_qr" else "common_scanner_mode_chemical_product")
        description?.setTextByKey(if (!isChemicalScan) "scanner_description_qr" else "scanner_description_chemical_product")

        toggle.gone()

        // No buttons
        AppUtils.setInvisible(button)
        AppUtils.setInvisible(recognitionModeToggle)

        // Show focus view
        focus.visible()

        return v
    }

    override fun didScanBarcode(ean: String, codeType: Int) {
        pauseScanning()

        // For example, "abc/12345" becomes "12345"; only the first slash counts, and a code
        // without a slash is kept whole.
        var strippedCode: String = if (ean.contains("/", ignoreCase = false))
            ean.substring(ean.indexOf("/") + 1)
        else ean

        when (codeType) {
            // These two code types are queried with the raw ean, while the callback receives the
            // stripped code.
            32, 512 -> ApiClient.client.getProductByEan(DataSheetScanCallback(this, strippedCode, 0), ean, requestListener)
            else -> {
                if (!isChemicalScan) {
                    loadProduct(strippedCode, DataSheetScanCallback(this, strippedCode, 1))
                } else {
                    // In chemical mode any other code type is ignored, and scanning resumes after
                    // 200 ms.
                    startScanningDelayed(200)
                }
            }
        }
    }

    override fun didScanText(text: String) {
        // nothing here
    }

    override fun getScannerFocus(): ScannerFocusView{
        // This throws if it is called before onCreateView has set focus.
        return focus!!
    }

    override fun shouldShowLaser(): Boolean {
        return false
    }

    override fun getTitleKey(): String {
        return "scanner_header_title"
    }

    override fun getSettings(): BarcodeScannerOptions {
        // Combine the supported barcode format flags
        val formats = intArrayOf(512, 256, 4096)
        // The flags are ORed onto 32, so 32|512|256|4096 gives 4896.
        var combined = 32
        for (format in formats) {
            combined = combined or format
        }
        return BarcodeScannerOptions.Builder().setBarcodeFormats(combined).build()
    }

    override fun onResume() {
        // Scanning is restarted before the base class resumes.
        startScanning(false)
        super.onResume()
    }
}
