/*
 * Shows a user's order list in a mode read from the "extra.mode" intent extra. In mode 1 it loads
 * the date and specific filters from OrderHistoryStorage and shows them in a filter bar. It then
 * posts those filters and the search query to the order-history filter endpoint, and each result
 * arrives through a fresh LiveData observed by OrderListObserver. Other modes instead fetch order
 * filters for the department and pass them to OrderListObserver with code 1. The date and specific
 * filtering fragments are attached to the drawer containers in onStart, and the filter-bar
 * callbacks run loadFilterData, updateFilterView and loadOrders again. showLoadingState swaps a
 * progress fragment for the content around each load.
 */
package eu.galdarex.bgrouplibrary.activities.order

import eu.galdarex.bgrouplibrary.R
import app.order.history.OrderHistoryAdapter
import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.BaseToolbarActivity
import eu.galdarex.bgrouplibrary.viewmodels.order.cart.CartViewModel
import clicks.OrderClickListener
import com.google.gson.Gson
import com.calvitro.mobile.lib.http.error.ErrorList
import common.OrderHistoryBinding
import app.binding.ViewDelegate
import app.bookmarks2.DialogClickListener
import app.gift.DialogClickAction
import drawer.DrawerListener
import com.calvitro.mobile.lib.commerce.data.order.Option
import eu.galdarex.bgrouplibrary.fragments.order.OrderDateFilteringFragment
import eu.galdarex.bgrouplibrary.fragments.order.OrderSpecificFilteringFragment
import eu.galdarex.bgrouplibrary.repository.CompanyRepository
import eu.galdarex.bgrouplibrary.repository.DefaultRepositoryError
import eu.galdarex.bgrouplibrary.repository.OrderListReceiver
import eu.galdarex.bgrouplibrary.repository.OrderRepository2 as OrderRepository
import eu.galdarex.bgrouplibrary.repository.ResultStatus
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.tools.ResponseType
import eu.galdarex.bgrouplibrary.tools.storage.OrderHistoryStorage
import eu.galdarex.bgrouplibrary.tools.storage.OrderList
import eu.galdarex.bgrouplibrary.tools.storage.SelectedItemsContainer
import filter.FilterActionListener
import filter.FilterHost
import filter.FilterType
import eu.galdarex.bgrouplibrary.views.order.BgroupDatePickerData
import eu.galdarex.bgrouplibrary.views.order.buildDefaultDatepickerValue
import eu.galdarex.bgrouplibrary.views.order.constructDatePickersString
import app.common.ResourceFormatter
import app.ui.common.JsonUtils
import kotlin.Triple
import app.orders.OrderListDrawerAction
import app.orders.OrderListObserver
import app.pickup.ActivityRefreshListener
import eu.galdarex.bgrouplibrary.utils.StringUtils
import app.util2.AppUtils
import eu.galdarex.bgrouplibrary.dialogs.createErrorDialog

/**
 * Implements FilterHost and FilterActionListener so the filter bar can call back into this screen.
 * loadFilterData and onSearchQueryChanged fill the state fields below, and loadOrders reads them.
 */
open class OrderListActivity : BaseToolbarActivity(), FilterHost, FilterActionListener {

    lateinit var binding: OrderHistoryBinding

    lateinit var orderRepository: OrderRepository

    lateinit var orderAdapter: OrderHistoryAdapter

    private lateinit var orderHistoryStorage: OrderHistoryStorage

    /**
     * Start and end dates for the date filter. The field is null until loadFilterData runs, which
     * fills each side from storage or from the defaults.
     */
    private var datePickerData: Pair<BgroupDatePickerData, BgroupDatePickerData>? = null

    /**
     * Specific filter selections read from storage. Both loadOrders and updateFilterView need this
     * to be non-null.
     */
    private var specificFilter: List<Option>? = null

    private var searchQuery: String? = null

    /**
     * LiveData of the latest request, kept only so the next loadOrders call can detach its
     * observers.
     */
    private var ordersLiveData: MutableLiveData<ResultWrapper<OrderList>>? = null
    lateinit var cartViewModel: CartViewModel

    /**
     * Created once with the activity and placed into a drawer container in onStart.
     */
    val dateFilteringFragment = OrderDateFilteringFragment()

    val specificFilteringFragment = OrderSpecificFilteringFragment()

    /**
     * Mode 1 from the "extra.mode" extra selects the history-list screen code, and any other mode
     * value selects the approval-list code.
     */
    override fun getErrorDialogCode(): Int = if (com.google.android.gms.internal.mlkit_vision_common.ModeMappings.orderListModePosition(intent.getStringExtra("extra.mode")) == 1)
            R.string.tracking_screen_history_list else R.string.tracking_screen_order_approval_list

    override fun getContainerId(): Int = binding.loadingRoot.id

    override fun getToolbarTitle(): String = LocalizationManager.localize("order_history_title").toString()

    override fun openStartDrawer() {
        binding.drawerLayout.openDrawer(8388611)
    }

    override fun openEndDrawer() {
        binding.drawerLayout.openDrawer(8388613)
    }

    /**
     * Clears only the stored specific filter, then rereads storage so the fields match what is
     * left. It then redraws the filter labels, reloads with refresh set, and hides the reset
     * button.
     */
    override fun resetSpecificFilter() {
        orderHistoryStorage.clear(this, "pref.specific.filter")
        loadFilterData()
        updateFilterView()
        loadOrders(true)
        binding.filterView.resetButton.visibility = View.INVISIBLE
    }

    fun showErrorDialog(refresh: Boolean) {
        createErrorDialog(this, DialogClickAction(this, 12), DialogClickListener(this, refresh, 1)).show()
    }

    /**
     * A new search text reloads without refresh and leaves the date and specific filters
     * unchanged.
     */
    override fun onSearchQueryChanged(searchQuery: String?) {
        this.searchQuery = searchQuery
        loadOrders(false)
    }

    /**
     * Posts the current filters for the selected department, or for the user's unit when no
     * department is selected. If either filter field is null, no request is sent and an error
     * dialog appears instead. For a missing or anonymous user, an error result is set on the new
     * LiveData before it is observed; the observer still gets it, because LiveData delivers its
     * latest value on attach.
     */
    fun loadOrders(refresh: Boolean = false) {
        showLoadingState(true)

        val second = specificFilter
        val first = datePickerData
        if (second != null && first != null) {
            val container = SelectedItemsContainer().init(second, first)
            val repository = orderRepository
            val selectedDepartment = this.department
            val query = searchQuery
            val user = currentUser
            val liveData = MutableLiveData<ResultWrapper<OrderList>>()
            if (user != null && !user.isAnonymous) {
                val receiver = OrderListReceiver(liveData)
                val uid = if (selectedDepartment != null) selectedDepartment.uid else user.unit.uid
                val apiClient = repository.api
                val url = ResourceFormatter.formatResourceUrl(apiClient.context, apiClient.config, R.string.url_order_history_filter, uid)

                // request filters, empty selections fall back to their defaults
                val params = HashMap<String, Any?>()
                params["startDate"] = container.start
                params["endDate"] = container.end
                val orderStatus = container.orderStatus
                val userOfDepartment = container.userOfDepartment
                val distChannels = container.distChannels
                val orderOrReturnOption = container.orderOrReturnOption
                // Example of the fallbacks: an empty or missing status id becomes "ALL", empty
                // user and channel ids become "", and an empty order-or-return id becomes null.
                params["status"] = orderStatus?.id?.takeIf { it.isNotEmpty() } ?: "ALL"
                params["userUid"] = userOfDepartment?.id?.takeIf { it.isNotEmpty() } ?: ""
                params["distChannel"] = distChannels?.id?.takeIf { it.isNotEmpty() } ?: ""
                params["orderOrReturn"] = orderOrReturnOption?.id?.takeIf { it.isNotEmpty() }
                params["articleOrCustomerOrOrderNumber"] = if (query.isNullOrEmpty()) "" else query
                // The JSON of params becomes the only entry of a map keyed by the content type,
                // and this map is the body of the POST below.
                val body = JsonUtils.singletonMap("application/json", Gson().toJson(params))
                // refresh is passed through unchanged. The ResponseType names OrderList as the
                // success type and ErrorList as the error type.
                apiClient.sendRequest(
                    receiver, ResponseType(20, OrderList::class.java, ErrorList::class.java), refresh,
                    null, url, body, null, "POST", null, null
                )
            } else {
                liveData.value = ResultWrapper(ResultStatus.ofError(DefaultRepositoryError(1)), null)
            }
            // Every call creates a fresh LiveData with its own observer, and the previous one is
            // detached, so only the latest request updates the list.
            ordersLiveData?.removeObservers(this)
            ordersLiveData = liveData
            liveData.observe(this, OrderListObserver(this, 0))
        } else {
            showLoadingState(false)
            showErrorDialog(false)
        }
    }

    /**
     * setContentView runs before super.onCreate, and every binding field is looked up by id before
     * any adapter or listener uses it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_order_list)

        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // bind views
        val binding = OrderHistoryBinding()
        binding.drawerLayout = findViewById(R.id.drawer_layout)
        findViewById<FrameLayout>(R.id.drawer_start_container)
        binding.recyclerView = findViewById(R.id.listView)
        binding.refreshLayout = findViewById(R.id.refreshLayout)
        binding.filterView = findViewById(R.id.filterView)
        binding.emptyView = findViewById(R.id.noMatches)
        binding.contentWrapper = findViewById(R.id.contentWrapper)
        binding.loadingRoot = findViewById(R.id.loadingRoot)
        val errorLayout = findViewById<ConstraintLayout>(R.id.error_layout_container)
        binding.errorLayout = errorLayout
        // The error link and error action are looked up inside the error layout, not across the
        // whole window.
        binding.errorLink = errorLayout.findViewById(R.id.tv_error_link)
        binding.errorAction = errorLayout.findViewById(R.id.btn_error_action)
        this.binding = binding

        orderRepository = OrderRepository.getInstance(this)
        cartViewModel = ViewDelegate(this).createViewModel(CartViewModel::class.java)

        // setup adapter and recycler view
        val company = CompanyRepository.getInstance(applicationContext).company
        // The adapter receives the company and the current user once, when it is created.
        orderAdapter = OrderHistoryAdapter(company, currentUser)
        orderAdapter.onOrderClickListener = OrderClickListener(this, 14)
        val layout = LinearLayoutManager(this)
        binding.recyclerView.adapter = orderAdapter
        binding.recyclerView.layoutManager = layout
        AppUtils.disableClipAndApplyInsets(binding.recyclerView)

        // setup listeners
        binding.errorLink.setOnClickListener {
            openStartDrawer()
        }
        binding.errorLink.paintFlags = binding.errorLink.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.errorAction.setOnClickListener {
            openEndDrawer()
        }
        binding.refreshLayout.setOnRefreshListener(ActivityRefreshListener(this, 14))

        // get pref. filter data
        orderHistoryStorage = OrderHistoryStorage(this)
        orderHistoryStorage.clearAll(this)

        // show filter only for proper mode
        val mode = com.google.android.gms.internal.mlkit_vision_common.ModeMappings.orderListModePosition(intent.getStringExtra("extra.mode"))
        // Only mode 1 shows the filter bar and loads orders right away. Other modes keep the
        // loading state on and request order filters, and OrderListObserver with code 1 handles
        // the result.
        if (1 == mode) {
            loadFilterData()

            // show date filter data
            binding.filterView.setListeners(this, this)
            updateFilterView()
            binding.filterView.visibility = View.VISIBLE
            loadOrders(refresh = false)
        } else {
            showLoadingState(true)
            val selectedDepartment = this.department
            // The department uid is used here only when it is non-empty, whereas loadOrders uses
            // it whenever a department is set. Without a department this falls back to the user's
            // unit uid, or to "" when there is no user.
            val uid = if (selectedDepartment != null && !StringUtils.isEmpty(selectedDepartment.uid)) {
                selectedDepartment.uid
            } else {
                val user = currentUser
                if (user != null) user.unit.uid else ""
            }
            orderRepository.getOrderFilters(currentUser, uid).observe(this, OrderListObserver(this, 1))
        }

        binding.drawerLayout.addDrawerListener(DrawerListener(this, 1))
    }

    override fun onStart() {
        super.onStart()

        // The isAdded check stops a restart from replacing the fragments again. Each close
        // listener runs OrderListDrawerAction with its own code: 0 for the date fragment and 1 for
        // the specific one.
        dateFilteringFragment.let {
            if (!it.isAdded) {
                it.onCloseListener = { OrderListDrawerAction(this, 0).invoke() }
                supportFragmentManager.beginTransaction()
                    .replace(R.id.drawer_start_container, it)
                    .commit()
            }
        }
        specificFilteringFragment.let {
            if (!it.isAdded) {
                it.onCloseListener = { OrderListDrawerAction(this, 1).invoke() }
                supportFragmentManager.beginTransaction()
                    .replace(R.id.drawer_end_container, it)
                    .commit()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // reload the list when the started screen reports a change
        if (requestCode == 334) {
            // For request 334, a result other than OK is dropped and never reaches super.
            if (resultCode == Activity.RESULT_OK)
                loadOrders()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun loadFilterData() {
        // Each stored date falls back to its default on its own. For example, a stored start with
        // no stored end gives that start and the default end.
        datePickerData = orderHistoryStorage.loadDatePickerData(this).let { stored ->
            val defaults = buildDefaultDatepickerValue()
            Pair(stored.first ?: defaults.first, stored.second ?: defaults.second)
        }
        specificFilter = orderHistoryStorage.loadSpecificFilter(this)
    }

    /**
     * Both branches use the tag "order_list_load", so hiding removes the same progress fragment
     * that showing added.
     */
    fun showLoadingState(loading: Boolean) {
        if (loading) {
            showProgressFragment(0, 0, "order_list_load")
            binding.loadingRoot.visibility = View.VISIBLE
            binding.contentWrapper.visibility = View.GONE
        } else {
            removeProgressFragment("order_list_load")
            binding.loadingRoot.visibility = View.GONE
            binding.contentWrapper.visibility = View.VISIBLE
        }
    }

    /**
     * Throws if loadFilterData has not filled both fields. Options A, B and C are shown as "A, B,
     * C", and an empty list shows the localized general label.
     */
    fun updateFilterView() {
        val specific = specificFilter!!
        val generalValue: String
        if (specific.isEmpty()) {
            generalValue = LocalizationManager.localize("order_history_filter_general").text
        } else {
            val stringBuilder = StringBuilder()
            val last = specific.last()
            for (option in specific) {
                stringBuilder.append(option.name)
                if (option != last) {
                    stringBuilder.append(", ")
                }
            }
            generalValue = stringBuilder.toString()
        }

        binding.filterView.setFilter(
            generalValue,
            FilterType.GENERAL
        )
        binding.filterView.setFilter(
            constructDatePickersString(this, datePickerData!!),
            FilterType.DATE
        )
    }

    companion object {
        @JvmField
        val MODE_NONE = 0
    }
}
