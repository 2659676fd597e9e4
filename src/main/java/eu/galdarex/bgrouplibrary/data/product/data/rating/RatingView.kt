package eu.galdarex.bgrouplibrary.data.product.data.rating

import android.view.View
import com.calvitro.mobile.lib.commerce.data.product.rating.ReviewList

/**
 * A view of a product's ratings: it draws the rating overview and the review list it is given,
 * and shows itself once drawn.
 */
interface RatingView {
    fun drawOverview(
        rating: Int,
        accurateRating: Int,
        roundedRating: Boolean,
        showRatingText: Boolean,
        ratingExchange: RatingExchange,
        ratingTextViewOnClickListener: View.OnClickListener
    )

    /**
     * Views without a review list (the overview) keep this default and ignore the list.
     */
    fun drawList(reviewData: ReviewList, ratingExchange: RatingExchange) {}

    fun show()
}
