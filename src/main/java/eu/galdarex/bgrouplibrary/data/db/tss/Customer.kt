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
    // True once more than 12 hours have passed since the transfer
    fun isTimeUpAfterTransfer(): Boolean {
        // 12 * 60 * 60 * 1000 = 43,200,000 ms; exactly twelve hours still returns false.
        return transferred && transferredDate != null && Duration(transferredDate, DateTime()).millis > (12 * 60 * 60 * 1000)
    }
}
