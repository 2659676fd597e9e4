/*
 * An activity that lists every review of one product. Its overrides give the base rating activity
 * a layout, menu, toolbar title and tracking label. onCreate asks the presenter for the first page
 * of reviews and puts the product name in the header. When the list data arrives in drawList, the
 * loading view is hidden and a RecyclerView built in code shows the reviews. drawOverview, show
 * and hide do nothing here.
 */
package eu.galdarex.bgrouplibrary.activities.rating

import eu.galdarex.bgrouplibrary.extensions.android.gone
import eu.galdarex.bgrouplibrary.extensions.android.visible
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eu.galdarex.bgrouplibrary.R
import com.calvitro.mobile.lib.commerce.data.product.rating.ReviewList
import eu.galdarex.bgrouplibrary.data.product.data.rating.RatingExchange
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable
import ratings.RatingBaseActivity
import ratings.RatingMenuItemClickListener
import eu.galdarex.bgrouplibrary.views.rating.ProductRatingListAdapter

open class ProductAllRatings : RatingBaseActivity() {

    companion object {
        /**
         * The page index that onCreate asks the presenter to load.
         */
        private const val defaultPageIndex = 0
    }

    final override fun getToolbarTitle(): String =
        LocalizationManager.localize("product_rating_label_toolbar_all_reviews_view").text

    final override fun getLayoutId(): Int = R.layout.activity_product_all_ratings

    /**
     * Finds the view to read its id, so it works only after the content view is set. Before that,
     * findViewById returns null and reading `.id` throws.
     */
    final override fun getContainerViewId(): Int = findViewById<View>(R.id.loadingRoot).id

    final override fun getRootViewId(): Int = R.id.reviewsListView

    final override fun getMenuResId(): Int = R.menu.menu_rating_all

    final override fun getLabelResId(): Int = R.string.tracking_screen_product_all_ratings

    final override fun isUserLoggedIn(): Boolean {
        // The login flag comes from the presenter's ratingExchangeData, not from a separate
        // session check.
        return getPresenter().ratingExchangeData.isUserLoggedIn
    }

    final override fun getMenuItemClickListener(): MenuItem.OnMenuItemClickListener = RatingMenuItemClickListener(this, 0)

    final override fun drawOverview(gotoPosition: Int, size: Int, fromList: Boolean, isRatingByUser: Boolean, ratingExchange: RatingExchange, ratingTextViewOnClickListener: View.OnClickListener) {
        // No overview in All Reviews
    }

    final override fun drawList(reviewData: ReviewList, ratingExchange: RatingExchange) {
        // Uses the same tracking key that onCreate passes to initTracking.
        trackScreen("review_show_all")

        // The loading view is hidden and master_holder is shown before the list is attached, so
        // both are never visible at once.
        findViewById<View>(R.id.loadingRoot).gone()
        val master_holder = (findViewById(R.id.master_holder) as ViewGroup).apply { visible() }

        // The list is placed below product_title with a left margin from a dimension resource.
        // toInt() truncates that value, so 16.8px becomes 16.
        val secondHolder = RecyclerView(this, null).apply {
            val lp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            lp.addRule(RelativeLayout.BELOW, R.id.product_title)
            lp.leftMargin = this@ProductAllRatings.resources.getDimension(R.dimen.rating_text_left_margin).toInt()
            layoutParams = lp
        }
        // Each call adds a new RecyclerView to master_holder. A second drawList call would stack a
        // second list under the first.
        master_holder.addView(secondHolder)

        secondHolder.layoutManager = LinearLayoutManager(this@ProductAllRatings, RecyclerView.VERTICAL, false)
        // false, because the list's size follows its content.
        secondHolder.setHasFixedSize(false)
        // The reviews are copied into a new mutable list, so the adapter does not share the
        // ReviewList's own collection.
        secondHolder.adapter = ProductRatingListAdapter(this@ProductAllRatings, null, reviewData.reviews.toMutableList())
    }

    final override fun show() {

    }

    final override fun hide() {

    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTracking(0, 0, "review_show_all")
        // The list is requested before the header is set. The header does not depend on the loaded
        // reviews.
        getPresenter().loadRatingList(defaultPageIndex)

        // The lookup is nullable: if the layout has no product_title, the name is not set and
        // nothing fails.
        val title: TextView? = findViewById<TextViewLocalizable>(R.id.product_title)
        title?.let {
            it.text = getPresenter().ratingExchangeData.name
        }
    }
}
