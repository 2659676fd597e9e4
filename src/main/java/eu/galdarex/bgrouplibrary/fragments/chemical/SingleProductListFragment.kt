/*
 * Shows the chemical product list for the current user's unit. The view model's filtered products
 * LiveData feeds fillList, which wraps each Summary in an ExpandState row and passes the rows to
 * the adapter only when they differ from what is shown. load sends two GET requests through the
 * organisation repository's API client, but only the product request's result reaches
 * requestObserver. That observer hides the progress view, clears isLoading and offers a retry
 * dialog on failure. setViewModel must be called before onActivityCreated, onUserChanged or
 * triggerLoading run, because each of them reads the lateinit viewModel.
 */
package eu.galdarex.bgrouplibrary.fragments.chemical

import adapters.ChemicalDatabaseAdapter
import adapters.ExpandState
import app.chemical2.AssigneeListHandler
import app.binding.HeaderSectionBinding
import app.binding.TabContainerBinding
import androidx.viewbinding.ViewBindings
import app.common.ResourceFormatter
import app.ui.common.DialogResult
import eu.galdarex.bgrouplibrary.R
import modules.AppModules
import app.ui.items.EmptyTextItem
import app.ui.items.ListItem
import app.util2.AppUtils
import eu.galdarex.bgrouplibrary.viewmodels.chemical.ChemicalListViewModel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.switchMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.manager.RequestManagerRetriever
import com.calvitro.mobile.lib.http.error.ErrorList

import eu.galdarex.bgrouplibrary.activities.chemical.ChemicalListActivity
import com.calvitro.mobile.lib.commerce.data.chemical.OrganisationTree
import com.calvitro.mobile.lib.commerce.data.chemical.ProductList
import eu.galdarex.bgrouplibrary.data.db.chemical.Filter
import eu.galdarex.bgrouplibrary.data.db.chemical.Summary
import eu.galdarex.bgrouplibrary.fragments.UserAwareFragment
import eu.galdarex.bgrouplibrary.repository.AddressRepository
import eu.galdarex.bgrouplibrary.repository.ProductTreeReceiver
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.tools.ResponseType

open class SingleProductListFragment : UserAwareFragment() {
    private lateinit var progressView: View
    internal lateinit var viewModel: ChemicalListViewModel
    val adapter = ChemicalDatabaseAdapter()
    private var list: List<Summary> = ArrayList()
    private var parent: ChemicalListActivity? = null
    /**
     * Subclasses can override this to false so that onActivityCreated neither starts observing
     * products nor sends requests.
     */
    open val initialLoad = true
    /**
     * load sets this to true and requestObserver clears it, so while a request is pending an empty
     * result does not yet show the "no products" text.
     */
    internal var isLoading = false
    /**
     * Receives only the product request's result. Every outcome hides the progress view, and a
     * failure opens an error dialog whose retry runs load again.
     */
    private val requestObserver = Observer<ResultWrapper<*>> { result ->
        hideProgressIndicator()
        isLoading = false
        val resultStatus = result.state
        if (!resultStatus.success) {
            showErrorDialog(resultStatus.error) { action: DialogResult ->
                if (action == DialogResult.RETRY) {
                    load()
                }
            }
        }
    }

    fun setViewModel(viewModel: ChemicalListViewModel) {
        this.viewModel = viewModel
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The host must be a ChemicalListActivity, because the cast throws otherwise. The adapter
        // is given that activity.
        this.parent = activity as ChemicalListActivity
        this.adapter.activity = parent!!
        if (initialLoad) {
            triggerLoading()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(R.layout.fragment_chemical_list_with_risk_assessment_inner, container, false)
        // missingId holds the ID of the lookup currently being tried, so the exception names the
        // first view that is not found.
        var missingId = R.id.listViewInner
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.listViewInner)
        if (recyclerView != null) {
            missingId = R.id.progress_chemical
            val progressContainer = ViewBindings.findChildViewById<View>(view, R.id.progress_chemical)
            if (progressContainer != null) {
                val progressLayout = progressContainer as FrameLayout
                val tabContainer = TabContainerBinding(progressLayout, 7)
                val root = view as RelativeLayout
                setViewBinding(HeaderSectionBinding(root, recyclerView, tabContainer))
                recyclerView.layoutManager = LinearLayoutManager(context)
                AppUtils.disableClipAndApplyInsets(recyclerView)
                recyclerView.adapter = this.adapter
                // Scrolls the list to the row equal to the ExpandState that the adapter reports.
                this.adapter.itemListener = { state: ExpandState ->
                    recyclerView.smoothScrollToPosition(this.adapter.items.indexOf(state))
                }
                // The assignees' "show more" opens the full assignee list.
                this.adapter.source = AssigneeListHandler(this, 0)
                // The Glide request manager is taken from the retriever for this fragment's
                // context and handed to the adapter for loading images.
                val retriever: Lazy<RequestManagerRetriever> = lazy(AppModules.requestManagerRetriever)
                this.adapter.glide = retriever.value.get(requireContext())
                this.progressView = progressLayout
                return root
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    fun fillList(items: List<Summary>?) {
        hideProgressIndicator()
        val list = ArrayList<ListItem>()
        val currentItems = this.adapter.items
        if (items != null) {
            for (summary in items) {
                // The current user's uid falls back to an empty id when the session or its uid is
                // missing.
                val preferenceStore = AddressRepository.getInstance(requireContext().applicationContext).userSessionViewModel
                val currentUserId = preferenceStore?.value?.uid ?: ""
                // A row counts as unanswered when its summary has no article number.
                val isUnanswered = summary != null && summary.articleNumber == null
                list.add(ExpandState(summary, currentUserId, isUnanswered))
            }
        }
        // Rows are redrawn unless the current list is non-empty, has the same size and contains
        // only items equal to new ones. Order is ignored, so current [A, B] and new [B, A] count
        // as the same list and nothing is redrawn.
        var sameList = currentItems != null && !currentItems.isEmpty()
        if (sameList) {
            if (currentItems.size != list.size) {
                sameList = false
            } else {
                for (item in currentItems) {
                    if (!list.contains(item)) {
                        sameList = false
                    }
                }
            }
        }
        if (!sameList) {
            // The empty-text item is added only when no products arrived and no request is
            // pending.
            if ((items == null || items.isEmpty()) && !isLoading) {
                // A filter with a query or a type selects the "filter" wording. A null filter, or
                // one with neither field set, selects the generic message.
                val activeQuery = viewModel.filterData.value?.let { filter ->
                    filter.query != null || filter.type != null
                } ?: false
                val messageKey = if (!activeQuery) "chemical_database_no_products" else "chemical_database_no_products_filter"
                val message = LocalizationManager.localize(messageKey).toString()
                list.add(EmptyTextItem(message))
            }
            // triggerAdapter clears the adapter before enqueueing, so the rows replace the old
            // ones instead of adding to them.
            triggerAdapter(list)
        }
    }

    override fun hideProgressIndicator() {
        // When this fragment is nested in a ChemicalListFragment, that parent's refresh animation
        // stops as well.
        AppUtils.setGone(progressView)
        (parentFragment as? ChemicalListFragment)?.hideRefreshLoadingAnimation()
    }

    // Requests the organisation tree and then the product list; only the product request reports errors here.
    open fun load() {
        isLoading = true
        showProgressIndicator()
        val vm = this.viewModel
        val uid = vm.uid
        val repository = vm.organizationRepository
        val info = MutableLiveData<ResultWrapper<*>>()
        // The tree request's LiveData is never observed here, so its outcome neither hides the
        // progress view nor clears isLoading.
        val treeReceiver = ProductTreeReceiver(info, repository, uid, 1)
        val client = repository.apiClient
        val treeUrl = ResourceFormatter.format(client.context, client.baseUrl, R.string.url_path_chemical_organisation_tree, *arrayOf<Any>())
        client.sendRequest(treeReceiver, ResponseType(20, OrganisationTree::class.java, ErrorList::class.java), false, null, treeUrl, null, null, "GET", null, null)
        val uid2 = vm.uid
        val info2 = MutableLiveData<ResultWrapper<*>>()
        val productReceiver = ProductTreeReceiver(info2, repository, uid2, 0)
        // The product URL takes the unit uid as its only format argument, while the tree URL takes
        // none.
        val productsUrl = ResourceFormatter.format(client.context, client.baseUrl, R.string.url_path_chemical_summary, *arrayOf<Any>(uid2))
        client.sendRequest(productReceiver, ResponseType(20, ProductList::class.java, ErrorList::class.java), false, null, productsUrl, null, null, "GET", null, null)
        // The observer is tied to the view lifecycle, so it is removed when the view is destroyed.
        info2.observe(viewLifecycleOwner, requestObserver)
    }

    override fun onUserChanged() {
        super.onUserChanged()
        val vm = this.viewModel
        val uid = user?.unit?.uid ?: ""
        vm.uid = uid
        val filters = vm.filterData
        // Each new filter value queries the repository again with the uid captured at this point.
        vm.products = filters.switchMap { filter: Filter? -> vm.repository.getChemicalData(uid, filter) }
        // Setting the filter to null emits through switchMap, which queries with no filter and
        // resets any active query or type.
        filters.value = null
        triggerLoading()
    }

    fun reload() {
        triggerLoading()
    }

    override fun showProgressIndicator() {
        AppUtils.setVisible(progressView)
    }

    open fun triggerAdapter(items: List<ListItem>) {
        this.adapter.clearItems()
        this.adapter.enqueueList(items)
    }

    /**
     * Uses viewLifecycleOwner, so this must run only while the fragment has a view.
     */
    open fun triggerLoading() {
        val vm = this.viewModel
        vm.products.observe(viewLifecycleOwner) { items ->
            fillList(items)
        }
        load()
    }

    companion object {
        @JvmStatic
        fun onRequestResult(fragment: SingleProductListFragment, result: ResultWrapper<*>?) {
            if (result != null) fragment.requestObserver.onChanged(result)
        }

        /** Retry in the error dialog loads the list again. */
        @JvmStatic
        fun onAction(fragment: SingleProductListFragment, result: DialogResult) {
            if (result == DialogResult.RETRY) fragment.load()
        }
    }
}
