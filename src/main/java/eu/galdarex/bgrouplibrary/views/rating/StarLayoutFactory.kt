/*
 * Builds a horizontal row of star images for a whole-star count plus an optional half star. build
 * adds filled stars, then the half star, then enough empty stars to total five, each as a 32dp
 * image. When a half star is requested, the half star and every empty star after it are wrapped in
 * a 32dp RelativeLayout that has an empty-star background.
 */
package eu.galdarex.bgrouplibrary.views.rating

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.extensions.android.drawableForBackground
import eu.galdarex.bgrouplibrary.utils.DrawableUtils
import eu.galdarex.bgrouplibrary.utils.ViewUtils

class StarLayoutFactory {

    fun build(context: Context, rating: Int, halfRating: Boolean): LinearLayout {

        var filledStarsCount = rating

        val starView = LinearLayout(context)
        with(starView) {
            orientation = LinearLayout.HORIZONTAL
            // The row uses left-aligned RelativeLayout params, so it is placed as a child of a
            // RelativeLayout.
            layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            }
        }

//        rating - normal
        val starDrawableResId: Int
        // A zero rating draws five faded empty stars instead. The whole row gets alpha 0.2, and
        // forcing the count to 5 leaves the later empty-star loop with 0 stars to add when there
        // is no half star.
        if (filledStarsCount == 0) {
            starDrawableResId = R.drawable.ic_ratingstar_empty
            starView.alpha = 0.2f
            filledStarsCount = 5
        } else starDrawableResId = R.drawable.ic_ratingstar_filled

        //        create filled stars
        for (i in 1..filledStarsCount) {
            val drawable =
                DrawableUtils.copy(context, starDrawableResId)
            createStarImageView(
                starView,
                drawable,
                false
            )
        }

        //        create half filled star
        if (halfRating) {
            val drawable =
                DrawableUtils.copy(context, R.drawable.ic_ratingstar_half)
            createStarImageView(
                starView,
                drawable,
                true
            )
        }

        //        create empty stars
        val emptyStarsCount = 5 - filledStarsCount - (if (halfRating) 1 else 0)
        // Example: rating 3 with a half star gives 5 - 3 - 1 = 1 empty star. A count of zero or
        // less makes the range empty, so nothing is added.
        for (i in 1..emptyStarsCount) {
            val drawable =
                DrawableUtils.copy(context, R.drawable.ic_ratingstar_empty)
            createStarImageView(
                starView,
                drawable,
                halfRating
            )
        }

        return starView
    }

    private fun createStarImageView(
        parent: ViewGroup,
        drawable: Drawable,
        integrateHalfStar: Boolean
    ) {
        // Every star image is 32dp square, converted to pixels through ViewUtils.
        val starImageView = ImageView(parent.context)
        starImageView.layoutParams =
            LinearLayout.LayoutParams(
                ViewUtils.dpToPixel(
                    parent.context,
                    32f
                ).toInt(),
                ViewUtils.dpToPixel(
                    parent.context,
                    32f
                ).toInt()
            )

        // The wrapper carries an empty star as its background and holds the same-sized image on
        // top, so the given drawable is layered over an empty star.
        if (integrateHalfStar) {
            val halfStarContainer = RelativeLayout(parent.context)
            halfStarContainer.layoutParams =
                LinearLayout.LayoutParams(
                    ViewUtils.dpToPixel(
                        parent.context,
                        32f
                    ).toInt()
                    ,
                    ViewUtils.dpToPixel(
                        parent.context,
                        32f
                    ).toInt()
                )

            halfStarContainer.drawableForBackground(
                DrawableUtils.copy(parent.context, R.drawable.ic_ratingstar_empty)
            )
            starImageView.drawableForBackground(drawable)
            halfStarContainer.addView(starImageView)
            parent.addView(halfStarContainer)
        } else {
            starImageView.drawableForBackground(drawable)
            parent.addView(starImageView)
        }
    }
}
