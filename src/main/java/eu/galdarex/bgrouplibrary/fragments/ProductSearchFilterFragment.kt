/*
 * Shows the facets of a product search page, other than the category ones, as an expandable list
 * of groups; a tap on a value starts a new search filtered by that value. onCreateView inflates
 * the layout by hand, checks that its four required child views exist, reads the page from the
 * arguments and hands it to a FacetExpandableAdapter. Group clicks keep at most one group open and
 * record its name in the adapter. Child clicks and the adapter's own FacetClickListener both call
 * createAndExecuteProductSearchFacetRequest, which stores the query in mFilterQuery. When the
 * request completes, requestCompleted puts the new page into productSearchPage and the adapter,
 * re-expands the groups, updates the close button, and passes the page with mFilterQuery to
 * sendFacetResults.
 */
package eu.galdarex.bgrouplibrary.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.FrameLayout
import androidx.viewbinding.ViewBindings
import app.gift.ViewBindingHolder
import app.intent.IntentExtras
import app.ui.common.ApiClient
import app.ui2.FacetClickListener
import app.ui2.FacetExpandableAdapter
import app.ui2.FacetListFilter
import com.calvitro.mobile.lib.http.response.Response
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.SearchActivity
import eu.galdarex.bgrouplibrary.data.search.facetdata.Facet
import eu.galdarex.bgrouplibrary.data.search.facetdata.FacetGroup
import eu.galdarex.bgrouplibrary.data.search.facetdata.FacetValue
import eu.galdarex.bgrouplibrary.data.search.facetdata.ProductSearchPage
import eu.galdarex.bgrouplibrary.tools.AnalyticsTracker
import eu.galdarex.bgrouplibrary.views.CutCornerView
import eu.galdarex.bgrouplibrary.views.TextViewToggle

open class ProductSearchFilterFragment : MasterFragment() {
    /**
     * Set only in onCreateView; requestCompleted and the group listener use it, so both require
     * the view to have been created.
     */
    lateinit var expandableFilterAdapter: app.ui2.FacetExpandableAdapter
    lateinit var expandableListView: ExpandableListView
    /**
     * Query URL of the last request sent, read back by requestCompleted when forwarding results.
     */
    @JvmField
    var mFilterQuery: String = ""

    // Views
    @JvmField
    var layoutToShowProgressIndicator: FrameLayout? = null
    open var closeButton: TextViewToggle? = null

    /**
     * Page currently shown: first the one from the arguments, then the data of each completed
     * response.
     */
    @JvmField
    var productSearchPage: ProductSearchPage? = null

    // response handling
    private val saferFacetResponseReceiver = safeCallback(::requestCompleted)

    private val onRequestListener = requestListener(::onFilterRequest, ::onResponseException, ::onResponseError)

    /**
     * Clicks reported by the adapter request page "1" of the value's URL like a child click, but
     * without the analytics event.
     */
    private val onFacetClickListener = FacetClickListener { value ->
        createAndExecuteProductSearchFacetRequest(value.query.url, "1")
    }

    /**
     * Returns the first group whose groupName equals name, scanning in list order; a null list, a
     * null or blank name, or no match gives null. Example: name "Size" over groups "Color", "Size"
     * returns the second.
     */
    fun getFacetGroup(facetGroups: List<FacetGroup>?, name: String?): FacetGroup? {
        facetGroups?.let { list ->
            for (item in list) {
                if ((name != null) && !name.isBlank()) {
                    if (name == item.groupName) {
                        return item
                    }
                }
            }
        }
        return null
    }

    override fun getEnterAnimation() = R.anim.anim_slide_from_left

    override fun getExitAnimation() = R.anim.anim_slide_to_right

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, so the view is returned to the fragment rather than attached
        // here.
        val view = inflater.inflate(R.layout.fragment_product_filter, null, false)
        // every child view of the layout is required, a missing one is reported by its resource name
        var missingId = R.id.divider
        // missingId always names the next view to be checked, so if, say, the divider and list
        // exist but the toggle does not, the exception reports facetExpandableBreadcrumb.
        val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
        if (divider != null) {
            missingId = R.id.expandableListView
            val listView = ViewBindings.findChildViewById<ExpandableListView>(view, R.id.expandableListView)
            if (listView != null) {
                missingId = R.id.facetExpandableBreadcrumb
                val toggle = ViewBindings.findChildViewById<TextViewToggle>(view, R.id.facetExpandableBreadcrumb)
                if (toggle != null) {
                    missingId = R.id.facetProgressIndicator
                    val layout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.facetProgressIndicator)
                    if (layout != null) {
                        // The layout root must be a CutCornerView, otherwise this cast throws
                        // ClassCastException.
                        val root = view as CutCornerView
                        setViewBinding(ViewBindingHolder(root, divider, listView, toggle, layout))

                        closeButton = toggle
                        expandableListView = listView
                        layoutToShowProgressIndicator = layout

                        var page: ProductSearchPage? = null

                        arguments?.let {
                            if (Build.VERSION.SDK_INT >= 33) {
                                page = IntentExtras.getProductSearchPage(it) as ProductSearchPage?
                            } else {
                                page = it.getSerializable("PRODUCT_SEARCH_PAGE") as? ProductSearchPage
                            }
                        }

                        productSearchPage = page
                        expandableFilterAdapter = FacetExpandableAdapter(requireContext(), expandableListView, onFacetClickListener)
                        // A page argument is required: if none was found, the !! throws a
                        // NullPointerException here.
                        expandableFilterAdapter.updatePage(productSearchPage!!)
                        expandableListView.setAdapter(expandableFilterAdapter)

                        // expand the facet groups
                        expandableFilterAdapter.expandFacetGroups(expandableListView)

                        // Mode: only open one group at a time
                        expandableListView.setOnGroupClickListener { _, _, groupPosition, _ ->
                            if (expandableListView.isGroupExpanded(groupPosition)) {
                                // Clearing the adapter's expandedFacetName records that no group
                                // is open.
                                expandableListView.collapseGroup(groupPosition)
                                expandableFilterAdapter.expandedFacetName = null
                            } else {
                                // The group opens with animation, and every other index up to the
                                // adapter's facet count is collapsed, which relies on group
                                // positions matching indices in facets.
                                expandableListView.expandGroup(groupPosition, true)
                                for (index in 0 until expandableFilterAdapter.facets.size) {
                                    if (index != groupPosition) {
                                        expandableListView.collapseGroup(index)
                                    }
                                }
                                // The open group's facet name is kept so the adapter can tell
                                // which group is expanded.
                                expandableFilterAdapter.expandedFacetName =
                                    (expandableFilterAdapter.facets[groupPosition] as Facet).name
                            }
                            // Returning true marks the click as handled, so the list's default
                            // expand or collapse does not run on top of the toggling above.
                            true
                        }

                        // Click: apply facet and search
                        expandableListView.setOnChildClickListener { parent, _, groupPosition, childPosition, _ ->
                            val facetValue = parent.expandableListAdapter.getChild(groupPosition, childPosition) as FacetValue
                            // A new search always restarts at page "1"; the analytics event
                            // follows the request.
                            createAndExecuteProductSearchFacetRequest(facetValue.query.url, "1")

                            // Analytics
                            AnalyticsTracker.trackEventFromResources(
                                context,
                                R.string.ga_page_title_group_result,
                                R.string.ga_key_filter_category,
                                R.string.ga_label_group_item_touch,
                                facetValue.name
                            )
                            // Returning true marks the child click as handled.
                            true
                        }

                        // Sets the button's first label from the page read out of the arguments.
                        updateCloseButton(productSearchPage)

                        closeButton?.setOnClickListener { onCloseClicked(it) }
                        return root
                    }
                }
            }
        }
        // Reached only when one of the four views is absent; its resource name comes from
        // missingId.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    // handles the case when the user closes this fragment (mainly by clicking the close button).
    private fun onCloseClicked(view: View) {
        // Drawers are closed only when the host is a SearchActivity; any other host ignores the
        // click.
        activity?.apply {
            (activity as? SearchActivity)?.apply {
                drawerLayout.closeDrawers()
            }
        }
    }

    // toggle the state of the button close
    fun updateCloseButton(productSearchPage: ProductSearchPage?) {
        val facets = productSearchPage?.facets
        // Category facets are excluded, so only a selected non-category facet switches the button
        // to its toggle label.
        val list = FacetListFilter.removeCategoryFacets(facets)
        for (item in list) {
            if (item.isSelected) {
                // closeButton is non-null once onCreateView has run; calling this earlier with a
                // selected facet would throw here.
                val button = closeButton!!
                button.setTextByKey(button.toggleLabel)
                return
            }
        }
        closeButton?.showText()
    }

    fun createAndExecuteProductSearchFacetRequest(urlQuery: String, page: String?): String {
        // Example: urlQuery "q=shoes" gives the key "REQUEST_PRODUCT_SEARCH_QUERY_q=shoes".
        val key = "REQUEST_PRODUCT_SEARCH_QUERY_" + urlQuery
        // Stored before the call so the completion forwards this request's query.
        mFilterQuery = urlQuery

        // Uses the SearchActivity's categoryId when hosted there, otherwise null.
        ApiClient.client.searchProductsPage(saferFacetResponseReceiver, key, urlQuery, onRequestListener, page, (activity as? SearchActivity)?.categoryId)

        return key
    }

    // Request of the facet search: progress over layoutToShowProgressIndicator while it runs.
    private fun onFilterRequest() {
        // Shows progress only when the frame view exists.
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

    // The filtered page: the facets are shown again and the search screen loads its products.
    private fun requestCompleted(response: Response<ProductSearchPage>) {
        // A response without data leaves the current page, list and button unchanged.
        val page = response.data ?: return
        productSearchPage = page
        // The adapter gets the new page before expandFacetGroups runs, so the groups are expanded
        // against the new facets.
        expandableFilterAdapter.updatePage(page)
        expandableFilterAdapter.expandFacetGroups(expandableListView)
        updateCloseButton(page)
        sendFacetResults(page, mFilterQuery)
    }

    /**
     * Lets Java listeners call the private close handler.
     */
    companion object {
        @JvmStatic
        fun onCloseClicked(fragment: ProductSearchFilterFragment, view: View) = fragment.onCloseClicked(view)
    }
}
