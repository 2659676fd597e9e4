package eu.galdarex.bgrouplibrary.tools

import scanner.ScanResult

/** Told the object a scanner button (AdvancedScannerButton) scanned and reports. */
interface ScanEntryListener {
    fun onObjectScanned(scannedObject: ScanResult)
}
