/*
 * Lists invoices for one unit, filtered by a search text, a date range, an invoice type and a
 * department. Each filter change updates the activity's fields and calls loadInvoices. That call
 * builds a request from the fields, cancels the previous job, detaches the previous LiveData and
 * starts a new load whose result is observed here. onCreate must run first, because it sets the
 * binding that updateFilterViews and loadInvoices use. onCreate does not load anything; onResume
 * triggers the first load.
 */
package eu.galdarex.bgrouplibrary.activities.invoices

import chemical.adapter.MixedItemAdapter
import app.api2.InvoiceApi
import app.callbacks.BaseToolbarActivity
import bindings.InvoiceViewHolder
import clicks.InvoiceClickHandler
import kotlin.Pair as ValuePair
import drawers.FilterCloseAction
import drawers.FilterDrawerListener
import eu.galdarex.bgrouplibrary.repository.BaseRepository
import androidx.lifecycle.lifecycleScope
import drawers.FilterSelectAction
import filter.FilterHost as DrawerCallbacks
import filter.FilterType as FilterKind
import filter.FilterActionListener as SearchCallbacks
import formatting.DateFormatter

import app.binding.IncludedLayoutBinding
import observers.ChangeListener
import app.util2.AppUtils
import androidx.viewbinding.ViewBindings as ViewLookup

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.drawerlayout.widget.DrawerLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.appbar.AppBarLayout

import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.data.invoice.InvoiceType
import eu.galdarex.bgrouplibrary.data.invoice.requests.InvoiceRequestBody
import eu.galdarex.bgrouplibrary.fragments.invoice.InvoiceDateFilterFragment
import eu.galdarex.bgrouplibrary.fragments.invoice.InvoiceSpecificFilterFragment
import app.ui.common.ApiClient
import eu.galdarex.bgrouplibrary.repository.InvoiceRepository
import eu.galdarex.bgrouplibrary.repository.StoreLoadContinuation
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar
import eu.galdarex.bgrouplibrary.views.CustomProgressBar
import eu.galdarex.bgrouplibrary.views.DepartmentView
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable
import eu.galdarex.bgrouplibrary.views.order.BgroupDatePickerData
import eu.galdarex.bgrouplibrary.views.order.FilterView

import org.joda.time.DateTime
import org.joda.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class InvoiceListActivity : BaseToolbarActivity(), SearchCallbacks, DrawerCallbacks {
    companion object {
        private const val DEFAULT_INDEX = 0
    }

    /**
     * Assigned in onCreate and used by nearly every other method; any use before that throws an
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: InvoiceViewHolder

    val adapter = MixedItemAdapter(0).apply {
        itemCallback = InvoiceClickHandler(this@InvoiceListActivity, 8)
    }

    val dateFilterFragment = InvoiceDateFilterFragment()

    val specificFilterFragment = InvoiceSpecificFilterFragment()

    /**
     * Sent as-is in the request body; null means no text search.
     */
    var searchQuery: String? = null

    /**
     * Together with departmentUid, this is the specific filter that resetSpecificFilter clears and
     * that updateFilterViews summarizes.
     */
    var invoiceType: InvoiceType? = null

    /**
     * When set, it also takes priority over the current department and the user's unit as the unit
     * sent in the request.
     */
    var departmentUid: String? = null

    /**
     * Together with toDate, the default range is the last year up to today; loadInvoices widens
     * both ends to full days.
     */
    var fromDate: LocalDate = LocalDate().minusYears(1)

    var toDate: LocalDate = LocalDate()

    /**
     * Kept so the next loadInvoices can cancel a request that is still running.
     */
    private var invoicesJob: Job? = null

    /**
     * Kept so the next loadInvoices can detach this activity from the previous result before
     * observing a new one.
     */
    private var currentInvoices: MutableLiveData<Any?>? = null

    /**
     * Search text and date range are kept; only the type and department go back to unset before
     * the list reloads.
     */
    override fun resetSpecificFilter() {
        invoiceType = null
        departmentUid = null
        updateFilterViews()
        loadInvoices()
    }

    override fun onSearchQueryChanged(searchString: String?) {
        searchQuery = searchString
        loadInvoices()
    }

    override fun openStartDrawer() {
        (binding.drawerLayout as DrawerLayout).openDrawer(Gravity.START)
    }

    override fun openEndDrawer() {
        (binding.drawerLayout as DrawerLayout).openDrawer(Gravity.END)
    }

    override fun getToolbarTitle() = LocalizationManager.localize("invoice_screen_title").toString()

    override fun getContainerId() = R.id.frame_layout_content

    /**
     * The layout is inflated without a parent, and its root is used as the content view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val view = layoutInflater.inflate(R.layout.activity_invoice_list, null, false)

        // Builds the exception thrown when a required view is absent, naming the missing view's
        // resource.
        fun missingView(parent: View, id: Int) =
            NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        // Every view the layout must contain is looked up before the binding is built.
        ViewLookup.findChildViewById(view, R.id.app_bar_layout) as AppBarLayout?
            ?: throw missingView(view, R.id.app_bar_layout)
        ViewLookup.findChildViewById(view, R.id.frame_layout_content) as FrameLayout?
            ?: throw missingView(view, R.id.frame_layout_content)
        ViewLookup.findChildViewById(view, R.id.contentWrapper) as RelativeLayout?
            ?: throw missingView(view, R.id.contentWrapper)
        ViewLookup.findChildViewById(view, R.id.frame_layout_drawer_bottom) as FrameLayout?
            ?: throw missingView(view, R.id.frame_layout_drawer_bottom)
        // The root must be a DrawerLayout, or this cast throws a ClassCastException.
        val drawerLayout = view as DrawerLayout
        ViewLookup.findChildViewById(view, R.id.frame_layout_drawer_right) as FrameLayout?
            ?: throw missingView(view, R.id.frame_layout_drawer_right)
        val filterView = ViewLookup.findChildViewById(view, R.id.filterView) as FilterView?
            ?: throw missingView(view, R.id.filterView)
        val recyclerView = ViewLookup.findChildViewById(view, R.id.listView) as RecyclerView?
            ?: throw missingView(view, R.id.listView)
        ViewLookup.findChildViewById(view, R.id.loadingRoot) as FrameLayout?
            ?: throw missingView(view, R.id.loadingRoot)
        val messageView = ViewLookup.findChildViewById(view, R.id.noMatches) as TextViewLocalizable?
            ?: throw missingView(view, R.id.noMatches)
        // The error footer is found first because the button, link and guideline checks search
        // inside it, not inside the root.
        val footerView = ViewLookup.findChildViewById<View>(view, R.id.error_layout_container)
            ?: throw missingView(view, R.id.error_layout_container)
        ViewLookup.findChildViewById(footerView, R.id.btn_error_action) as SimpleProgressButton?
            ?: throw missingView(footerView, R.id.btn_error_action)
        ViewLookup.findChildViewById(footerView, R.id.tv_error_link) as TextViewLocalizable?
            ?: throw missingView(footerView, R.id.tv_error_link)
        ViewLookup.findChildViewById(footerView, R.id.guideline_address) as Guideline?
            ?: throw missingView(footerView, R.id.guideline_address)
        footerView as ConstraintLayout
        ViewLookup.findChildViewById(view, R.id.progressBarTop) as CustomProgressBar?
            ?: throw missingView(view, R.id.progressBarTop)
        val overlayFrame = ViewLookup.findChildViewById<View>(view, R.id.progressLarge)
            ?: throw missingView(view, R.id.progressLarge)
        overlayFrame as FrameLayout
        val includedFrame = ViewLookup.findChildViewById<View>(view, R.id.progressLargeDark)
            ?: throw missingView(view, R.id.progressLargeDark)
        val includedBinding = IncludedLayoutBinding(includedFrame as FrameLayout, 6)
        val refreshLayout = ViewLookup.findChildViewById(view, R.id.refreshLayout) as SwipeRefreshLayout?
            ?: throw missingView(view, R.id.refreshLayout)
        ViewLookup.findChildViewById(view, R.id.toolbar) as AdvancedToolbar?
            ?: throw missingView(view, R.id.toolbar)
        ViewLookup.findChildViewById(view, R.id.toolbarDepartment) as DepartmentView?
            ?: throw missingView(view, R.id.toolbarDepartment)

        // The drawer layout is passed twice, once as the root and once as the drawer that
        // openStartDrawer and openEndDrawer use.
        binding = InvoiceViewHolder(
            drawerLayout,
            drawerLayout,
            filterView,
            recyclerView,
            messageView,
            includedBinding,
            refreshLayout,
            1,
        )
        sessionHolder = binding

        // Content is set before super.onCreate, so the base class finds the inflated toolbar
        // views.
        setContentView(drawerLayout)
        super.onCreate(savedInstanceState)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayUseLogoEnabled(false)

        (binding.listStandardInvoices as RecyclerView).apply {
            adapter = this@InvoiceListActivity.adapter
            layoutManager = LinearLayoutManager(context)
            AppUtils.setUpRecyclerView(this)
            val divider = DividerItemDecoration(context, RecyclerView.VERTICAL)
            // If the divider drawable cannot be loaded, the decoration keeps its default divider.
            ContextCompat.getDrawable(context, R.drawable.divider)?.let {
                divider.setDrawable(it)
            }
            addItemDecoration(divider)
        }

        (binding.drawerLayout as DrawerLayout)
            .addDrawerListener(FilterDrawerListener(this, 0))

        (binding.listFilter as FilterView)
            .apply {
                setListeners(this@InvoiceListActivity, this@InvoiceListActivity)
                searchView.hint = LocalizationManager.localize("invoice_list_search_hint").toString()
            }

        // Fills both filter labels from the initial field values before the filter view is made
        // visible.
        updateFilterViews()

        (binding.listFilter as FilterView).visibility = View.VISIBLE

        (binding.refreshLayout as SwipeRefreshLayout)
            .setOnRefreshListener {
                loadInvoices()
            }
    }

    /**
     * Reloads each time the activity returns to the foreground, which also covers the first
     * display after onCreate.
     */
    override fun onResume() {
        super.onResume()
        loadInvoices()
    }

    override fun onStart() {
        super.onStart()
        // The isAdded checks stop a repeated onStart from adding the same fragment again; the
        // listeners are attached before each commit.
        if (!dateFilterFragment.isAdded) {
            dateFilterFragment.onCloseListener = FilterCloseAction(this, 0)
            dateFilterFragment.onSelected = FilterSelectAction(this, 0)
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.frame_layout_drawer_right, dateFilterFragment)
                .commit()
        }

        if (!specificFilterFragment.isAdded) {
            specificFilterFragment.onCloseListener = FilterCloseAction(this, 1)
            specificFilterFragment.onSelected = FilterSelectAction(this, 1)
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.frame_layout_drawer_bottom, specificFilterFragment)
                .commit()
        }
    }

    /**
     * For example, type label "Credit" with department "D1" gives "Credit, D1", department alone
     * gives "D1", and neither gives "Filter".
     */
    fun updateFilterViews() {
        val typeName = invoiceType?.let { LocalizationManager.localize(it.localizationKey).toString() }
        val filterText = if (typeName != null && departmentUid != null) {
            "$typeName, $departmentUid"
        } else {
            typeName ?: departmentUid ?: "Filter"
        }
        (binding.listFilter as FilterView).setFilter(filterText, FilterKind.GENERAL)

        // The date label is formatted from the current fromDate–toDate pair.
        val dateText = DateFormatter.formatRange(
            this,
            ValuePair(
                BgroupDatePickerData.fromLocalDate(fromDate),
                BgroupDatePickerData.fromLocalDate(toDate),
            ),
        )
        (binding.listFilter as FilterView).setFilter(dateText, FilterKind.DATE)
    }

    fun loadInvoices() {
        (binding.refreshLayout as SwipeRefreshLayout).isRefreshing = true

        // Starts from the current time, moves it to fromDate, then sets it to midnight in the
        // default time zone.
        val fromDateTime = DateTime()
            .withDate(
                fromDate.year,
                fromDate.monthOfYear,
                fromDate.dayOfMonth,
            )
            .withTimeAtStartOfDay()

        // The end is pushed to the last millisecond of toDate, so invoices from that whole day are
        // included.
        val toDateTime = DateTime()
            .withDate(
                toDate.year,
                toDate.monthOfYear,
                toDate.dayOfMonth,
            )
            .withTime(23, 59, 59, 999)

        // The unit is chosen in this order: the selected department, then the current department,
        // then the user's unit; if all are null, unitUid!! throws a NullPointerException.
        val unitUid = departmentUid
            ?: department?.uid
            ?: currentUser.unit.uid

        val repository = InvoiceRepository.getInstance(this) as InvoiceRepository
        val invoices = MutableLiveData<Any?>()
        // A null user id makes token!! throw before any request is made.
        val token = ApiClient.client.resolveUserId(null)
        val body = InvoiceRequestBody(
            fromDateTime.millis,
            toDateTime.millis,
            searchQuery,
            unitUid!!,
            invoiceType?.filterKey,
        )
        val api = BaseRepository.getService(InvoiceApi::class.java) as InvoiceApi
        val call = api.createInvoices(token!!, body)

        // The old LiveData is detached and the old job cancelled before the new load starts, so a
        // slower earlier response cannot replace newer results.
        currentInvoices?.removeObservers(this)
        currentInvoices = invoices
        invoicesJob?.cancel()

        // The request runs only while the repository's lifecycle scope is available.
        val scope: CoroutineScope? = lifecycleScope
        if (scope != null) {
            // The load runs on the IO dispatcher and delivers its result into invoices.
            invoicesJob = scope.launch(Dispatchers.IO, block = StoreLoadContinuation(invoices, repository, call, null) as suspend CoroutineScope.() -> Unit)
        }

        // Observing with this activity as the lifecycle owner means results are only delivered
        // while the activity is active, and the observer is removed when it is destroyed.
        invoices.observe(this, ChangeListener(20, InvoiceListResultHandler(this)))
    }
}
