/*
 * Builds and drives the final checkout screen. It shows the billing address, the shipping or
 * pickup address, the delivery mode, the payment type, editable internal order number and comment
 * fields, the cart entries, a child cart overview, and the terms and privacy switches, then places
 * the order. The two-argument onCreateView builds these areas in a fixed order and finishes by
 * wiring validators into a CheckoutMissingValueController. Shortly after the view exists, a
 * delayed cart sync starts on the hosting CheckoutActivity. synchronizationFinished sets
 * isSyncedOk, which gates every later attempt to enable the buy button. A buy click validates,
 * scrolls to the first failing section, may pass through a PIN barrier, and finally posts the
 * order, while the arguments bundle keeps typed text across view recreation.
 */
package eu.galdarex.bgrouplibrary.fragments.checkout

import app.common.ResourceFormatter
import eu.galdarex.bgrouplibrary.extensions.android.isAttached
import app.order.history.OrderEntryAdapter
import app.gift.CalendarItemDecoration
import app.gift.EditTextCallback
import app.ui2.FragmentInfo
import app.ui2.FragmentResponseHandler
import app.pickup.SummaryTextWatcher
import app.pickup.CheckoutResponseReceiver
import app.pickup.OrderEntryHandler
import eu.galdarex.bgrouplibrary.utils.UserUtils
import app.ui.common.ApiClient
import eu.galdarex.bgrouplibrary.utils.CheckoutMissingValueController
import app.ui.common.NetworkErrorReporter
import eu.galdarex.bgrouplibrary.utils.PaymentMode
import eu.galdarex.bgrouplibrary.utils.ValidateController
import eu.galdarex.bgrouplibrary.utils.Validator
import eu.galdarex.bgrouplibrary.utils.ShippingAddress
import eu.galdarex.bgrouplibrary.utils.InternalOrderNumber
import eu.galdarex.bgrouplibrary.utils.TermsOfService
import eu.galdarex.bgrouplibrary.utils.PrivacyStatement
import app.ui.common.JsonUtils
import com.calvitro.mobile.lib.commerce.utils.MapUtils
import app.util2.AppUtils
import app.ui.util.BaseDecoder
import C4.BundleUtils
import app.api3.SynchronizationListener
import app.api3.CheckoutNavigator
import delivery.DeliveryModeUtils
import keyboard.KeyboardHiddenCallbacks

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.InputFilter
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.calvitro.mobile.lib.http.error.ErrorList

import eu.galdarex.berner.fragments.checkout.cart.BernerCartFragment
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.CheckoutActivity
import eu.galdarex.bgrouplibrary.activities.PinActivity
import eu.galdarex.bgrouplibrary.activities.WebViewActivity
import eu.galdarex.bgrouplibrary.data.cart.CartManager
import eu.galdarex.bgrouplibrary.data.cart.DeliveryAddressPickupData
import eu.galdarex.bgrouplibrary.data.cart.fromPosOrDeliveryAddressToDeliveryAddressPickupData
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany
import eu.galdarex.bgrouplibrary.data.deliverymode.MergedDeliveryMode
import com.calvitro.mobile.lib.commerce.data.order.Cart
import com.calvitro.mobile.lib.commerce.data.order.DeliveryMode
import com.calvitro.mobile.lib.commerce.data.order.Order
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry
import com.calvitro.mobile.lib.commerce.data.order.OrderEntryList
import com.calvitro.mobile.lib.commerce.data.payment.PaymentType
import eu.galdarex.bgrouplibrary.data.plannedorder.PlannedOrder
import com.calvitro.mobile.lib.commerce.query.QueryPlaceOrder
import com.calvitro.mobile.lib.commerce.data.store.PointOfService
import com.calvitro.mobile.lib.commerce.data.user.Address
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.fragments.CartOverviewFragment
import eu.galdarex.bgrouplibrary.fragments.RecyclerViewFragment
import eu.galdarex.bgrouplibrary.repository.OrderRepository2
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.repository.SecurityMeasuresRepository
import eu.galdarex.bgrouplibrary.repository.CompanyRepository
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.tools.ResponseType
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar
import eu.galdarex.bgrouplibrary.views.BgroupEditText
import eu.galdarex.bgrouplibrary.views.TextViewFont
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton

import java.io.Serializable
import java.util.concurrent.TimeUnit

/**
 * Implements SynchronizationListener so the host can report a cart sync result through
 * synchronizationFinished. The fragment also adds itself to the activity's checkoutViewModel
 * collaborator list in createSummariesArea and removes itself in onDetach.
 */
open class SummaryFragment : RecyclerViewFragment<OrderEntryAdapter, OrderEntry?>(), SynchronizationListener {
    //#region #FIELDS
    @JvmField
    var checkoutMissingValueController: ValidateController? = null
    /**
     * Taken from the loaded cart. Its isExpressActive flag is overwritten from the cart summary
     * before any area reads it.
     */
    private var mDeliveryMode: DeliveryMode? = null
    /**
     * Read from the "POINT_OF_SERVICE" argument. It picks the pickup address and the merged
     * delivery mode name, and it is forwarded to the payment and shipping steps.
     */
    private var mPointOfService: PointOfService? = null
    /**
     * Assigned at the start of the two-argument onCreateView, before createCommentArea and
     * createPrivacyAndTerms read its display flags; onUserChanged reads it again later.
     */
    private lateinit var salesCompany: SalesCompany
    /**
     * Read from the cart when the view is built. The PaymentMode validator captures the value at
     * init time, so a later change is only seen after initMissingController runs again.
     */
    private var paymentType: PaymentType? = null
    /**
     * False until synchronizationFinished reports a successful result with data. While false,
     * enableBuyButton keeps the button disabled whatever it is asked.
     */
    private var isSyncedOk = false
    private lateinit var orderEntriesHeader: ViewGroup
    private lateinit var headerBillingAddress: ViewGroup
    private lateinit var editButtonBillingShipping: View
    private lateinit var headerPaymentMode: ViewGroup
    /**
     * Public so collaborators such as the text watcher can reach the field. Its text is copied
     * into the arguments in onDestroyView and restored in createInternalOrderArea.
     */
    lateinit var internalOrderNumber: BgroupEditText
    private lateinit var comment: BgroupEditText
    private lateinit var termsAndConditionsContainer: ViewGroup
    private lateinit var privacyContainer: ViewGroup
    private lateinit var missingInternalOrderNumber: ViewGroup
    private lateinit var missingPaymendMode: ViewGroup
    private lateinit var internalOrderNumberHeader: ViewGroup
    private lateinit var commentHeader: ViewGroup
    /**
     * Obtained through the overridable getBuyNowBottom. It serves as both the buy trigger and the
     * controller's base view.
     */
    private lateinit var buyNowBottom: SimpleProgressButton
    private lateinit var advancedToolbar: AdvancedToolbar
    /**
     * Target of the scroll to the first failing validator in onBuyNowClicked.
     */
    private var scrollView: NestedScrollView? = null
    private lateinit var missingShippingAddress: ViewGroup
    private lateinit var missingTermsOfService: ViewGroup
    private lateinit var missingPrivacyStatement: ViewGroup
    private lateinit var termsAndPrivacyWrapper: ViewGroup
    private lateinit var addressName: TextView
    private lateinit var addressStreet: TextView
    private lateinit var addressPostalCode: TextView
    private lateinit var addressTown: TextView
    private lateinit var deliveryPredictTitle: AppCompatTextView
    private lateinit var deliveryPredictContent: AppCompatTextView
    private lateinit var deliveryMode: AppCompatTextView
    private lateinit var deliveryModeTitle: AppCompatTextView
    private lateinit var deliveryModeExpress: AppCompatTextView
    private lateinit var plannedOrderTitle: AppCompatTextView
    private lateinit var plannedOrderDate: AppCompatTextView
    private lateinit var paymentMode: TextView
    private lateinit var editPaymentMode: AppCompatImageView
    private lateinit var billingAddressName: TextView
    private lateinit var billingAddressPostalCode: TextView
    private lateinit var billingAddressStreet: TextView
    private lateinit var billingAddressTown: TextView
    private lateinit var privacySwitch: SwitchCompat
    private lateinit var privacy: TextView
    private lateinit var termsAndConditions: TextView
    private lateinit var termsAndConditionsSwitch: SwitchCompat
    private lateinit var deliveryPickupTitleTextView: TextViewFont
    private lateinit var billingTitle: TextViewFont
    private lateinit var shippingTitle: TextViewFont
    /**
     * Set in onAttach and cleared in onDetach. Several methods dereference it with !!, so they
     * must only run while the fragment is attached.
     */
    private var mParent: CheckoutActivity? = null
    /**
     * The same activity object as mParent, held through the CheckoutNavigator type. It is cast
     * back to CheckoutActivity whenever its view model or startCheckout is needed.
     */
    private var cartSynchronizationMaster: CheckoutNavigator? = null
    /**
     * Child fragment shown in summary_cart. It is registered in the same collaborator list as this
     * fragment and removed from it before being replaced or when this fragment detaches.
     */
    private var cartOverviewFragment: CartOverviewFragment? = null
    /**
     * Handed to CheckoutResponseReceiver in buyNow, so responses to the place-order request reach
     * this fragment's handler.
     */
    private val orderSaferResponseReceiver: NetworkErrorReporter = FragmentResponseHandler(this, 12)
    /**
     * Shared by both edit fields and released in onDestroy.
     */
    private var onKeyBoardHiddenListener: EditTextCallback? = KeyboardHiddenCallbacks(4)
    //#endregion

    //#region #OVERRIDE
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The same layout id is returned by getLayoutResourceId.
        val v = inflater.inflate(R.layout.fragment_checkout_step_summary, container, false)
        // doBind assigns every lateinit view field. It runs before doInit so that code reached
        // from there can read the bound views without an uninitialized-property failure.
        doBind(v)
        doInit(v, savedInstanceState)
        return v
    }

    /**
     * Configures the entries adapter from the current company and user. showComment needs a
     * non-anonymous user whose unit enables position comments. With cost center management,
     * costCenterIndex takes the ksm value of the current management; otherwise it is 0.
     * onUserChanged repeats the same rules when the user changes.
     */
    override fun createAdapter(): OrderEntryAdapter? {
        val company = CompanyRepository.getInstance(context).company
        val summaryOrderEntryHandler = OrderEntryHandler()
        val user = getUser()
        val showStock: Boolean = showStock()
        val adapter = OrderEntryAdapter(this, summaryOrderEntryHandler)
        // readOnly mirrors the value returned by showStock().
        adapter.readOnly = showStock
        adapter.showComment = !UserUtils.isAnonymous(user) && user.unit.isShowOrderPositionComment
        adapter.salesCompany = company
        adapter.user = user
        adapter.showCostCenter = UserUtils.hasCostCenterManagement(user)
        adapter.costCenterIndex = if (adapter.showCostCenter) UserUtils.getCostCenterManagement()
            .ksm else 0
        return adapter
    }

    /**
     * Builds every area in order. salesCompany is loaded before the comment and privacy areas read
     * it, and initMissingController runs last because its validators capture views and the
     * paymentType filled in above. The pickup flag comes from the cart's delivery mode.
     */
    override fun onCreateView(view: View, savedInstanceState: Bundle?) {
        val cart = CartManager().load()
        val user = getUser()
        salesCompany = CompanyRepository.getInstance(activity).company
        mPointOfService = BaseDecoder.getSerializableOrDefault(
            arguments,
            "POINT_OF_SERVICE", null
        ) as PointOfService?
        mDeliveryMode = cart?.getDeliveryMode()
        // Express counts as active exactly when the cart summary carries any
        // extraExpressDeliveryCost. A present cost of 0 still marks it active; a null summary or
        // cost marks it inactive.
        if (mDeliveryMode != null) {
            mDeliveryMode!!.isExpressActive = cart?.summaryData?.extraExpressDeliveryCost != null
        }
        paymentType = cart?.getPaymentType()
        setGlobalLayoutThings()
        createBillingAndShippingArea(cart, DeliveryModeUtils.isPickup(mDeliveryMode))
        AppUtils.disableClipAndApplyInsets(scrollView)
        createPaymentModeArea()
        createInternalOrderArea(user)
        createCommentArea()
        createOrderEntriesArea(cart)
        createSummariesArea()
        createPrivacyAndTerms(user)
        createBuyButton()
        initMissingController()
    }

    /**
     * Returns true so the base class tracks this screen under the name below.
     */
    override fun isAutoTracking(): Boolean {
        return true
    }

    override fun getTrackingScreenName(): Int {
        return R.string.tracking_checkout_screen_summary
    }

    /**
     * Throws ClassCastException when the host is not a CheckoutActivity. Both parent fields end up
     * pointing at that one activity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mParent = context as CheckoutActivity
        cartSynchronizationMaster = mParent as CheckoutActivity
    }

    /**
     * The default-values request is one-shot. The flag is removed from the arguments before the
     * request is sent, so a recreated fragment, which keeps its arguments, does not send it again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (shouldApplyDefaultValues()) {
            consumeApplyDefaultValues()
            applyDefaultValues()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Waits 200 ms, then reloads the cart and starts a sync on the host activity; the lambda
        // holds this fragment until it runs.
        Handler().postDelayed({ onCartSyncDelayed(this) }, TimeUnit.MILLISECONDS.toMillis(200))
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_checkout_step_summary
    }

    /**
     * Unregisters the overview fragment and this fragment from the checkoutViewModel collaborator
     * list. The host reference is read before it is nulled, and after nulling, onCartSyncDelayed
     * skips its sync.
     */
    override fun onDetach() {
        super.onDetach()
        val registry = (cartSynchronizationMaster as CheckoutActivity).checkoutViewModel
        if (cartOverviewFragment != null) {
            (registry.collaborator as ArrayList<Any>).remove(cartOverviewFragment!!)
        }
        ((cartSynchronizationMaster as CheckoutActivity).checkoutViewModel.collaborator as ArrayList<Any>).remove(this)
        cartSynchronizationMaster = null
        mParent = null
    }

    /**
     * Reapplies the adapter rules from createAdapter and the terms and privacy visibility from
     * createPrivacyAndTerms. It then rebuilds the validators, because the InternalOrderNumber,
     * TermsOfService and PrivacyStatement validators captured the previous user.
     */
    override fun onUserChanged() {
        super.onUserChanged()
        val user = getUser()
        val adapter = getAdapter()
        adapter.showCostCenter = UserUtils.hasCostCenterManagement(user)
        adapter.costCenterIndex = if (adapter.showCostCenter) UserUtils.getCostCenterManagement()
            .ksm else 0
        adapter.showComment = !UserUtils.isAnonymous(user) && user.unit.isShowOrderPositionComment
        adapter.notifyDataSetChanged()
        AppUtils.setVisibleOrGone(termsAndConditionsContainer, user != null && user.showTermsInCart())
        AppUtils.setVisibleOrGone(privacyContainer, salesCompany.isShowPrivacyStatementInCart)
        initMissingController()
    }

    /**
     * Clears the host's pickup address, re-enables submit and resets the planned order before
     * returning to the cart step. It dereferences mParent first, so it assumes the fragment is
     * attached.
     */
    override fun onBackPressed(): Boolean {
        mParent!!.pickupAddress = null
        mParent!!.submitEnabled = true
        PlannedOrder(ApiClient.instance).reset()
        val activity = activity
        if (activity is CheckoutActivity) {
            val shippingFragInfo = FragmentInfo(BernerCartFragment::class.java)
            activity.replaceFragment(shippingFragInfo, false)
            return true
        }
        return super.onBackPressed()
    }

    /**
     * Handles the result of the order barrier. RESULT_OK for REQUEST_BUY_BUTTON places the order,
     * for example after a correct PIN. Any other outcome, such as a cancelled PIN, re-enables the
     * button, still subject to isSyncedOk. Other request codes also re-enable the button before
     * the base class handles them.
     */
    override fun onBarrierResult(requestCode: Int, resultCode: Int) {
        if (requestCode == REQUEST_BUY_BUTTON) {
            if (resultCode == Activity.RESULT_OK) {
                buyNow()
            } else {
                enableBuyButton(true)
            }
        } else {
            enableBuyButton(true)
            super.onBarrierResult(requestCode, resultCode)
        }
    }

    /**
     * Copies the typed order number and comment into the arguments before the view goes away.
     * createInternalOrderArea and createCommentArea read them back when the view is rebuilt.
     */
    override fun onDestroyView() {
        BundleUtils.putSerializableArg(
            arguments,
            "INTERNAL_ORDER_NUMBER",
            AppUtils.toStringOrNull(internalOrderNumber.text)
        )
        BundleUtils.putSerializableArg(
            arguments,
            "COMMENT",
            AppUtils.toStringOrNull(comment.text)
        )
        super.onDestroyView()
    }

    /**
     * Keeps the toolbar's user mode in step after a special login; onStart does the same each time
     * the fragment becomes visible.
     */
    override fun applySpecialLogin() {
        super.applySpecialLogin()
        advancedToolbar.userMode = getUserMode()
    }

    override fun onStart() {
        super.onStart()
        advancedToolbar.userMode =
            getUserMode()

    }

    /**
     * Drops the shared keyboard listener so neither edit field keeps it once the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        onKeyBoardHiddenListener = null
        super.onDestroy()
    }
    //#endregion

    //#region #NETWORKING
    private fun applyDefaultValues() {
        // The three positional values fill the api_cart_default_values template in order: the
        // resolved user id, the resolved cart id, and the literal "1".
        val args = arrayOfNulls<Any>(3)
        val repository = OrderRepository2.getInstance(ApiClient.instance)
        val liveData: LiveData<Void> = MutableLiveData()
        val api = repository.api
        args[0] = api.resolveUserId(null)
        args[1] = api.resolveCartId(null)
        args[2] = "1"
        val config = api.config
        val url = ResourceFormatter.formatResourceUrl(api.context, config, R.string.api_cart_default_values, *args)
        // Sends a PUT with no callback, so nothing in this fragment reacts to the response.
        api.sendRequest(
            null, ResponseType(20, PaymentType::class.java, ErrorList::class.java), false, null, url, null,
            null, "PUT", null, null
        )
        liveData.observe(this, Observer<Void> { })
    }

    /**
     * Places the order. Terms are marked checked because this only runs after validation passed.
     * The comment and order number come from the edit fields, and cartId is added to the parameter
     * map. The URL from api_place_order, formatted with the user id, gets a unit uid appended: the
     * department's uid when a department is set, else the user's unit uid, else null.
     */
    private fun buyNow() {
        val checkoutQuery = QueryPlaceOrder()
        checkoutQuery.isTermsChecked = true
        checkoutQuery.headComment = AppUtils.toStringOrNull(comment.text)
        checkoutQuery.purchaseOrderNumber = AppUtils.toStringOrNull(internalOrderNumber.text)
        val args = arrayOfNulls<Any>(1)
        val api = ApiClient.client
        val user = getUser()
        val params = MapUtils.toMap(checkoutQuery)
        var unitUid: String? = null
        params["cartId"] = api.resolveCartId(null)
        // The response is routed through CheckoutResponseReceiver, which wraps
        // orderSaferResponseReceiver.
        val callback = CheckoutResponseReceiver(9, api, orderSaferResponseReceiver)
        args[0] = api.resolveUserId(null)
        val url = ResourceFormatter.formatResourceUrl(api.context, api.config, R.string.api_place_order, *args)
        val department = api.department
        if (department != null) {
            unitUid = department.uid
        } else if (user != null) {
            unitUid = user.unit.uid
        }
        val unitUrl = ResourceFormatter.concat(url, unitUid)
        api.sendRequest(
            callback, ResponseType(20, Order::class.java, ErrorList::class.java), false, null, unitUrl, params,
            null, "POST", null, onSaferRequestListener
        )
    }
    //#endregion

    //#region #RESPONSE
    override fun synchronizationFinished(result: ResultWrapper<*>?) {
        // Ignored when the fragment is detached. Success needs a non-null result, non-null data, a
        // non-null state and state.success. For example, data with state.success false gives
        // isSyncedOk false, and the button stays disabled.
        if (this.isAttached()) {
            val majorState = result?.state
            isSyncedOk = result != null && result.data != null && majorState != null && majorState.success
            enableBuyButton(isSyncedOk)
        }
    }
    //#endregion

    //#region #PRIVATE
    private fun setGlobalLayoutThings() {
        // The localization key is used as spelled.
        advancedToolbar.setTitle(LocalizationManager.localize("checkout_summery").toString())
        val dividerItemDecoration = CalendarItemDecoration(context)
        recyclerView.addItemDecoration(dividerItemDecoration)
        // Nested scrolling is turned off so the entry list scrolls with the surrounding
        // NestedScrollView instead of on its own.
        recyclerView.setNestedScrollingEnabled(false)
    }

    private fun createBillingAndShippingArea(cart: Cart?, isPickup: Boolean) {
        createBillingAddressArea()
        // Falls back to the billing address when checkout data has no separate delivery address.
        // The chosen address, the pickup flag and the point of service are then turned into one
        // pickup-or-delivery display record.
        val deliveryAddress = if (mParent!!.checkoutData.deliveryAddress != null) {
            mParent!!.checkoutData.deliveryAddress
        } else {
            mParent!!.checkoutData.billingAddress
        }
        createShippingOrPickupArea(
            fromPosOrDeliveryAddressToDeliveryAddressPickupData(
                isPickup, deliveryAddress, mPointOfService
            )
        )
        createDeliveryModeArea(cart)
    }

    private fun createOrderEntriesArea(cart: Cart?) {
        val header = orderEntriesHeader.findViewById<TextViewFont>(R.id.item)
        header.setTextByKey("checkout_products_title")
        // Compact entries are used only when the cart's delivery mode is pickup and the cart has a
        // delivery point of service.
        adapter.compact =
            cart?.getDeliveryMode() != null && cart.getDeliveryMode()!!.isPickup &&
                    cart.deliveryPointOfService != null
        // A null cart shows an empty list.
        setItems(if (cart != null) cart.getEntries() else ArrayList())
    }

    /**
     * Sets up the order number field. The hint gets " *" when the user's unit makes the customer
     * order number mandatory. Input is capped at the company's maxCustomerOrderNumberLength, and
     * the same limit goes to SummaryTextWatcher. Text saved in onDestroyView is restored; it was
     * stored as a String, which satisfies the CharSequence cast.
     */
    private fun createInternalOrderArea(user: User?) {
        val header = internalOrderNumberHeader.findViewById<TextViewFont>(R.id.item)
        header.setTextByKey("checkout_internal_order_number_title")
        val maxLength = CompanyRepository.getInstance(activity).company.maxCustomerOrderNumberLength
        internalOrderNumber.setHint(
            LocalizationManager.localize("checkout_internal_order_number")
                .toString() + if (user != null && user.unit.isCustomerOrderNrMandatory) " *" else ""
        )
        internalOrderNumber.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength)))
        internalOrderNumber.setEmptyOnBack(false)
        internalOrderNumber.setText(
            BaseDecoder.getSerializableOrDefault(
                arguments,
                "INTERNAL_ORDER_NUMBER", null
            ) as CharSequence?
        )
        internalOrderNumber.addTextChangedListener(SummaryTextWatcher(this, maxLength))
        internalOrderNumber.setOnKeyBoardHiddenListener(onKeyBoardHiddenListener)
    }

    /**
     * Restores the saved comment and shows both the field and its header only when the sales
     * company enables the order comment field.
     */
    private fun createCommentArea() {
        val header = commentHeader.findViewById<TextViewFont>(R.id.item)
        header.setTextByKey("checkout_comment_title")
        comment.setHint(LocalizationManager.localize("checkout_comment_placeholder").toString())
        comment.setEmptyOnBack(false)
        comment.setText(
            BaseDecoder.getSerializableOrDefault(
                arguments,
                "COMMENT", null
            ) as CharSequence?
        )
        comment.setOnKeyBoardHiddenListener(onKeyBoardHiddenListener)

        val shouldShowComment = salesCompany.isShowOrderCommentField
        AppUtils.setVisibleOrGone(comment, shouldShowComment)
        AppUtils.setVisibleOrGone(commentHeader, shouldShowComment)
    }

    private fun createPaymentModeArea() {
        (headerPaymentMode.findViewById<View>(R.id.item) as TextViewFont).text = LocalizationManager.localize("checkout_payment_option_title").toString()
        // Shows an empty label when no payment type is set. The PaymentMode validator then shows
        // missingPaymendMode on validation.
        paymentMode.text = if (paymentType != null) paymentType!!.displayName else ""
        // The edit icon starts the payment step with the current point of service.
        editPaymentMode.setOnClickListener { v -> openPaymentFragment(this, v) }
    }

    /**
     * Creates a new controller and replaces the previous one. Each validator gets a root, the
     * missing-value view it controls, and a baseView, which onBuyNowClicked scrolls to. The add
     * order decides which failing section is scrolled to first: shipping address, payment mode,
     * internal order number, terms, then privacy.
     */
    private fun initMissingController() {
        val controller = CheckoutMissingValueController()
        controller.validators = ArrayList()
        checkoutMissingValueController = controller

        // initialize basics
        controller.baseView = buyNowBottom
        controller.scrollView = scrollView

        // add validators
        val shippingAddressValidator = ShippingAddress(addressName, addressPostalCode, addressTown)
        shippingAddressValidator.root = missingShippingAddress
        shippingAddressValidator.baseView = deliveryPickupTitleTextView
        val paymentTypeValidator = PaymentMode(paymentType)
        paymentTypeValidator.root = missingPaymendMode
        paymentTypeValidator.baseView = headerPaymentMode
        val backend = getUser()
        val internalOrderValidator = InternalOrderNumber(backend, internalOrderNumber)
        internalOrderValidator.root = missingInternalOrderNumber
        internalOrderValidator.baseView = internalOrderNumberHeader
        val termsValidator = TermsOfService(backend, termsAndConditionsSwitch)
        termsValidator.baseView = termsAndPrivacyWrapper
        termsValidator.root = missingTermsOfService
        val sales = CompanyRepository.getInstance(activity).company
        val privacyValidator = PrivacyStatement(backend, privacySwitch, sales)
        privacyValidator.baseView = termsAndPrivacyWrapper
        privacyValidator.root = missingPrivacyStatement

        // bind validators
        val validators = (checkoutMissingValueController as CheckoutMissingValueController).validators
        validators.add(shippingAddressValidator)
        validators.add(paymentTypeValidator)
        validators.add(internalOrderValidator)
        validators.add(termsValidator)
        validators.add(privacyValidator)
    }

    /**
     * isSyncedOk overrides the request. With isSyncedOk false the button is always disabled, so
     * createBuyButton's enableBuyButton(true) before the sync ends leaves it disabled. With
     * isSyncedOk true the button follows the enabled parameter.
     */
    fun enableBuyButton(enabled: Boolean) {
        if (isSyncedOk) {
            AppUtils.setEnabledSafe(buyNowBottom, enabled)
        } else {
            AppUtils.setEnabledSafe(buyNowBottom, false)
        }
    }

    /**
     * Billing views use the address_* ids and shipping views use the shipping_address_* ids from
     * the same layout.
     */
    private fun doBind(v: View) {

        advancedToolbar = v.findViewById<AdvancedToolbar>(R.id.mToolbar)
        headerBillingAddress = v.findViewById<ViewGroup>(R.id.header_billing_address)
        billingAddressName = v.findViewById<TextView>(R.id.address_name)
        billingAddressStreet = v.findViewById<TextView>(R.id.address_street)
        billingAddressPostalCode =
            v.findViewById<TextView>(R.id.address_postal_code)
        billingAddressTown = v.findViewById<TextView>(R.id.address_town)
        addressName = v.findViewById<TextView>(R.id.shipping_address_name)
        addressStreet = v.findViewById<TextView>(R.id.shipping_address_street)
        addressPostalCode = v.findViewById<TextView>(R.id.shipping_address_postal_code)
        addressTown = v.findViewById<TextView>(R.id.shipping_address_town)
        deliveryModeTitle = v.findViewById<AppCompatTextView>(R.id.delivery_mode_title)
        deliveryMode = v.findViewById<AppCompatTextView>(R.id.delivery_mode)
        deliveryModeExpress = v.findViewById<AppCompatTextView>(R.id.delivery_mode_express)
        deliveryPredictContent =
            v.findViewById<AppCompatTextView>(R.id.delivery_predict_content)
        deliveryPredictTitle = v.findViewById<AppCompatTextView>(R.id.delivery_predict_title)
        headerPaymentMode = v.findViewById<ViewGroup>(R.id.header_payment_mode)
        paymentMode = v.findViewById<TextView>(R.id.payment_mode)
        editPaymentMode = v.findViewById<AppCompatImageView>(R.id.edit_payment_mode)
        internalOrderNumberHeader = v.findViewById<ViewGroup>(R.id.internal_order_number_header)
        internalOrderNumber =
            v.findViewById<BgroupEditText>(R.id.checkout_internal_order_number)
        commentHeader = v.findViewById<ViewGroup>(R.id.comment_header)
        comment = v.findViewById<BgroupEditText>(R.id.checkout_comment)
        orderEntriesHeader = v.findViewById<ViewGroup>(R.id.order_entries_header)
        termsAndConditionsContainer = v.findViewById<ViewGroup>(R.id.terms_conditions_container)
        termsAndPrivacyWrapper = v.findViewById<ViewGroup>(R.id.terms_and_privacy_wrapper)
        termsAndConditions = v.findViewById<TextView>(R.id.terms_and_conditions)
        termsAndConditionsSwitch =
            v.findViewById<SwitchCompat>(R.id.terms_and_conditions_switch)
        // Goes through the open getBuyNowBottom so a subclass can supply its own button.
        buyNowBottom = getBuyNowBottom(v)
        privacyContainer = v.findViewById<ViewGroup>(R.id.privacy_container)
        privacy = v.findViewById<TextView>(R.id.privacy_statement)
        privacySwitch = v.findViewById<SwitchCompat>(R.id.privacy_switch)
        plannedOrderTitle = v.findViewById<AppCompatTextView>(R.id.planned_order_title)
        plannedOrderDate = v.findViewById<AppCompatTextView>(R.id.planned_order_date)
        missingShippingAddress = v.findViewById<ViewGroup>(R.id.missing_shipping_address)
        missingPaymendMode = v.findViewById<ViewGroup>(R.id.missing_payment_mode)
        missingInternalOrderNumber = v.findViewById<ViewGroup>(R.id.missing_internal_order_nr)
        missingTermsOfService = v.findViewById<ViewGroup>(R.id.missing_terms_of_service)
        missingPrivacyStatement = v.findViewById<ViewGroup>(R.id.missing_privacy_statement)
        scrollView = v.findViewById<NestedScrollView>(R.id.checkout_form)
        deliveryPickupTitleTextView = v.findViewById<TextViewFont>(R.id.delivery_pickup_title)
        billingTitle = v.findViewById<TextViewFont>(R.id.billing_title)
        editButtonBillingShipping = v.findViewById<View>(R.id.header_edit)
        shippingTitle = v.findViewById<TextViewFont>(R.id.shipping_title)
    }

    /**
     * Both containers are first made visible, then hidden at the end unless the user shows terms
     * in the cart or the sales company shows the privacy statement. Each caption is highlighted
     * inside its description, and taps open the matching web page. Toggling either switch re-runs
     * validation, so missing markers update at once.
     */
    private fun createPrivacyAndTerms(user: User?) {
        termsAndConditionsContainer.setVisibility(View.VISIBLE)
        privacyContainer.setVisibility(View.VISIBLE)

        //terms and conditions
        val termsAndConditionsDescription =
            LocalizationManager.localize("checkout_terms_of_service_description").toString()
        val termsAndConditionsCaption =
            LocalizationManager.localize("checkout_terms_of_service").toString()
        AppUtils.highlightText(termsAndConditions, termsAndConditionsDescription, termsAndConditionsCaption)
        termsAndConditions.setOnClickListener { v -> openTermsAndConditions(this, v) }
        termsAndConditions.setMovementMethod(LinkMovementMethod.getInstance())
        termsAndConditionsSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onTermsSwitchChanged(this, buttonView, isChecked)
        }

        // privacy statement
        val privacyDescription =
            LocalizationManager.localize("checkout_privacy_statement_description").toString()
        val privacyCaption = LocalizationManager.localize("checkout_privacy_statement").toString()
        AppUtils.highlightText(privacy, privacyDescription, privacyCaption)
        privacy.setMovementMethod(LinkMovementMethod.getInstance())
        privacySwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onPrivacySwitchChanged(this, buttonView, isChecked)
        }
        privacy.setOnClickListener { v -> openPrivacyStatement(this, v) }
        AppUtils.setVisibleOrGone(termsAndConditionsContainer, user != null && user.showTermsInCart())
        AppUtils.setVisibleOrGone(privacyContainer, salesCompany.isShowPrivacyStatementInCart)
    }

    private fun createBuyButton() {
        // Registers the click handler; the button itself only becomes enabled once a sync has
        // succeeded.
        enableBuyButton(true)
        buyNowBottom.setOnClickListener(getBuyButtonOnClickListener())
    }

    private fun getBuyButtonOnClickListener(): View.OnClickListener {
        return View.OnClickListener { v -> onBuyNowClicked(this, v) }
    }

    open fun getBuyNowBottom(view: View): SimpleProgressButton {
        return view.findViewById(R.id.btn_buy)
    }

    /**
     * Returns true only when the arguments hold "REQUEST_DEFAULT_OPTIONS" with the value true. A
     * missing key, a null value or false all give false.
     */
    private fun shouldApplyDefaultValues(): Boolean {
        val defaultArguments = arguments
        var shouldApplyDeafaultValues = false
        if (defaultArguments != null) {
            val currentArguments = arguments
            val serializable: Serializable? =
                if (currentArguments != null && currentArguments.containsKey("REQUEST_DEFAULT_OPTIONS")) {
                    currentArguments.getSerializable("REQUEST_DEFAULT_OPTIONS")
                } else {
                    null
                }
            if (if (serializable != null) serializable as Boolean else false) {
                shouldApplyDeafaultValues = true
            }
        }
        return shouldApplyDeafaultValues
    }

    /**
     * Removing the key makes shouldApplyDefaultValues return false on every later call with the
     * same arguments.
     */
    private fun consumeApplyDefaultValues() {
        if (arguments != null) {
            arguments!!.remove("REQUEST_DEFAULT_OPTIONS")
        }
    }

    /**
     * Replaces this step with the given checkout step. The new step gets express checkout off,
     * REQUEST_DEFAULT_OPTIONS false and the current point of service. Nothing happens when the
     * fragment has no host.
     */
    private fun <T : Fragment?> startDefaultCheckoutProcess(fragmentClass: Class<T>) {
        val shippingFragInfo = FragmentInfo(fragmentClass)
        val orderEntryList = OrderEntryList()
        @Suppress("UNCHECKED_CAST")
        orderEntryList.setOrderEntries(adapter.items as List<OrderEntry>)
        val bundle = Bundle()
        bundle.putBoolean("IS_EXPRESS_CHECKOUT", false)
        bundle.putBoolean("REQUEST_DEFAULT_OPTIONS", false)
        bundle.putSerializable("POINT_OF_SERVICE", mPointOfService)
        shippingFragInfo.arguments = bundle
        if (mParent != null) {
            mParent!!.replaceFragment(shippingFragInfo, true)
        }
    }

    /**
     * Fills the delivery section. A MergedDeliveryMode is named for the current point of service,
     * and any other mode is named by DeliveryModeUtils. The express label shows only when express
     * is active. The predict text uses the inactive key for a null cart or a null or empty predict
     * address, and the active key otherwise.
     */
    private fun createDeliveryModeArea(cart: Cart?) {
        shippingTitle.setTextByKey("checkout_shipping_title")
        deliveryModeTitle.setText(
            AppUtils.concatStrings(
                LocalizationManager.localize("checkout_shipping_method_title")
                    .toString(), ":"
            )
        )
        deliveryMode.setText(
            if (mDeliveryMode is MergedDeliveryMode) (mDeliveryMode as MergedDeliveryMode).displayNameByPointOfService(
                mPointOfService
            ) else DeliveryModeUtils.getDisplayName(mDeliveryMode)
        )
        deliveryModeExpress.setText(
            "" + LocalizationManager.localize("checkout_shipping_method_express").text
        )
        AppUtils.setVisibleOrGone(
            deliveryModeExpress,
            mDeliveryMode != null && mDeliveryMode!!.isExpressActive
        )
        deliveryPredictTitle.setText(
            AppUtils.concatStrings(
                LocalizationManager.localize("checkout_delivery_predict_title")
                    .toString(), ":"
            )
        )
        deliveryPredictContent.setText(
            if (cart == null || cart.deliveryPredictAddress == null || cart.deliveryPredictAddress!!.isEmpty()) LocalizationManager.localize("checkout_delivery_predict_inactive").toString() else LocalizationManager.localize("checkout_delivery_predict_active").toString()
        )
        // When the company shows planned orders, the cart's required delivery date is stored in
        // PlannedOrder, which fills the title and date views. The title is then overwritten with
        // the shipping date caption. Otherwise both views are gone.
        val showPlannedDeliveryDate: Boolean = AppUtils.getShowPlannedOrdersOrDefault(
            CompanyRepository.getInstance(context).company
        )
        if (showPlannedDeliveryDate) {
            AppUtils.setVisible(plannedOrderDate)
            AppUtils.setVisible(plannedOrderTitle)
            val plannedOrder = PlannedOrder(ApiClient.instance)
            plannedOrder.save(cart?.requiredDeliveryDate)
            plannedOrder.initViews(null, null, mDeliveryMode, null)
            plannedOrder.textValues(plannedOrderTitle, plannedOrderDate)
            plannedOrderTitle.setText(
                AppUtils.concatStrings(
                    LocalizationManager.localize("checkout_shipping_date").toString(), ":"
                )
            )
        } else {
            AppUtils.setGone(plannedOrderDate)
            AppUtils.setGone(plannedOrderTitle)
        }
    }

    /**
     * Null data leaves the shipping views as they are. The header key chosen by the data
     * distinguishes pickup from delivery.
     */
    private fun createShippingOrPickupArea(shippingAddressData: DeliveryAddressPickupData?) {
        if (shippingAddressData != null) {
            deliveryPickupTitleTextView.setTextByKey(shippingAddressData.headerCrowdinKey)
            addressName.text = shippingAddressData.name
            addressStreet.text = shippingAddressData.street
            addressPostalCode.text = shippingAddressData.postalCode
            addressTown.text = shippingAddressData.town
        }
    }

    /**
     * Sets the header and the edit button, which opens the shipping step. The billing name shows
     * the address's companyName. Without a billing address the views keep their layout text.
     */
    private fun createBillingAddressArea() {
        val header = headerBillingAddress.findViewById<TextViewFont>(R.id.item)
        header.setTextByKey("checkout_billing_and_shipping_title")
        editButtonBillingShipping.setOnClickListener { v -> openShippingFragment(this, v) }
        billingTitle.setTextByKey("checkout_billing_address_title")
        val billingAddress: Address? = mParent!!.checkoutData.billingAddress
        if (billingAddress != null) {
            billingAddressName.text = billingAddress.companyName
            billingAddressStreet.text = billingAddress.street
            billingAddressPostalCode.text = billingAddress.postalCode
            billingAddressTown.text = billingAddress.town
        }
    }

    /**
     * Swaps in a new cart overview fragment. The previous one is removed from the collaborator
     * list first, so a rebuilt view does not leave a stale observer behind. The new overview and
     * this fragment are added only if absent, which avoids duplicates. The new child then replaces
     * whatever sits in summary_cart.
     */
    private fun createSummariesArea() {
        // cart
        if (cartOverviewFragment != null) {
            ((cartSynchronizationMaster as CheckoutActivity).checkoutViewModel.collaborator as ArrayList<Any>).remove(cartOverviewFragment!!)
        }
        cartOverviewFragment = CartOverviewFragment()
        cartOverviewFragment!!.setCartSynchronizationMaster(cartSynchronizationMaster)
        val registry = (cartSynchronizationMaster as CheckoutActivity).checkoutViewModel
        val overviewObservers = registry.collaborator as ArrayList<Any>
        if (!overviewObservers.contains(cartOverviewFragment!!)) {
            overviewObservers.add(cartOverviewFragment!!)
        }
        val observers = (cartSynchronizationMaster as CheckoutActivity).checkoutViewModel.collaborator as ArrayList<Any>
        if (!observers.contains(this)) {
            observers.add(this)
        }

        // add fragments
        val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
        transaction.replace(
            R.id.summary_cart,
            cartOverviewFragment!!
        )
        commitTransaction(transaction)
    }
    //#endregion

    companion object {
        /**
         * Request code passed to the PIN screen and dispatched for the buy barrier, and matched in
         * onBarrierResult.
         */
        private const val REQUEST_BUY_BUTTON = 333

        /** Observer body of applyDefaultValues' result (SummaryObserver's static form): nothing to do. */
        @JvmStatic fun onDefaultValuesApplied(@Suppress("UNUSED_PARAMETER") result: Void?) {}

        /**
         * Re-validates on every toggle so the privacy marker appears or clears immediately.
         */
        @JvmStatic fun onPrivacySwitchChanged(
            frag: SummaryFragment,
            buttonView: CompoundButton,
            isChecked: Boolean
        ) {
            (frag.checkoutMissingValueController as CheckoutMissingValueController).validate()
        }

        /**
         * Same re-validation for the terms switch.
         */
        @JvmStatic fun onTermsSwitchChanged(
            frag: SummaryFragment,
            buttonView: CompoundButton,
            isChecked: Boolean
        ) {
            (frag.checkoutMissingValueController as CheckoutMissingValueController).validate()
        }

        /**
         * Opens the terms page in a web view under its own tracking screen name.
         */
        @JvmStatic fun openTermsAndConditions(frag: SummaryFragment, v: View) {
            frag.startActivityWithAnimation(
                WebViewActivity.createIntent(
                    frag.activity, "terms_and_conditions",
                    "common_sidemenu_terms_and_conditions", frag
                        .getString(R.string.tracking_checkout_screen_terms_and_conditions), false
                )
            )
        }

        /**
         * Opens the privacy page in a web view under its own tracking screen name.
         */
        @JvmStatic fun openPrivacyStatement(frag: SummaryFragment, v: View) {
            frag.startActivityWithAnimation(
                WebViewActivity.createIntent(
                    frag.activity, "privacy",
                    "common_sidemenu_privacy", frag.getString(R.string.tracking_checkout_screen_privacy), false
                )
            )
        }

        /**
         * Disables the button first so a second tap cannot start another order. Setting
         * enableValidation lets the validators show their missing markers. On failure the button
         * is re-enabled, subject to isSyncedOk, and the view scrolls to the first failing
         * validator's baseView.
         */
        @JvmStatic fun onBuyNowClicked(frag: SummaryFragment, v: View) {
            frag.enableBuyButton(false)

            // prepare info
            val controller = frag.checkoutMissingValueController as CheckoutMissingValueController
            controller.enableValidation = true

            // perform action
            if (!controller.validate()) {
                frag.enableBuyButton(true)
                var validator: Validator? = null
                // Validators are checked again in list order, so the first failing entry from
                // initMissingController wins.
                for (_validator in controller.validators) {
                    if (_validator != null && !_validator.validate()) {
                        validator = _validator
                        break
                    }
                }
                if (validator != null) {
                    val indicator = validator.baseView
                    if (indicator != null) {
                        val scrollView = controller.scrollView
                        if (scrollView != null) {
                            scrollView.fling(0)
                            val offset = indicator.top
                            // Scrolls from the current scroll position to x 0 and to the indicator's
                            // top. For example, top 900 with scrollY 300 scrolls by 600.
                            scrollView.smoothScrollTo(0, offset)
                        }
                    }
                }
                return
            }
            // With an anonymous user, no PIN, or the PIN repository's barrier off, the result is
            // dispatched straight away as RESULT_OK with REQUEST_BUY_BUTTON, the pair
            // onBarrierResult turns into buyNow. Otherwise a PIN screen is started for that
            // request code. Without a user, or with the security barrier off, the order is placed
            // directly.
            val user: User? = frag.getUser()
            if (user != null && SecurityMeasuresRepository.getInstance(frag.activity).getMeasures(
                    user
                ).isBarrierEnabled(1)
            ) {
                if (frag.mParent == null) {
                    return
                }
                // Localized reason shown on the PIN screen.
                val reason: String = LocalizationManager.localize("local_authentication_reason_order")
                    .toString()
                if (user.isAnonymous || !frag.mParent!!.pinRepository.getMeasures(user).hasPin() || !frag.mParent!!.pinRepository.getMeasures(
                        user
                    ).isBarrierEnabled(1)
                ) {
                    // dispatch result - no authenticator required
                    frag.mParent!!.dispatchBarrierResult(REQUEST_BUY_BUTTON, Activity.RESULT_OK)
                } else {
                    // Authenticator needed
                    val pin = Intent(frag.mParent, PinActivity::class.java)
                    pin.putExtra("extra.user", user)
                    pin.putExtra("extra.title", reason)
                    pin.putExtra("extra.mode", 2)
                    pin.putExtra("extra.alternative", 2)
                    pin.putExtra("extra.request.code", REQUEST_BUY_BUTTON)
                    frag.mParent!!.startActivityForResultAnimated(
                        3460,
                        pin
                    )
                }
            } else {
                frag.buyNow()
            }
        }

        /**
         * Starts the payment step through startDefaultCheckoutProcess.
         */
        @JvmStatic fun openPaymentFragment(frag: SummaryFragment, v: View) {
            frag.startDefaultCheckoutProcess(PaymentFragment::class.java)
        }

        /**
         * Starts the shipping step through startDefaultCheckoutProcess.
         */
        @JvmStatic fun openShippingFragment(frag: SummaryFragment, v: View) {
            frag.startDefaultCheckoutProcess(ShippingFragment::class.java)
        }

        /**
         * Runs after the 200 ms delay. It does nothing when no cart is stored or the fragment has
         * detached. Otherwise it disables the button and starts a checkout sync with the cart's
         * sapCartSynchronizationTimeout.
         */
        private fun onCartSyncDelayed(frag: SummaryFragment) {
            val cartRefreshed = CartManager().load()
            if (cartRefreshed != null && frag.cartSynchronizationMaster != null) {
                frag.enableBuyButton(false)
                val cooldown = cartRefreshed.sapCartSynchronizationTimeout
                (frag.cartSynchronizationMaster as CheckoutActivity)
                    .startCheckout(cooldown)
            }
        }
    }
}
