package eu.galdarex.bgrouplibrary.data.db.tss

import org.joda.time.DateTime
import org.joda.time.Duration

data class Customer(
    val id: Long,
    var name: String,
    val creationDate: DateTime,
    val updatedDate: DateTime,
    var transferred: Boolean,
    var transferredDate: DateTime?
) {
    /**
     * The customer's reference for the list, as the detail header shows it (blank: none). The
     * TSS tables of this version don't store one.
     */
    var reference: String? = null

    /** How the list is handed over: as a saved cart (shown as a QR code). */
    var exportType: ExportType = ExportType.CART

    /**
     * The list can still be (re)transferred: not transferred yet, or transferred at most 12 hours
     * ago.
     */
    val isScanInProgress: Boolean get() = !isTimeUpAfterTransfer()

    // True once more than 12 hours have passed since the transfer
    fun isTimeUpAfterTransfer(): Boolean {
        // 12 * 60 * 60 * 1000 = 43,200,000 ms; exactly twelve hours still returns false.
        return transferred && transferredDate != null && Duration(transferredDate, DateTime()).millis > (12 * 60 * 60 * 1000)
    }
}
