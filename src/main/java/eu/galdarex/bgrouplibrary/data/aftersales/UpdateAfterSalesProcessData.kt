package eu.galdarex.bgrouplibrary.data.aftersales

/**
 * The state of one after-sales process (return, complaint or repair) as the backend sends it back
 * after each step; code identifies the process.
 */
class UpdateAfterSalesProcessData {
    var code: String? = null
}
