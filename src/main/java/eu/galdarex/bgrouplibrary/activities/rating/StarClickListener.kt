package eu.galdarex.bgrouplibrary.activities.rating

import android.view.View
import eu.galdarex.bgrouplibrary.views.rating.RatingStar
import eu.galdarex.bgrouplibrary.views.rating.StarValue

/**
 * Tap on a star of a StarRatingPicker (kind 6, the only kind): the star's tag (0 to 4) becomes the
 * picker's value, the stars up to it are filled and the rest emptied, and the picker's listener is
 * told.
 */
class StarClickListener(val kind: Int, val picker: StarRatingPicker, val star: RatingStar) : View.OnClickListener {

    override fun onClick(view: View) {
        val value = star.tag as Int
        picker.currentStarValue = value
        for (index in 0 until picker.childCount) {
            (picker.getChildAt(index) as? RatingStar)?.value = if (index <= value) StarValue.FILLED else StarValue.EMPTY
        }
        picker.ratingStarClickListener?.starClicked(value)
    }
}
