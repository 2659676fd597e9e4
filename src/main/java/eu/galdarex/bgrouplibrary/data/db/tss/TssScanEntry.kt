/*
 * A scanned EAN code with its amount and list id; the resolution fields stay mutable.
 */
package eu.galdarex.bgrouplibrary.data.db.tss

import org.joda.time.DateTime

data class TssScanEntry(
    val id: Long,
    val date: DateTime,
    val eanCode: String,
    var amount: Int,
    val customerListID: Long,
    var resolvedState: ResolvedState,
    var resolvedEANProductCode: String?
)
