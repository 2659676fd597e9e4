package eu.galdarex.bgrouplibrary.fragments.scanner

import eu.galdarex.bgrouplibrary.tools.ScanEntryListener
import scanner.ScanResult

/**
 * Listener of the scan screen's button: the button reaches the fragment through [target] to
 * start and pause scanning, and hands over a scanned object with the amount chosen on the
 * button.
 */
class ScanButtonListener(@JvmField val target: InfoAndOrderScanFragment) : ScanEntryListener {
    override fun onObjectScanned(scannedObject: ScanResult) {
        val amount = target.button?.getAmountSelection() ?: 1
        // onMultipleAdded records count - 1, so the chosen amount is passed as amount + 1.
        target.onMultipleAdded(scannedObject, amount + 1)
    }
}
