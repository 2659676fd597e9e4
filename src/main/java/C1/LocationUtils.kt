package C1

import android.location.Location
import com.calvitro.mobile.lib.commerce.data.store.GeoPoint
import com.calvitro.mobile.lib.commerce.data.store.PointOfService
import eu.galdarex.bgrouplibrary.extensions.bgroup.isValid
import eu.galdarex.bgrouplibrary.extensions.bgroup.posGeoPointIsEqualTo
import eu.galdarex.bgrouplibrary.extensions.bgroup.toLocation as geoPointToLocation

/**
 * Location checks of the pickup list (the point-of-service extensions).
 */
object LocationUtils {

    /**
     * A known location that is not the invalid-location sentinel.
     */
    @JvmStatic
    fun isLocationAvailable(location: Location?): Boolean = location.isValid()

    @JvmStatic
    fun toLocation(geoPoint: GeoPoint?): Location = geoPoint.geoPointToLocation()

    /**
     * The same pickup point: equal geo points and the same display name or name.
     */
    @JvmStatic
    fun isSameDelivery(pointOfService: PointOfService?, other: PointOfService?): Boolean =
        pointOfService.posGeoPointIsEqualTo(other)
}
