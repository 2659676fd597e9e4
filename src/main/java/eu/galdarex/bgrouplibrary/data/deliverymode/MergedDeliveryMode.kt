package eu.galdarex.bgrouplibrary.data.deliverymode

import com.calvitro.mobile.lib.commerce.data.order.DeliveryMode
import com.calvitro.mobile.lib.commerce.data.store.PointOfService

/**
 * One checkout choice standing for the DPD pickup and the ProfiPoint pickup modes together; the
 * chosen point of service decides (by its DPD flag) which of the two is ordered.
 */
class MergedDeliveryMode : DeliveryMode() {

    private val mergedModes = ArrayList<DeliveryMode>()

    /**
     * Takes the DPD and pickup modes out of items as the modes this one stands for.
     */
    fun insertDpdPickupAndProfiPoint(items: List<DeliveryMode>?) {
        mergedModes.clear()
        items?.filter { it.isDpd || it.isPickup }?.let { mergedModes.addAll(it) }
    }

    fun getMergedDeliveryMode(): List<DeliveryMode> = mergedModes

    /**
     * The DPD mode when isDpd, else the ProfiPoint pickup mode (null if there is none).
     */
    fun deliveryModeByDpdFlag(isDpd: Boolean): DeliveryMode? =
        if (isDpd) mergedModes.firstOrNull { it.isDpd } else mergedModes.firstOrNull { it.isPickup && !it.isDpd }

    fun dpdPriceFormatted(): String? = deliveryModeByDpdFlag(true)?.deliveryCost?.formattedValue

    fun profiPointPriceFormatted(): String? = deliveryModeByDpdFlag(false)?.deliveryCost?.formattedValue

    /**
     * The name of the mode the point of service stands for (its code if it has no name).
     */
    fun displayNameByPointOfService(pointOfService: PointOfService?): String? =
        deliveryModeByDpdFlag(pointOfService?.isDpd ?: false)?.let { it.name ?: it.code }
}
