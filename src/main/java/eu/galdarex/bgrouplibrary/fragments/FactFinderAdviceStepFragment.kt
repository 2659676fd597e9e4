/*
 * Shows one step of a guided product advisor: a question with its answers at the top and, below,
 * the products that match the advice parameters passed in the arguments. The arguments are copied
 * into a fragment-scoped view model, and loadProducts sends a product search for those parameters.
 * The results arrive through LiveData whose observers hand them back to the fragment. fillAdapter
 * rebuilds the whole item list from the question content and the product page, and dualColumnsFrom
 * records where the product items begin in that list.
 */
package eu.galdarex.bgrouplibrary.fragments

import android.os.Bundle
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.manager.RequestManagerRetriever
import com.calvitro.mobile.lib.http.error.ErrorList
import app.binding.TabContainerBinding
import androidx.lifecycle.ViewModelProvider
import app.consent.ui.DispatchLambda
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.utils.StringUtils
import app.common.ResourceFormatter
import app.ui.items.EmptyTextItem
import app.ui.items.HeaderItem
import app.ui.items.LabelItem
import app.ui.items.ListItem
import modules.AppModules
import app.ui2.AnswerItem
import app.ui2.AnswerSelectedHandler
import app.ui2.ContentItem
import app.ui2.FactFinderAdviceAdapter
import app.ui2.FactFinderAdviceViewModel
import app.ui2.ProductItem
import app.ui2.SimpleItem
import app.ui2.SpanSizeResolver
import app.ui2.StepCallbacks
import app.ui.common.ApiClient
import androidx.viewbinding.ViewBindings
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.activities.FactFinderAdviceActivity
import eu.galdarex.bgrouplibrary.data.search.AdvisorQuestion
import eu.galdarex.bgrouplibrary.data.search.facetdata.ProductSearchPage
import eu.galdarex.bgrouplibrary.repository.CompanyRepository
import eu.galdarex.bgrouplibrary.repository.receivers.CacheWritingReceiver
import eu.galdarex.bgrouplibrary.tools.ResponseType
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

/**
 * The host activity must be a FactFinderAdviceActivity, and the arguments must hold the step,
 * query, question and params keys below.
 */
class FactFinderAdviceStepFragment : UserAwareFragment() {
    @JvmField
    var mActivity: FactFinderAdviceActivity? = null
    private lateinit var mAdapter: FactFinderAdviceAdapter
    lateinit var mViewModel: FactFinderAdviceViewModel
    @JvmField
    var dualColumnsFrom = Int.MAX_VALUE

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        mActivity = context as FactFinderAdviceActivity?
    }

    override fun onDetach() {
        super.onDetach()
        mActivity = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_factfinder_advice_step, container, false)
        val layout = view as FrameLayout
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.list)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.list))
        val b = TabContainerBinding(layout, recyclerView, 3)
        setViewBinding(b)
        // The view model is scoped to this fragment, so it outlives configuration changes of the
        // view.
        mViewModel = ViewModelProvider(this).get(FactFinderAdviceViewModel::class.java)

        val step = requireArguments().getInt(KEY_STEP)
        // The query falls back to an empty string, but params stays null when the key is missing.
        val query = requireArguments().getString(KEY_QUERY, "")
        val question = requireArguments().getSerializable(KEY_QUESTION) as AdvisorQuestion?
        val params = requireArguments().getString(KEY_PARAMS)

        // postValue delivers the value later on the main thread, and the observer registered just
        // below still receives it because LiveData replays its latest value to new active
        // observers.
        mViewModel.questions.postValue(QuestionContent(step, query, question))
        mViewModel.params = params
        mViewModel.questions.observe(viewLifecycleOwner, Observer(StepCallbacks(this, 1)))
        mViewModel.productPages.observe(viewLifecycleOwner, Observer(StepCallbacks(this, 2)))

        val retriever = lazy(AppModules.requestManagerRetriever)
        val context: Context = requireContext()
        mAdapter = FactFinderAdviceAdapter((retriever.value as RequestManagerRetriever).get(context),
                CompanyRepository.getInstance(context).company, user)
        mAdapter.answerClickListener = AnswerSelectedHandler(this)
        mAdapter.productClickListener = StepCallbacks(this, 3)
        recyclerView.adapter = mAdapter

        recyclerView.layoutManager = GridLayoutManager(context, 2)
        (recyclerView.layoutManager as GridLayoutManager).spanSizeLookup = SpanSizeResolver(this, 0)

        // This must run after mViewModel.params is set, because loadProducts builds its request
        // from that value.
        loadProducts()

        return b.root
    }

    /**
     * Called with the latest question content and product page; either may be null, and the
     * rebuilt list replaces the adapter's current one.
     */
    fun fillAdapter(content: QuestionContent?, psp: ProductSearchPage?) {
        val items = ArrayList<ListItem>()

        dualColumnsFrom = Int.MAX_VALUE

        if (content != null) {
            val question = content.question
            if (question != null) {
                val step = content.step
                val query = content.query

                // Missing text data, or a null headline or description, becomes an empty string,
                // so the content item is still added.
                val headline = if (question.textData == null) "" else question.textData.headline
                val description = if (question.textData == null) "" else question.textData.desc
                items.add(ContentItem(step, query, headline ?: "", description ?: ""))

                if (question.answers != null) {
                    for (answer in question.answers!!) {
                        items.add(AnswerItem(answer.id, answer))
                    }
                }

                items.add(SimpleItem("spacer"))
            }
        }

        // psp?.products.isNullOrEmpty() is also true when psp itself is null, so while loading
        // with nothing yet to show, a single label replaces the whole product section.
        if (mViewModel.loading && psp?.products.isNullOrEmpty()) {
            items.add(LabelItem())
        } else {
            if (psp != null) {
                items.add(HeaderItem("pheader", LocalizationManager.localize("search_factfinder_advice_products").toString(), null, false))
                // Example: one content item, three answers, the spacer and the header make six
                // items, so the first product lands at index 6.
                dualColumnsFrom = items.size
                for (product in psp.products) {
                    items.add(ProductItem(product.articleId, product))
                }
            }

            // The no-results text appears only when parameters were given, since with empty
            // parameters no search is sent at all.
            if (!TextUtils.isEmpty(requireArguments().getString(KEY_PARAMS)) && psp?.products.isNullOrEmpty()) {
                items.add(EmptyTextItem(LocalizationManager.localize("search_factfinder_advice_no_results").toString()))
            }
        }

        mAdapter.enqueueList(items)
    }

    private fun loadProducts() {
        // Set before the request so that fillAdapter shows the loading label rather than an empty
        // result.
        mViewModel.loading = true

        val queryString = mViewModel.params
        val liveData = MutableLiveData<ResultWrapper<ProductSearchPage>>()
        if (TextUtils.isEmpty(queryString)) {
            // With no parameters the observers receive a null result instead of a network
            // response.
            liveData.postValue(null)
        } else {
            // Request the search endpoint (the main category's, as a search without a category)
            // with the advice parameters appended to its URL
            val client = ApiClient.client
            val receiver = CacheWritingReceiver(liveData)
            val context = client.context
            val path = context.getString(R.string.search_products_path)
            val url = ResourceFormatter.appendParameters(ResourceFormatter.formatUrl(context, client.baseUrl, path, client.config.defaultCategoryCode), client.queryParameters)
            // A "?" is added only when the URL has none, and the parameters are then joined with
            // no separator; for example, ".../search" with "a=1" becomes ".../search?a=1", and a
            // null URL leaves only the parameters.
            val requestUrl = (if (url != null && !org.apache.commons.lang3.StringUtils.contains(url, "?")) url + "?" else url).orEmpty() + queryString.orEmpty()
            client.sendRequest(receiver, ResponseType(20, ProductSearchPage::class.java, ErrorList::class.java), true, null,
                    requestUrl, null, null, "GET", null, null)
        }

        // observeForever is not tied to any lifecycle, so this observer gets the result even after
        // the view has been destroyed.
        liveData.observeForever(Observer(DispatchLambda(mViewModel, 22)))

        // This second observer is bound to the view's lifecycle and stops receiving results when
        // the view is destroyed.
        liveData.observe(viewLifecycleOwner, Observer(StepCallbacks(this, 0)))
    }

    companion object Factory {
        /**
         * These are the argument keys read in onCreateView and fillAdapter.
         */
        private const val KEY_STEP = "arg.step"
        private const val KEY_QUERY = "arg.query"
        private const val KEY_QUESTION = "arg.question"
        private const val KEY_PARAMS = "arg.params"
    }
}
