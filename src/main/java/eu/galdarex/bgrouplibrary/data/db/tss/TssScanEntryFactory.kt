package eu.galdarex.bgrouplibrary.data.db.tss

import org.joda.time.DateTime

/**
 * Builds a new scan entry in the terms the customer detail screen uses: position is the row id
 * (0: the database assigns one), scanDate the scan time, customerId the customer list, state the
 * resolution and name the resolved product code.
 */
fun TssScanEntry(
    position: Int,
    scanDate: DateTime,
    eanCode: String,
    amount: Int,
    customerId: Long,
    state: ResolvedState,
    name: String?,
): TssScanEntry = TssScanEntry(position.toLong(), scanDate, eanCode, amount, customerId, state, name)
