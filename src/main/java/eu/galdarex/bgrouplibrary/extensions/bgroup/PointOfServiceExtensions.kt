/*
 * Provides helpers for points of service: comparing two by location and name, reading opening
 * hours as strings, and choosing between the dpd and profi-point icon or text. It also converts
 * between store geo points and Android locations. Missing coordinates become out-of-range sentinel
 * values on conversion, and isValid detects those values so callers can reject such locations.
 */
package eu.galdarex.bgrouplibrary.extensions.bgroup

import android.location.Location

import com.calvitro.mobile.lib.commerce.data.store.GeoPoint
import com.calvitro.mobile.lib.commerce.data.store.PointOfService
import com.calvitro.mobile.lib.commerce.data.store.PointOfServiceList
import com.calvitro.mobile.lib.commerce.data.store.WeekdayOpeningDay

import java.math.RoundingMode

// Out-of-range coordinates mark a missing location
const val INVALID_LATITUDE = -100.0
const val INVALID_LONGITUDE = -190.0

/**
 * Two nulls are equal; with a non-null receiver the argument's fields are read as null when it is
 * missing, so a receiver with a null geo point and a null display name or name also matches a null
 * argument.
 */
fun PointOfService?.posGeoPointIsEqualTo(pointOfService: PointOfService?): Boolean {
    return when {
        this == null && pointOfService == null -> true
        this != null -> {
            if (geoPoint == pointOfService?.geoPoint &&
                    (displayName == pointOfService?.displayName || name == pointOfService?.name)) {
                true
            } else {
                false
            }
        }
        pointOfService != null -> {
            false
        }
        else -> false
    }
}

fun PointOfService?.hasOpenSchedule(): Boolean {
    return this
            ?.openingHours
            ?.weekDayOpeningList
            ?.size ?: 0 > 0
}

fun WeekdayOpeningDay?.openingHoursWeekday(): String {
    return this?.weekDay ?: ""
}

fun WeekdayOpeningDay?.openingHoursOpeningTime(): String {
    return this?.openingTime?.formattedHour ?: ""
}

fun WeekdayOpeningDay?.openingHoursClosingTime(): String {
    return this?.closingTime?.formattedHour ?: ""
}

fun PointOfService?.icon(dpdDrawable: Int, profiPointDrawable: Int): Int {
    return this?.let {
        // -1 stands for a null store instead of a drawable id.
        if (it.isDpd) dpdDrawable else profiPointDrawable
    } ?: -1
}

fun PointOfServiceList?.contains(geoPoint: GeoPoint?): PointOfService? {
    // Returns the first store whose geo point equals the given one, or null; a null geo point
    // matches a store with a null geo point.
    return this?.pointOfServices?.find { it?.geoPoint == geoPoint }
}

fun PointOfServiceList?.firstPointOfServiceOrNull(): PointOfService? {
    return this?.pointOfServices?.firstOrNull()
}

fun PointOfService?.text(dpdText: String, profiPointText: String): String? {
    return this?.let {
        if (it.isDpd) dpdText else profiPointText
    }
}

fun GeoPoint?.toLocation(): Location {
    return Location("Converted Point").also {
        // A missing point or coordinate falls back to the sentinels, so the result is never null;
        // check isValid before using it.
        it.latitude = this?.latitude ?: INVALID_LATITUDE
        it.longitude = this?.longitude ?: INVALID_LONGITUDE
    }
}

fun Location?.toGeoPoint(): GeoPoint {
    return GeoPoint().also {
        it.latitude = this?.latitude ?: INVALID_LATITUDE
        it.longitude = this?.longitude ?: INVALID_LONGITUDE
    }
}

fun Location?.isValid(): Boolean {
    return this != null && this.latitude != INVALID_LATITUDE && this.longitude != INVALID_LONGITUDE
}

fun Location?.distanceInKmRounded(location: Location?): Float? {
    // distanceTo gives metres, and dividing by 1000 gives kilometres rounded to two decimals with
    // half-even rounding, so 1234.5 m gives 1.23.
    return if (this == null || location == null) {
        null
    } else {
        (distanceTo(location) / 1000).toBigDecimal().setScale(2, RoundingMode.HALF_EVEN).toFloat()
    }
}
