/*
 * Runs the cart screen of the checkout flow. It binds the cart layout, loads the cart through
 * loadCart, and shows what comes back: entries, vouchers, the gift campaign, the free delivery
 * teaser and CMS banners. Row actions from the adapter, such as amount, comment, variant, removal
 * and clearing, go through a DefaultCartEntryController. Their LiveData results are observed here:
 * errors are shown in dialogs and successful removals are reported to analytics. The checkout
 * button is disabled whenever the buttons or the express data are refreshed, and is re-enabled
 * from the entries' cost center state. Pressing it runs a CartCheckoutProcessor and then moves the
 * CheckoutActivity to the summary fragment. The controller is created in onCreate, the views are
 * assigned in doBind, and the controller listener and the refresh broadcast receiver are attached
 * between onStart and onStop.
 */
package eu.galdarex.bgrouplibrary.fragments.checkout.cart

import app.tiles.AdapterConfig
import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.support.v4.media.session.AppHelpers
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.ui.common.ApiClient
import eu.galdarex.bgrouplibrary.utils.UserUtils
import app.ui.common.DialogResult
import app.ui.common.NetworkErrorReporter
import app.binding.CartFragmentBinding
import app.binding.ViewDelegate
import bookmarks.BookmarkCallback
import app.checkout.entry.BannerAdapter
import app.checkout.entry.EntryListener
import app.checkout.entry.OrderEntryAdapter
import app.checkout.entry.StartStopCallback
import app.cart2.OrderUtils
import app.cart2.ReplaceSuccessorCallback
import app.cart2.TrackingMappers
import app.cart2.VoucherLoadCoroutine
import eu.galdarex.bgrouplibrary.extensions.bgroup.checkoutButtonClickListener
import app.viewmodel2.SessionViewModel
import app.viewmodel2.AppInfoLoader
import org.apache.commons.collections4.CollectionUtils
import com.bumptech.glide.manager.RequestManagerRetriever
import com.calvitro.mobile.lib.http.error.ErrorList
import androidx.core.content.ContextCompat
import app.ui.action.ActionConsumer
import app.common2.CommonUtils
import eu.galdarex.berner.fragments.checkout.BernerSummaryFragment
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.CheckoutActivity
import eu.galdarex.bgrouplibrary.activities.MasterActivity
import eu.galdarex.bgrouplibrary.activities.ProductDetailsActivity
import eu.galdarex.bgrouplibrary.data.cart.CartCheckoutProcessor
import eu.galdarex.bgrouplibrary.data.cart.CartManager
import eu.galdarex.bgrouplibrary.data.cms.ShoppingBannerResponse
import com.calvitro.mobile.lib.commerce.data.order.Cart
import com.calvitro.mobile.lib.commerce.data.order.CartModification
import com.calvitro.mobile.lib.commerce.data.order.CartModificationList
import com.calvitro.mobile.lib.commerce.data.order.ExpressCheckout
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry
import com.calvitro.mobile.lib.commerce.data.order.OrderEntryList
import com.calvitro.mobile.lib.commerce.data.order.SummaryData
import eu.galdarex.bgrouplibrary.data.plannedorder.PlannedOrder
import com.calvitro.mobile.lib.commerce.data.product.MaterialVariantOption
import com.calvitro.mobile.lib.commerce.data.product.Product
import com.calvitro.mobile.lib.commerce.data.user.Department
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.fragments.CartOverviewFragment
import eu.galdarex.bgrouplibrary.fragments.QuickArticleAddFragment
import eu.galdarex.bgrouplibrary.fragments.VoucherFragment
import eu.galdarex.bgrouplibrary.repository.AddressRepository
import eu.galdarex.bgrouplibrary.repository.CompanyRepository
import eu.galdarex.bgrouplibrary.repository.DepartmentRepository
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.repository.GiftCampaignData
import eu.galdarex.bgrouplibrary.repository.Repository
import eu.galdarex.bgrouplibrary.repository.UserRepository
import eu.galdarex.bgrouplibrary.viewmodels.order.OrderViewModel
import eu.galdarex.bgrouplibrary.tools.AbstractCartEntryController
import eu.galdarex.bgrouplibrary.tools.AnalyticsTracker
import eu.galdarex.bgrouplibrary.tools.BookmarkUtils
import eu.galdarex.bgrouplibrary.tools.DefaultCartEntryController
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.tools.ResponseType
import eu.galdarex.bgrouplibrary.tools.TrackingManager
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar
import eu.galdarex.bgrouplibrary.views.DepartmentView
import eu.galdarex.bgrouplibrary.views.FootnoteView
import eu.galdarex.bgrouplibrary.views.GiftCampaignLayout
import eu.galdarex.bgrouplibrary.views.TextViewFont
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton
import app.ui2.FragmentInfo
import app.ui2.LayoutManagerType
import app.ui2.FragmentResponseHandler
import app.common.StringViewUtils
import modules.AppModules
import java.io.Serializable
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.TimeUnit
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import eu.galdarex.bgrouplibrary.extensions.android.initSnackBar
import eu.galdarex.bgrouplibrary.extensions.android.visible
import eu.galdarex.bgrouplibrary.extensions.android.gone
import eu.galdarex.bgrouplibrary.viewmodels.order.cart.CartViewModel
import progress.ProgressHelper
import listeners.Refreshable
import lifecycle.FragmentLifecycleListener
import app.ui2.LoadingIndicatorBase
import app.common.ResourceFormatter
import eu.galdarex.bgrouplibrary.utils.StringUtils
import androidx.viewbinding.ViewBinding
import androidx.core.view.ViewCompat
import app.util2.AppUtils
import app.gift.CalendarItemDecoration
import app.gift.ViewMarker
import app.cart3.CartFragmentListener
import app.cart3.CartFragmentObserver
import eu.galdarex.bgrouplibrary.utils.TrackingUtils

/**
 * Besides the cart list, the fragment is the adapter's EntryListener for every row action and a
 * Refreshable whose refresh reloads the cart.
 */
open class CartFragment : CommonCartFragment<OrderEntryAdapter, OrderEntry>(), Refreshable,
    EntryListener {
    /**
     * Nullable teaser views filled in doBind; updateFreebuyTeaser hides the container whenever the
     * cart carries no teaser message.
     */
    protected var cartFreedeliveryTeaserContainer: RelativeLayout? = null
    protected var cartFreedeliveryTeaserMessage: AppCompatTextView? = null
    /**
     * Assigned in doBind through getCheckoutButton, which subclasses may override to supply the
     * button from another binding; updateButtons, setCheckoutEnableState and getExpressData all
     * switch its enabled state.
     */
    lateinit var checkout: SimpleProgressButton
    /**
     * Assigned near the end of onCreateView(view, …); fetchNotifications and fetchShoppingBanners
     * read it, so neither may run before that assignment.
     */
    private lateinit var cmsContentPageViewModel: SessionViewModel
    protected lateinit var content: View
    protected var departmentView: DepartmentView? = null
    protected lateinit var footerLayout: ViewGroup
    protected lateinit var giftCampaignLayout: GiftCampaignLayout
    protected lateinit var headerTitle: TextViewFont
    private var lastFocused = 0
    /**
     * Created in onCreate with the request listener and the current cost center management; the
     * voucher and quick add child fragments and the checkout click listener share this one
     * instance.
     */
    private lateinit var mController: DefaultCartEntryController

    /** The controller the cart's entry changes go through; cost center panels opened from elsewhere use it too. */
    fun getCartEntryController(): AbstractCartEntryController = mController
    /**
     * Child fragment looked up by id in onCreateView; it stays null when the layout holds none,
     * and most uses here check for that first.
     */
    private var mVoucherFragment: VoucherFragment? = null
    /**
     * Created in onCreateView; fetchShoppingBanners fills it once the CMS banner response arrives.
     */
    private var shoppingBannerAdapter: BannerAdapter? = null
    protected lateinit var shoppingBannerList: RecyclerView
    protected lateinit var swipeRefreshLayout: SwipeRefreshLayout
    protected lateinit var toolbar: AdvancedToolbar
    protected lateinit var tvPriceListInfo: FootnoteView
    protected lateinit var warningMessage: TextViewFont
    /**
     * Latest express checkout options posted by getExpressData. startCheckout passes its value to
     * the processor, and continueCheckout copies it into the cart and the activity's addresses. It
     * stays empty for anonymous users, because getExpressData requests nothing for them.
     */
    private val checkoutData = MutableLiveData<ExpressCheckout>()

    /**
     * Reloads the cart whenever a local BROADCAST_REFRESH_CART broadcast arrives; it is registered
     * in onStart and unregistered in onStop, so broadcasts sent while the fragment is stopped are
     * not seen.
     */
    private val mCartRefreshBroadcastReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                refreshCart(requestListener)
            }
        }

    @JvmField var progressIndicatorVisible = 0
    /**
     * The base class's onSaferRequestListener, handed to the controller and to every refreshCart
     * so that loading progress runs through one listener.
     */
    private val requestListener: LoadingIndicatorBase = onSaferRequestListener
    @JvmField val onLoginSucceedListener: NetworkErrorReporter = FragmentResponseHandler(this, 13)
    private val mVoucherListener: ViewMarker = CartFragmentListener(this)
    /**
     * Shared observer for controller results: it opens an error dialog only when the callback and
     * its errors are both non-null; successful or null callbacks do nothing.
     */
    private val defaultActionObserver: Observer<AbstractCartEntryController.Callback?> =
        Observer { callback: AbstractCartEntryController.Callback? ->
            if (callback != null && callback.errors != null) {
                showErrorDialog(callback.errors)
            }
        }
    /**
     * Installed on the controller in onStart and removed in onStop; the controller calls it so
     * that the cart is reloaded.
     */
    private val mControllerListener = AbstractCartEntryController.OnCartEntryControllerListener { refreshCart() }

    /**
     * The entries are set before the enable state is computed, because setCheckoutEnableState
     * reads adapter.entries.
     */
    override fun onOrderEntries(items: List<OrderEntry>) {
        setItems(items)
        setCheckoutEnableState()
    }

    /**
     * After the base handling, the button text and express data are refreshed for the new user,
     * the adapter learns the user and sales company, and the cart, notifications and banners are
     * all reloaded.
     */
    override fun onUserChanged() {
        super.onUserChanged()
        updateButtons()
        getExpressData()
        // A local copy keeps the null check valid for the assignment that follows it.
        val adapter = this.adapter
        if (adapter != null) {
            adapter.user = user
            this.adapter.salesCompany = CompanyRepository.getInstance(context).getCompany()
        }
        refresh()
        //Cms content
        fetchNotifications()
        fetchShoppingBanners()
    }

    override fun onLoginChanged() {
        super.onLoginChanged()
        updateUserWarnings()
    }

    /**
     * Only a connection that is both present and fast triggers a reload; a lost or slow connection
     * leaves the cart as it is shown.
     */
    override fun onNetworkConnectionChanged(isConnected: Boolean, isSlowNetwork: Boolean) {
        if (isConnected && !isSlowNetwork) {
            refreshCart()
        }
    }

    /**
     * Coming back from the background refreshes only the CMS content, not the cart itself.
     */
    override fun onResumedFromAppBackground() {
        fetchNotifications()
        fetchShoppingBanners()
    }

    /**
     * The options menu is rebuilt on every resume, as onCart also does after each cart load.
     */
    override fun onResume() {
        super.onResume()
        val currentActivity = activity
        currentActivity?.invalidateOptionsMenu()
    }

    /**
     * Each controller action returns LiveData; observing it with the fragment as owner delivers
     * the result only while the fragment is at least started.
     */
    override fun onEntryAmountChanged(entry: OrderEntry, amount: Long) {
        mController.onAmountChanged(entry, amount).observe(this, defaultActionObserver)
    }

    /**
     * The removal is reported to analytics only on success, and the callback still goes to
     * defaultActionObserver afterwards so that failures show their errors.
     */
    override fun onEntryRemoved(entry: OrderEntry) {
        mController.onRemoved(entry).observe(
            this
        ) { callback: AbstractCartEntryController.Callback? ->
            if (callback != null && callback.isSuccess) {
                AnalyticsTracker.removeFromCart(TrackingUtils.orderEntryToTrackingProduct(entry), entry.totalPrice)
            }
            defaultActionObserver.onChanged(callback)
        }
    }

    override fun onEntryCommentChanged(entry: OrderEntry, comment: String) {
        mController.onCommentChanged(entry, comment).observe(this, defaultActionObserver)
    }

    override fun onEntryVariantChanged(entry: OrderEntry, variant: MaterialVariantOption) {
        mController.onMaterialChanged(entry, variant).observe(this, defaultActionObserver)
    }

    /**
     * The pause button of a row has no action on this screen.
     */
    override fun onPauseButtonClicked(entry: OrderEntry) {
    }

    /**
     * Opens the cost center panel for this single entry, with the same controller that handles the
     * other row changes.
     */
    override fun onCostCenterEditClicked(entry: OrderEntry) {
        openCostCenterFragment(mController, entry)
    }

    /**
     * The successor is tracked as selected from the cart item list, with the same string as list
     * id and name, before its detail page opens.
     */
    override fun onSuccessorClicked(successor: Product) {
        AnalyticsTracker.selectItem(
            TrackingUtils.productToTrackingProduct(successor),
            "VIEW_ITEM_LIST_CART",
            "VIEW_ITEM_LIST_CART"
        )
        startActivity(ProductDetailsActivity.createIntent(requireContext(), successor))
    }

    /**
     * Swaps an entry for its successor product. The view model replaces the substitute code with
     * the successor's code. On success the analytics are updated and the cart is reloaded; on
     * failure the caller's progress is stopped and an error dialog is offered.
     */
    override fun replaceSuccessor(
        successor: Product?,
        entry: OrderEntry,
        callback: StartStopCallback?
    ) {
        // A null successor returns before callback.onStart, so the caller's progress never begins.
        if (successor == null) {
            return
        }
        callback?.onStart()
        // Used only on failure: it supplies the fragment whose activity hosts the dialog, and it
        // receives the dialog's result.
        val successorMessageCallback = ReplaceSuccessorCallback(
            this,
            successor, entry, callback
        )
        val orderViewModel = this.orderViewModel
        // The order view model is pointed at the current cart id before replace is called, so the
        // swap applies to this cart.
        val orderCode = ApiClient.client.resolveCartId(null)
        orderViewModel.orderCode = orderCode
        this.orderViewModel.replace(
            successor.substitute, successor.code
        ).observe(viewLifecycleOwner) { result: Repository.Result<Cart> ->
            if (result.status.isSuccess) {
                AnalyticsTracker.removeFromCart(
                    TrackingUtils.orderEntryToTrackingProduct(entry),
                    entry.totalPrice
                )
                AnalyticsTracker.addToCart(TrackingUtils.productToTrackingProduct(successor), null)
                val banner = activity.initSnackBar(
                    LocalizationManager.localize("bookmark_article_replaced_by_successor_notification_message").toString(),
                    5000
                )
                banner?.show()
                refreshCart()
            } else {
                if (callback != null) {
                    callback.onStop()
                }
                val status = result.status
                if (status != null) {
                    val fragment = successorMessageCallback.cartFragment
                    if (fragment != null) {
                        // The error dialog needs a MasterActivity host; under any other activity,
                        // or with a null status or fragment, the failure passes without a message.
                        val context: MasterActivity? =
                            if (fragment.activity is MasterActivity) {
                                fragment.activity as MasterActivity
                            } else {
                                null
                            }
                        if (context != null) {
                            CommonUtils.showNetworkError(context, null, status.error?.message, successorMessageCallback)
                        }
                    }
                }
            }
        }
    }

    /**
     * Public reload used by callbacks and the companion helpers; it always reports progress
     * through requestListener.
     */
    fun refreshCart() {
        refreshCart(requestListener)
    }

    /**
     * Applies a freshly loaded cart. The adapter's cart and department are set before
     * onOrderEntries, so the rows and the checkout state see them. The cost center management is
     * read again last so that the controller matches the user's current settings.
     */
    @SuppressLint("MissingSuperCall")
    fun onCart(cart: Cart) {
        adapter.cart = cart
        adapter.department = department
        // With observer type 1, each row's change result goes to handleResult, which reloads the
        // cart.
        adapter.checkoutCallbacks = CartFragmentObserver(this, 1)
        mVoucherFragment?.loadQuickRedemptionVouchers(cart)
        onOrderEntries(cart.entries)
        updateFreebuyTeaser(cart)
        updateGiftCampaign(cart)
        val currentActivity = activity
        currentActivity?.invalidateOptionsMenu()
        mController.setCostCenterManagement(UserUtils.getCostCenterManagement())
    }

    /**
     * Every modification is joined into one message by getValidationErrorAsString and shown in a
     * single dialog.
     */
    fun showValidationFailedErrorDialog(cartModifications: CartModificationList) {
        val message = getValidationErrorAsString(cartModifications)
        showErrorDialog(message)
    }

    /**
     * Sets up views
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        doBind(inflater)
        BannerAdapter(this, object : AdapterConfig() {}).apply {
            shoppingBannerAdapter = this
            shoppingBannerList.adapter = this
        }
        shoppingBannerList.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val view = viewBinding.root
        doInit(view, savedInstanceState)
        return view
    }

    /**
     * Inflates fragment_cart without a parent and copies its views into the fields. A subclass
     * that binds another layout must still assign every lateinit field read later, such as
     * toolbar, checkout, footerLayout and giftCampaignLayout.
     */
    open fun doBind(inflater: LayoutInflater) {
        val binding = CartFragmentBinding.bind(inflater.inflate(R.layout.fragment_cart, null, false))
        setViewBinding(binding)
        content = binding.content
        toolbar = binding.toolbar
        headerTitle = binding.headerTitle
        swipeRefreshLayout = binding.swipeRefreshLayout
        footerLayout = binding.footerLayout
        shoppingBannerList = binding.shoppingBannerList
        checkout = getCheckoutButton(binding)
        warningMessage = binding.warningMessage
        departmentView = binding.departmentView
        tvPriceListInfo = binding.footer.priceListInfo as FootnoteView
        cartFreedeliveryTeaserMessage = binding.freeDeliveryTeaserMessage
        cartFreedeliveryTeaserContainer = binding.freeDeliveryTeaserContainer
        giftCampaignLayout = binding.giftCampaignLayout
        notificationBar = binding.notificationBar
        notificationBar.setLayoutAboveToAdjust(content)
    }

    /**
     * Casts the binding to CartFragmentBinding; a subclass that passes another binding type must
     * override this, or the cast throws ClassCastException.
     */
    open fun getCheckoutButton(binding: ViewBinding?): SimpleProgressButton {
        return (binding as CartFragmentBinding).footer.checkoutButton as SimpleProgressButton
    }

    /**
     * Initialize all dependencies of our Fragment.
     */
    override fun onCreateView(view: View, savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        // The toolbar becomes the action bar only under an AppCompatActivity; under any other host
        // its title and overflow icon stay unset.
        if (activity is AppCompatActivity) {
            val toolbarActivity = activity as AppCompatActivity
            toolbarActivity.setSupportActionBar(toolbar)
            val ab = toolbarActivity.supportActionBar
            if (ab != null) {
                ab.setTitle(LocalizationManager.localize("cart_title").toString())
            }
            val toolbarContext = toolbar.context
            // The overflow icon is tinted white; if tint returns null, the default icon stays.
            val tintedDrawable = ResourceFormatter.tint(
                ContextCompat.getDrawable(toolbarContext, R.drawable.ic_more_vertical),
                R.color.white,
                toolbarContext
            )
            if (tintedDrawable != null) {
                toolbar.setOverflowIcon(tintedDrawable)
            }
        }
        headerTitle.setTextByKey("cart_header")
        // Swipe to refresh goes through CartFragmentListener, whose onRefresh calls refresh and so
        // refreshCart.
        swipeRefreshLayout.setOnRefreshListener(CartFragmentListener(this))
        addCartEntryItemDecoration()
        emptyTextView.setTextByKey("cart_no_items")
        emptyTextView.setTextAppearance(context, R.style.Text_L_Blue_Accent)
        emptyTextView.setTextColor(ContextCompat.getColor(view.context, R.color.colorLightGray2))
        ViewCompat.setNestedScrollingEnabled(recyclerView, false)
        // The voucher and quick add child fragments receive the same controller so that their
        // changes go through it; the quick add fragment is stored on the controller even when it
        // is null.
        mVoucherFragment =
            childFragmentManager.findFragmentById(R.id.cartFragmentVouchers) as VoucherFragment?
        if (mVoucherFragment != null) {
            mVoucherFragment!!.setController(mController)
            mVoucherFragment!!.setVoucherListener(mVoucherListener)
        }
        val quickAddFragment =
            childFragmentManager.findFragmentById(R.id.cartFragmentQuickAdd) as QuickArticleAddFragment?
        if (quickAddFragment != null) {
            quickAddFragment.setController(mController)
        }
        mController.quickArticleAddFragment = quickAddFragment
        adapter.lifecycleOwner = viewLifecycleOwner
        adapter.checkoutActivity = activity as CheckoutActivity?
        updateUserWarnings()
        updateButtons()
        // The first cart load is posted 500 ms after setup on a Handler instead of running inline;
        // it uses the same requestListener as every other reload.
        Handler().postDelayed({
            refreshCart(requestListener)
        }, TimeUnit.MILLISECONDS.toMillis(500))
        // The price list footnote is visible only when showPriceListPrices is true, and gone
        // otherwise.
        tvPriceListInfo.visibility = if (showPriceListPrices()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        //Cms content
        cmsContentPageViewModel = ViewDelegate(this).get(
            SessionViewModel::class.java
        )
        fetchNotifications()
        fetchShoppingBanners()
    }

    /**
     * Updates main buttons based on the current customer.
     */
    fun updateButtons() {
        val customer = user
        val sessionManagement = UserUtils.hasCostCenterManagement(customer)
        // ksm is refreshed only for a present user with cost center management; otherwise it keeps
        // its previous value.
        if (customer != null && sessionManagement) {
            ksm = UserUtils.getCostCenterManagement().ksm
        }
        val checkoutText = if (CommonUtils.isTssMode()) {
            "tss_mode_no_order"
        } else if (customer != null && !customer.isAnonymous) {
            if (sessionManagement) "cart_checkout_with_cost_centers" else "cart_checkout"
        } else {
            "cart_login_button"
        }
        checkout.setTextByKey(checkoutText)
        // The button is disabled here every time, and setCheckoutEnableState enables it again once
        // the entries are known.
        checkout.isEnabled = false
        checkout.setOnClickListener(checkoutButtonClickListener(mController))
    }

    /**
     * Called on each login change and at view setup; it only hides the warning text.
     */
    private fun updateUserWarnings() {
        hideWarningMessage()
    }

    private fun hideWarningMessage() {
        warningMessage.visibility = View.GONE
    }

    /**
     * Each entry needs a complete cost center selection when the adapter's management level ksm is
     * non-zero. For example, with ksm 0 any list passes; with ksm 2 one entry with a null cost
     * center returns false. An empty list always returns true.
     */
    private fun isCheckoutEnabled(entries: List<OrderEntry>): Boolean {
        val adapter = getAdapter()
        for (entry in entries) {
            val costCenter = entry.costCenter
            val management = adapter.costCenterManagement
            val ksm = if (management != null) management.ksm else 0
            if (ksm != 0 && (costCenter == null || !costCenter.isSelectionComplete(ksm))) {
                return false
            }
        }
        return true
    }

    private fun setCheckoutEnableState() {
        // In TSS mode the button stays disabled whatever the cost center state is.
        checkout.isEnabled = isCheckoutEnabled(adapter.entries) && !CommonUtils.isTssMode()
    }

    /**
     * Only a CheckoutActivity host starts checkout; the entries and an empty bundle are prepared
     * for the summary fragment that comes next.
     */
    fun startCheckout(view: View) {
        val activity = activity
        if (activity is CheckoutActivity) {
            val nextFragment = FragmentInfo(BernerSummaryFragment::class.java)
            val entries = OrderEntryList()
            entries.setOrderEntries(adapter.entries)
            val bundle = Bundle()
            val processor = CartCheckoutProcessor(checkoutData.value, context)
            // The first lambda shows progress when processing begins; the second receives the
            // resulting cart, or null, and hands it to continueCheckout.
            processor.start({ onSaferRequestListener.onShow() }, { cart: Cart? ->
                continueCheckout(
                    activity, bundle, entries, nextFragment, view, cart
                )
            })
        }
    }

    /**
     * Completes checkout after the processor has run, or shows a retry dialog when it returned no
     * cart.
     */
    private fun continueCheckout(
        activity: Activity,
        bundle: Bundle,
        entries: OrderEntryList,
        nextFragment: FragmentInfo,
        view: View,
        cart: Cart?
    ) {
        // Progress is hidden in both outcomes before anything else happens.
        onSaferRequestListener.onHide(false)
        if (cart != null) {
            // The express data travels with the saved cart. The billing address is taken from it,
            // or set to null, and the delivery address is set only when express data exists.
            cart.expressData = checkoutData.value
            CartManager().save(cart)
            val checkoutActivity = activity as CheckoutActivity
            checkoutActivity.checkoutData.billingAddress =
                if (checkoutData.value != null) checkoutData.value!!.billingAddress else null
            checkoutData.value?.let { checkoutActivity.setDeliveryAddress(it.deliveryAddress) }
            bundle.putSerializable("ORDER_ENTRIES", entries)
            bundle.putBoolean("REQUEST_DEFAULT_OPTIONS", false)
            //Save planned order Date
            val plannedOrder = PlannedOrder(activity)
            plannedOrder.save(
                cart.requiredDeliveryDate
            )
            nextFragment.arguments = bundle
            //Tracking
            val orderEntryList =
                OrderEntryList().setOrderEntries(cart.entries)
            val items: ArrayList<TrackingManager.Product?>
            if (orderEntryList != null && orderEntryList.orderEntries != null) {
                items = ArrayList(orderEntryList.orderEntries.size)
                items.addAll(AppHelpers.orderEntriesToTrackingProducts(orderEntryList.orderEntries))
            } else {
                items = ArrayList()
            }
            val currency = OrderUtils.getFirstEntryCurrencyIso(cart.entries)
            val appliedVouchers = cart.appliedVouchers
            // The first applied voucher's code is tracked, or "" when the cart has none.
            val appliedVoucher = if (appliedVouchers != null) appliedVouchers.firstOrNull() else null
            var voucherCode: String? = appliedVoucher?.code
            if (voucherCode == null) {
                voucherCode = ""
            }
            val summaryData = cart.summaryData
            // The tracked value prefers the price without VAT. For example, 100.0 without VAT and
            // 119.0 total gives 100.0; only a 119.0 total gives 119.0; no summary gives 0.0.
            var value = 0.0
            if (summaryData != null) {
                if (summaryData.totalPriceWithoutVat != null) {
                    value = summaryData.totalPriceWithoutVat.value
                } else if (summaryData.totalPrice != null) {
                    value = summaryData.totalPrice.value
                }
            }
            val checkoutTracking = TrackingManager.CheckoutData.create(
                items,
                currency,
                voucherCode,
                value
            )
            val trackingItems = TrackingMappers.toBundleList(checkoutTracking.products)
            val trackingBundle = Bundle()
            AnalyticsTracker.putEcommerceParams(
                trackingBundle,
                checkoutTracking.currency,
                checkoutTracking.voucherCode,
                checkoutTracking.value,
                trackingItems
            )
            // The begin_checkout event is logged before the summary fragment replaces the cart.
            AnalyticsTracker.logEvent(trackingBundle, "begin_checkout")
            checkoutActivity.replaceFragment(nextFragment, true)
        } else {
            // With no cart, the error dialog's retry restarts the whole checkout with the same
            // view, and the view is enabled again at once so that the button works.
            CommonUtils.showNetworkError(
                context, null, LocalizationManager.localize("common_error").toString()
            ) { action: DialogResult ->
                if (action == DialogResult.RETRY) {
                    startCheckout(view)
                }
            }
            enableView(view)
        }
    }

    /**
     * Refreshes the shopping cart from server.
     */
    private fun refreshCart(callback: FragmentLifecycleListener) {
        loadCart(this, callback, true)
        getExpressData()
        mVoucherFragment?.clearInput()
    }

    /**
     * Adds the item decoration of the cart entries.
     */
    open fun addCartEntryItemDecoration() {
        recyclerView.addItemDecoration(CalendarItemDecoration(context))
    }

    /**
     * The controller is assigned here, before onCreateView, onStart and the row callbacks read the
     * lateinit field.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        mController = DefaultCartEntryController(context, requestListener)
        mController.setCostCenterManagement(UserUtils.getCostCenterManagement())
        super.onCreate(savedInstanceState)
    }

    /**
     * The department view shows the repository's selected department; the controller gets its
     * listener and department, and the refresh receiver is registered.
     */
    override fun onStart() {
        super.onStart()
        toolbar.requestFocus()
        val departmentView = this.departmentView
        if (departmentView != null) {
            departmentView.setDepartment(DepartmentRepository.getInstance(context).selectedDepartment.value as Department?)
        }
        mController.setListener(mControllerListener)
        mController.setDepartment(department)
        registerOrUnregisterLocalBroadCast(true, context)
    }

    /**
     * Undoes onStart: the controller loses its listener and the receiver is unregistered, so no
     * reloads are triggered while stopped.
     */
    override fun onStop() {
        super.onStop()
        mController.setListener(null)
        registerOrUnregisterLocalBroadCast(false, context)
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_cart
    }

    override fun getLayoutManagerType(): LayoutManagerType {
        return LayoutManagerType.LINEAR_LAYOUT_MANAGER
    }

    /**
     * The toolbar follows the user mode that the base class set.
     */
    override fun applySpecialLogin() {
        super.applySpecialLogin()
        toolbar.userMode = userMode
    }

    /**
     * Always returns false, so the cart handles no back press of its own.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Both container ids point to costCenterReplacementContainer, so both kinds of panel open in
     * the same place.
     */
    override fun getContainerId(): Int {
        return R.id.costCenterReplacementContainer
    }

    override fun getCostCenterManagementFragmentContainerId(): Int {
        return R.id.costCenterReplacementContainer
    }

    /**
     * refresh from Refreshable and refreshCart do the same work.
     */
    override fun refresh() {
        refreshCart()
    }

    override fun setLastFocused(lastFocused: Int) {
        this.lastFocused = lastFocused
    }

    /**
     * Only request code 11111 with RESULT_OK (-1) and data is handled, by passing the
     * SUBSIDIARY_CHOOSER_ACTIVITY_ITEM extra on; any other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 11111 && resultCode == -1 && data != null) {
            handleDepartmentChange(data.getSerializableExtra("SUBSIDIARY_CHOOSER_ACTIVITY_ITEM"))
        }
    }

    /**
     * The adapter gets the sales company, the user, a Glide request manager from the lazily
     * resolved retriever, an ActionConsumer, this fragment as listener, and the base class's stock
     * flag.
     */
    override fun createAdapter(): OrderEntryAdapter {
        return OrderEntryAdapter(
            context,
            CompanyRepository.getInstance(context).getCompany(),
            user,
            (lazy(AppModules.requestManagerRetriever).value as RequestManagerRetriever)
                .get(requireContext()),
            ActionConsumer(this, 18),
            this,
            super.showStock()
        )
    }

    /**
     * Builds a share link from the "/checkout?add=" URL. For example, code 123 with sales unit 5
     * and quantity 2, then code 456-10 with quantity 1, gives base + "123-5:2,456-10:1". Null,
     * empty or codeless input, or a blank base, gives null.
     */
    private fun buildShareURL(entries: List<OrderEntry>?): String? {
        val base = ApiClient.client.buildUrl("/checkout?add=")
        var url: String? = null
        if (entries != null && !entries.isEmpty() && base != null && !StringUtils.isBlank(base)) {
            var params = ""
            var index = 0
            for (entry in entries) {
                val productCode = entry.product?.code
                if (productCode != null && !StringUtils.isBlank(productCode)) {
                    // A missing sales unit or quantity counts as 1.
                    val salesUnit = entry.product?.salesUnit ?: 1L
                    val quantity = entry.quantity ?: 1L
                    // Codes that already carry a sales unit are shared without appending it again
                    params = StringBuilder(params).append(
                        if (productCode.contains("-", false)) "$productCode:$quantity"
                        else "$productCode-$salesUnit:$quantity"
                    ).toString()
                    // A comma follows each written entry unless it sits at the last index of the
                    // list.
                    if (index != entries.lastIndex) {
                        params = StringViewUtils.concat(params, ",")
                    }
                }
                index++
            }
            // The url stays null when no entry contributed, and shareCart then does nothing.
            if (!StringUtils.isBlank(params)) {
                url = base + params
            }
        }
        return url
    }

    /**
     * Checks the voucher before continuing; VoucherCheckCallback keeps the button and the user for
     * the next step. This must only be called when the voucher fragment exists, because of the !!
     * dereference.
     */
    fun proceedWithCart(button: View, user: User?) {
        mVoucherFragment!!.checkVoucher(
            VoucherCheckCallback(
                this, button, user
            ), onSaferRequestListener
        )
    }

    /**
     * Updates the global item count and hands the list to the base adapter only when it actually
     * differs.
     */
    override fun setItems(entries: List<OrderEntry>?) {
        // The broadcast goes out only when the count changes. For example, an old count of 3 and
        // three new entries send nothing, while 3 to 2 sets the count and sends
        // BROADCAST_CART_CHANGED.
        val oldNumberOfItems =
            ApiClient.cartItemCount.value as Long? ?: 0L
        val newNumberOfItems = (entries?.size ?: 0).toLong()
        if (oldNumberOfItems != newNumberOfItems) {
            ApiClient.setCartItemCount(newNumberOfItems)
            val intent = Intent("BROADCAST_CART_CHANGED")
            LocalBroadcastManager.getInstance(ApiClient.instance).sendBroadcast(intent)
        }
        // An empty adapter list always takes the new entries. A list that is the same instance, or
        // equal element by element, is skipped. Any difference in size or content replaces it.
        with(adapter.entries) {
            if (!CollectionUtils.isEmpty(this)) {
                if (this !== entries) {
                    if (this == null || entries == null || this.size != entries.size || !compare(
                            this,
                            entries
                        )
                    ) super.setItems(entries)
                }
            } else {
                super.setItems(entries)
            }
        }
        // The footer with the checkout button is visible only while entries exist.
        footerLayout.visibility = if (entries != null && !entries.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Element-wise equals check; it is true only when both lists run out together, so [a, b]
     * against [a] is false.
     */
    private fun compare(a: List<*>, b: List<*>): Boolean {
        val it1 = a.iterator()
        val it2 = b.iterator()
        while (it1.hasNext() && it2.hasNext()) {
            val t1 = it1.next()
            val t2 = it2.next()
            val same = if (t1 == null) {
                t2 == null
            } else t1 == t2
            if (!same) {
                return false
            }
        }
        return !it1.hasNext() && !it2.hasNext()
    }

    /**
     * Accepts null and then only passes it to setEnabledSafe; a non-null view is enabled and
     * marked activated.
     */
    fun enableView(v: View?) {
        AppUtils.setEnabledSafe(v, true)
        v?.isActivated = true
    }

    /**
     * Requests express checkout options for a logged-in, non-anonymous user; the button is
     * disabled while the request runs.
     */
    private fun getExpressData() {
        if (user != null && !user.isAnonymous) {
            checkout.isEnabled = false
            // The express checkout options (GET, path string 2132017595) come through the user repository.
            val responseHandler = UserRepository.getInstance(activity).expressCheckoutData
            responseHandler.observe(viewLifecycleOwner) { result: Repository.Result<ExpressCheckout>? ->
                if (result != null) {
                    val data = result.data
                    if (data != null) {
                        checkoutData.postValue(data as ExpressCheckout)
                        setCheckoutEnableState()
                        return@observe
                    }
                }
                if (result != null) {
                    val status = result.status
                    if (status != null) {
                        val restError = status.error
                        if (restError != null) {
                            val errorCode = restError.code
                            // Only error codes 1001 and 1002 open a dialog, where retry requests
                            // again and close presses back on the activity; other errors leave the
                            // button disabled without a message.
                            if (errorCode == 1001 || errorCode == 1002) {
                                CommonUtils.showNetworkError(
                                    context, null,
                                    LocalizationManager.localize("common_network_error").toString()
                                ) { action: DialogResult ->
                                    if (action == DialogResult.RETRY) {
                                        getExpressData()
                                    } else if (action == DialogResult.CLOSE && activity != null) {
                                        activity!!.onBackPressed()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Static entry points that helper classes such as CartFragmentObserver and
     * CartFragmentListener call with the fragment as an argument.
     */
    companion object {
        /** A row's change result (CartFragmentObserver type 1): the cart is reloaded. */
        @JvmStatic
        fun handleResult(fragment: CartFragment, result: ResultWrapper<*>?) = fragment.refreshCart()

        /** A cart entry action's callback (CartFragmentObserver type 0): its errors are shown. */
        @JvmStatic
        fun handleCartEntryCallback(fragment: CartFragment, callback: AbstractCartEntryController.Callback?) =
            fragment.defaultActionObserver.onChanged(callback)

        /** CartFragmentCallback type 0 (nothing constructs it): the screen's one lazy value, the Glide request manager its adapter gets. */
        @JvmStatic
        fun provideLazyValue(fragment: CartFragment): Any =
            (lazy(AppModules.requestManagerRetriever).value as RequestManagerRetriever).get(fragment.requireContext())

        /** Swipe to refresh (CartFragmentListener.onRefresh): the cart is reloaded. */
        @JvmStatic
        fun handleListenerCallback(fragment: CartFragment) = fragment.refresh()

        /** The voucher view's action (CartFragmentListener.onAction): the cart is reloaded. */
        @JvmStatic
        fun handleActionCallback(fragment: CartFragment) = fragment.refreshCart()

        /** A network error dialog's answer (CartFragmentListener.onResult): retry reloads the cart. */
        @JvmStatic
        fun handleDialogResult(fragment: CartFragment, result: DialogResult?) {
            if (result == DialogResult.RETRY) fragment.refreshCart()
        }

        /** CartFragmentObserver types 2/3 (nothing constructs them): handled as a row's change result. */
        @JvmStatic
        fun handleSecondResult(fragment: CartFragment, result: ResultWrapper<*>?) = handleResult(fragment, result)

        /**
         * Delegates to handleResult, so it too reloads the cart whatever result arrives.
         */
        @JvmStatic
        fun handleThirdResult(fragment: CartFragment, result: ResultWrapper<*>?) = handleResult(fragment, result)

        /** Clearing the cart's entries (as askToDeleteCart's observer): removals tracked on success, else errors shown. */
        @JvmStatic
        fun onEntriesUpdated(fragment: CartFragment, entries: List<OrderEntry>, callback: AbstractCartEntryController.Callback?) {
            if (callback != null && callback.isSuccess) {
                for (entry in entries) AnalyticsTracker.removeFromCart(TrackingUtils.orderEntryToTrackingProduct(entry), entry.totalPrice)
            } else {
                fragment.defaultActionObserver.onChanged(callback)
            }
        }

        /** Removing one entry (as onEntryRemoved's observer). */
        @JvmStatic
        fun onEntryUpdated(fragment: CartFragment, entry: OrderEntry, callback: AbstractCartEntryController.Callback?) {
            if (callback != null && callback.isSuccess) {
                AnalyticsTracker.removeFromCart(TrackingUtils.orderEntryToTrackingProduct(entry), entry.totalPrice)
            }
            fragment.defaultActionObserver.onChanged(callback)
        }

        /** The cart moved to another department (as swapCartToNewDepartment's observer): the activity is reloaded on success. */
        @JvmStatic
        fun onCheckoutValidationResult(fragment: CartFragment, activity: CheckoutActivity, result: ResultWrapper<*>?) {
            ProgressHelper.setProgressVisible(fragment, false)
            if (result != null && result.state.success) fragment.reload(activity)
        }

        /** Shows the cart's price summary again, as after a voucher change. */
        @JvmStatic
        fun updateSummary(fragment: CartFragment, summary: SummaryData?) = fragment.showCartOverview(summary)

        /**
         * Joins one message per cart modification, separated by a blank line. Known status codes
         * are localized through their key, with the entry's product code as format argument when
         * there is an entry.
         */
        @JvmStatic
        fun getValidationErrorAsString(cartModifications: CartModificationList): String {
            val allErrors = StringBuilder()
            val modifications: Iterator<CartModification> = cartModifications.cartModifications.iterator()

            while (modifications.hasNext()) {
                val modification = modifications.next()
                // For minimumOrderAmount the server's own status message is used as is; every
                // other code goes through the key table.
                val statusMessage: String? = if ("minimumOrderAmount" != modification.statusCode) {
                    val args: Array<Any?> =
                        if (modification.entry != null) arrayOf(modification.entry.product.code) else arrayOf()
                    // Maps each known status code to its localization key
                    val key = when (modification.statusCode) {
                        "incompleteCostCenterBookings" -> "cart_validation_incomplete_cost_center_bookings"
                        "noStock" -> "cart_validation_no_stock"
                        "lowStock" -> "cart_validation_low_stock"
                        "invalidCostCenterBookings" -> "cart_validation_invalid_cost_center_bookings"
                        "invalidMaterialSubstitutions" -> "cart_validation_invalid_material_subsitutions"
                        "minimumOrderAmount" -> "cart_validation_minimum_order_amount"
                        "useCartNotAllowed" -> "cart_validation_use_cart_not_allowed"
                        "userNotAllowedToBuyProduct" -> "common_can_not_buy_product_message"
                        "giftChanged" -> "cart_validation_gift_changed"
                        "voucherChanged" -> "cart_validation_voucher_changed"
                        "employeeOrderLimitExceeded" -> "cart_validation_employee_order_limit_exceeded"
                        else -> null
                    }
                    // An unknown code yields an empty string, which is still appended with its
                    // separator.
                    if (key != null) {
                        LocalizationManager.localizeFormatted(key, *args).toString()
                    } else {
                        ""
                    }
                } else {
                    modification.statusMessage
                }
                allErrors.append(statusMessage).append("\n\n")
            }

            // The last separator is cut off: for two modifications "A" and "B", "A\n\nB\n\n"
            // becomes "A\n\nB". An empty list leaves "" untouched.
            if (allErrors.toString().endsWith("\n")) {
                allErrors.setLength(allErrors.length - 2)
            }

            return allErrors.toString()
        }
    }

    /**
     * With a null context nothing is registered or unregistered, so calls made while the fragment
     * is detached are ignored.
     */
    private fun registerOrUnregisterLocalBroadCast(register: Boolean, context: Context?) {
        if (context == null) {
            return
        }
        if (register) {
            LocalBroadcastManager.getInstance(context).registerReceiver(
                mCartRefreshBroadcastReceiver, IntentFilter("BROADCAST_REFRESH_CART")
            )
        } else {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(
                mCartRefreshBroadcastReceiver
            )
        }
    }

    /**handles the bulk cosCenter assignment event*/
    open fun handleBulkCostCenterEdit() {
        // An invalid cost center management shows an error and opens nothing.
        val costCenterManagementFw = UserUtils.getCostCenterManagement()
        if (costCenterManagementFw != null && costCenterManagementFw.isInvalid) {
            showErrorDialog(LocalizationManager.localize("cart_invalid_cost_center_management").toString())
            return
        }
        val argument = Bundle()
        val orderEntries = OrderEntryList()
        orderEntries.setOrderEntries(adapter.entries)
        argument.putSerializable("ORDER_ENTRIES", orderEntries)
        val currentActivity = activity
        if (currentActivity is CheckoutActivity) {
            // Only a CheckoutActivity that is neither finishing nor stopped gets the bulk edit
            // fragment, shown over cart_fragment_container with slide animations and a back stack
            // entry.
            if (!currentActivity.finishing && !currentActivity.stopped) {
                currentActivity.currentFragmentTag = CartCostCenterBulkEditFragment::class.java.simpleName
                val fragmentManager = currentActivity.supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                transaction.addToBackStack(CartCostCenterBulkEditFragment::class.java.simpleName)
                // A fragment already registered under the class's simple name is reused; otherwise
                // the fragment factory creates a new one.
                var fragment = currentActivity.supportFragmentManager
                    .findFragmentByTag(CartCostCenterBulkEditFragment::class.java.simpleName)
                if (fragment == null) {
                    fragment = currentActivity.supportFragmentManager.fragmentFactory.instantiate(
                        currentActivity.classLoader,
                        CartCostCenterBulkEditFragment::class.java.name
                    )
                }
                fragment.arguments = argument
                // The transaction is committed only when the fragment is not added yet.
                if (!fragment.isAdded) {
                    transaction.add(R.id.cart_fragment_container, fragment, currentActivity.currentFragmentTag)
                    transaction.commit()
                }
            }
        }
    }

    /**
     * Asks for confirmation before clearing a non-empty cart; the "no" button just closes the
     * dialog.
     */
    open fun askToDeleteCart() {
        val entries = adapter.entries
        val currentActivity = activity
        if (entries != null && !entries.isEmpty() && currentActivity != null) {
            // The entries captured when the dialog is built are the ones tracked as removed;
            // onClear receives the adapter's entries at the moment "yes" is pressed.
            val entriesToDelete = adapter.entries
            val builder = AlertDialog.Builder(currentActivity, R.style.BgroupDialogTheme)
                .setTitle(LocalizationManager.localize("cart_delete_title").text)
            val text = LocalizationManager.localize("cart_delete_text").text
            builder.setMessage(text)
            builder.setPositiveButton(LocalizationManager.localize("common_yes").toString()) { _, _ ->
                mController.onClear(adapter.entries).observe(viewLifecycleOwner) { callback ->
                    if (callback != null && callback.isSuccess) {
                        for (entry in entriesToDelete) {
                            AnalyticsTracker.removeFromCart(TrackingUtils.orderEntryToTrackingProduct(entry), entry.totalPrice)
                        }
                    } else {
                        defaultActionObserver.onChanged(callback)
                    }
                }
            }
            builder.setNegativeButton(LocalizationManager.localize("common_no").toString(), null)
            builder.create().show()
        }
    }

    /**
     * Shares the link from buildShareURL as plain text through a chooser; without a link nothing
     * happens.
     */
    open fun shareCart() {
        val message = buildShareURL(adapter.entries)
            ?: return
        val share = Intent()
        share.action = "android.intent.action.SEND"
        share.putExtra("android.intent.extra.TEXT", message)
        share.type = "text/plain"
        try {
            startActivity(
                Intent.createChooser(
                    share,
                    LocalizationManager.localize("cart_share_title").text
                )
            )
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * False when the adapter is null or holds no entries.
     */
    open fun hasCartItems(): Boolean {
        val adapter = this.adapter
        return (adapter != null && CollectionUtils.isNotEmpty(
            adapter.entries
        ))
    }

    /**
     * A null or empty teaser message hides the container; otherwise the message is shown in it.
     */
    private fun updateFreebuyTeaser(cart: Cart) {
        val freebuyContainer = cartFreedeliveryTeaserContainer
        val freebuyMessage = cartFreedeliveryTeaserMessage
        val infoTeaserMsg = cart.freeDeliveryInfoTeaserMsg
        if (infoTeaserMsg.isNullOrEmpty()) {
            freebuyContainer.gone()
        } else {
            freebuyMessage?.text = infoTeaserMsg
            freebuyContainer.visible()
        }
    }

    /**
     * The gift layout becomes the adapter's entry listener and is bound to a fresh LiveData. When
     * a voucher fragment exists, VoucherLoadCoroutine fills that LiveData on an IO coroutine in
     * the fragment's lifecycle scope.
     */
    private fun updateGiftCampaign(cart: Cart) {
        val giftCampaignLayout = this.giftCampaignLayout
        adapter.entryListener = giftCampaignLayout
        val voucherFragment = mVoucherFragment
        if (!arrayOf<Any?>(this, cart, context, giftCampaignLayout).contains(null)) {
            val giftCampaignData = MutableLiveData<GiftCampaignData?>()
            ProgressHelper.setProgressVisible(this, true)
            // The gifts are loaded off the main thread; the voucher fragment receives them.
            if (voucherFragment != null) {
                this.lifecycleScope.launch(Dispatchers.IO) {
                    VoucherLoadCoroutine(this@CartFragment, giftCampaignData, voucherFragment).loadVouchers()
                }
            }
            val customer = user
            // Whether the cart already has applied vouchers is passed to the gift layout.
            val hasAppliedVouchers = ResourceFormatter.hasItems(cart.appliedVouchers)
            giftCampaignLayout.bind(
                giftCampaignData,
                customer,
                null,
                hasAppliedVouchers,
                viewLifecycleOwner,
                ViewDelegate(this, 1)
            )
        }
    }

    /**
     * Offers to save the current entries as a bookmark; without a context it returns at once.
     */
    open fun handleBookmarkTrigger() {
        val context = context ?: return
        val rootView = content
        val customer = user
        val data = getAdapter().entries
        val callback = BookmarkCallback(this, 20)
        BookmarkUtils.showCreateBookmarkDialog(
            context,
            this,
            rootView,
            customer,
            BookmarkUtils.toBookmarkEntries(data),
            callback
        )
    }

    private fun fetchNotifications() {
        fetchNotifications(cmsContentPageViewModel)
    }

    /**
     * Loads the shopping banners on an IO coroutine in the view model's scope. When the result
     * succeeds with at least one banner, they are shown; any other result leaves the list as it
     * was.
     */
    private fun fetchShoppingBanners() {
        val viewModel = cmsContentPageViewModel
        val bannerResult = MutableLiveData<ResultWrapper<*>>()
        viewModel.viewModelScope.launch(
            Dispatchers.IO,
            block = AppInfoLoader(bannerResult, viewModel, null) as suspend CoroutineScope.() -> Unit
        )
        bannerResult.observe(this) { result: ResultWrapper<*>? ->
            if (result != null && result.state.success) {
                val response = result.data as ShoppingBannerResponse
                if (CollectionUtils.isNotEmpty(response.bannerComponents)) {
                    shoppingBannerAdapter!!.setItems(response.bannerComponents)
                    shoppingBannerList.visible()
                }
            }
        }
    }

    /**
     * Replaces the price overview child fragment only when summary data exists and the user is
     * logged in.
     */
    private fun showCartOverview(data: SummaryData?) {
        if (data != null && isUserLoggedIn()) {
            val fragment = CartOverviewFragment()
            val childFragmentManager = childFragmentManager
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(R.id.fragment_checkout_cart_overview_prices, fragment)
            commitTransaction(transaction)
        }
    }

    /**
     * Moves the cart only when the chosen item is a Department, the host is a CheckoutActivity,
     * and its uid differs from the activity's selected department.
     */
    private fun handleDepartmentChange(item: Serializable?) {
        if (item is Department) {
            val department = item
            val currentActivity = activity
            if (currentActivity is CheckoutActivity) {
                val userDepartment = currentActivity.selectedDepartment
                if (userDepartment?.uid != department.uid) {
                    swapCartToNewDepartment(
                        department, currentActivity
                    )
                }
            }
        }
    }

    /**
     * Progress is shown while the activity-scoped OrderViewModel moves the current entries, or an
     * empty list when there is no adapter, to the new department; on success the screen is
     * reloaded.
     */
    private fun swapCartToNewDepartment(department: Department, activity: CheckoutActivity) {
        ProgressHelper.setProgressVisible(this, true)
        val cartViewModel =
            ViewDelegate(activity).get(
                OrderViewModel::class.java
            )
        val adapter = this.adapter
        cartViewModel.swapCartToNewDepartment(
            viewLifecycleOwner,
            department,
            if (adapter != null) adapter.entries else ArrayList(), user, false
        ).observe(viewLifecycleOwner) { result: Repository.Result<Void> ->
            ProgressHelper.setProgressVisible(this, false)
            if (result.status.isSuccess) {
                reload(activity)
            }
        }
    }

    /**
     * The fragment removes itself and the activity is recreated, so the whole screen is built
     * again for the new department.
     */
    private fun reload(activity: CheckoutActivity) {
        val fragmentManager = activity.supportFragmentManager
        val ft = fragmentManager.beginTransaction()
        ft.remove(this)
        ft.commit()
        activity.recreate()
    }
}
