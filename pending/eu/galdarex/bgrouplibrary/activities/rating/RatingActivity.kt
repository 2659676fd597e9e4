/*
 * Base screen for rating a product. Subclasses supply the layout, menu resource, menu item id,
 * item visibility, click listener and tracking name through the open hooks. onCreate sets the
 * layout, reads the product id, name and review count from the launching intent, and builds a
 * RatingDataManager that reports back to this activity as its RatingView. Back and home both just
 * finish the activity.
 */
package eu.galdarex.bgrouplibrary.activities.rating

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.calvitro.mobile.lib.commerce.data.product.Product
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.ToolbarActivity
import eu.galdarex.bgrouplibrary.data.product.data.rating.RatingDataManager
import eu.galdarex.bgrouplibrary.data.product.data.rating.RatingDataManagerImpl
import eu.galdarex.bgrouplibrary.data.product.data.rating.RatingView
import eu.galdarex.bgrouplibrary.service.BgroupContentServiceHelper
import eu.galdarex.bgrouplibrary.utils.BgroupApplication
import eu.galdarex.bgrouplibrary.utils.DrawableUtils

abstract class RatingActivity : ToolbarActivity(), RatingView {
    protected lateinit var ratingDataManager: RatingDataManager

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate, so it is already in place when the superclass
        // setup runs.
        setContentView(getLayout())
        super.onCreate(savedInstanceState)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayUseLogoEnabled(false)

        // Generate the Product needed to send to Hybris
        val product = Product()
        // With no extras at all, each field becomes null. The fallbacks "empty" and -1 apply only
        // when extras exist but lack the key.
        product.baseProduct = intent.extras?.getString(PRODUCT_ID, "empty")
        product.numberOfReviews = intent.extras?.getInt(PRODUCT_NUMBER_OF_REVIEWS, -1)
        product.name = intent.extras?.getString(PRODUCT_NAME, "empty")

        // The manager gets a one-element listener list holding this activity, plus the inherited
        // user and the product built above.
        ratingDataManager = RatingDataManagerImpl(BgroupApplication.getOccServiceHelper() as BgroupContentServiceHelper, mutableListOf(this), user, product)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(getMenuLayout(), menu)

        val item = menu.findItem(getMenuItem())
        item.isVisible = isMenuItemVisible()
        item.setOnMenuItemClickListener(buildMenuItemClickListener())
        // mutate() gives this icon its own drawable state, so the tint does not spread to other
        // uses of the same drawable. The !! throws if the item has no icon.
        DrawableUtils.tint(item.icon!!.mutate(), R.color.colorAccent, applicationContext)
        return true
    }

    override fun getContainerViewId() = R.id.content

    override fun onBackPressed() {
        finish()
    }

    override fun onHomePressed() {
        finish()
    }

    override fun getTrackingScreenName() = getViewName()

    // Open methods, override them one by one in subclasses
    @LayoutRes
    open fun getLayout() = 0

    /**
     * These defaults return 0, which names no resource, so subclasses must override them with real
     * ids.
     */
    open fun getMenuLayout() = 0

    open fun getMenuItem() = 0

    /*
    Override this when you overriden the layout with your own Layout and built extra Menu Item Variations
     */
    open fun buildMenuItemClickListener() = MenuItem.OnMenuItemClickListener { false }

    open fun isMenuItemVisible() = true

    /**
     * getTrackingScreenName returns this value.
     */
    @StringRes
    open fun getViewName() = 0
}
