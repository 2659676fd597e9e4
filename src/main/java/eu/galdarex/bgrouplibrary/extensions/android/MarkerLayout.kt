package eu.galdarex.bgrouplibrary.extensions.android

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import eu.galdarex.bgrouplibrary.R

/**
 * An off-screen view for a map marker: an icon with a label, drawn into a bitmap by
 * [bitmapDescriptorFromDesiredRes].
 */
class MarkerLayout(context: Context) : FrameLayout(context) {

    /**
     * Inflates [layoutRes] into this view, puts the icon and the label in, measures the content and
     * returns an empty bitmap of the measured size (at least 1 x 1) for the caller to draw into.
     */
    fun initWork(@LayoutRes layoutRes: Int, @DrawableRes drawableId: Int, label: String?): Bitmap {
        removeAllViews()
        val view = LayoutInflater.from(context).inflate(layoutRes, this, true)
        view.findViewById<ImageView>(R.id.image)?.setImageResource(drawableId)
        view.findViewById<TextView>(R.id.text)?.text = label
        val unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        measure(unspecified, unspecified)
        return Bitmap.createBitmap(measuredWidth.coerceAtLeast(1), measuredHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    }
}
