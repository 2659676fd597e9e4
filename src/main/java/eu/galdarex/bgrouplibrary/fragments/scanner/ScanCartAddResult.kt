package eu.galdarex.bgrouplibrary.fragments.scanner

import com.calvitro.mobile.lib.commerce.data.order.CartModification
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.tools.AnalyticsTracker
import scanner.ScanResult

/**
 * Result of adding a scanned product to the cart: the scan button stops loading first; only a
 * successful result with data shows the product banner and is tracked.
 */
class ScanCartAddResult(
    val fragment: InfoAndOrderScanFragment,
    val scanResult: ScanResult
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val wrapper = value as ResultWrapper<*>?
        fragment.button?.setLoading(false)
        if (wrapper != null) {
            val modification = wrapper.data
            if (modification != null && wrapper.state.success) {
                val mod = modification as CartModification
                fragment.showBinde(scanResult.product, mod, scanResult.eanCode)
                AnalyticsTracker.trackCartModification(mod)
            }
        }
    }
}
