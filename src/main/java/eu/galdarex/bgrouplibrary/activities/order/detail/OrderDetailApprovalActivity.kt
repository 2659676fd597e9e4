/*
 * Shows an order that awaits approval as one list of items and sends the approver's approve or
 * reject decision. updateItems starts a cost center GET and a voucher coroutine, observes their
 * LiveData results, then builds the header, article, voucher, gift, summary, address, delivery,
 * comment and button items and passes them to the adapter in one call. The companion helpers run
 * the decision flow: checkStockAndApprove screens the entries by sales status and stock, and
 * rejection goes straight to submitApprovalDecision, which posts a QueryApproveOrder as JSON and
 * observes the outcome. The OnRequestListener hooks switch the loading state on and off around
 * requests, and onDestroy clears the adapter's three comment values.
 */
package eu.galdarex.bgrouplibrary.activities.order.detail

import observers.ChangeListener

import adapter.order.detail.OrderDetailAdapter
import adapter.order.detail.OrderDetailApprovalAdapter
import adapter.order.detail.OrderDetailEntriesAdapter
import adapter.order.detail.OrderDetailEntriesApprovalAdapter
import adapter.order.detail.OrderDetailEntryApprovalAddToCartItem
import adapter.order.detail.OrderDetailEntryApprovalItem
import adapter.order.detail.OrderDetailApprovalComments as ApprovalCommentsPayload
import adapter.order.detail.ApprovalCommentsItem
import adapter.order.detail.DetailInfoItem
import adapter.order.detail.DetailEntriesItem
import adapter.order.detail.ApprovalVouchersItem
import adapter.order.detail.ApprovalGiftsItem
import adapter.order.detail.ApprovalSummaryItem
import adapter.order.detail.ApprovalAddressItem
import adapter.order.detail.ApprovalDeliveryPredictItem
import adapter.order.detail.ApprovalButtonsItem
import viewmodel.AccountFetchCoroutine
import viewmodel.ApprovalOutcome
import app.viewmodels.DepartmentLoadCoroutine
import app.cart2.OrderUtils
import cart.CartItemsHolder
import adapters.ConsentActionTask
import app.ui.items.SpaceItem
import app.collections2.CollectionUtils as ListChecks
import app.common.ResourceFormatter
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import app.ui.common.JsonUtils
import com.google.gson.Gson

import vouchers.VouchersCallback
import app.bookmarks2.RequestResultHandler as ApprovalResultCallback
import eu.galdarex.bgrouplibrary.extensions.bgroup.getDateAsStringBySalesCompanyFormatPatternAndMillis
import androidx.fragment.app.OrderApprovalCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.apache.commons.collections4.CollectionUtils
import org.apache.commons.lang3.StringUtils
import android.os.Bundle
import android.view.View
import com.calvitro.mobile.lib.http.error.ErrorList
import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenterManagement
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry
import eu.galdarex.bgrouplibrary.R
import com.calvitro.mobile.lib.commerce.query.QueryApproveOrder
import com.calvitro.mobile.lib.commerce.data.user.Address
import eu.galdarex.bgrouplibrary.fragments.checkout.EditPickupAddressFragment
import eu.galdarex.bgrouplibrary.repository.PromotionResponseReceiver
import eu.galdarex.bgrouplibrary.repository.OrderRepository2
import eu.galdarex.bgrouplibrary.repository.CompanyRepository
import eu.galdarex.bgrouplibrary.tools.ResponseType
import eu.galdarex.bgrouplibrary.tools.OAuthSettings
import eu.galdarex.bgrouplibrary.repository.receivers.CacheWritingReceiver
import app.order.approval.ApprovalPresenter
import approvalcallbacks.MultiTypeCallbacks
import app.order.approval.DeliveryPredictor
import eu.galdarex.bgrouplibrary.repository.OrderRepository
import approvalcallbacks.SalesStatusDispatcher
import approvalcallbacks.ApprovalAddressCallback
import app.order.approval.HeaderChangeListener
import com.calvitro.mobile.lib.http.listener.OnRequestListener
import eu.galdarex.bgrouplibrary.repository.GiftCampaignData
import eu.galdarex.bgrouplibrary.repository.BaseRepository
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import app.api2.OrderApi
import app.ui.items.ListItem
import app.binding.ViewDelegate
import eu.galdarex.bgrouplibrary.viewmodels.order.cart.CartViewModel

/**
 * Extends the order detail screen with editing and approval; it is also its own OnRequestListener,
 * so request lifecycle events land in beforeRequest and afterRequest below.
 */
open class OrderDetailApprovalActivity : OrderDetailActivity(), OnRequestListener {

    var selectedAddress: Address? = null
    /**
     * Replaced with a new instance on every updateItems call, so it always carries the current
     * order number and department id.
     */
    var addressSelector: OAuthSettings? = null
    /**
     * One LiveData instance is handed to every entry item, so all article rows share it rather
     * than each owning its own.
     */
    val resultLiveData = MutableLiveData<CostCenterManagement>()
    /**
     * Registered as a field initializer so registration happens while the activity is being
     * constructed, before it starts, which the Activity Result API requires.
     */
    val approvalLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ApprovalAddressCallback(this)
    )

    val backPressedCallback = OrderApprovalCallback(this, 1)
    /**
     * Assigned as the callback of addressSelector on each updateItems call.
     */
    val addressPickerCallback = ApprovalAddressCallback(this)

    final override fun getToolbarTitle(): String {
        return LocalizationManager.localize("order_edit_title").toString()
    }

    override fun createAdapter(): OrderDetailAdapter {
        return OrderDetailApprovalAdapter(this, infoAdapter, entriesAdapter)
    }

    final override fun createEntriesAdapter(): OrderDetailEntriesAdapter {
        return OrderDetailEntriesApprovalAdapter(this, MultiTypeCallbacks(this))
    }

    /**
     * A single holder that buildArticleItems passes to every entry item, so the same instance
     * survives each rebuild of the article list.
     */
    val cartItemsHolder = CartItemsHolder(9)

    /**
     * Starts with an add-to-cart item and a separator, then adds an entry item and a spacer for
     * each order entry. With 3 entries the list has 2 + 3 × 2 = 8 items; with null or empty
     * entries it holds only the first 2.
     */
    final override fun buildArticleItems(): ArrayList<Any> {
        val items = ArrayList<Any>()
        val currentUser = this.currentUser
        items.add(OrderDetailEntryApprovalAddToCartItem(currentUser))
        items.add(SpaceItem("orderApprovalAddToCartSeparator"))

        if (CollectionUtils.isNotEmpty(orderDetail.entries)) {
            for (entry in orderDetail.entries) {
                val orderEntry = OrderUtils.toOrderEntry(entry)
                // The availability flag is true only when the company does not force-hide stock
                // and the user's isShowAvailability is exactly true, so a null setting hides it.
                val item = OrderDetailEntryApprovalItem(
                        salesCompany,
                        currentUser,
                        requestManager,
                        orderEntry,
                        !CompanyRepository.getInstance(this).company.forceHideStock() && mUser.isShowAvailability == true,
                        resultLiveData,
                        this,
                        department,
                        cartItemsHolder)
                items.add(item)
                // The spacer is keyed by the entry's position, so each spacer gets a different key
                // within one order.
                items.add(SpaceItem(entry.position.toString(), null))
            }
        }
        return items
    }

    final override val isEditable: Boolean
        get() = true

    /**
     * The network and coroutine work started here delivers later through observers, while the item
     * list is built and enqueued right away.
     */
    final override fun updateItems() {
        val currentOrderId: String = OrderUtils.getDisplayOrderNumber(order)
        val departmentId: String = order.departmentId
        addressSelector = OAuthSettings(this, this)
        addressSelector!!.clientId = currentOrderId
        addressSelector!!.clientSecret = departmentId
        addressSelector!!.callback = addressPickerCallback

        // Load the cost center settings of the order's department
        val orderRepository = OrderRepository2.getInstance(applicationContext)
        val requestDepartmentId = order.departmentId
        val costCenterData = MutableLiveData<ResultWrapper<CostCenterManagement>>()
        val costCenterReceiver = CacheWritingReceiver(costCenterData)
        val apiClient = orderRepository.api
        val costCenterUrl = ResourceFormatter.appendDepartment(
            ResourceFormatter.formatResource(apiClient.context, apiClient.config, R.string.url_path_costcenters),
            requestDepartmentId
        )
        // A GET with no body, built from the cost center resource path with the order's department
        // id appended.
        apiClient.sendRequest(
            costCenterReceiver,
            ResponseType(20, CostCenterManagement::class.java, ErrorList::class.java),
            false,
            null,
            costCenterUrl,
            null,
            null,
            "GET",
            null,
            null
        )
        // Attached after the request is sent. That is still safe, because a LiveData observer gets
        // the latest value once it becomes active. The lifecycle owner is this activity, so
        // handling stops after it is destroyed.
        costCenterData.observe(this, ChangeListener(25, CostCenterResultHandler(this)))

        val items: ArrayList<Any> = ArrayList()
        // The order date millis are formatted with the sales company's pattern, then inserted into
        // the localized header title.
        val detailInfoTitle: String = LocalizationManager.getFormattedText("order_approval_detail_header_title", getDateAsStringBySalesCompanyFormatPatternAndMillis(this, order.date.value)).toString()
        val detailInfoSubtitle: String = order.orderNumber
        val customerOrderComment: String? = order.originalOrderCode
        // A null or empty original order code becomes an empty label, so the header item never
        // gets null.
        val customerOrderCommentLabel: String = if (StringUtils.isEmpty(customerOrderComment)) "" else customerOrderComment!!

        items.add(
            DetailInfoItem(
                detailInfoTitle,
                detailInfoSubtitle,
                customerOrderCommentLabel,
                HeaderChangeListener(this),
                headerExpanded,
                buildInfoItems()
            )
        )

        val detailEntriesTitle: String = LocalizationManager.localize("order_history_article_title").toString()
        items.add(DetailEntriesItem(detailEntriesTitle, buildArticleItems()))

        val vouchers = orderDetail.appliedVouchers ?: emptyList()
        val _order = order
        val orderEntries: List<OrderEntry?>? = OrderUtils.toOrderEntries(orderDetail.entries)
        // True when at least one converted entry is marked as a gift.
        var isGiftVisible = orderEntries != null && orderEntries.any { o: OrderEntry? -> o!!.isGift }

        // Gift visibility stays on only when the sales company avoids combining vouchers and
        // gifts. For example, an order with a gift where that flag is false passes false to the
        // voucher item.
        isGiftVisible = salesCompany.isAvoidVoucherAndGiftCombination && isGiftVisible
        items.add(ApprovalVouchersItem(vouchers, _order, isGiftVisible))

        // Starts empty. VouchersCallback receives each value from voucherLiveData together with
        // this LiveData, which the gifts item reads.
        val vouchersLiveData = MutableLiveData<GiftCampaignData?>()
        val cart = ViewDelegate(this).createViewModel(CartViewModel::class.java)
        val currentUser = this.currentUser
        val orderNumber = order.orderNumber
        val voucherLiveData = MutableLiveData<Any?>()
        // Runs on the IO dispatcher in the cart view model's scope, so it is cancelled when that
        // view model is cleared.
        cart.viewModelScope.launch(
            Dispatchers.IO,
            block = DepartmentLoadCoroutine(voucherLiveData, cart, currentUser, orderNumber, null) as suspend CoroutineScope.() -> Unit
        )
        voucherLiveData.observe(this, ChangeListener(25, VouchersCallback(vouchersLiveData, 3)))

        // The gifts item is shown only when the order has applied vouchers; Apache's isNotEmpty
        // treats null as empty.
        val giftItemAdapterVisible = CollectionUtils.isNotEmpty(orderDetail.appliedVouchers)
        items.add(ApprovalGiftsItem(vouchersLiveData, currentUser, order.orderNumber, giftItemAdapterVisible, this, MultiTypeCallbacks(this)))

        items.add(ApprovalSummaryItem(order.orderSummaryData))
        items.add(ApprovalAddressItem(orderDetail.deliveryAddress))
        items.add(ApprovalDeliveryPredictItem(order, currentUser, DeliveryPredictor(this)))

        val commentsTitle = LocalizationManager.localizeWithArgs("order_approval_detail_order_comment_header_title").toString()
        val approvalCommentsHint = LocalizationManager.localizeWithArgs("order_approval_approver_comment_title").toString()
        val internalOrderInfoHint = LocalizationManager.localizeWithArgs("order_approval_detail_internal_order_number_title").toString()
        val commentsHint = LocalizationManager.localizeWithArgs("checkout_comment_placeholder").toString()
        val approvalCommentsPlaceholder = LocalizationManager.localizeWithArgs("order_approval_approver_comment_placeholder").toString()
        val internalOrderPlaceholder = LocalizationManager.localizeWithArgs("checkout_internal_order_number").toString()
        val isTextAreaVisible = salesCompany.isShowOrderCommentField
        val orderComentHeader = orderDetail.order.orderComment
        val internalNumberHeader = orderDetail.order.customerOrderId
        // Passed with the two existing header values so the comments item can require an internal
        // order number for this order.
        val isInternalNumberMandatory = order.isCustomerOrderNrMandatory

        items.add(ApprovalCommentsItem(commentsTitle, approvalCommentsHint, internalOrderInfoHint, commentsHint, approvalCommentsPlaceholder, internalOrderPlaceholder, isTextAreaVisible, orderComentHeader, internalNumberHeader, isInternalNumberMandatory))
        items.add(ApprovalButtonsItem(ApprovalPresenter(this)))
        // The order of the adds above is the order on screen, and the whole list is handed over in
        // one call.
        adapter.enqueueList(items as List<ListItem>)
    }

    /**
     * Builds and sends the approval query, then reports the result through an observer tied to
     * this activity.
     */
    fun submitApprovalDecision(approve: Boolean, comments: ApprovalCommentsPayload) {
        val orderViewModel = orderViewModel
        val orderNumber: String = OrderUtils.getDisplayOrderNumber(order)
        val repository = orderViewModel.orderRepository
        val approveResult = MutableLiveData<ResultWrapper<*>>()
        val query = QueryApproveOrder()
        query.setCode(orderNumber)
        query.setApprove(approve)
        // Comments are sent with at most 255 characters
        val approverComment = comments.approverComment
        // Trimmed with Math.min so shorter text passes unchanged. A 300-character comment sends
        // its first 255, and null stays null.
        query.setApproverComment(approverComment?.substring(0, Math.min(approverComment.length, 255)))
        val orderComment = comments.comment
        query.setOrderComment(orderComment?.substring(0, Math.min(orderComment.length, 255)))
        // Unlike the two comments, the customer order id is sent at its full length.
        query.setCustomerOrderId(comments.orderNumberComment)
        val receiver = PromotionResponseReceiver(repository, approveResult)
        val apiClient = repository.api
        // Checked before any request is made, so a blank display order number throws
        // IllegalArgumentException on the caller's thread and nothing is sent.
        if (StringUtils.isBlank(query.code)) {
            throw IllegalArgumentException("The code parameter is missing from the query")
        }
        val urlArgs = arrayOf<Any?>(apiClient.resolveUserId(null))
        val config = apiClient.config
        // The approve path is formatted with the resolved user id, then the client's department is
        // appended.
        val approveUrl = ResourceFormatter.appendDepartment(ResourceFormatter.formatResource(apiClient.context, config, R.string.path_order_approve, *urlArgs), apiClient.department)
        // The query is serialized with Gson and sent as a POST under the application/json key; a
        // Void response type is registered because no body is read on success.
        apiClient.sendRequest(
            receiver,
            ResponseType(20, Void::class.java, ErrorList::class.java),
            false,
            null,
            approveUrl,
            JsonUtils.singletonMap("application/json", Gson().toJson(query)),
            null,
            "POST",
            null,
            null
        )
        // The callback gets the comments and the approve flag, so it can react to the result with
        // the same input.
        approveResult.observe(this, ChangeListener(25, ApprovalResultCallback(2, this, comments, approve)))
    }

    /**
     * The adapter is read only after super.onCreate returns. The cast holds for the
     * OrderDetailApprovalAdapter that createAdapter returns.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (adapter as OrderDetailApprovalAdapter).activityListener = ApprovalPresenter(this)
        // A new OrderApprovalCallback is registered against this lifecycle, so it is removed when
        // the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, OrderApprovalCallback(this, 1))
    }

    final override fun onDestroy() {
        super.onDestroy()
        (adapter as OrderDetailApprovalAdapter).run {
            // postValue is asynchronous, so these three comment values are set to null on the main
            // thread only after onDestroy returns.
            firstCommentData.postValue(null)
            secondCommentData.postValue(null)
            thirdCommentData.postValue(null)
        }
    }

    override fun beforeRequest() {
        onLoadingStarted()
    }

    /**
     * Nothing happens between sending a request and getting its response; loading stays on until
     * afterRequest.
     */
    override fun afterRequestBeforeResponse() {}

    override fun afterRequest(isSync: Boolean) {
        onLoadingFinished(false)
    }

    /**
     * Shows the screen's loading view while a request for the order runs.
     */
    fun showLoading() {
        (mViews.loadingView as View?)?.visibility = View.VISIBLE
    }

    /**
     * Leaves the screen reporting RESULT_OK, so the order list it was started from reloads.
     */
    fun closeScreen() {
        setResult(RESULT_OK)
        finish()
    }

    companion object {
        const val NO_REQUEST = 0

        /**
         * Reloads the count of orders waiting for the user's approval.
         */
        @JvmStatic
        fun refreshApprovals(activity: OrderDetailApprovalActivity) {
            // The count is fetched on IO and published with postValue, because setValue is not
            // allowed off the main thread. A null department uid is passed through as is.
            val repository = activity.orderViewModel.orderRepository
            val departmentUid = activity.department?.uid
            activity.orderViewModel.viewModelScope.launch(Dispatchers.IO) {
                val api = BaseRepository.getService(OrderApi::class.java)
                repository.orderApprovalPreview.postValue(
                    BaseRepository.executeCall(api.getOrderApprovalCount(repository.api.resolveUserId(null), departmentUid)))
            }
        }

        /**
         * Shows the loading view at once, runs AccountFetchCoroutine on IO in the order view
         * model's scope, and hands its LiveData result to ApprovalRequestResult with the same
         * order number and department id.
         */
        @JvmStatic
        fun requestApproval(activity: OrderDetailApprovalActivity, orderNumber: String, departmentId: String) {
            (activity.mViews.loadingView as View).visibility = View.VISIBLE
            val cartViewModel = activity.orderViewModel
            val data = MutableLiveData<Any?>()
            cartViewModel.viewModelScope.launch(
                Dispatchers.IO,
                block = AccountFetchCoroutine(data, cartViewModel, orderNumber, departmentId, null) as suspend CoroutineScope.() -> Unit
            )
            val onResult = ApprovalRequestResult(activity, orderNumber, departmentId)
            data.observe(
                activity,
                ChangeListener(
                    25,
                    onResult
                )
            )
        }

        /**
         * Returns true only when a fragment tagged "edit.shipping" was found and its removal
         * committed, so a caller can tell whether anything was closed. commit runs asynchronously,
         * so the fragment may still be attached when this returns.
         */
        @JvmStatic
        fun closeEditShippingFragment(activity: OrderDetailApprovalActivity): Boolean {
            val fragment = activity.supportFragmentManager.findFragmentByTag("edit.shipping")
            var closed = false
            if (fragment != null) {
                if (fragment is EditPickupAddressFragment) {
                    // Only an EditPickupAddressFragment gets checkPointOfServiceData before
                    // removal; other fragments under the tag are removed directly.
                    fragment.checkPointOfServiceData()
                }
                val fragmentManager = activity.supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_right, R.anim.exit_to_left)
                transaction.remove(fragment)
                transaction.commit()
                closed = true
            }
            return closed
        }

        /**
         * Rejection is sent straight away without checks. Approval first looks for blocking
         * entries and reports only the first matching case to SalesStatusDispatcher;
         * ConsentActionTask runs only when no case matches.
         */
        @JvmStatic
        fun checkStockAndApprove(
            activity: OrderDetailApprovalActivity,
            approve: Boolean,
            comment: ApprovalCommentsPayload
        ) {
            if (!approve) {
                activity.submitApprovalDecision(false, comment)
                return
            }

            val orderEntries: List<OrderEntry?>? = OrderUtils.toOrderEntries(activity.orderDetail.entries)
            activity.orderViewModel
            val task = ConsentActionTask(28, activity, comment)
            val callback = SalesStatusDispatcher(activity, comment)

            // A null or empty entry list is reported as EMPTY_PRODUCT_LIST with an empty list, and
            // nothing is sent.
            if (orderEntries == null || orderEntries.isEmpty()) {
                return callback(ApprovalOutcome.EMPTY_PRODUCT_LIST, ArrayList<Any?>())
            }

            // Because && binds tighter than ||, an entry matches when it is out of stock, or when
            // it has status "90" and is out of stock or has no info. For example, an in-stock
            // status "90" entry with no info matches, while an in-stock status "80" entry does
            // not.
            val outOfStockEntries = orderEntries.filterNotNull().filter { o ->
                val orderEntry = o as OrderEntry
                orderEntry.product.isOutOfStock || OrderUtils.matchesSalesStatus(orderEntry, "90")
                    && (orderEntry.product.isOutOfStock || orderEntry.product.noInfoAvailable())
            }

            // The status "90" groups come from all entries, while the "80" and "81" groups come
            // only from the entries filtered as out of stock above.
            val postponedStatusEntries = OrderUtils.filterBySalesStatus("90", orderEntries)
            val postponedStatusWithSuccessorEntries = OrderUtils.filterEntriesWithReplacements(postponedStatusEntries)
            val confirmedStateOutOfStockEntries = OrderUtils.filterBySalesStatus("80", outOfStockEntries)
            val orderedStateOutOfStockEntries = OrderUtils.filterBySalesStatus("81", outOfStockEntries)
            val orderedStateOutOfStockWithSuccessorEntries = OrderUtils.filterEntriesWithReplacements(orderedStateOutOfStockEntries)

            // The first non-empty group wins. For example, if one entry is status "90" with a
            // replacement and another is out-of-stock status "80", only
            // SALES_STATUS_90_WITH_SUCCESSOR is reported, with the first entry.
            when {
                ListChecks.isNotEmpty(postponedStatusWithSuccessorEntries) ->
                    callback(ApprovalOutcome.SALES_STATUS_90_WITH_SUCCESSOR, postponedStatusWithSuccessorEntries.toMutableList())

                ListChecks.isNotEmpty(postponedStatusEntries) ->
                    callback(ApprovalOutcome.SALES_STATUS_90, postponedStatusEntries.toMutableList())

                ListChecks.isNotEmpty(confirmedStateOutOfStockEntries) ->
                    callback(ApprovalOutcome.SALES_STATUS_80_NO_STOCK, confirmedStateOutOfStockEntries.toMutableList())

                // Out-of-stock status "81" entries that have replacements are reported as
                // SALES_STATUS_81_NO_STOCK; the rest of that group falls to the next case.
                ListChecks.isNotEmpty(orderedStateOutOfStockWithSuccessorEntries) ->
                    callback(ApprovalOutcome.SALES_STATUS_81_NO_STOCK, orderedStateOutOfStockWithSuccessorEntries.toMutableList())

                ListChecks.isNotEmpty(orderedStateOutOfStockEntries) ->
                    callback(ApprovalOutcome.SALES_STATUS_81_NO_STOCK_NO_SUCCESSOR, orderedStateOutOfStockEntries.toMutableList())

                // Hidden products are checked only after every stock and status case has passed;
                // null entries are dropped before the check.
                OrderUtils.hasHiddenProducts(ArrayList(orderEntries.filterNotNull())) ->
                    callback(ApprovalOutcome.CONTAINS_NO_VISIBLE_PRODUCTS, OrderUtils.filterHiddenEntries(orderEntries).toMutableList())

                else -> task()
            }
        }
    }
}
