/*
 * Shows product recommendations for one category in a carousel inside its parent fragment. It
 * never sends the base class's request. Instead, refresh starts a coroutine on the view model's
 * dispatcher, posts the result to a new LiveData, and updateAdapter draws it once the fragment is
 * started. The category comes from the CATEGORY_ID argument read in onCreate. A tax-display
 * broadcast receiver is registered only between onStart and onStop, which is why prices are
 * redrawn on every start.
 */
package eu.galdarex.bgrouplibrary.fragments.categories

import app.viewmodel.ScopedViewModel
import app.util2.AppUtils
import app.product.related.ProductAdapter
import app.gift.TitledRecyclerLayout
import app.cart2.TrackingMappers
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ui.action.ActionConsumer
import Y9.TaxDisplayReceiver
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import eu.galdarex.bgrouplibrary.R
import com.calvitro.mobile.lib.commerce.data.product.Product
import eu.galdarex.bgrouplibrary.data.product.RecommendationsData
import eu.galdarex.bgrouplibrary.data.response.ResponseReceiver
import eu.galdarex.bgrouplibrary.fragments.ProductCarouselFragment
import eu.galdarex.bgrouplibrary.repository.CompanyRepository
import eu.galdarex.bgrouplibrary.tools.AnalyticsTracker
import androidx.core.content.ContextCompat
import kotlinx.coroutines.launch
import lifecycle.FragmentLifecycleListener
import app.ui.common.BaseResponseReceiver
import app.tiles.AdapterCallbacks
import org.apache.commons.collections4.CollectionUtils

class CategoryRecommendationsFragment : ProductCarouselFragment<RecommendationsData>()
{
    /**
     * Created once per fragment instance and reused when the view is recreated, so onViewCreated
     * first detaches it from any old parent before adding it.
     */
    private val carousel : TitledRecyclerLayout by lazy { TitledRecyclerLayout(requireContext()) }

    /**
     * Keeps repeated updates from stacking one more divider decoration on the same RecyclerView.
     */
    private var dividerAdded = false

    @JvmField
    val onAdapterItemClickListener: AdapterCallbacks = ActionConsumer(this, 13)

    val productAdapter: ProductAdapter by lazy { ProductAdapter(this, onAdapterItemClickListener, CompanyRepository.getInstance(requireContext()).company, user) }

    private val viewModel: ScopedViewModel by lazy { ViewModelProvider(this)[ScopedViewModel::class.java] }

    /**
     * Stays empty when no CATEGORY_ID argument was given, and that empty code is still passed to
     * the fetch.
     */
    private var categoryCode = ""

    private val mTaxDisplayChangedReceiver = TaxDisplayReceiver(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            val categoryId = args.getString("CATEGORY_ID")
            if (categoryId != null) {
                this.categoryCode = categoryId
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (carousel.parent as? ViewGroup)?.removeView(carousel)
        (view as? ViewGroup)?.addView(carousel)
    }

    override fun getRequestId(): String? {
        return null
    }

    override fun getResponseReceiver():BaseResponseReceiver? {
        return null
    }

    /**
     * Returning true without doing any work leaves all loading to refresh and loadRecommendations.
     */
    override fun executeRequest(callback: ResponseReceiver<RecommendationsData>, code: String?, id: String?, scan: Boolean, listener: FragmentLifecycleListener?): Boolean {
        // we won't really execute any request here
        return true
    }

    override fun onStart() {
        super.onStart()
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(mTaxDisplayChangedReceiver, IntentFilter("BROADCAST_USE_NET_PRICE_CHANGED"))
        // A setting change made while stopped was not received, so prices are redrawn on start.
        carousel.recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onStop() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(mTaxDisplayChangedReceiver)
        super.onStop()
    }

    override fun refresh() {
        loadRecommendations()
    }

    private fun loadRecommendations() {
        showProgress()
        // Each call observes its own LiveData with the fragment as owner. A result that arrives
        // while the fragment is stopped is delivered on the next start, and the observer is
        // dropped when the fragment is destroyed.
        val liveData = MutableLiveData<RecommendationsData>()
        viewModel.viewModelScope.launch(viewModel.dispatcher) {
            liveData.postValue(viewModel.fetchRecommendations(categoryCode))
        }
        liveData.observe(this, Observer { data -> updateAdapter(data) })
    }

    private fun showProgress() {
        progress?.let { AppUtils.setVisible(it) }
        progress?.setTextByKey("common_loading_data")
        progress?.showTextWithImage()
    }

    fun updateAdapter(data: RecommendationsData?) {
        progress?.let { AppUtils.setGone(it) }
        // Analytics fire only for a non-null result with at least one product.
        if (data != null && CollectionUtils.isNotEmpty(data.products)) {
            AnalyticsTracker.trackViewItemList("VIEW_ITEM_LIST_RECOMMENDATION",
                    "VIEW_ITEM_LIST_RECOMMENDATION", TrackingMappers.flattenProducts(data.products))
        }

        val products = data?.products ?: emptyList<Product>()
        // With no products, the whole fragment view is hidden instead of showing an empty
        // carousel. A null result, for example, becomes an empty list and takes this path.
        if (products.isEmpty()) {
            view?.let { AppUtils.setGone(it) }
            return
        }

        view?.let { AppUtils.setVisible(it) }

        carousel.titleContent.getTitle().visibility = View.GONE

        productAdapter.setItems(ProductAdapter.toProductItems(products))

        carousel.setContentBackgroundColor(R.color.b_group_gray)

        // Assigning the adapter after setItems makes the RecyclerView bind the new list on each
        // update.
        carousel.recyclerView.adapter = productAdapter

        if (!dividerAdded) {
            AppUtils.addDivider(carousel.recyclerView, ContextCompat.getDrawable(requireContext(), R.drawable.list_divider)!!)
            dividerAdded = true
        }
    }

    companion object {
    }

}
