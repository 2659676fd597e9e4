/*
 * Builds a compact rating summary inside a compound view: the constructor inflates the layout and
 * keeps the star container, count label, rating link and write-review button, and drawOverview
 * then fills them from its arguments. drawOverview adds a star row from starLayoutFactory, picks
 * the count text and layout rules by whether accurateRating reaches 1, wires the click listeners
 * and calls show(). Subclasses can change only the rating link's label, through
 * ratingTextViewLocalizationKey.
 */
package eu.galdarex.bgrouplibrary.views.rating

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.util2.AppUtils
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.data.product.data.rating.RatingExchange
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton
import app.ui.common.DensityUtils

open class ProductRatingOverview(context: Context, attrs: AttributeSet) : ProductRatingDisplayer(context, attrs) {
    lateinit var starsViewWrapper: LinearLayout
    private val countsView: TextView
    private val ratingTextView: TextView
    private val writeReviewButton: SimpleProgressButton

    init {
        val view = AppUtils.getLayoutInflater(this).inflate(R.layout.compound_product_rating_overview, this, true)
        starsViewWrapper = view.findViewById(R.id.ratingOverviewStarContainer)
        countsView = view.findViewById(R.id.ratingOverviewCountsView)
        ratingTextView = view.findViewById(R.id.ratingOverviewRatingTextView)
        writeReviewButton = view.findViewById(R.id.ratingOverviewWriteReviewButton)
    }

    final override fun drawOverview(rating: Int, accurateRating: Int, roundedRating: Boolean, showRatingText: Boolean, ratingExchange: RatingExchange, ratingTextViewOnClickListener: OnClickListener) {
        val starLayoutFactory = starLayoutFactory
        // Each call appends a new star view to the wrapper; nothing here removes earlier ones.
        val ratingView = starLayoutFactory.build(starsViewWrapper.context, accurateRating, roundedRating)
        val starsId = View.generateViewId()
        ratingView.id = starsId
        starsViewWrapper.addView(ratingView)
        val ratingOverviewNoReviews = LocalizationManager.localize("product_rating_label_no_reviews").text
        // rating is used as the review count: 0 gives the localized no-reviews label, and 12 gives
        // "(12)".
        val ratingOverviewCountsAmount = if (rating == 0) {
            ratingOverviewNoReviews.toString()
        } else {
            "($rating)"
        }
        countsView.text = ratingOverviewCountsAmount
        val ratingTextViewLayoutParams = ratingTextView.layoutParams as RelativeLayout.LayoutParams
        if (accurateRating > 0) {
            ratingTextViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
        }
        ratingTextView.layoutParams = ratingTextViewLayoutParams
        ratingTextView.text = LocalizationManager.localize(ratingTextViewLocalizationKey).text
        ratingTextView.setOnClickListener(ratingTextViewOnClickListener)
        // This is set from showRatingText first and then forced to GONE below whenever
        // accurateRating is below 1, so the flag only matters for rated products.
        ratingTextView.visibility = if (showRatingText) VISIBLE else GONE
        if (accurateRating < 1) {
            AppUtils.setGone(ratingTextView)
        } else {
            ratingTextView.paintFlags = ratingTextView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            ratingTextView.setOnClickListener(ratingTextViewOnClickListener)
        }
        val counterParams = countsView.layoutParams as RelativeLayout.LayoutParams
        // With no stars to show, the count moves below the star wrapper at the start edge with a 2
        // dp gap. Rules added to these params stay on them across later calls.
        if (accurateRating < 1) {
            counterParams.addRule(RelativeLayout.BELOW, starsViewWrapper.id)
            counterParams.addRule(RelativeLayout.ALIGN_PARENT_START)
            counterParams.topMargin = DensityUtils.dpToPx(countsView.context, 2.0f).toInt()
        }
        countsView.layoutParams = counterParams
        show()
        writeReviewButton.setOnClickListener {
            ratingExchange.writeReviewRequest()
        }
    }

    /**
     * Open so that subclasses can point the rating link at a different localization key.
     */
    open val ratingTextViewLocalizationKey: String
        get() {
            return "product_rating_label_button_show_review"
        }
}
