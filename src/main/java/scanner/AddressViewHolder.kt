package scanner

import android.view.View
import android.view.ViewTreeObserver
import eu.galdarex.bgrouplibrary.fragments.scanner.InfoAndOrderScanFragment

/**
 * Waits for the scan screen's first layout, then restricts scanning to the focus frame (its laid
 * out bounds) and stops listening.
 */
class AddressViewHolder(
    private val fragment: InfoAndOrderScanFragment,
    private val view: View
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        fragment.restrictScanningArea()
    }
}
