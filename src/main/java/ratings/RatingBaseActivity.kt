package ratings

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import app.ui.common.ApiClient
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.BaseActivity
import eu.galdarex.bgrouplibrary.activities.rating.PRODUCT_ID
import eu.galdarex.bgrouplibrary.activities.rating.PRODUCT_NAME
import eu.galdarex.bgrouplibrary.activities.rating.PRODUCT_NUMBER_OF_REVIEWS
import eu.galdarex.bgrouplibrary.data.product.data.rating.RatingExchange
import eu.galdarex.bgrouplibrary.data.product.data.rating.RatingView
import eu.galdarex.bgrouplibrary.tools.TrackingManager
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

/**
 * Base of the rating screens (all reviews, write a review). It sets the screen's layout and
 * toolbar, builds the presenter for the product named by the intent extras (PRODUCT_ID,
 * PRODUCT_NAME, PRODUCT_NUMBER_OF_REVIEWS) and puts the screen's one menu action in the toolbar.
 */
abstract class RatingBaseActivity : BaseActivity(), RatingView {

    private lateinit var presenter: RatingPresenter

    fun getPresenter(): RatingPresenter = presenter

    abstract fun getToolbarTitle(): String

    @LayoutRes
    abstract fun getLayoutId(): Int

    /** The view whose id hosts fragments and the loading indicator. */
    open fun getContainerViewId(): Int = android.R.id.content

    /** The view disabled while a rating request runs. */
    abstract fun getRootViewId(): Int

    abstract fun getMenuResId(): Int

    /** The tracking screen name of this screen. */
    @StringRes
    abstract fun getLabelResId(): Int

    /** The menu action is only shown to a logged-in user. */
    open fun isUserLoggedIn(): Boolean = ApiClient.isLoggedIn()

    abstract fun getMenuItemClickListener(): MenuItem.OnMenuItemClickListener

    override fun drawOverview(rating: Int, accurateRating: Int, roundedRating: Boolean, showRatingText: Boolean, ratingExchange: RatingExchange, ratingTextViewOnClickListener: View.OnClickListener) {}

    override fun show() {}

    open fun hide() {}

    open fun showTitleError() {}

    open fun showDescriptionError() {}

    open fun showStarError() {}

    override fun getContainerId(): Int = getContainerViewId()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        findViewById<Toolbar?>(R.id.toolbar)?.let { setSupportActionBar(it) }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getToolbarTitle()

        val extras = intent.extras
        presenter = RatingPresenter(
            this,
            RatingExchangeData(
                extras?.getString(PRODUCT_ID, "") ?: "",
                extras?.getString(PRODUCT_NAME, "") ?: "",
                extras?.getInt(PRODUCT_NUMBER_OF_REVIEWS, 0) ?: 0,
                ApiClient.isLoggedIn()
            )
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(getMenuResId(), menu)
        if (menu.size() > 0) {
            val item = menu.getItem(0)
            item.isVisible = isUserLoggedIn()
            item.setOnMenuItemClickListener(getMenuItemClickListener())
            // The menus' fixed titles give way to the localized ones: write a review, or send it.
            item.title = LocalizationManager.localize(if (item.itemId == R.id.menu_rating_all_action) "product_rating_label_button_create_review" else "product_rating_label_button_send_review").text
        }
        return true
    }

    /**
     * Sends the page view of this screen (getLabelResId) and, when a category and an action are
     * given, the event with the label.
     */
    fun initTracking(@StringRes categoryResId: Int, @StringRes actionResId: Int, label: String) {
        TrackingManager.sendPageView(this, this, getLabelResId())
        if (categoryResId != 0 && actionResId != 0) {
            TrackingManager.sendEvent(this, getLabelResId(), categoryResId, actionResId, label)
        }
    }

    fun trackScreen(screenName: String) {
        TrackingManager.sendPageView(this, screenName)
    }
}
