package scanner

import eu.galdarex.bgrouplibrary.fragments.scanner.InfoAndOrderScanFragment

/**
 * Shows a fresh scan on the info-and-order scan screen (posted to the UI thread); kind 0 is a
 * scanned barcode, any other recognised text.
 */
class ScanResultRunnable(
    private val fragment: InfoAndOrderScanFragment,
    private val scannedProperty: ScanResult,
    private val kind: Int
) : Runnable {

    override fun run() {
        if (kind == 0) {
            InfoAndOrderScanFragment.onBarcodeScanned(fragment, scannedProperty)
        } else {
            InfoAndOrderScanFragment.onTextScanned(fragment, scannedProperty)
        }
    }
}
