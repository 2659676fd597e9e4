/*
 * Renders a review teaser list for a product: drawOverview is left empty, and drawList does all
 * the work once review data arrives. It inflates a header with a title, a star row, the formatted
 * average, the review count and an underlined link that asks ratingExchange to show the full list.
 * It then appends one inflated row per non-null review to productRatingContainer, and adds a more
 * button when there are more than three reviews. Averages, counts and callbacks come from
 * ratingExchange, row contents come from reviewData, and the closing show() call makes the view
 * visible.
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
import com.calvitro.mobile.lib.commerce.data.product.rating.ReviewList
import eu.galdarex.bgrouplibrary.data.product.data.rating.RatingExchange
import eu.galdarex.bgrouplibrary.repository.CompanyRepository
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.TextViewFont
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable
import eu.galdarex.bgrouplibrary.utils.StringUtils
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

open class ProductRatingTeaser(context: Context, attrs: AttributeSet) : ProductRatingDisplayer(context, attrs) {
    /**
     * Final and empty, so this teaser never draws the compact overview, even when the base class
     * asks for it.
     */
    final override fun drawOverview(rating: Int, accurateRating: Int, roundedRating: Boolean, showRatingText: Boolean, ratingExchange: RatingExchange, ratingTextViewOnClickListener: OnClickListener) {}

    final override fun drawList(reviewData: ReviewList, ratingExchange: RatingExchange) {
        val reviews = reviewData.reviews
        // The container must already exist in the view; the !! turns a missing id into a
        // NullPointerException before anything is added.
        val ratingsContainer = findViewById<LinearLayout>(R.id.productRatingContainer)!!
        val productId = ratingExchange.productId
        // Inflated against this to get layout params but not attached, so it is added to
        // ratingsContainer explicitly below.
        val headerView = AppUtils.getLayoutInflater(this).inflate(R.layout.compound_product_rating_teaser_header, this, false) as RelativeLayout
        val header = headerView.findViewById<TextViewFont>(R.id.productRatingTeaserTitleTextView)
        val ratingValue = headerView.findViewById<TextViewFont>(R.id.productRatingTeaserRatingTV)
        val ratingContainer = headerView.findViewById<LinearLayout>(R.id.productRatingTeaserRatingContainer)
        val countsView = headerView.findViewById<TextViewFont>(R.id.productRatingTeaserCountsView)
        val showReviewsActionView = headerView.findViewById<TextViewFont>(R.id.callReviewList)
        val averageRating = ratingExchange.averageRating
        val numberOfReviews = ratingExchange.numberOfReviews
        // Truncation gives the full stars and any fraction sets the half flag: 4.2 yields 4 full
        // stars with roundedRating true, and 4.0 yields 4 with false.
        val accurateRating = averageRating.toInt()
        val roundedRating = averageRating > accurateRating
        header.text = LocalizationManager.localize("product_rating_title_reviews_teaser").text
        val starLayoutFactory = starLayoutFactory
        ratingContainer.addView(starLayoutFactory.build(context, accurateRating, roundedRating))
        val company = CompanyRepository.getInstance(context).company
        val locale = AppUtils.getLocale(company)
        val decimalFormatSymbols = DecimalFormatSymbols.getInstance(locale)
        // "#.00" always prints two decimals with the company locale's separator, so 4.2 becomes
        // "4.20" or "4,20". Because the integer digit is optional, 0.5 becomes ".50".
        val numberFormat = DecimalFormat("#.00", decimalFormatSymbols)
        ratingValue.text = numberFormat.format(averageRating)
        // Only a count of exactly one uses the singular label; 0 and any larger count go through
        // the plural key with the count as argument.
        countsView.text = if (numberOfReviews == 1) {
            LocalizationManager.localize("product_rating_label_one_review").text
        } else {
            LocalizationManager.localizeWithArgs("product_rating_label_multiple_reviews", numberOfReviews).text
        }
        showReviewsActionView.paintFlags = showReviewsActionView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        showReviewsActionView.text = LocalizationManager.localize("product_rating_label_button_create_review").text
        showReviewsActionView.setOnClickListener {
            ratingExchange.showReviewListRequest(productId)
        }
        ratingsContainer.addView(headerView)
        for (review in reviews) {
            // Null entries are skipped and produce no row.
            if (review == null) {
                continue
            }
            val reviewView = AppUtils.getLayoutInflater(this).inflate(R.layout.compound_product_rating_teaser_list_item, this, false)
            val headline = reviewView.findViewById<TextViewFont>(R.id.productRatingTeaserListItemHeadline)
            val starContainer = reviewView.findViewById<RelativeLayout>(R.id.productRatingTeaserListItemRatingContainer)
            val commentField = reviewView.findViewById<TextView>(R.id.productRatingTeaserListItemComment)
            val commentTranslationHint = reviewView.findViewById<TextViewLocalizable>(R.id.productRatingTeaserListItemCommentTranslationHint)
            val commentAnswerContainer = reviewView.findViewById<LinearLayout>(R.id.productRatingTeaserListItemCommentAnswerContainer)
            val commentAnswerText = reviewView.findViewById<TextViewFont>(R.id.productRatingTeaserListItemCommentAnswer)
            val separator = reviewView.findViewById<View>(R.id.productRatingTeaserListItemSeparator)
            headline.text = review.headline
            commentField.text = review.comment
            val ratingValue2 = review.rating
            val starLayoutFactory2 = starLayoutFactory
            val accurateRating2 = review.rating.toInt()
            // This is the same split as in the header: a review rated 3.5 draws 3 stars with the
            // half flag set.
            val roundedRating2 = ratingValue2 > ratingValue2.toInt().toDouble()
            val starContainer2 = starLayoutFactory2.build(context, accurateRating2, roundedRating2)
            starContainer.addView(starContainer2)
            val date = reviewView.findViewById<TextView>(R.id.productRatingTeaserListItemReviewDate)
            val alias = reviewView.findViewById<TextView>(R.id.productRatingTeaserListItemReviewAlias)
            val answerSeparator = reviewView.findViewById<View>(R.id.productRatingTeaserListItemCommentAnswerSeparator)
            date.text = review.formattedDate
            val reviewAlias = review.alias
            val aliasGiven = StringUtils.isNotBlank(reviewAlias)
            AppUtils.setVisibleOrGone(alias, aliasGiven)
            if (aliasGiven) {
                alias.text = "– " + reviewAlias
            }
            AppUtils.setVisibleOrGone(answerSeparator, StringUtils.isNotBlank(review.localizedCommentAnswer))
            // This only switches the answer container on; no branch here hides it, so its default
            // comes from the row layout.
            if (StringUtils.isNotEmpty(review.localizedCommentAnswer)) {
                commentAnswerContainer.visibility = VISIBLE
                commentAnswerText.text = review.localizedCommentAnswer
            }
            ratingsContainer.addView(reviewView)
            AppUtils.setVisibleOrGone(commentTranslationHint, review.automaticallyTranslated)
            // Hides the divider on the row whose review sits at the final list position, found
            // with indexOf on each pass.
            if (reviews.indexOf(review) == reviews.size - 1) {
                AppUtils.setVisibleOrGone(separator, false)
            }
        }
        // Uses the total from ratingExchange, not the size of reviews, so a total of 4 adds the
        // more button however many rows were drawn.
        if (ratingExchange.numberOfReviews > 3) {
            val rootView = AppUtils.getLayoutInflater(this).inflate(R.layout.compound_product_rating_teaser_more_button, this, false) as RelativeLayout
            val moreButton = rootView.findViewById<SimpleProgressButton>(R.id.productRatingTeaserMoreButton)
            moreButton.setOnClickListener { ratingExchange.showMoreReviewListRequest() }
            ratingsContainer.addView(rootView)
        }
        show()
    }
}
