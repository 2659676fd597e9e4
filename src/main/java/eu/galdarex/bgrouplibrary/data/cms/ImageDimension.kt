package eu.galdarex.bgrouplibrary.data.cms

import android.graphics.Bitmap

/**
 * A downloaded CMS image with its size in pixels; a null bitmap means the download failed.
 */
class ImageDimension(val bitmap: Bitmap?, val width: Int?, val height: Int?) {

    fun hasImageError(): Boolean = bitmap == null

    fun hasValidDimen(): Boolean = (width ?: 0) > 0 && (height ?: 0) > 0
}
