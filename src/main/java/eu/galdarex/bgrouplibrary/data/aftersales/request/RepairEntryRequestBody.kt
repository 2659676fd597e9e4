package eu.galdarex.bgrouplibrary.data.aftersales.request

/**
 * The repair details of an after-sales process, sent for the process with the given code.
 */
data class RepairEntryRequestBody(
    val code: String,
    val isWarrantyRepair: Boolean,
    val repairedOnce: Boolean,
    val serialNumber: String,
    val comment: String,
    val accessoryParts: String
)
