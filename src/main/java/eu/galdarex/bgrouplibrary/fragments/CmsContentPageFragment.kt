/*
 * Loads a CMS content page over HTTP and renders its components as a flat list of items in a
 * RecyclerView. fetchData takes the page id held in SessionViewModel, sends a GET request and
 * observes a LiveData for the answer; a successful page goes to fillData, anything else shows the
 * failure layout. When the page carries campaigns, one CampaignFragment is added as the data
 * consumer and is handed the page 100 ms later, before the list is built. loadComponents first
 * reads the YouTube consent state on the IO dispatcher, then turns each component into items,
 * spaces and dividers and submits them to the adapter. View creation, login, department or
 * net-price changes, retry taps and a resume after backgrounding or logout all trigger fetchData
 * again.
 */
package eu.galdarex.bgrouplibrary.fragments

import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.binding.RelatedSetItem
import app.binding.ViewDelegate
import app.cms.CmsContentAdapter
import app.consent.ui.CheckoutMapsViewModel
import app.ext.FragmentUtils
import androidx.viewbinding.ViewBindings
import app.layout.ContentLayoutBinding
import app.ui.items.DividerItem
import app.ui.items.ListItem
import app.ui.items.MultiTypeAdapter
import app.ui.items.SpaceItem
import app.common.ResourceFormatter
import app.util2.AppUtils
import app.viewmodel2.SessionViewModel

import com.calvitro.mobile.lib.http.error.ErrorList

import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.data.cms.CmsComponent
import eu.galdarex.bgrouplibrary.data.cms.CmsContentPage
import eu.galdarex.bgrouplibrary.data.cms.DataConsumer
import eu.galdarex.bgrouplibrary.data.cms.DataProvider
import eu.galdarex.bgrouplibrary.data.cms.Type
import com.calvitro.mobile.lib.commerce.data.user.Department
import eu.galdarex.bgrouplibrary.data.userconsent.CustomConsentTypes
import eu.galdarex.bgrouplibrary.repository.DocumentResultReceiver
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.tools.ResponseType

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.launch

import kotlinx.coroutines.Dispatchers
import androidx.core.view.ViewCompat

open class CmsContentPageFragment : UserAwareFragment(), DataProvider {

    /**
     * Set in onCreateView and cleared in onDestroyView; bind throws outside that window, so posted
     * callbacks and observers must only touch it while the view exists.
     */
    private var _bind: RelatedSetItem? = null
    val bind: RelatedSetItem get() = _bind!!

    /**
     * The clContent view found in onViewCreated: tapping it reloads, and its visibility follows
     * the failure layout.
     */
    private var retry: View? = null
    /**
     * Created in onCreateView; supplies the requested page id (pendingValue) and the repository
     * whose service helper sends the request.
     */
    lateinit var viewmodel: SessionViewModel
    private lateinit var userConsentViewModel: CheckoutMapsViewModel
    /**
     * Read from the activity's intent once, on first access (CmsContentPageActivity and the CMS
     * links put it there). Null without one: the main screen's tab shows the default page.
     */
    private val pageId by lazy {
        activity?.intent?.getStringExtra("PAGE_ID")
    }
    private var failureText: AppCompatTextView? = null
    /**
     * Assigned the CampaignFragment on the first page with campaigns and reused afterwards, so
     * later loads add no second campaign fragment.
     */
    private var dataConsumer: DataConsumer<CmsContentPage>? = null
    /**
     * Raised by onLogout and onResumedFromAppBackground and consumed in onResume, which reloads
     * once and resets it.
     */
    private var wasResumedFromAppBackground = false
    /**
     * Set by showProgressIndicator and cleared by hideProgressIndicator; it keeps
     * super.showProgressIndicator to one call per load and stops onResume from starting a second
     * request.
     */
    private var isLoading: Boolean = false

    /**
     * Each call builds a new LiveData and receiver, so every reload registers its own observer on
     * the view lifecycle.
     */
    private fun fetchData() {
        showHideFailurePage(false)
        showProgressIndicator()
        val requestedPageId = viewmodel.pendingValue
        val repository = viewmodel.repository
        val liveData = MutableLiveData<ResultWrapper<CmsContentPage>?>()
        // The receiver is given liveData; the observer below reacts to whatever it delivers there.
        val callback = DocumentResultReceiver(liveData, 3)
        // CmsContentPage is the type parsed on success and ErrorList the error body type.
        val responseType = ResponseType(20, CmsContentPage::class.java, ErrorList::class.java)
        val serviceHelper = repository.serviceHelper
        val configuration = serviceHelper.config
        val helperContext = serviceHelper.context
        // Without a page id the default CMS page url is requested
        serviceHelper.sendRequest(
            callback,
            responseType,
            false,
            "cmsContentPage",
            if (requestedPageId == null)
                ResourceFormatter.formatUrl(
                    helperContext,
                    configuration,
                    helperContext.getString(R.string.cms_content_page_url),
                    null
                )
            else
                ResourceFormatter.formatUrl(
                    helperContext,
                    configuration,
                    helperContext.getString(R.string.cms_content_page_by_id_url),
                    requestedPageId
                ),
            null,
            null,
            "GET",
            null,
            null
        )
        // Bound to viewLifecycleOwner, so the observer goes away with the view and never fires
        // into a destroyed binding.
        liveData.observe(viewLifecycleOwner) { result ->
            // The callback hands over the page with its status; a failed request counts as no page.
            val page = result?.takeIf { it.state.success }?.data
            hideProgressIndicator()
            if (page != null) {
                // A page whose components are null is rendered as an empty component list.
                fillData(page.components.orEmpty(), page, parentFragmentManager)
            } else {
                showHideFailurePage(true)
            }
        }
    }

    companion object {
        // Runs once the campaign fragment is attached: hands it the page and builds the list
        private fun fillDataCallback(
            campaignFragment: CampaignFragment,
            cmsContentPage: CmsContentPage,
            cmsPageFragment: CmsContentPageFragment,
            cmsComponents: List<CmsComponent>,
            temp: MutableList<ListItem>,
            cmsContentPageAdapter: CmsContentAdapter,
        ) {
            campaignFragment.onData(cmsContentPage)
            // If the first component is a table teaser, its top-line flag picks the opening
            // spacing; otherwise a space and divider keyed "-1" head the list.
            if (!cmsPageFragment.integrateSpaceOrDividerForTables(cmsComponents, 0, temp))
                cmsPageFragment.spaceAndDivider(temp, "-1", "-1")
            cmsPageFragment.loadComponents(cmsComponents, temp, cmsContentPageAdapter)
            // Reveals the fragment_container that holds the campaign fragment.
            AppUtils.setVisible(cmsPageFragment.bind.content.flLoading as FrameLayout)
        }
    }

    /**
     * Always installs a new adapter, then builds the list either at once (no campaigns) or through
     * the delayed campaign callback.
     */
    fun fillData(
        cmsComponents: List<CmsComponent>,
        cmsContentPage: CmsContentPage,
        parentFragmentManager: FragmentManager,
    ) {
        // Converting milliseconds to milliseconds leaves 100, so the callback below runs 100 ms
        // later.
        val delay = TimeUnit.MILLISECONDS.toMillis(100L)
        val cmsContentPageAdapter = getCmsContentPageAdapter()
        (bind.content.recyclerView as RecyclerView).adapter = cmsContentPageAdapter
        val temp = ArrayList<ListItem>()
        // Without campaigns no leading space or divider is added before the components.
        if (cmsContentPage.campaigns.isNullOrEmpty()) {
            loadComponents(cmsComponents, temp, cmsContentPageAdapter)
        } else {
            // dataConsumer is only ever assigned a CampaignFragment in this class, which is why
            // the cast holds.
            val campaignFragment = (dataConsumer ?: run {
                val f = CampaignFragment()
                dataConsumer = f
                f.setDataProvider(this)
                // commit schedules the transaction instead of running it immediately; the campaign
                // fragment is handed its data only in the delayed callback.
                parentFragmentManager.commit {
                    add(R.id.fragment_container, f)
                }
                f
            }) as CampaignFragment
            // Handler() binds to the current thread's looper; fillData is reached from the
            // LiveData observer, so the callback runs on the main thread.
            Handler().postDelayed({
                fillDataCallback(
                    campaignFragment,
                    cmsContentPage,
                    this,
                    cmsComponents,
                    temp,
                    cmsContentPageAdapter
                )
            }, delay)
        }
    }

    /**
     * Returns true only when the component at idx exists and is a TABLE_TEASER, after adding a
     * lone space when the chosen flag (top line if isTopTable, else bottom line) is true, or a
     * space plus divider otherwise; both are keyed by idx. A null list or an out-of-range idx such
     * as -1 returns false and adds nothing.
     */
    fun integrateSpaceOrDividerForTables(
        cmsComponents: List<CmsComponent>?,
        idx: Int = 0,
        temp: MutableList<ListItem>,
        isTopTable: Boolean = true,
    ): Boolean {
        val component = cmsComponents?.getOrNull(idx)
        if (component?.type() == Type.TABLE_TEASER) {
            val component = cmsComponents?.get(idx)
            val hideTopVerticalLine =
                if (isTopTable) component?.content?.table?.hideTopVerticalLine
                else
                    component?.content?.table?.hideBottomVerticalLine
                if (hideTopVerticalLine == true) {
                    space(temp, idx.toString())
                } else {
                    spaceAndDivider(temp, idx.toString(), idx.toString())
                }
            return true
        }
        return false
    }

    private fun loadComponents(
        cmsComponents: List<CmsComponent>?,
        temp: MutableList<ListItem>,
        cmsContentPageAdapter: MultiTypeAdapter,
    ) {
        // Only the YouTube consent is queried; the map's value for this key gates video teasers
        // below.
        val types = CustomConsentTypes.YOUTUBE
        val resultLiveData = MutableLiveData<Map<CustomConsentTypes, Boolean>>()
        // The lookup runs on the IO dispatcher; postValue hands the map back to the main thread
        // for the observer.
        userConsentViewModel.viewModelScope.launch(Dispatchers.IO) {
            resultLiveData.postValue(userConsentViewModel.getAllConsentTypes(types))
        }

        // Observed with the fragment as owner and removed on the first value, so the list is built
        // exactly once per call.
        resultLiveData.observe(this) {
            resultLiveData.removeObservers(this)
            cmsComponents?.forEachIndexed { index, item ->
                val type = item.type()

                when (type) {
                    // A headline right after a table teaser is replaced by the table's spacing:
                    // for [TABLE, HEADLINE], index 1 checks index 0, gets true and skips the
                    // headline. At index 0 the check looks at -1, returns false, and the headline
                    // is added.
                    Type.HEADLINE_TEASER -> {
                        if (integrateSpaceOrDividerForTables(
                                cmsComponents,
                                index - 1,
                                temp
                            )
                        ) return@forEachIndexed
                        item.content?.let {
                            temp.add(SubHeadlineTeaserItem(it))
                        }
                    }

                    // These types contribute only a space keyed by their index at this point.
                    Type.TABS,
                    Type.IMAGE_TEXT_TEASER,
                    Type.LARGE_TEXT_TEASER,
                    Type.CAROUSEL_IMAGE_TEASER -> {
                        space(temp, index.toString())
                    }

                    Type.VERTICAL_IMAGE_TEXT_TEASER -> {
                        // A null itemsWithinComponent skips the whole component, including the
                        // spacing after it.
                        item.content?.let { data ->
                            val items =
                                data.itemsWithinComponent?.map { VerticalImageTextTeaserSubItems(it) }
                                    ?: return@forEachIndexed
                            temp.add(
                                IdentifiableMultipleViewItem(
                                    VerticalImageTextTeaserItem(
                                        items,
                                        index,
                                        item
                                    )
                                )
                            )
                            if (!integrateSpaceOrDividerForTables(
                                    cmsComponents,
                                    index,
                                    temp,
                                    false
                                )
                            ) spaceAndDivider(temp, index.toString(), index.toString())
                        }
                    }

                    Type.VIDEO_TEASERS -> {
                        // Video teasers are dropped unless the consent value is exactly true; a
                        // missing key counts as not granted.
                        if (it[types] != true) return@forEachIndexed
                        item.content?.let {
                            // Expandable content becomes an ExpandableVideoItem, anything else a
                            // wrapped VideoTeaserItem; a null uid becomes "".
                            if (item.content?.expandable == true)
                                temp.add(
                                    ExpandableVideoItem(
                                        item.content
                                            ?: return@forEachIndexed,
                                        item.uid.orEmpty()
                                    )
                                )
                            else
                                temp.add(
                                    IdentifiableMultipleViewItem(
                                        VideoTeaserItem(
                                            item.content
                                                ?: return@forEachIndexed,
                                            item.uid.orEmpty()
                                        )
                                    )
                                )
                        }
                    }

                    Type.TABLE_TEASER -> {
                        // Consecutive tables share one header: in [TABLE, TABLE] index 0 gets the
                        // uppercased title item and index 1 does not.
                        val isBottomTable = cmsComponents.getOrNull(index - 1)?.type() == type
                        if (!isBottomTable) temp.add(
                            TableTeaserItem(
                                item.name.orEmpty().uppercase(),
                                item.parentData?.subParentData
                            )
                        )
                        space(temp, index.toString())
                        // One row per key-value pair; when the table or its pairs are null, no
                        // wrapper item is added.
                        val tblData =
                            item.content?.table?.key_value_pairs?.map { kvp ->
                                TableTeaserViewItem(kvp)
                            }
                        tblData?.let {
                            temp.add(
                                IdentifiableMultipleViewItem(
                                    TableTeaserWrapperItem(
                                        it,
                                        item.parentData?.subParentData
                                    )
                                )
                            )
                        }
                        // When the next component is also a table, an extra space, or space plus
                        // divider, goes in according to hideTopVerticalLine; a null flag adds
                        // nothing here.
                        if (cmsComponents.getOrNull(index + 1)?.type() == type) {
                            item.content?.table?.hideTopVerticalLine?.let {
                                if (it == true)
                                    space(
                                        temp,
                                        index.toString()
                                    )
                                else
                                    spaceAndDivider(
                                        temp,
                                        index.toString(),
                                        index.toString()
                                    )
                            }
                        }
                        // Every table ends with a space and divider, whatever the branch above
                        // added.
                        spaceAndDivider(temp, index.toString(), index.toString())
                    }

                    else -> {
                        // Types with no case of their own produce only a space and divider.
                        spaceAndDivider(temp, index.toString(), index.toString())
                    }
                }
            }
            // An empty result submits nothing, leaving the adapter as fillData installed it.
            temp.takeIf { it.isNotEmpty() }?.let { idx ->
                val items = ArrayList(idx)
                cmsContentPageAdapter.submitList(items)
            }
        }
    }

    /**
     * The string key is the component index, or "-1" for the leading spacer.
     */
    fun space(temp: MutableList<ListItem>, idx: String) {
        temp.add(SpaceItem(idx))
    }

    /**
     * Adds a space, then a divider directly after it.
     */
    fun spaceAndDivider(temp: MutableList<ListItem>, spaceIdx: String, divIdx: String) {
        space(temp, spaceIdx)
        temp.add(DividerItem(divIdx))
    }

    /**
     * The failure layout and the retry view always share one visibility.
     */
    fun showHideFailurePage(visible: Boolean) {
        AppUtils.setVisibleOrGone(bind.content.clNoData as ConstraintLayout, visible)
        retry?.let { AppUtils.setVisibleOrGone(it, visible) }
    }

    /**
     * Open so subclasses can supply their own adapter; the teasers list starts empty for each new
     * adapter.
     */
    open fun getCmsContentPageAdapter(): CmsContentAdapter =
        CmsContentAdapter().apply {
            teasers = ArrayList()
        }

    override fun getContainerId(): Int = R.id.tss

    override fun getTrackingScreenName() = R.string.tab_recommendations_title

    override fun getPageTitleKey(): String? = "tab_bar_recommendations"

    /**
     * Clears isLoading before the base class runs so the next showProgressIndicator goes through
     * again.
     */
    override fun hideProgressIndicator() {
        isLoading = false
        super.hideProgressIndicator()
        AppUtils.setVisible(bind.content.progressIndicatorLayout as RelativeLayout)
    }

    /**
     * Does nothing unless the view exists and the current adapter is a CmsContentAdapter; then
     * forwards resume or pause to each teaser.
     */
    fun isFragmentSelected(visible: Boolean) {
        if (FragmentUtils.isViewAvailable(this) &&
            (bind.content.recyclerView as RecyclerView).adapter is CmsContentAdapter
        ) {
            val adapter = (bind.content.recyclerView as RecyclerView).adapter as CmsContentAdapter
            adapter.teasers.forEach { wv ->
                if (visible)
                    wv.onResume()
                else
                    wv.onPause()
            }
        }
    }

    override fun loadData() {
        fetchData()
    }

    /**
     * Resolves every required child by id and throws a NullPointerException naming the missing
     * resource, then builds the binding, the two view models and the requested page id.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_cms_content_page, container, false)
        val contentView = ViewBindings.findChildViewById<View>(view, R.id.cmsContent)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.cmsContent)
            )

        // Every child of the included content layout is required
        fun requireContentChild(id: Int): View =
            ViewBindings.findChildViewById<View>(contentView, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + contentView.resources.getResourceName(id)
                )

        val flLoading = requireContentChild(R.id.fragment_container) as FrameLayout
        val progressIndicatorLayout = requireContentChild(R.id.rlContent) as RelativeLayout
        // tvFailure is only checked here; onViewCreated looks it up again to set its text.
        requireContentChild(R.id.tvFailure) as AppCompatTextView
        val recyclerView = requireContentChild(R.id.recyclerView) as RecyclerView
        val clNoData = requireContentChild(R.id.clNoData) as ConstraintLayout
        val content = ContentLayoutBinding(
            contentView as RelativeLayout,
            flLoading,
            progressIndicatorLayout,
            recyclerView,
            clNoData,
            5
        )
        val background = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivBackground)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.ivBackground)
            )
        _bind = RelatedSetItem(view as RelativeLayout, content, background)
        setViewBinding(bind)
        viewmodel = ViewDelegate(this).createViewModel(SessionViewModel::class.java)
        userConsentViewModel =
            ViewDelegate(this).createViewModel(CheckoutMapsViewModel::class.java)
        // A page id saved in the instance state wins over the one from the intent.
        if (savedInstanceState != null) {
            viewmodel.pendingValue = savedInstanceState.getString("PAGE_ID")
        } else {
            viewmodel.pendingValue = pageId
        }
        return bind.root
    }

    override fun onDepartmentChanged(department: Department?) {
        super.onDepartmentChanged(department)
        fetchData()
    }

    override fun onDestroyView() {
        _bind = null
        super.onDestroyView()
    }

    override fun onLogin() {
        fetchData()
    }

    /**
     * Logout does not reload at once; the reload happens on the next onResume.
     */
    override fun onLogout() {
        wasResumedFromAppBackground = true
    }

    override fun onPause() {
        super.onPause()
        isFragmentSelected(false)
    }

    override fun onResume() {
        super.onResume()
        isFragmentSelected(true)

        // Reloads only once per flag raise, and not while a request is still loading.
        if (wasResumedFromAppBackground) {
            if (!isLoading) {
                fetchData()
            }
            wasResumedFromAppBackground = false
        }
    }

    override fun onResumedFromAppBackground() {
        wasResumedFromAppBackground = true
    }

    /**
     * Stored under the same key that onCreateView reads back after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("PAGE_ID", pageId)
        super.onSaveInstanceState(outState)
    }

    override fun onUseNetPriceChanged() {
        fetchData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A vertical LinearLayoutManager with nested scrolling off; this adapter is replaced by
        // fillData once data arrives.
        with(bind.content.recyclerView as RecyclerView) {
            layoutManager =
                LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
            adapter = getCmsContentPageAdapter()
            ViewCompat.setNestedScrollingEnabled(this, false)
        }
        retry = (view as ViewGroup).findViewById(R.id.clContent)
        failureText =
            view.findViewById<View>(R.id.tvFailure) as AppCompatTextView
        // The localized text is shown when the failure layout appears.
        failureText?.text = LocalizationManager.tr("recommandations_missing_infos").toString()
        retry?.setOnClickListener { onViewCreatedClick(view) }
        // The first load of every newly created view starts here.
        fetchData()
    }

    private fun onViewCreatedClick(view: View?) {
        fetchData()
    }

    /**
     * The base indicator runs once per load even when several fetches overlap.
     */
    override fun showProgressIndicator() {
        if (!isLoading) {
            isLoading = true
            super.showProgressIndicator()
        }
        AppUtils.setInvisible(bind.content.progressIndicatorLayout as RelativeLayout)
    }
}
