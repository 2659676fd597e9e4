/*
 * Map-marker helpers that turn a Marker's position into a GeoPoint and render a MarkerLayout with
 * an icon and label into a bitmap for use as a marker icon. A null marker or null context yields
 * null rather than a result.
 */
@file:JvmName("GoogleMapsExtensions")

package eu.galdarex.bgrouplibrary.extensions.android

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.DrawableRes
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.calvitro.mobile.lib.commerce.data.store.GeoPoint
import eu.galdarex.bgrouplibrary.R

const val MARKER_WIDTH: Int = 120
const val MARKER_WIDTH_SELECTED: Int = 150

fun Marker?.toGeoPoint(): GeoPoint? {
    return this?.let {
        val geoPoint = GeoPoint()
        geoPoint.setLatitude(this.position?.latitude)
        geoPoint.setLongitude(this.position?.longitude)
        geoPoint
    }
}

fun bitmapDescriptorFromDesiredRes(context: Context?, @DrawableRes drawableId: Int, label: String?): BitmapDescriptor? {
    return context?.let {
        val markerLayout = MarkerLayout(context = it)
        val bitmap: Bitmap = markerLayout.initWork(R.layout.layout_pos_google_maps_marker, drawableId, label)
        val canvas = Canvas(bitmap)
        // The layout gets the bitmap's full size before drawing, so its children are placed within
        // the canvas that backs the bitmap.
        markerLayout.layout(0, 0, bitmap.width, bitmap.height)
        markerLayout.buildDrawingCache()
        markerLayout.draw(canvas)

        BitmapDescriptorFactory.fromBitmap(bitmap)
    }
}
