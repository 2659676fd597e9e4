package eu.galdarex.bgrouplibrary.data.aftersales

import com.calvitro.mobile.lib.commerce.data.user.Address

/**
 * The state of one after-sales process (return, complaint or repair) as the backend sends it back
 * after each step; code identifies the process. The reasons step fills in the reason, processing
 * type and comment, the send-options step how and when the goods are picked up.
 */
class UpdateAfterSalesProcessData {
    var code: String? = null
    /** The chosen articles with their products, as the backend has them after the article step. */
    var entries: List<AfterSalesEntry>? = null
    var complaintReasonIdentifier: String? = null
    var processingType: ProcessingType? = null
    var usersComment: String? = null
    var pickupType: PickUpType? = null
    var packageType: PackageType? = null
    var numberOfPackages: Int? = null
    var packageWeight: Int? = null
    var pickupDate: Long? = null
    var pickupAddress: Address? = null
}
