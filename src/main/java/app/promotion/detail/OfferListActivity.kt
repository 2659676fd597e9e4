/*
 * Base screen for a list of offers: subclasses supply the layout, the adapter and the refresh
 * logic, and onCreate attaches that adapter to a vertical RecyclerView. The adapter and the
 * promotion repository are each built on first read through LazyProvider, so onCreate's read of
 * adapter is what calls createViewModel. refreshData runs on every resume, and setLoading
 * delegates to toggleLoading, which swaps the list and placeholder containers.
 */
package app.promotion.detail


import eu.galdarex.bgrouplibrary.R
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.BaseToolbarActivity
import app.ui.items.MultiTypeAdapter
import app.util2.AppUtils
import eu.galdarex.bgrouplibrary.repository.PromotionRepository
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

abstract class OfferListActivity() : BaseToolbarActivity() {
    /**
     * Kind 0 routes to createViewModel, and lazy's default synchronized mode builds the adapter
     * only once.
     */
    private val adapterLazy: Lazy<Any> = lazy(LazyProvider(this, 0))

    private val promotionRepositoryLazy: Lazy<Any> = lazy(LazyProvider(this, 1))

    val adapter: MultiTypeAdapter
        get() = adapterLazy.value as MultiTypeAdapter

    val promotionRepository: PromotionRepository
        get() = promotionRepositoryLazy.value as PromotionRepository

    // ///// Toolbar stuff //////
    override fun isCartMenuAllowed(): Boolean {
        return false
    }

    final override fun isBaseMenuAllowed(): Boolean {
        return false
    }

    /**
     * Load offers upon reuse
     */
    final override fun onResume() {
        super.onResume()
        refreshData()
    }

    final override fun getHostLayoutId(): Int {
        return R.id.placeholder_container
    }

    override fun getContainerId(): Int {
        return R.id.promotions_container
    }

    abstract fun createViewModel(): MultiTypeAdapter

    abstract fun refreshData()

    abstract val layoutId: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(layoutId)
        super.onCreate(savedInstanceState)
        // The !! calls throw if no support action bar exists after super.onCreate.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        val mLayoutManager = LinearLayoutManager(this)
        val recyclerView = findViewById<RecyclerView>(R.id.promotion_list)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = mLayoutManager
        AppUtils.disableClipAndApplyInsets(recyclerView)
    }

    open fun setLoading(isLoading: Boolean) {
        toggleLoading(isLoading)
    }

    fun toggleLoading(isLoading: Boolean) {
        val container = findViewById<View>(R.id.placeholder_container)
        val listLayout = findViewById<View>(R.id.promotions_container)
        // true removes the progress fragment tagged promotion_load, hides the list container and
        // shows the placeholder; false adds that fragment, hides the placeholder and shows the
        // list.
        if (isLoading) {
            removeProgressFragment("promotion_load")
            AppUtils.setGone(listLayout)
            AppUtils.setVisible(container)
        } else {
            showProgressFragment(0, 0, "promotion_load")
            AppUtils.setGone(container)
            AppUtils.setVisible(listLayout)
        }
    }

    override fun getToolbarTitle(): String = LocalizationManager.localize("offer_list_title").toString()
}
