/*
 * Shows one order's history detail as a single list. onCreate reads the sales company, the user,
 * the cost-center and price flags and the view references, builds the adapters, then requests the
 * order by the code in the intent. The repository's result is delivered to orderObserver.
 * updateItems rebuilds three sections: an info header from buildInfoItems, article rows from
 * buildArticleItems, and a footer with the order's actions. Running loads are counted in
 * pendingRequests; each change to the counter posts refreshRunnable to the UI thread.
 */
package eu.galdarex.bgrouplibrary.activities.order.detail

import adapter.order.detail.ChecklistItem
import adapter.order.detail.DetailEntriesItem
import adapter.order.detail.DetailFooterItem
import adapter.order.detail.DetailInfoItem
import adapter.order.detail.InvoiceOrderItem
import adapter.order.detail.KeyValueItem
import adapter.order.detail.OrderDetailAdapter
import adapter.order.detail.OrderDetailEntriesAdapter
import adapter.order.detail.OrderDetailEntryItem
import adapter.order.detail.OrderDetailHeaderItem
import adapter.order.detail.OrderDetailLabelItem
import adapter.order.detail.PartialDeliveryItem
import adapters.DetailItemAdapter
import app.binding.ViewDelegate
import app.callbacks.BaseToolbarActivity
import app.cart2.OrderUtils
import app.click.ClickHandler
import app.collections2.CollectionUtils as CollectionChecks
import app.dispatch2.TaskRunner
import eu.galdarex.bgrouplibrary.extensions.bgroup.getDateAsStringBySalesCompanyFormatPatternAndMillis

import eu.galdarex.bgrouplibrary.activities.order.detail.LoadingListener as FragmentLifecycleListener
import modules.AppModules
import observers.ChangeListener
import app.order.approval.ApprovalFooterState
import app.order.approval.HeaderChangeListener
import app.order.approval.LoadState
import app.order.approval.OrderHistoryLoader
import app.order.approval.OrderObserver
import app.shimmer.ShimmerBlock
import org.apache.commons.lang3.StringUtils as StringChecks
import eu.galdarex.bgrouplibrary.extensions.bgroup.isPlannedOrderFeature
import app.util2.AppUtils
import app.ui.items.ListItem
import eu.galdarex.bgrouplibrary.utils.StringUtils as AddressFormatter
import eu.galdarex.bgrouplibrary.utils.UserUtils
import app.ui.items.SpaceItem
import eu.galdarex.bgrouplibrary.activities.order.detail.OrderDetailViews as GroupHeaderBinding
import eu.galdarex.bgrouplibrary.viewmodels.order.OrderViewModel
import eu.galdarex.bgrouplibrary.R
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany
import eu.galdarex.bgrouplibrary.data.invoice.InvoiceFile
import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryDetail
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.repository.CompanyRepository
import eu.galdarex.bgrouplibrary.repository.OrderRepository2 as OrderRepository
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import com.google.android.material.datepicker.AppClickListener
import com.bumptech.glide.RequestManager
import com.bumptech.glide.manager.RequestManagerRetriever
import com.google.android.material.appbar.AppBarLayout
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Open so subclasses can replace the adapters, the article rows and the editability; it implements
 * the loading listener, so start and finish of loads arrive at onLoadingStarted and
 * onLoadingFinished.
 */
open class OrderDetailActivity : BaseToolbarActivity(), FragmentLifecycleListener {

    /**
     * Built in onCreate after infoAdapter and entriesAdapter, because createAdapter passes both of
     * them into this adapter.
     */
    lateinit var adapter: OrderDetailAdapter
    lateinit var infoAdapter: DetailItemAdapter
    lateinit var entriesAdapter: OrderDetailEntriesAdapter

    lateinit var orderRepository: OrderRepository

    lateinit var orderViewModel: OrderViewModel
    lateinit var salesCompany: SalesCompany
    lateinit var requestManager: RequestManager
    lateinit var mUser: User
    /**
     * Set from UserUtils.hasCostCenterManagement in onCreate; ksm is only read from the
     * cost-center management when this is true.
     */
    var ksmEnabled = false
    var showPrices = false
    var showPositionComment = false

    /** The MixedItemAdapter kind of an entry's complaint rows. */
    val complaintKind = 1
    /**
     * Stays 0 unless ksmEnabled is true in onCreate.
     */
    var ksm = 0

    /**
     * When a subclass returns true, the header is marked editable and the delivery date row shows
     * whenever the planned order feature is on.
     */
    open val isEditable: Boolean
        get() = false

    val loaded = true
    /**
     * Passed into each new DetailInfoItem, so the header's expanded state carries over when
     * updateItems rebuilds the list.
     */
    var headerExpanded = false
    override fun getToolbarTitle(): String =
        LocalizationManager.localize("order_history_title").toString()

    // Number of running loading operations
    var pendingRequests = 0

    /**
     * Posted to the UI thread after every change to pendingRequests.
     */
    val refreshRunnable = TaskRunner(this, 22)
    lateinit var mViews: GroupHeaderBinding
    lateinit var order: OrderHistoryDetail.Order
    lateinit var orderDetail: OrderHistoryDetail
    /**
     * Starts as LOAD_ERROR and is handed to the InvoiceOrderItem when the company shows invoice
     * download.
     */
    var loadState = LoadState.LOAD_ERROR
    var invoiceFile: InvoiceFile? = null
    var selectedId: Int? = null
    /**
     * One instance is registered on the LiveData of each getOrderDetail call made by loadOrder.
     */
    val orderObserver = OrderObserver(this, 0)
    val headerChangeListener = HeaderChangeListener(this)

    final override fun getErrorDialogCode(): Int {
        return R.string.generic_order_error_message
    }


    open fun createAdapter(): OrderDetailAdapter {
        return OrderDetailAdapter(this, infoAdapter, entriesAdapter)
    }

    open fun createEntriesAdapter(): OrderDetailEntriesAdapter {
        return OrderDetailEntriesAdapter(
            this,
            OrderHistoryLoader(this, this),
        )
    }

    /**
     * Each entry yields two items, its row and then a SpaceItem keyed by its position, so 3
     * entries give 6 items; if the check finds no entries, the list is empty.
     */
    open fun buildArticleItems(): ArrayList<Any> {
        val items: ArrayList<Any> = ArrayList()
        if (CollectionChecks.isNotEmpty(orderDetail.entries)) {
            for (entry in orderDetail.entries) {
                val item = OrderDetailEntryItem(entry)
                items.add(item)
                items.add(SpaceItem(entry.position.toString(), 0))
            }
        }
        return items
    }

    /**
     * Item order: the header item, then the visible details (type, internal order number, optional
     * invoice, optional purchaser, maybe delivery predict), then the collapse group, then an
     * optional partial delivery item.
     */
    fun buildInfoItems(): ArrayList<Any> {
        val headerItems: ArrayList<Any> = ArrayList()

        val detail = orderDetail
        val editable = isEditable
        // Delivery date is shown when editable or when a required date exists
        val showDeliveryDate =
            if (salesCompany.isPlannedOrderFeature()) {
                val dateDetail = orderDetail
                if (isEditable) {
                    true
                } else {
                    !dateDetail.requiredDeliveryDate.isNullOrEmpty()
                }
            } else {
                false
            }
        headerItems.add(OrderDetailHeaderItem(detail, editable, showDeliveryDate))

        val details: ArrayList<Any> = ArrayList()
        details.add(
            KeyValueItem(
                "type",
                LocalizationManager.localize("order_detail_type_title").toString(),
                OrderUtils.getOrderTypeText(orderDetail.order?.orderType),
            ),
        )

        // An empty customer order id is shown as "-" so the row is never blank.
        var internalOrderNumber = order.customerOrderId
        if (StringChecks.isEmpty(internalOrderNumber)) {
            internalOrderNumber = "-"
        }

        details.add(
            KeyValueItem(
                "internalOrderNumber",
                LocalizationManager.localize("order_detail_internal_order_number").toString(),
                internalOrderNumber,
            ),
        )

        if (salesCompany.isShowInvoiceDownloadOnOrderDetailPage) {
            details.add(InvoiceOrderItem(loadState, AppClickListener(this, 8)))
        }

        val purchaser = order.purchaserName
        if (StringChecks.isNotEmpty(purchaser)) {
            details.add(
                KeyValueItem(
                    "purchaser",
                    LocalizationManager.localize("order_detail_orderer").toString(),
                    purchaser,
                ),
            )
        }

        val collapsableInfos: ArrayList<Any> = ArrayList()

        order.deliveryPredictAddress?.let {
            val item =
                KeyValueItem(
                    "delivery_predict",
                    LocalizationManager.localize("checkout_delivery_predict_title").toString(),
                    it,
                )
            // The delivery predict row stays visible only while fewer than 3 details exist. Type
            // plus internal number is 2, so it is shown directly; once the invoice or purchaser
            // row is added the size is 3, and it moves into the collapsible group.
            if (details.size < 3) {
                details.add(item)
            }
            else {
                collapsableInfos.add(item)
            }
        }

        // Both address rows are always added, so collapsableInfos is never empty and the collapse
        // group is always appended below.
        collapsableInfos.add(
            OrderDetailLabelItem(
                "payment_address",
                LocalizationManager.localize("order_history_payment_address_title").toString(),
                AddressFormatter.printAddress(orderDetail.paymentAddress),
            ),
        )

        collapsableInfos.add(
            OrderDetailLabelItem(
                "delivery_address",
                LocalizationManager.localize("order_history_delivery_address_title").toString(),
                AddressFormatter.printAddress(orderDetail.deliveryAddress),
            ),
        )

        if (StringChecks.isNotEmpty(order.paymentMode)) {
            collapsableInfos.add(
                KeyValueItem(
                    "payment_method",
                    LocalizationManager.localize("order_approval_detail_payment_method_title").toString(),
                    order.paymentMode,
                ),
            )
        }

        if (StringChecks.isNotEmpty(order.deliveryMode)) {
            collapsableInfos.add(
                KeyValueItem(
                    "delivery_method",
                    LocalizationManager.localize("order_approval_detail_shipping_method_title").toString(),
                    order.deliveryMode,
                ),
            )
        }

        headerItems.addAll(details)

        if (!collapsableInfos.isEmpty()) {
            val collapseGroup = ChecklistItem("collapse_button")
            collapseGroup.items = collapsableInfos
            collapseGroup.checked = true
            headerItems.add(collapseGroup)
        }

        // Group the entries by tracking link; entries without one are still waiting for shipping
        val divBatches = HashMap<String, ArrayList<OrderHistoryDetail.Entry>?>()
        val entries = orderDetail.entries
        if (entries != null) {
            for (entry in entries) {
                val link = entry.trackingLink
                // Entries with a null or blank link share the "ORDER_WAITING_FOR_SHIPPING" key.
                val trackingLink: String =
                    if (link.isNullOrBlank()) "ORDER_WAITING_FOR_SHIPPING" else link
                // A new list is created the first time a link appears; later entries with the same
                // link are appended to that list.
                val batch =
                    if (divBatches.containsKey(trackingLink)) {
                        divBatches[trackingLink]
                    } else {
                        ArrayList()
                    }
                batch?.add(entry)
                divBatches[trackingLink] = batch
            }
        }
        // Needs at least two distinct links and no waiting entry. Links A, A, B give 2 keys, so
        // the item is shown. A plus a blank link contains the waiting key, so it is hidden. All A
        // gives 1 key, so it is hidden.
        if (divBatches.size > 1 &&
            !divBatches.containsKey("ORDER_WAITING_FOR_SHIPPING")
        ) {
            headerItems.add(PartialDeliveryItem(ClickHandler(5, divBatches, this)))
        }
        return headerItems
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.host_fragment)
        super.onCreate(savedInstanceState)
        orderViewModel =
            ViewDelegate(this).createViewModel(
                OrderViewModel::class.java,
            )

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        salesCompany =
            CompanyRepository.getInstance(this).company
        mUser = currentUser
        // Glide's RequestManagerRetriever, taken from AppModules, returns a request manager tied
        // to this activity.
        requestManager = (lazy(
                AppModules.requestManagerRetriever,
            )
            .value as RequestManagerRetriever)
            .get(this)
        ksmEnabled =
            UserUtils.hasCostCenterManagement(currentUser)
        if (ksmEnabled) {
            ksm =
                UserUtils.getCostCenterManagement().ksm
        }

        orderRepository = OrderRepository.getInstance(this)
        // Prices stay hidden when the intent lacks the extra.
        showPrices = intent.getBooleanExtra("extra.order.show.prices", false)
        // Anonymous users, or users with a null unit, never see position comments.
        showPositionComment =
            !UserUtils.isAnonymous(mUser) &&
                mUser.unit?.isShowOrderPositionComment == true
        val views = GroupHeaderBinding(16, false)

        val headerLayout = findViewById<FrameLayout>(R.id.order_header_includes)
        views.recyclerView = findViewById<RecyclerView>(R.id.list)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        views.swipeRefresh = findViewById<SwipeRefreshLayout>(R.id.order_header_list_refresh)
        views.appBar = findViewById<AppBarLayout>(R.id.app_bar)
        views.errorView = findViewById<View>(R.id.error_order_header_list)
        views.loadingView = findViewById<View>(R.id.loading_order_header_list)
        mViews = views

        // The info and entries adapters must exist before createAdapter runs, because it passes
        // both into the main adapter.
        infoAdapter = DetailItemAdapter(1)
        entriesAdapter = createEntriesAdapter()
        adapter = createAdapter()
        (mViews.recyclerView as RecyclerView).adapter = adapter
        val layoutManager = LinearLayoutManager(this)
        (mViews.recyclerView as RecyclerView).layoutManager = layoutManager
        AppUtils.disableClipAndApplyInsets(mViews.recyclerView as RecyclerView)
        (mViews.swipeRefresh as SwipeRefreshLayout).isEnabled = false
        // A missing order code becomes an empty string and is still loaded and stored on the view
        // model.
        val orderCode = intent.getStringExtra("extra.order.code") ?: ""
        orderViewModel.orderCode = orderCode
        loadOrder(orderCode, false)
    }

    /**
     * The pending count rises before the repository call. onCreate passes refresh false, while
     * loadOrderFromIntent passes true to reload the same code.
     */
    fun loadOrder(orderCode: String, refresh: Boolean) {
        onLoadingStarted()
        orderRepository.getOrderDetail(orderCode, false, refresh).observe(this, orderObserver)
    }

    fun loadOrderFromIntent() {
        val extraAsString = intent.getStringExtra("extra.order.code")
        loadOrder(extraAsString ?: "", true)
    }

    /**
     * The entries are cast to OrderEntry and submitted with the current user. The result goes to a
     * RepeatOrderResult that holds the progress bar and the same entries.
     */
    fun observePrices(entries: ArrayList<Any>, progressBar: ShimmerBlock) {
        orderViewModel.orderRepository
            .submitCartEntries(entries as ArrayList<com.calvitro.mobile.lib.commerce.data.order.OrderEntry>, currentUser, null)
            .observe(
                this,
                ChangeListener(24, RepeatOrderResult(this, progressBar, entries)),
            )
    }

    /**
     * Builds all three top-level items on each call and hands the whole list to enqueueList. The
     * header title formats order.date with the sales company's date pattern.
     */
    open fun updateItems() {

        val items = ArrayList<Any>()

        items.add(
            DetailInfoItem(
                LocalizationManager.localizeWithArgs("order_approval_detail_header_title", getDateAsStringBySalesCompanyFormatPatternAndMillis(this, order.date.value)).toString(),
                order.orderNumber,
                order.originalOrderCode.let {
                    if (StringChecks.isEmpty(it)) { "" } else { it }
                },
                HeaderChangeListener(this),
                headerExpanded,
                buildInfoItems(),
            )
        )

        items.add(
            DetailEntriesItem(
                LocalizationManager.localize("order_history_article_title").toString(),
                buildArticleItems(),
            )
        )

        items.add(
            DetailFooterItem(
                LocalizationManager.localize("bookmark_convert_to_bookmark").toString(),
                order.actions,
                ApprovalFooterState(this),
            )
        )
        adapter.enqueueList(items as List<ListItem>)
    }

    /**
     * Every call must be paired with onLoadingFinished, or the counter never returns to zero.
     */
    final override fun onLoadingStarted() {
        pendingRequests++
        runOnUiThread(refreshRunnable)
    }

    final override fun onFragmentStop() {}
    /**
     * The error flag is ignored here; only the counter changes before refreshRunnable is posted.
     */
    final override fun onLoadingFinished(error: Boolean) {
        pendingRequests--
        runOnUiThread(refreshRunnable)
    }

    /**
     * Shows (true) or hides (false) the screen's loading view.
     */
    fun setLoading(loading: Boolean) {
        (mViews.loadingView as View?)?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /**
     * The host layout and the container both use defaultContainer.
     */
    final override fun getHostLayoutId(): Int {
        return R.id.defaultContainer
    }

    final override fun getContainerId(): Int {
        return R.id.defaultContainer
    }

}
