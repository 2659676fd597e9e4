package delivery

import com.calvitro.mobile.lib.commerce.data.order.DeliveryMode
import eu.galdarex.bgrouplibrary.data.deliverymode.MergedDeliveryMode

/**
 * Questions the checkout asks about delivery modes. Pickup modes are the ones served at a point
 * of service: the ProfiPoint pickup, the DPD pickup, or the merged choice standing for both.
 */
object DeliveryModeUtils {

    @JvmStatic
    fun isPickup(mode: DeliveryMode?): Boolean =
        mode != null && (mode is MergedDeliveryMode || mode.isPickup || mode.isDpd)

    @JvmStatic
    fun isPickupMode(mode: DeliveryMode?): Boolean = isPickup(mode)

    /** Modes not served at a point of service; they are never swapped for the point's own mode. */
    @JvmStatic
    fun isSpecialMode(mode: DeliveryMode?): Boolean = mode != null && !isPickup(mode)

    @JvmStatic
    fun containsMerged(items: Collection<*>?): Boolean = items?.any { it is MergedDeliveryMode } == true

    /** The price of the DPD pickup, as the merged mode or the DPD mode itself gives it. */
    @JvmStatic
    fun getDpdLabel(items: Collection<*>?): String? {
        val merged = items?.firstOrNull { it is MergedDeliveryMode } as MergedDeliveryMode?
        return merged?.dpdPriceFormatted()
            ?: (items?.firstOrNull { it is DeliveryMode && it.isDpd } as DeliveryMode?)?.deliveryCost?.formattedValue
    }

    /** The price of the ProfiPoint pickup, as the merged mode or the pickup mode itself gives it. */
    @JvmStatic
    fun getPickupLabel(items: Collection<*>?): String? {
        val merged = items?.firstOrNull { it is MergedDeliveryMode } as MergedDeliveryMode?
        return merged?.profiPointPriceFormatted()
            ?: (items?.firstOrNull { it is DeliveryMode && it.isPickup && !it.isDpd } as DeliveryMode?)?.deliveryCost?.formattedValue
    }

    /** The code of the ProfiPoint (click and collect) pickup mode, null if the list has none. */
    @JvmStatic
    fun getFirstCode(modes: List<DeliveryMode>?): String? =
        pickupModes(modes).firstOrNull { it.isPickup && !it.isDpd }?.code

    /** The code of the DPD pickup mode, null if the list has none. */
    @JvmStatic
    fun getSecondCode(modes: List<DeliveryMode>?): String? =
        pickupModes(modes).firstOrNull { it.isDpd }?.code

    /**
     * The phone number a chosen mode goes with ("" when none is given), null without a mode; the
     * shipping step sends the delivery address to the cart for every chosen mode but a pickup.
     */
    @JvmStatic
    fun getPhoneRequirement(mode: DeliveryMode?): String? = mode?.let { it.phone ?: "" }

    @JvmStatic
    fun getDisplayName(mode: DeliveryMode?): String? = mode?.let { it.name ?: it.code }

    private fun pickupModes(modes: List<DeliveryMode>?): List<DeliveryMode> =
        modes.orEmpty().flatMap { if (it is MergedDeliveryMode) it.getMergedDeliveryMode() else listOf(it) }
}
