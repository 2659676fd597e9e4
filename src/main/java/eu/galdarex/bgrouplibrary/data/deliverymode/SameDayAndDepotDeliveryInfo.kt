package eu.galdarex.bgrouplibrary.data.deliverymode

/**
 * Which of the cart's special delivery modes can be used now: same-day delivery, depot delivery,
 * and whether depot delivery would arrive later than usual.
 */
data class SameDayAndDepotDeliveryInfo(
    val sameDayDeliveryActive: Boolean,
    val depotDeliveryActive: Boolean,
    val depotDeliveryDelayed: Boolean
)
