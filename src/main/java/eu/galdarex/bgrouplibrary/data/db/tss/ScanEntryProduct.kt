package eu.galdarex.bgrouplibrary.data.db.tss

import eu.galdarex.bgrouplibrary.data.db.ScanProduct

/**
 * A customer's TSS scan entry with the product its EAN code resolved to (null if none).
 */
data class ScanEntryProduct(val scanEntry: TssScanEntry, val product: ScanProduct?)
