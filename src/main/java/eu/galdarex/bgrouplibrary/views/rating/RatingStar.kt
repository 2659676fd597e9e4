/*
 * ImageView for a single rating star. Assigning value installs a copied filled or empty star
 * drawable and resizes the view to a 48dp square using LinearLayout params.
 */
package eu.galdarex.bgrouplibrary.views.rating

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.extensions.android.drawableForBackground
import eu.galdarex.bgrouplibrary.utils.DrawableUtils
import eu.galdarex.bgrouplibrary.utils.ViewUtils

class RatingStar : ImageView {
    var value: StarValue? = null
        set(newValue) {
            // Assigning null is ignored, so the previous value and drawable stay.
            newValue?.let {
                field = newValue
                setStarValueDrawable()
            }
        }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    fun setStarValueDrawable() {
        // Any value other than FILLED, including null when this is called directly, gets the empty
        // star.
        val starDrawable = if (value == StarValue.FILLED) {
            DrawableUtils.copy(
                context,
                R.drawable.ic_ratingstar_filled
            )
        } else DrawableUtils.copy(context, R.drawable.ic_ratingstar_empty)

        drawableForBackground(starDrawable)
        // These are LinearLayout params, so the star expects a LinearLayout parent. They are reset
        // on every value change.
        layoutParams = LinearLayout.LayoutParams(
            ViewUtils.dpToPixel(context, 48f).toInt(),
            ViewUtils.dpToPixel(
                context,
                48f
            ).toInt()
        )
    }
}
