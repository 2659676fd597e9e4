package eu.galdarex.bgrouplibrary.data.cart

import com.calvitro.mobile.lib.commerce.data.store.PointOfService
import com.calvitro.mobile.lib.commerce.data.user.Address

/**
 * What the checkout summary shows in its shipping/pickup block: the header's localization key and
 * the address lines.
 */
data class DeliveryAddressPickupData(
    val headerCrowdinKey: String,
    val name: String?,
    val street: String?,
    val postalCode: String?,
    val town: String?
)

/**
 * A pickup with a point of service shows the store and its address; otherwise the delivery address
 * is shown. Null when there is nothing to show.
 */
fun fromPosOrDeliveryAddressToDeliveryAddressPickupData(
    isPickup: Boolean,
    deliveryAddress: Address?,
    pointOfService: PointOfService?
): DeliveryAddressPickupData? {
    if (isPickup && pointOfService != null) {
        val address = pointOfService.address
        return DeliveryAddressPickupData(
            "checkout_pickup_address_title",
            pointOfService.displayName ?: pointOfService.name,
            address?.streetAndNumber,
            address?.postalCode,
            address?.town
        )
    }
    if (deliveryAddress == null) return null
    return DeliveryAddressPickupData(
        "checkout_shipping_title",
        deliveryAddress.companyName,
        deliveryAddress.streetAndNumber,
        deliveryAddress.postalCode,
        deliveryAddress.town
    )
}
