/*
 * Runs the checkout step where the user picks a payment mode from a list loaded from the server.
 * The inflating onCreateView binds the required views, and the view-based onCreateView attaches
 * the listeners, sends the GET request and creates cartViewModel. setItems marks one mode as
 * selected. It prefers the stored cart's payment type, then an item already flagged preferred,
 * then the first item. Next or back runs doOnNextTasks, which saves the first preferred mode on an
 * IO dispatcher and hands the result to onCartSavedResult. That method logs a change against
 * initialPaymentMode, stores the returned cart and replaces this fragment with the summary screen.
 */
package eu.galdarex.bgrouplibrary.fragments.checkout

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.calvitro.mobile.lib.http.error.ErrorList

import eu.galdarex.berner.fragments.checkout.BernerSummaryFragment
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.CheckoutActivity
import eu.galdarex.bgrouplibrary.data.cart.CartManager
import com.calvitro.mobile.lib.commerce.data.order.AbstractOrder
import com.calvitro.mobile.lib.commerce.data.order.Cart
import com.calvitro.mobile.lib.commerce.data.payment.PaymentMode
import com.calvitro.mobile.lib.commerce.data.payment.PaymentModes
import eu.galdarex.bgrouplibrary.fragments.RecyclerViewFragment
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.tools.AnalyticsTracker
import eu.galdarex.bgrouplibrary.tools.ResponseType
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar
import eu.galdarex.bgrouplibrary.views.DepartmentView
import eu.galdarex.bgrouplibrary.views.TextViewFont
import eu.galdarex.bgrouplibrary.views.localization.ButtonLocalizable

import app.ui.action.ActionConsumer
import app.ui2.FragmentInfo
import app.ui2.FragmentResponseHandler
import app.ui2.LayoutManagerType
import app.checkout.cart.SameDayDeliveryViewModel
import common.FragmentPaymentBinding
import app.common.ResourceFormatter
import databinding.HeaderPaymentModeBinding
import app.ui.common.ApiClient
import app.pickup.PaymentModeAdapter
import app.ui.util.BaseDecoder
import app.util2.AppUtils

import kotlinx.coroutines.launch

/**
 * Fills a RecyclerViewFragment with PaymentMode rows and keeps the selection, the Next button and
 * the cart save in step with them.
 */
class PaymentFragment : RecyclerViewFragment<PaymentModeAdapter, PaymentMode>() {

    /**
     * Assigned only in the view-based onCreateView, from the header view, rather than in the
     * inflating onCreateView like the other views.
     */
    lateinit var paymentModeError: AppCompatButton

    /**
     * Only updateButtonNext changes its enabled state.
     */
    lateinit var buttonNext: AppCompatButton

    private lateinit var openShopButton: AppCompatButton

    lateinit var openShopWrapper: ViewGroup

    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    private lateinit var toolbar: eu.galdarex.bgrouplibrary.views.AdvancedToolbar

    private lateinit var headerPaymentMode: ViewGroup

    private lateinit var cartViewModel: SameDayDeliveryViewModel

    private lateinit var openShopButtonLabel: AppCompatTextView

    /**
     * Holds the mode that setItems selected for this list, so that onCartSavedResult can tell
     * whether the user picked a different one before leaving.
     */
    private var initialPaymentMode: PaymentMode? = null

    /**
     * Given to PaymentModeAdapter in createAdapter, so row clicks reach this fragment through it.
     */
    protected val onAdapterItemClickListener = ActionConsumer(this, 15)

    override fun getTrackingScreenName(): Int {
        return R.string.screen_checkout_payment
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_checkout_payment
    }

    override fun isAutoTracking(): Boolean {
        return true
    }

    override fun getLayoutManagerType(): LayoutManagerType {
        return LayoutManagerType.LINEAR_LAYOUT_MANAGER
    }

    override fun createAdapter(): PaymentModeAdapter {
        return PaymentModeAdapter(context, onAdapterItemClickListener)
    }

    override fun getContainerId(): Int {
        return R.id.fragment_container
    }

    /**
     * Re-applies the user mode to the toolbar on every start; applySpecialLogin does the same
     * after a special login.
     */
    override fun onStart() {
        super.onStart()
        toolbar.userMode = userMode
    }

    /**
     * Without a stored cart the method returns before super.setItems, so the adapter keeps
     * whatever list it already had. A null list is ignored in the same way.
     */
    override fun setItems(items: MutableList<PaymentMode>?) {
        if (items == null) return

        val cartManager = CartManager()
        val tmpCart: AbstractOrder? = cartManager.load()

        // Nothing is shown while no cart is stored
        if (tmpCart != null) {
            val paymentType = tmpCart.paymentType
            // Matches on code only. When the cart has no payment type the comparison is against
            // null, so a mode whose code is null would match.
            val paymentMode = items.filterNotNull().firstOrNull { it.code == paymentType?.code }

            // Becomes true once some item has been marked selected in the loop; otherwise the
            // first item is used as a fallback below.
            var newSelectedItem = false
            for (it in items) {
                // paymentMode does not change inside the loop. With a cart match, every item is
                // rewritten, for example cart code "B" over [A, B, C] leaves only B preferred and
                // selected.
                if (paymentMode != null) {
                    if (paymentMode == it) {
                        initialPaymentMode = it
                        it.isPreferredPayment = true
                        it.isSelected = true
                        newSelectedItem = true
                    } else {
                        it.isPreferredPayment = false
                        it.isSelected = false
                    }
                } else {
                    // Without a cart match, the first item already flagged preferred becomes
                    // selected and the loop stops. Items after it keep their old flags.
                    if (it.isPreferredPayment) {
                        initialPaymentMode = it
                        it.isSelected = true
                        newSelectedItem = true
                        break
                    }
                }
            }

            // Reached when nothing matched and nothing was preferred, for example [A, B] with no
            // flags, where A becomes preferred and selected.
            if (!newSelectedItem && items.isNotEmpty()) {
                val item = items[0]
                initialPaymentMode = item
                item.isPreferredPayment = true
                item.isSelected = true
            }

            // The flags are set before the list goes to the adapter, so the first bind shows the
            // selection.
            super.setItems(items)

            // Runs after super.setItems because updateButtonNext reads its items back from the
            // adapter.
            updateButtonNext()
        }
    }

    /**
     * Each view is looked up in turn. missingId is updated before each check, so the exception
     * names the first view that is absent.
     */
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_checkout_payment, parent, false)

        // Binds all required views; reports the first missing one
        var missingId = R.id.nested_scroll_view
        val scrollView = BaseDecoder.findDescendantView(rootView, R.id.nested_scroll_view) as NestedScrollView?
        if (scrollView != null) {
            missingId = R.id.header_payment_mode
            val header = BaseDecoder.findDescendantView(rootView, R.id.header_payment_mode)
            if (header != null) {
                // An unchecked cast, which throws ClassCastException if the header is not a
                // RelativeLayout.
                val headerLayout = header as RelativeLayout
                var missingHeaderId = R.id.error_payment_modes
                val errorButton = BaseDecoder.findDescendantView(header, R.id.error_payment_modes) as ButtonLocalizable?
                if (errorButton != null) {
                    missingHeaderId = R.id.title_text_view
                    if (BaseDecoder.findDescendantView(header, R.id.title_text_view) as TextViewFont? != null) {
                        val headerBinding = HeaderPaymentModeBinding(headerLayout)
                        missingId = R.id.button_next
                        val nextButton = BaseDecoder.findDescendantView(rootView, R.id.button_next) as ButtonLocalizable?
                        if (nextButton != null) {
                            missingId = R.id.create_shop_button
                            val shopButton = BaseDecoder.findDescendantView(rootView, R.id.create_shop_button) as ButtonLocalizable?
                            if (shopButton != null) {
                                missingId = R.id.create_shop_text_view
                                val shopLabel = BaseDecoder.findDescendantView(rootView, R.id.create_shop_text_view) as AppCompatTextView?
                                if (shopLabel != null) {
                                    missingId = R.id.shop_wrapper
                                    val shopWrapper = BaseDecoder.findDescendantView(rootView, R.id.shop_wrapper) as RelativeLayout?
                                    if (shopWrapper != null) {
                                        // The root itself is the SwipeRefreshLayout. It is passed
                                        // twice to the binding and is what this method returns.
                                        val refreshLayout = rootView as SwipeRefreshLayout
                                        missingId = R.id.fragment_container
                                        if (BaseDecoder.findDescendantView(rootView, R.id.fragment_container) as FrameLayout? != null) {
                                            missingId = R.id.toolbar
                                            val advancedToolbar = BaseDecoder.findDescendantView(rootView, R.id.toolbar) as AdvancedToolbar?
                                            if (advancedToolbar != null) {
                                                missingId = R.id.department_view
                                                if (BaseDecoder.findDescendantView(rootView, R.id.department_view) as DepartmentView? != null) {
                                                    // The binding is set before the fields are assigned
                                                    // and before doInit, so everything from doInit on
                                                    // can use both.
                                                    setViewBinding(FragmentPaymentBinding(refreshLayout, scrollView, headerBinding, nextButton,
                                                            shopButton, shopLabel, shopWrapper, refreshLayout, advancedToolbar))
                                                    swipeRefreshLayout = refreshLayout
                                                    toolbar = advancedToolbar
                                                    headerPaymentMode = headerLayout
                                                    buttonNext = nextButton
                                                    openShopButton = shopButton
                                                    openShopButtonLabel = shopLabel
                                                    openShopWrapper = shopWrapper
                                                    AppUtils.disableClipAndApplyInsets(scrollView)
                                                    doInit(refreshLayout, savedInstanceState)
                                                    return refreshLayout
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Reached when a check after the header's title fails. missingId names the
                        // root-level view that was missing.
                        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
                    }
                }
                // Reached when the error button or the title is missing inside the header, so the
                // name is resolved through the header's resources.
                throw NullPointerException("Missing required view with ID: " + header.resources.getResourceName(missingHeaderId))
            }
        }
        // Reached when the scroll view or the header itself is missing.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    /**
     * Wires the views bound by the inflating onCreateView, so it needs those lateinit fields to be
     * assigned already.
     */
    override fun onCreateView(view: View, savedInstanceState: Bundle?) {
        //swipe refresh layout
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener)

        // The toolbar and the header title share one localized key.
        toolbar.title = LocalizationManager.localize("checkout_payment_option_title").toString()

        //Header
        val headerTextView = headerPaymentMode.findViewById<View>(R.id.title_text_view) as TextViewFont
        headerTextView.text = LocalizationManager.localize("checkout_payment_option_title").toString()

        //error payment methods button
        paymentModeError = headerPaymentMode.findViewById<View>(R.id.error_payment_modes) as AppCompatButton
        paymentModeError.setOnClickListener(onPaymentModeErrorClickListener)

        //next button
        buttonNext.setOnClickListener(onNextClickedListener)

        //Open Shop Button
        openShopButton.setOnClickListener(onOpenShopButtonListener)

        AppUtils.setTextIfNotNull(openShopButtonLabel, LocalizationManager.localize("checkout_available_payment_methods_error_hint").toString())

        // Turns off nested scrolling for the list itself.
        recyclerView.isNestedScrollingEnabled = false

        // The request is sent before cartViewModel exists. doOnNextTasks uses cartViewModel
        // whenever the adapter has items, so it relies on this method having finished.
        paymentModes()

        cartViewModel = SameDayDeliveryViewModel(ApiClient.instance)
    }

    /**
     * Clears the three nullable listener fields so that these lambdas, which capture the fragment,
     * are no longer held here. Views that already received a listener keep their own reference.
     */
    public override fun onDestroy() {
        onPaymentModeErrorClickListener = null
        onNextClickedListener = null
        onRefreshListener = null
        super.onDestroy()
    }

    /**
     * Back behaves like Next, saving the choice and moving to the summary, and it returns true in
     * every case.
     */
    override fun onBackPressed(): Boolean {
        doOnNextTasks()
        return true
    }

    /**
     * Reloads only on a change from disconnected to connected, not on every connected callback.
     */
    override fun onNetworkConnectionChanged(networkConnected: Boolean, networkConnectedWasTrue: Boolean) {
        if (networkConnected && !networkConnectedWasTrue) {
            paymentModes()
        }
    }

    override fun applySpecialLogin() {
        super.applySpecialLogin()
        toolbar.userMode = userMode
    }

    /**
     * Scans the adapter in order and takes the code of the first preferred item, for example [A, B
     * preferred, C preferred] gives B's code. If none is preferred, null is saved. An empty
     * adapter skips the save and goes straight to the summary.
     */
    private fun doOnNextTasks() {
        val totalItems = adapter!!.itemCount

        var finalPaymentMethod: String? = null

        if (totalItems > 0) {
            var i = 0
            while (i < totalItems) {
                if ((adapter!!.getItem(i) as PaymentMode).isPreferredPayment) {
                    finalPaymentMethod = (adapter!!.getItem(i) as PaymentMode).code
                    break
                }
                i++
            }

            // Saves the chosen payment mode on the cart
            val saveCartResult = MutableLiveData<ResultWrapper<Cart>?>()
            // savePaymentMode runs on the view model's IO dispatcher. postValue hands the result
            // to the main thread for the observer.
            cartViewModel.viewModelScope.launch(cartViewModel.ioDispatcher) {
                saveCartResult.postValue(cartViewModel.savePaymentMode(finalPaymentMethod))
            }
            // A new LiveData is made on each call, so each press of Next or back starts its own
            // save and its own navigation. With the fragment as lifecycle owner, the result is
            // delivered only while the fragment is at least started.
            saveCartResult.observe(this) { result -> onCartSavedResult(result) }
        } else {
            showSummaryFragment()
        }
    }

    /*Handles the response of the payment modes request*/
    private val paymentModesSaferResponseReceiver = FragmentResponseHandler(this, 10)

    /**
     * These listeners are nullable vars only so that onDestroy can clear them.
     */
    private var onRefreshListener: SwipeRefreshLayout.OnRefreshListener? = SwipeRefreshLayout.OnRefreshListener {
        paymentModes()
    }

    private var onPaymentModeErrorClickListener: View.OnClickListener? = View.OnClickListener { v -> onPaymentModeErrorClicked(v) }

    private var onNextClickedListener: View.OnClickListener? = View.OnClickListener { v -> onNextButtonClicked(v) }

    private val onOpenShopButtonListener = View.OnClickListener { v -> onOpenShopButtonClicked(v) }

    private fun onOpenShopButtonClicked(v: View) {
        openShopUrl()
    }

    /**
     * The change event is logged only when analytics is set up, both modes are known, a context is
     * attached and the modes are not equal. It then stores the returned cart if there is one, and
     * moves to the summary whether or not a cart came back.
     */
    private fun onCartSavedResult(result: ResultWrapper<Cart>?) {
        val context = context

        val oldPaymentMode = initialPaymentMode
        // Reads the adapter's selectedMode, not the preferred flag that doOnNextTasks used to pick
        // the code to save.
        val newPaymentMode = (adapter as PaymentModeAdapter).selectedMode
        if (AnalyticsTracker.analytics != null && oldPaymentMode != null && newPaymentMode != null && context != null && !oldPaymentMode.equals(newPaymentMode)) {
            val params = Bundle()
            params.putString(context.resources.getString(R.string.analytics_extra_product), newPaymentMode.code)
            AnalyticsTracker.analytics?.logEvent(context.resources.getString(R.string.analytics_event_checkout_change_payment_method), params)
        }

        if (result != null) {
            val resCart = result.data
            if (resCart != null) {
                val cartManager = CartManager()
                cartManager.save(resCart)
            }
        }

        showSummaryFragment()
    }

    private fun onPaymentModeErrorClicked(v: View) {
        paymentModes()
    }

    private fun onNextButtonClicked(v: View) {
        doOnNextTasks()
    }

    /**
     * Builds the target from the API client's base URL. If parsing throws, the exception is
     * swallowed and uri stays null when it is handed to openUri.
     */
    private fun openShopUrl() {
        val context = context
        if (null != context) {
            val url = AppUtils.toAbsoluteUrl(ApiClient.client.config.baseUrl)
            var uri: Uri? = null
            try {
                uri = Uri.parse(AppUtils.toAbsoluteUrl(url))
            } catch (ignored: Exception) {
            }

            BaseDecoder.openUri(context, uri)
        }
    }

    /**
     * Issues a GET for the path_payment_modes resource, with the resolved user and cart ids as URL
     * arguments. The response goes to paymentModesSaferResponseReceiver, parsed as PaymentModes,
     * with failures parsed as ErrorList.
     */
    private fun paymentModes() {
        val paymentModes = ApiClient.client
        val callback = paymentModesSaferResponseReceiver

        val onSaferRequestListener = onSaferRequestListener
        val urlArguments = arrayOf<Any?>(paymentModes.resolveUserId(null), paymentModes.resolveCartId(null))
        val url = ResourceFormatter.formatResourceUrl(paymentModes.context, paymentModes.config, R.string.path_payment_modes, *urlArguments)
        val returnType = ResponseType(20, PaymentModes::class.java, ErrorList::class.java)
        paymentModes.sendRequest(callback, returnType, false, null, url, null, null, "GET", null, onSaferRequestListener)
    }

    /**
     * Navigates only when the host is a CheckoutActivity; under any other host nothing happens.
     */
    private fun showSummaryFragment() {
        val activity = activity
        if (activity is CheckoutActivity) {
            val fragmentInfo = FragmentInfo(BernerSummaryFragment::class.java)
            activity.replaceFragment(fragmentInfo, true)
        }
    }

    /**
     * Only ever sets the button to enabled. When no item is preferred, the button keeps its
     * current state. The items!! throws if the adapter has no list.
     */
    fun updateButtonNext() {
        for (m in (adapter as PaymentModeAdapter).items!!) {
            if ((m as PaymentMode).isPreferredPayment) {
                buttonNext.isEnabled = true
                break
            }
        }
    }

    companion object {
        // Click/result wrappers the Java listeners call (static accessors of the private handlers).
        @JvmStatic
        fun onPaymentModeErrorClicked(fragment: PaymentFragment, v: View) = fragment.onPaymentModeErrorClicked(v)
        @JvmStatic
        fun onNextButtonClicked(fragment: PaymentFragment, v: View) = fragment.onNextButtonClicked(v)
        @JvmStatic
        fun onOpenShopButtonClicked(fragment: PaymentFragment, v: View) = fragment.onOpenShopButtonClicked(v)
        /**
         * The cast is not checked at runtime, so a wrapper that holds something other than a Cart
         * fails only where its data is used as one.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun onCartSavedResult(fragment: PaymentFragment, result: ResultWrapper<*>?) =
            fragment.onCartSavedResult(result as ResultWrapper<Cart>?)
    }
}
