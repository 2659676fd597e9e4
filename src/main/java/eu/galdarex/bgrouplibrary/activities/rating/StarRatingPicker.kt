/*
 * A LinearLayout that adds five RatingStar views when it is constructed. Each star starts EMPTY,
 * is tagged with its index 0 to 4, and gets a StarClickListener that holds both the picker and
 * that star. currentStarValue and ratingStarClickListener are public state that code outside this
 * class reads and sets.
 */
package eu.galdarex.bgrouplibrary.activities.rating

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import eu.galdarex.bgrouplibrary.activities.rating.StarClickListener
import eu.galdarex.bgrouplibrary.activities.rating.RatingStarClickListener
import eu.galdarex.bgrouplibrary.views.rating.StarValue as RatingStarValue
import eu.galdarex.bgrouplibrary.views.rating.RatingStar as RatingStarView

class StarRatingPicker(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs){

    /**
     * -1 is outside the star tags 0 to 4.
     */
    var currentStarValue = -1

    var ratingStarClickListener: RatingStarClickListener? = null

    init {
        for (i in 0 until 5) {
            RatingStarView(getContext(), null).apply {
                value = RatingStarValue.EMPTY
                tag = i
                setOnClickListener(StarClickListener(6, this@StarRatingPicker, this))
            }.also { addView(it) }
        }
    }

}
