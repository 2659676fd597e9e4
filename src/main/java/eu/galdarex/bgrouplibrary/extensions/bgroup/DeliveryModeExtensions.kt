/*
 * Extension helpers for delivery modes: they classify modes by their flags, read formatted prices,
 * choose display names and resolve a MergedDeliveryMode into a concrete mode. When a list holds a
 * merged mode, the price and lookup helpers read from that merged mode instead of searching the
 * plain modes. A merged mode is split by a boolean passed to deliveryModeByDpdFlag, which usually
 * comes from the selected point of service's isDpd. A null receiver gives null or false in every
 * helper here.
 */
package eu.galdarex.bgrouplibrary.extensions.bgroup

import android.os.Bundle
import com.calvitro.mobile.lib.commerce.data.order.DeliveryMode
import com.calvitro.mobile.lib.commerce.data.product.Price
import com.calvitro.mobile.lib.commerce.data.store.PointOfService
import eu.galdarex.bgrouplibrary.data.deliverymode.MergedDeliveryMode
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import java.math.BigDecimal

fun List<DeliveryMode>?.isDpdPickupAndProfiPointPickup(): Boolean {
    // The elvis binds tighter than the comparison, so this is (count ?: 0) > 1. It is true only
    // when at least two modes are DPD or pickup, and false for a null list.
    return this?.count { it.isDpd || it.isPickup } ?: 0 > 1
}

fun List<DeliveryMode>?.isDpdPickupOrProfiPointPickup(): Boolean {
    return this?.any { it.isDpd || it.isPickup } ?: false
}

fun List<DeliveryMode>?.priceDpd(): String? {
    // A merged mode takes precedence over any plain DPD mode in the same list.
    return if (this.containsMergedDeliveryMode()) {
        (this?.first { it is MergedDeliveryMode } as MergedDeliveryMode?)?.dpdPriceFormatted()
    } else {
        this?.firstOrNull { it.isDpd }?.deliveryCost?.formattedValue
    }
}

fun List<DeliveryMode>?.priceProfiPoint(): String? {
    return when {
        this.containsMergedDeliveryMode() -> {
            (this?.first { it is MergedDeliveryMode } as MergedDeliveryMode?)?.profiPointPriceFormatted()
        }
        else -> {
            this?.firstOrNull { it.isPickup }?.deliveryCost?.formattedValue
        }
    }
}

fun List<DeliveryMode>?.lowestPriceOutOfDpdAndProfiPoint(): Price? {
    // A missing cost counts as 0.0 and so wins. For example, costs of 4.99 and null pick the
    // null-cost mode, and the result is then null.
    return this?.filter { it.isDpd || it.isPickup }?.minBy { it.deliveryCost?.value ?: 0.0 }?.deliveryCost
}

fun DeliveryMode?.isDpdPickupOrProfiPointPickup(): Boolean {
    // Each elvis applies before the ||, so a null mode gives false || false.
    return this?.isDpd ?: false || this?.isPickup ?: false
}

fun List<DeliveryMode>?.containsMergedDeliveryMode(): Boolean {
    return this?.any { it is MergedDeliveryMode } ?: false
}

fun DeliveryMode?.getPointOfServiceForDeliveryForm(pointOfService: PointOfService?): PointOfService? {
    return when {
        this.isDpdPickupOrProfiPointPickup() -> pointOfService
        else -> null
    }
}

fun DeliveryMode?.isMergedDeliveryMode(): Boolean {
    return this is MergedDeliveryMode
}

fun DeliveryMode?.isPickUp(): Boolean {
    return this?.isPickup ?: false
}

fun DeliveryMode?.isDef(): Boolean {
    return this?.isDefault ?: false
}

fun DeliveryMode?.isFreeDelivery(): Boolean {
    // Each check reads as (flag ?: false) == false. The result is true only for a non-null mode
    // that is not DPD, pickup, default, express or same-day.
    return this != null && this?.isDpd ?: false == false && this?.isPickup ?: false == false && this?.isDefault ?: false == false
            && this?.isExpress ?: false == false && this?.isSameDayDelivery ?: false == false
}

fun DeliveryMode?.isSameDayDelivery(): Boolean {
    return this?.isSameDayDelivery ?: false
}

fun DeliveryMode?.displayNameByCrowdin(): String? {
    return when {
        this == null -> null
        else -> {
            var displayName = if (this.isMergedDeliveryMode()) {
                // Every merged mode shares one localization key, whatever its own code is.
                LocalizationManager.localizeWithArgs("mergedDeliveryMode").toString()
            } else {
                LocalizationManager.localizeWithArgs(code).toString()
            }

            // A lookup that echoes the key back is treated as untranslated. Such plain modes show
            // name, or code if name is null, while merged modes keep the localized text.
            if (!this.isMergedDeliveryMode() && (displayName == null || displayName == code)) {
                displayName = name ?: code
            }
            return displayName
        }
    }
}

fun DeliveryMode?.displayNameForSummaryPage(pointOfService: PointOfService?): String? {
    return when (this) {
        is MergedDeliveryMode -> displayNameByPointOfService(pointOfService)
        else -> displayNameByCrowdin()
    }
}

fun DeliveryMode?.fromMergedToDeliveryMode(isDpd: Boolean): DeliveryMode? {
    return when {
        this == null -> null
        this is MergedDeliveryMode -> this.deliveryModeByDpdFlag(isDpd)
        else -> this
    }
}

fun Bundle?.getDeliveryModeByPointOfService(pointOfService: PointOfService?): DeliveryMode? {
    // A merged mode stored in the bundle is resolved through the point of service's DPD flag. A
    // null point of service counts as not DPD.
    return (this?.getSerializable("DELIVERY_MODE") as DeliveryMode?)
            ?.let {
                if (it is MergedDeliveryMode) {
                    it.deliveryModeByDpdFlag(pointOfService?.isDpd ?: false)
                } else {
                    it
                }
            }
}

fun List<DeliveryMode>?.findDeliveryModeByPointOfService(mSelectedPointOfService: PointOfService?, isExtraExpressActive: Boolean?): DeliveryMode? {
    return when {
        // The result is null both for a null list and when no point of service has been selected.
        this == null -> null
        mSelectedPointOfService != null -> {
            val dpd = mSelectedPointOfService .isDpd
            when {
                this.containsMergedDeliveryMode() -> {
                    (this
                            .firstOrNull { it is MergedDeliveryMode } as MergedDeliveryMode)
                            .deliveryModeByDpdFlag(dpd)
                            ?.selectExtraExpress(isExtraExpressActive)
                }
                dpd -> {
                    this.filterNotNull()
                            .firstOrNull { it.isDpd }
                            ?.selectExtraExpress(isExtraExpressActive)
                }
                else -> {
                    this.filterNotNull()
                            .firstOrNull { it.isPickup }
                            ?.selectExtraExpress(isExtraExpressActive)
                }
            }
        }
        else -> null
    }
}

private fun DeliveryMode?.selectExtraExpress(isExtraExpressActive: Boolean?): DeliveryMode? {
    // This writes onto the same object held in the caller's list, so the express flag stays set
    // there. A null flag is stored as false.
    this?.isExpressActive = isExtraExpressActive ?: false
    return this
}

// Moves the first same-day delivery mode to the end; further same-day modes are dropped
fun List<DeliveryMode>?.sameDayToLastPosition(): List<DeliveryMode>? {
    // A null or empty input is returned as the same instance; any other input yields a new list.
    // For example, [A(same-day), B, C(same-day)] becomes [B, A].
    if (this == null || this.isEmpty()) return this
    val result = arrayListOf<DeliveryMode>()
    val latestDeliveryDateFormat = this
            .filter { it.isSameDayDelivery() }
            .firstOrNull()
    val deliveryModes = this.filter { !it.isSameDayDelivery() }
    result.addAll(deliveryModes)
    latestDeliveryDateFormat?.let { result.add(it) }
    return result
}
