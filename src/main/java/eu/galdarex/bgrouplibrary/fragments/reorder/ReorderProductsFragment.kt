/*
 * Shows a grid of reorderable products, loaded page by page from a reorder search endpoint, with a
 * search field that restarts the list. Every load goes through loadReorderProducts, which is
 * called when the view is created, when the search field sends Done, and from loadNextPage when
 * the base class asks for more. The inherited loading flag stops requests from overlapping,
 * pagination is replaced from each response, and currentSearchKey keeps the query for later pages.
 * Requests run on Dispatchers.IO and return through a LiveData observed on this fragment, where a
 * first page clears the adapter before items are appended.
 */
package eu.galdarex.bgrouplibrary.fragments.reorder

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import app.api2.ReorderApi
import app.product.related.AdvisorListener
import eu.galdarex.bgrouplibrary.data.search.AdvisorQuestion
import app.product.related.PriceDisplayOptions
import listeners.ProductSource
import app.product.related.ProductsAdapter
import app.ui.util.BaseDecoder
import app.tiles.AdapterConfig
import app.ui.common.ApiClient
import app.ui2.LayoutManagerType
import app.user.PriceSettings
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.data.search.facetdata.ProductSearchPage
import eu.galdarex.bgrouplibrary.fragments.ContinuousProductLoadingFragment
import eu.galdarex.bgrouplibrary.repository.CompanyRepository
import eu.galdarex.bgrouplibrary.repository.ReorderTileRepository
import eu.galdarex.bgrouplibrary.repository.BaseRepository
import eu.galdarex.bgrouplibrary.views.localization.EditTextLocalizable
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReorderProductsFragment : ContinuousProductLoadingFragment<ProductsAdapter, ProductSource>(),
    PriceDisplayOptions {

    /**
     * Resolved once, on first access, and then cached; if that first access comes before the view
     * exists, the cached value is null.
     */
    private val etSearchInput: EditTextLocalizable? by lazy { view?.findViewById(R.id.etSearchInput) }

    val progressContainer: View? by lazy { view?.findViewById(R.id.progressLayout) }

    /**
     * The search key of the last accepted request; loadNextPage passes it on so later pages keep
     * the same filter.
     */
    private var currentSearchKey: String = ""

    /**
     * The net/gross toggle needs both a logged-in user and the company flag.
     */
    override fun isTaxToggleVisible(): Boolean = isUserLoggedIn() && CompanyRepository.getInstance(context).company.hasShowNetGrossToggle()

    override fun isUseNetPrice(): Boolean = PriceSettings.isUseNetPrice()

    // The reorder list holds product rows only (no advisor panel), so no advisor action reaches it.
    private val adapterListener = object : AdvisorListener {
        override fun onQuestionAnswered(question: AdvisorQuestion) {}
        override fun onSkip() {}
        override fun onYes() {}
        override fun onNo() {}
        override fun onMore() {}
    }

    private val clickListener = object : AdapterConfig() {
    }

    /**
     * Done trims the text and starts a page 1 search; any other action skips the search but still
     * hides the keyboard and is reported as handled.
     */
    private val editorActionListener = TextView.OnEditorActionListener { v, actionId, _ ->
        when(actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                val searchKey = v.text.toString().trim()
                loadReorderProducts(searchKey = searchKey)
            }
        }

        // Always hide after click.
        val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)

        return@OnEditorActionListener true
    }

    override fun getProgressFragmentLayout(): Int = R.layout.progress_layout

    override fun getProgressContainerId(): Int = R.id.progressLayout

    override fun getLayoutResourceId(): Int = R.layout.fragment_reorder_products

    override fun getLayoutManagerType(): LayoutManagerType = LayoutManagerType.GRID_LAYOUT_MANAGER

    override fun createAdapter(): ProductsAdapter =
        ProductsAdapter(this, CompanyRepository.getInstance(requireContext()).company, getUser(), this, adapterListener, clickListener)

    /**
     * Both arguments are ignored; the next page number comes from the stored pagination instead.
     */
    override fun onContinueLoading(totalItemsCount: Int, pageSize: Int) {
        loadNextPage()
    }

    private fun loadNextPage() {
        // If the data isn't already loading and hasn't reached the end
        if (!loading && pagination != null && hasNextPage()) {
            // For example, currentPage 2 requests page 3 with the same search key; a null
            // currentPage makes the !! below throw.
            val p = pagination!!
            // Load more products
            loadReorderProducts(page = p.currentPage!! + 1, searchKey = currentSearchKey)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        etSearchInput?.setOnEditorActionListener(editorActionListener)

        // The first load is page 1 with an empty search key.
        loadReorderProducts()
    }

    private fun loadReorderProducts(page: Int = 1, searchKey: String = "") {
        // If already loading, don't request again
        if(loading) return
        // Stored only after the guard passes, so a dropped search does not change the key used by
        // later pages.
        currentSearchKey = searchKey

        // Show loading
        loading = true
        progressContainer?.let {
            it.visibility = View.VISIBLE
        }

        // The repository is used only for its context, which is needed to find a lifecycle owner
        // for the coroutine.
        val repository = ReorderTileRepository.companion.getInstance(requireContext()) as ReorderTileRepository
        val result = MutableLiveData<ProductSearchPage?>()
        val siteId = ApiClient.client.resolveUserId(null)
        // Page size is fixed at 24; the call is only built here and is executed inside the
        // coroutine.
        val call = BaseRepository.getService(ReorderApi::class.java).searchReorder(siteId, page, 24, searchKey)
        // Run the request in the background and publish its result
        BaseDecoder.getLifecycleOwner(repository.context)?.launch(Dispatchers.IO) {
            val data = try {
                call.execute().body()
            } catch (e: IOException) {
                null
            }
            result.postValue(data)
        }

        // On null data the list is left as it was, but the adapter is still notified and the
        // loading state is cleared.
        result.observe(this) { data ->

            if (data != null) {
                // A missing pagination counts as page 1, so the list is replaced; a currentPage of
                // 3 appends to what is already shown.
                if ((data.pagination?.currentPage ?: 1) <= 1) {
                    adapter?.setItems(null)
                }

                adapter?.addItems(ProductsAdapter.toProductItems(data.products))
                pagination = data.pagination
            }

            adapter?.notifyDataSetChanged()
            // Hide loading
            loading = false
            progressContainer?.let {
                it.visibility = View.GONE
            }
        }
    }

    companion object {
        /**
         * Makes the private editor listener callable as a static method from Java code.
         */
        @JvmStatic
        fun handleEditorAction(fragment: ReorderProductsFragment, view: TextView?, actionId: Int, event: android.view.KeyEvent?): Boolean =
            fragment.editorActionListener.onEditorAction(view, actionId, event)

    }

}
