package eu.galdarex.bgrouplibrary.data.aftersales

import app.aftersales.AfterSalesType

/**
 * The complaint type the after-sales API takes (by name) for starting a process and for its
 * return reasons.
 */
enum class ComplaintType {
    RETOURE, COMPLAINT, REPAIR;

    companion object {
        @JvmStatic
        fun fromAfterSalesType(type: AfterSalesType): ComplaintType = when (type) {
            AfterSalesType.RETOURE -> RETOURE
            AfterSalesType.COMPLAINT -> COMPLAINT
            AfterSalesType.REPAIR -> REPAIR
        }
    }
}
