package ratings

import android.app.Activity
import android.view.View
import androidx.core.util.Consumer
import app.ui.common.ApiClient
import com.calvitro.mobile.lib.commerce.data.product.rating.RatingResponseReceiver
import com.calvitro.mobile.lib.commerce.data.product.rating.ReviewList
import com.calvitro.mobile.lib.http.error.ErrorList
import com.calvitro.mobile.lib.http.response.Response
import eu.galdarex.bgrouplibrary.data.product.data.rating.RatingExchange
import eu.galdarex.bgrouplibrary.extensions.android.startRatingCreator

/**
 * Loads and sends the reviews of the product of a rating screen and hands the results to it.
 */
class RatingPresenter(private val view: RatingBaseActivity, val ratingExchangeData: RatingExchangeData) {

    /** The page last asked for; the service answers with all reviews of the product at once. */
    var pageIndex = 0
        private set

    private fun blockedViews(): List<View> = listOfNotNull(view.findViewById<View?>(view.getRootViewId()))

    /** The exchange handed to the screen with a review list; the average is taken from the list. */
    fun buildRatingExchange(reviewData: ReviewList): RatingExchange {
        val average = if (reviewData.reviews.isEmpty()) 0.0 else reviewData.reviews.map { it.rating }.average()
        return RatingExchange(
            ratingExchangeData.productId,
            ratingExchangeData.name,
            maxOf(ratingExchangeData.numberOfReviews, reviewData.reviews.size),
            average,
            { view.startRatingCreator(ratingExchangeData.productId, ratingExchangeData.name) },
            Consumer<String> { loadRatingList(0) },
            { loadRatingList(pageIndex + 1) }
        )
    }

    fun loadRatingList(pageIndex: Int) {
        this.pageIndex = pageIndex
        ApiClient.getOccServiceHelper().loadProductRatings(object : RatingResponseReceiver() {
            override fun onResponse(response: Response<ReviewList>) {
                val reviewData = response.data ?: ReviewList()
                view.drawList(reviewData, buildRatingExchange(reviewData))
                view.show()
            }

            override fun onError(response: Response<ErrorList>) {
                view.hide()
            }
        }, ratingExchangeData.productId, 0, null, null, false, blockedViews(), null)
    }

    /** Sends the user's review (rating 1 to 5); the screen closes once it is stored. */
    fun sendRating(title: String, comment: String, rating: Int) {
        ApiClient.getOccServiceHelper().createProductRating(object : RatingResponseReceiver() {
            override fun onResponse(response: Response<ReviewList>) {
                view.setResult(Activity.RESULT_OK)
                view.finish()
            }

            override fun onError(response: Response<ErrorList>) {
                view.hide()
            }
        }, ratingExchangeData.productId, title, comment, rating, null, null, false, blockedViews(), null)
    }
}
