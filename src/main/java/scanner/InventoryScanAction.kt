/*
 * A zero-argument action bound to an InfoAndOrderScanFragment. Mode 0 opens
 * InventoryScannerDetailActivity through the fragment's animated start. Any other mode clears the
 * inventory scans, but only while the view model reports isActive. Clearing runs as a coroutine in
 * viewModelScope on the view model's ioContext, so it is cancelled when the view model is cleared.
 */
package scanner

import android.content.Context
import android.content.Intent
import eu.galdarex.bgrouplibrary.activities.scanner.InventoryScannerDetailActivity
import eu.galdarex.bgrouplibrary.fragments.scanner.InfoAndOrderScanFragment
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

@Suppress("UNUSED_VARIABLE")
class InventoryScanAction(val fragment: InfoAndOrderScanFragment, val mode: Int) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                val context: Context? = fragment.context
                val intent: Intent = Intent(context, InventoryScannerDetailActivity::class.java)
                fragment.startActivityWithAnimation(intent)
            }
            else -> {
                val viewModel = fragment.inventoryScannerViewModel
                if (viewModel.isActive) {
                    viewModel.viewModelScope.launch(viewModel.ioContext) {
                        viewModel.clearScans()
                    }
                }
            }
        }
    }
}
