/*
 * Shows the values of a product search page's category facet as a list and turns a tap on a value,
 * or on its 'X' button, into a new search for that value's query URL. On view creation the page is
 * read from the arguments, CategoryFacetFinder picks the category facet from it, its values fill
 * the adapter, and the close-button label follows whether that facet is selected. Each request
 * shows progress over the fullscreen frame and stores its query in mFilterURL. A finished response
 * refreshes the list and button the same way, then passes the page and mFilterURL to
 * sendFacetResults.
 */
package eu.galdarex.bgrouplibrary.fragments

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import app.common.StringViewUtils
import app.intent.IntentExtras
import app.tiles.AdapterCallbacks
import app.ui.common.ApiClient
import app.ui2.CategoryFacetFinder
import app.ui2.FacetValueAdapter
import app.ui2.LayoutManagerType
import com.calvitro.mobile.lib.http.response.Response
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.SearchActivity
import eu.galdarex.bgrouplibrary.data.search.facetdata.Facet
import eu.galdarex.bgrouplibrary.data.search.facetdata.FacetValue
import eu.galdarex.bgrouplibrary.data.search.facetdata.ProductSearchPage
import eu.galdarex.bgrouplibrary.tools.AnalyticsTracker
import eu.galdarex.bgrouplibrary.views.TextViewToggle

open class ProductSearchCategoryFragment : RecyclerViewFragment<FacetValueAdapter, FacetValue>() {

    /**
     * Query URL of the last request sent; requestCompleted reads it back, so it is empty until the
     * first selection.
     */
    @JvmField
    var mFilterURL: String = ""
    @JvmField
    var layoutToShowProgressIndicator: FrameLayout? = null
    private lateinit var closeButton: TextViewToggle

    // response handling
    private val saferFacetResponseReceiver = safeCallback(::requestCompleted)

    /**
     * Wires the three request callbacks: onFilterRequest shows progress and both others hide it.
     */
    private val onRequestListener = requestListener(::onFilterRequest, ::onResponseException, ::onResponseError)

    /**
     * A clicked item that is not a FacetValue arrives as null, so no request is sent, but the
     * analytics event is still tracked with a null name.
     */
    private val onAdapterItemClickListener = AdapterCallbacks { item -> onSelectionChanged(item as? FacetValue) }

    /**
     * Passed to the adapter as the listener for the 'X' view of each row; onDeclineClicked finds
     * the row through the view's parent.
     */
    private val declineButton = View.OnClickListener { onDeclineClicked(it) }


    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_product_facet_selection
    }

    override fun getLayoutManagerType() = LayoutManagerType.LINEAR_LAYOUT_MANAGER

    override fun getExitAnimation() = R.anim.anim_slide_to_left

    override fun getEnterAnimation() = R.anim.anim_slide_from_right

    override fun createAdapter(): FacetValueAdapter {
        return FacetValueAdapter(context, onAdapterItemClickListener, declineButton)
    }

    override fun onCreateView(view: View, savedInstanceState: Bundle?) {
        layoutToShowProgressIndicator = view.findViewById(R.id.frame_layout_fullscreen_progress_indicator)
        // closeButton is lateinit and only set here, so updateCloseButton must not run before this
        // view has been created.
        closeButton = view.findViewById(R.id.facetBreadcrumb)

        var page: ProductSearchPage? = null

        arguments?.let {
            // From API 33 the page is read through IntentExtras; on older versions it is read with
            // getSerializable under the key "PRODUCT_SEARCH_PAGE", and the safe cast leaves it
            // null on any other type.
            if (Build.VERSION.SDK_INT >= 33) {
                page = IntentExtras.getProductSearchPage(it) as ProductSearchPage?
            } else {
                page = it.getSerializable("PRODUCT_SEARCH_PAGE") as? ProductSearchPage
            }
        }

        // Without a page argument the list stays empty and the close button keeps its layout text.
        page?.let { productSearchPage ->
            val facets = productSearchPage.facets
            setFacets(facets)
            updateCloseButton(productSearchPage)
        }
        closeButton.setOnClickListener { onCloseClicked(it) }
    }

    // set the current list of categories
    fun setFacets(facets: List<Facet>) {
        // When the facets hold no category facet, the current items are left as they are rather
        // than cleared.
        CategoryFacetFinder.findCategoryFacet(facets)?.let {
            setItems(it.values)
        }
    }

    // toggle the state of the button close
    fun updateCloseButton(productSearchPage: ProductSearchPage) {
        val facets = productSearchPage.facets
        val categories = CategoryFacetFinder.findCategoryFacet(facets)
        // A missing category facet counts as not selected and falls through to showText.
        if (categories?.isSelected == true) {
            closeButton.setTextByKey(closeButton.toggleLabel)
        } else {
            closeButton.showText()
        }
    }

    // handles the case when the user closes this fragment (mainly by clicking the close button).
    private fun onCloseClicked(view: View) {
        // Only a SearchActivity host has a drawer to close; under any other activity the click
        // does nothing.
        if (activity is SearchActivity) {
            val searchActivity = activity as SearchActivity
            searchActivity.drawerLayout.closeDrawers()
        }
    }

    // handle the case when the user clicks the 'X' button for a facet
    private fun onDeclineClicked(view: View) {
        // The clicked 'X' is a direct child of the row view, so the row's adapter position is
        // taken from the parent; the left margin is reset before the value goes the same way as a
        // normal selection.
        val parent = view.parent as View
        val position = recyclerView.getChildAdapterPosition(parent)
        val value = adapter.getItem(position) as FacetValue?
        value?.apply {
            marginLeft = 0
        }
        onSelectionChanged(value)
    }

    // handle the case when the user has selected an adapter item
    fun onSelectionChanged(value: FacetValue?) {
        // A request is sent only when the value, its query and the query's url are all non-null;
        // it always asks for page "1".
        value?.query?.let {
            it.url?.let {
                createAndExecuteProductSearchFacetRequest(it, "1")
            }
        }

        AnalyticsTracker.trackEventFromResources(
            context,
            R.string.ga_page_title_search,
            R.string.ga_key_filter_category,
            R.string.ga_category_filter,
            value?.name
        )
    }

    // Request of the facet search: progress over layoutToShowProgressIndicator while it runs.
    private fun onFilterRequest() {
        // Progress is shown only if the fullscreen frame was found in the layout.
        layoutToShowProgressIndicator?.let { showProgressIndicator(it.id) }
    }

    // The request has ended (instant: answered from the cache).
    private fun onResponseException(instant: Boolean) {
        hideProgressIndicator()
    }

    // The screen went away before the answer came.
    private fun onResponseError() {
        hideProgressIndicator()
    }

    // The page for the chosen category: its facets are shown and the search screen loads its
    // products.
    private fun requestCompleted(response: Response<ProductSearchPage>) {
        // With no data nothing is refreshed; the request listener takes care of the progress
        // indicator.
        val page = response.data ?: return
        setFacets(page.facets)
        updateCloseButton(page)
        sendFacetResults(page, mFilterURL)
    }

    private fun createAndExecuteProductSearchFacetRequest(filterQuery: String, page: String?): String {
        // The cache/request key is built from a fixed prefix and the query URL.
        val key = StringViewUtils.concatSimple(
            "REQUEST_PRODUCT_SEARCH_QUERY_",
            filterQuery
        )
        // Stored before the call so that requestCompleted forwards the query of this request.
        mFilterURL = filterQuery

        // Passes the host's categoryId when the host is a SearchActivity, otherwise null.
        ApiClient.client.searchProductsPage(saferFacetResponseReceiver, key, filterQuery, onRequestListener, page, (activity as? SearchActivity)?.categoryId)

        return key
    }

    /**
     * Static entry points that let Java listeners reach the private click handlers.
     */
    companion object {
        // Click/result wrappers the Java listeners call (static accessors of the private handlers).
        @JvmStatic
        fun onDeclineClicked(fragment: ProductSearchCategoryFragment, view: View) = fragment.onDeclineClicked(view)
        @JvmStatic
        fun onCloseClicked(fragment: ProductSearchCategoryFragment, view: View) = fragment.onCloseClicked(view)
    }
}
