/*
 * Runs the shipping step of checkout: it lists the cart's delivery modes, shows the billing,
 * delivery and pickup addresses, and sends the chosen mode and address to the cart API. onCreate
 * seeds the selected mode, the phone number and the point of service from the stored cart. The
 * view is then bound and wired, and onUser fetches the modes, which setItems sorts into the
 * adapter. Address state lives on the host CheckoutActivity's checkoutData and submitEnabled flag,
 * which the toggle, the edit fragments and the request methods all read and write. That host is
 * set in onAttach and cleared in onDetach.
 */
package eu.galdarex.bgrouplibrary.fragments.checkout

import eu.galdarex.bgrouplibrary.extensions.bgroup.icon
import app.product.related.SwitchingObserver
import app.checkout.cart.DeliveryInfoLoader
import app.checkout.cart.SameDayDeliveryInitViewModel
import app.checkout.cart.SameDayDeliveryViewModel
import app.gift.CalendarItemDecoration
import app.gift.DialogClickAction
import app.gift.ClickDispatcher
import app.ui.action.ActionConsumer
import app.ui.search.MultiTypeCallbackAdapter
import app.ui2.LayoutManagerType
import app.ui2.FragmentInfo
import app.ui2.CompositeResultObserver
import eu.galdarex.bgrouplibrary.activities.interfaces.checkout.SameDayAddressObserver
import app.pickup.CartRetrievalCallback
import app.pickup.ShippingClickListener
import app.pickup.ShippingResponseReceiver
import app.pickup.CheckoutResponseReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calvitro.mobile.lib.http.error.ErrorList
import eu.galdarex.berner.fragments.checkout.BernerSummaryFragment
import eu.galdarex.berner.utils.BernerApplication
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.CheckoutActivity
import eu.galdarex.bgrouplibrary.activities.order.PlannedOrderDateFilteringActivity
import com.calvitro.mobile.lib.commerce.data.EmptyResponse
import eu.galdarex.bgrouplibrary.data.cart.CartManager
import eu.galdarex.bgrouplibrary.data.deliverymode.MergedDeliveryMode
import eu.galdarex.bgrouplibrary.data.deliverymode.SameDayAndDepotDeliveryInfo
import com.calvitro.mobile.lib.commerce.data.order.DeliveryForm
import com.calvitro.mobile.lib.commerce.data.order.DeliveryMode
import com.calvitro.mobile.lib.commerce.data.order.SameDayDeliveryData
import eu.galdarex.bgrouplibrary.data.plannedorder.PlannedOrder
import com.calvitro.mobile.lib.commerce.query.QueryAddress
import com.calvitro.mobile.lib.commerce.data.store.PointOfService
import com.calvitro.mobile.lib.commerce.data.store.PointOfServiceList
import com.calvitro.mobile.lib.commerce.data.user.Address
import com.calvitro.mobile.lib.commerce.data.user.Department
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.fragments.RecyclerViewFragment
import eu.galdarex.bgrouplibrary.repository.BillingAddressObserver
import eu.galdarex.bgrouplibrary.repository.AddressRepository
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.repository.CompanyRepository
import eu.galdarex.bgrouplibrary.tools.AnalyticsTracker
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.tools.ResponseType
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar
import eu.galdarex.bgrouplibrary.views.CutCornerView
import eu.galdarex.bgrouplibrary.views.TextViewFont
import eu.galdarex.bgrouplibrary.views.localization.ButtonLocalizable
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable
import app.ui.common.ApiClient
import app.ui.common.NetworkErrorReporter
import com.calvitro.mobile.lib.commerce.utils.MapUtils
import app.tiles.DeliveryModeAdapter
import app.tiles.DeliveryModeListener
import app.tiles.AdapterConfig
import app.login.mfa.UserDataViewModel
import app.pickup.AddressSelectionListener
import checkout.predict.PredictAddressSection
import listeners.AddressToggleListener
import app.callbacks.ResponseDispatcher
import app.util2.AppUtils
import app.ui.util.BaseDecoder
import C4.BundleUtils
import delivery.DeliveryModeUtils
import selection.DeliveryModeSelection
import graphics.CategoryCacheStore
import app.common.ResourceFormatter
import app.binding.ViewDelegate
import kotlinx.coroutines.launch
import java.util.ArrayList

/**
 * The fragment also serves as the same-day address observer and the point-of-service selection
 * listener for the screens it opens. It passes itself to the DeliveryModeAdapter and to
 * EditPickupAddressFragment.newInstance, so those can call back into getSameDayData,
 * getDeliveryAddress and onAddressSelected.
 */
open class ShippingFragment : RecyclerViewFragment<DeliveryModeAdapter, DeliveryMode>(),
    SameDayAddressObserver, AddressSelectionListener {

    private var addressToggle: SwitchCompat? = null
    private var addressToggleLabel: TextViewLocalizable? = null
    private var billingAddressCompanyName: TextView? = null
    private var billingAddressLine1: TextView? = null
    private var billingAddressPostalCode: TextView? = null
    private var billingAddressTown: TextView? = null
    private var buttonNext: ButtonLocalizable? = null
    private var contentWrapperDeliveryPredict: ViewGroup? = null
    /**
     * Created in onCreate. setNewSameDayAddressValue and getSameDayData dereference it with !!, so
     * they must not run before onCreate.
     */
    @JvmField var cartViewModel: SameDayDeliveryViewModel? = null
    private var deliveryPredictHelper: PredictAddressSection? = null
    @JvmField var errorBillingAddress: AppCompatButton? = null
    @JvmField var errorDeliveryAddress: AppCompatButton? = null
    @JvmField var errorPickupAddress: AppCompatButton? = null
    @JvmField var errorDeliveryMode: AppCompatButton? = null
    private var headerBillingAddress: ViewGroup? = null
    private var headerDeliveryAddress: ViewGroup? = null
    private var headerPickupAddress: ViewGroup? = null
    private var headerDeliveryMode: ViewGroup? = null
    private var headerDeliveryPredict: ViewGroup? = null
    private var layoutShippingAddress: View? = null
    private var layoutShippingPickup: View? = null
    private var rootView: FrameLayout? = null
    private var pickUpPrice: TextView? = null
    /**
     * Created in onCreate, which hands it the current user right away.
     */
    @JvmField var pointOfServiceViewModel: SameDayDeliveryInitViewModel? = null
    private var plannedOrderContainer: ViewGroup? = null
    private var plannedOrderContent: ViewGroup? = null
    @JvmField var plannedOrderDate: TextView? = null
    private var plannedOrderEdit: AppCompatImageView? = null
    private var plannedOrderHeader: ViewGroup? = null
    @JvmField var plannedOrderTitle: TextViewLocalizable? = null
    private var shippingAddressCompanyName: TextView? = null
    private var shippingAddressDeliverySubtitle: TextViewLocalizable? = null
    private var shippingAddressLine1: TextView? = null
    private var shippingAddressPostalCode: TextView? = null
    private var shippingAddressTown: TextView? = null
    private var shippingAddressWrapper: ViewGroup? = null
    private var toolbar: AdvancedToolbar? = null
    var userViewModel: UserDataViewModel? = null
    private var pickupAccept: AppCompatImageView? = null
    private var pickupAddress: ViewGroup? = null
    private var pickupAddressCompanyName: TextView? = null
    private var pickupAddressLine1: TextView? = null
    private var pickupAddressTown: TextView? = null
    private var pickupIcon: AppCompatImageView? = null
    private var pickupIconInfo: AppCompatImageView? = null
    private var shippingAddress: ViewGroup? = null
    private var editAddress: AppCompatImageView? = null
    private var editBillingAddress: AppCompatImageView? = null
    private var editPickupAddress: AppCompatImageView? = null
    /**
     * The host activity, cast in onAttach and nulled in onDetach. Nearly every address method uses
     * mParent!!, so calling them outside that window throws a NullPointerException.
     */
    @JvmField protected var mParent: CheckoutActivity? = null
    var mPointOfServiceList: PointOfServiceList? = null
    /**
     * Read from the "POINT_OF_SERVICE" argument in onCreate. setDeliveryModeData writes it back
     * under the same key, so a recreated fragment starts with the last point of service sent.
     * onAddressSelected replaces it.
     */
    @JvmField var mSelectedPointOfService: PointOfService? = null
    @JvmField var plannedOrder: PlannedOrder? = null
    /**
     * Holds the latest availability info delivered to onSameDayAddressSet. setItems copies it into
     * the adapter, so a reload of the mode list keeps the same-day and depot availability already
     * known.
     */
    @JvmField var sameDayAndDepotDeliveryInfo: SameDayAndDepotDeliveryInfo? = null
    /**
     * The delivery mode already stored on the cart, set in onCreate. createAdapter copies it into
     * the adapter's selection, so it must be assigned before the adapter is created.
     */
    protected var initialDeliveryModeGivenByCart: DeliveryMode? = null
    /**
     * The response receivers and click listeners below are built with this fragment and a numeric
     * selector. The nullable ones are dropped in onDestroy so they no longer reference the
     * fragment.
     */
    private var userResponseReceiver: NetworkErrorReporter? = ShippingResponseReceiver(this, 0)
    private var editAddressClickListener: View.OnClickListener? = ShippingClickListener(this, 0)
    val editPickupAddressClickListener: View.OnClickListener = ClickDispatcher(this, 6)
    private var addressToggleCheckListener: CompoundButton.OnCheckedChangeListener? =
        AddressToggleListener(this, 5)
    private var deliveryModeListSaferResponseReceiver: NetworkErrorReporter? = ShippingResponseReceiver(this, 1)
    var updateCartDeliveryAddressResponseReceiver: NetworkErrorReporter? = ShippingResponseReceiver(this, 2)
    private var onNextClickedListener: View.OnClickListener? = ShippingClickListener(this, 1)
    @JvmField val updateError: DialogInterface.OnClickListener = DialogClickAction(this, 6)
    @JvmField var updateCartDeliveryModeResponseReceiver: NetworkErrorReporter? = ShippingResponseReceiver(this, 3)
    private var onAddressErrorClickListener: View.OnClickListener? = ShippingClickListener(this, 2)
    private var onDeliveryErrorClickListener: View.OnClickListener? = ShippingClickListener(this, 3)
    /**
     * Both objects are handed to the DeliveryModeAdapter in createAdapter, so replacing them after
     * the adapter exists has no effect on it.
     */
    protected var deliveryModeListener: DeliveryModeListener = MultiTypeCallbackAdapter(this, 16)
    protected var onAdapterItemClickListener: AdapterConfig = ActionConsumer(this, 16)

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?,
    ): View {
        val view = layoutInflater.inflate(R.layout.fragment_shipping, viewGroup, false)
        // doBind must run before doInit so that the view fields are filled before any set-up code
        // reads them.
        doBind(view)
        doInit(view, bundle)
        return view
    }

    override fun createAdapter(): DeliveryModeAdapter {
        // Preselects the cart's existing mode. If the cart had none, the adapter starts with no
        // selection, and updateButtonNext then keeps Next disabled.
        val deliveryModeAdapter = DeliveryModeAdapter(context, onAdapterItemClickListener, deliveryModeListener, this)
        deliveryModeAdapter.selectedMode = initialDeliveryModeGivenByCart
        return deliveryModeAdapter
    }

    override fun onCreateView(view: View, bundle: Bundle?) {
        toolbar?.setTitle(LocalizationManager.localize("checkout_billing_and_shipping_title").toString())
        val recyclerView = recyclerView
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.addItemDecoration(CalendarItemDecoration(context))
        // Reads mParent, so this set-up needs the fragment to be attached.
        updateChangeDeliveryAddress()
        // The billing address cannot be edited here.
        editBillingAddress?.visibility = View.GONE
        editAddress?.setOnClickListener(editAddressClickListener)
        editPickupAddress?.setOnClickListener(editPickupAddressClickListener)
        addressToggle?.setOnCheckedChangeListener(addressToggleCheckListener)
        buttonNext?.setOnClickListener(onNextClickedListener)
        // Each header group must contain an R.id.title text and an R.id.error button, because the
        // !! calls throw if the layout lacks them. The three address headers share one retry
        // listener, while the delivery-mode header gets its own.
        headerBillingAddress?.findViewById<TextViewFont>(R.id.title)?.setTextByKey("checkout_billing_address_title")
        errorBillingAddress = headerBillingAddress!!.findViewById(R.id.error)
        errorBillingAddress!!.setOnClickListener(onAddressErrorClickListener)
        errorBillingAddress!!.text = LocalizationManager.localize("common_retry").toString()
        headerDeliveryAddress?.findViewById<TextViewFont>(R.id.title)?.setTextByKey("checkout_shipping_address_title")
        errorDeliveryAddress = headerDeliveryAddress!!.findViewById(R.id.error)
        errorDeliveryAddress!!.setOnClickListener(onAddressErrorClickListener)
        errorDeliveryAddress!!.text = LocalizationManager.localize("common_retry").toString()
        headerPickupAddress?.findViewById<TextViewFont>(R.id.title)?.setTextByKey("checkout_pickup_address_title")
        errorPickupAddress = headerPickupAddress!!.findViewById(R.id.error)
        errorPickupAddress!!.setOnClickListener(onAddressErrorClickListener)
        errorPickupAddress!!.text = LocalizationManager.localize("common_retry").toString()
        headerDeliveryMode?.findViewById<TextViewFont>(R.id.title)?.setTextByKey("checkout_shipping_method_title")
        errorDeliveryMode = headerDeliveryMode!!.findViewById(R.id.error)
        errorDeliveryMode!!.setOnClickListener(onDeliveryErrorClickListener)
        errorDeliveryMode!!.text = LocalizationManager.localize("common_retry").toString()
        // Builds the prediction section from the stored cart. contentWrapperDeliveryPredict!!
        // requires doBind to have found that view.
        initDeliveryPredict()
        AppUtils.setGone(pickupAccept)
    }

    /**
     * Returns true when a child editor tagged "edit.shipping" was open and has been removed, and
     * false otherwise. onBackPressed relies on this result to decide whether back should close the
     * editor or act as Next.
     */
    fun closeEditShippingFragment(): Boolean {
        val childFragmentManager = childFragmentManager
        val fragment = childFragmentManager.findFragmentByTag("edit.shipping")
        if (fragment != null) {
            if (fragment is EditPickupAddressFragment) {
                // The pickup editor gets a chance to check its point-of-service data before it is
                // removed.
                fragment.checkPointOfServiceData()
            }
            val transaction = childFragmentManager.beginTransaction()
            // The enter and exit animations are the reverse of the pair used when an editor is
            // opened.
            transaction.setCustomAnimations(R.anim.activity_place_in, R.anim.activity_place_out, R.anim.activity_come_in, R.anim.activity_come_out)
            transaction.remove(fragment)
            transaction.commit()
            return true
        }
        return false
    }

    private fun initAddresses() {
        // Fetches the delivery modes through ShippingFragmentCallbacks, with the shared progress
        // listener shown during the request.
        ApiClient.client.fetchDeliveryModes(ShippingFragmentCallbacks(this), onSaferRequestListener)
    }

    private fun initDeliveryPredict() {
        val cart = CartManager().load()
        // The helper's titleKey chooses the header title, so the title follows whatever state the
        // helper derived from the cart and the user.
        deliveryPredictHelper = PredictAddressSection(contentWrapperDeliveryPredict!!, cart, user)
        deliveryPredictHelper!!.bind()
        headerDeliveryPredict?.findViewById<TextViewFont>(R.id.title)
            ?.setTextByKey(deliveryPredictHelper!!.titleKey)
    }

    /**
     * The planned-order block is shown only when the company settings allow planned orders. In
     * that case a new PlannedOrder is bound to the views and fills the title and date. Otherwise
     * the container is hidden and plannedOrder keeps its previous value.
     */
    fun initPlannedOrder(mode: DeliveryMode?) {
        if (AppUtils.getShowPlannedOrdersOrDefault(
                CompanyRepository.getInstance(context).getCompany()
            )
        ) {
            AppUtils.setVisible(plannedOrderContainer)
            plannedOrder = PlannedOrder(ApiClient.instance)
            plannedOrder!!.initViews(
                plannedOrderContent,
                plannedOrderEdit,
                mode,
                View.OnClickListener { v -> if (mode != null) applyPlannedOrderMode(mode, v) }
            )
            plannedOrder!!.textValues(plannedOrderTitle, plannedOrderDate)
            return
        }
        AppUtils.setGone(plannedOrderContainer)
    }

    private fun applyPlannedOrderMode(mode: DeliveryMode, v: View) {
        val intent = Intent(context, PlannedOrderDateFilteringActivity::class.java)
        // The filtering activity is told only whether the mode is a depot delivery. The mode
        // itself is not passed.
        intent.putExtra("PLANNED_ORDER_IS_DEPOTDELIVERY", mode.isDepotDelivery())
        startActivityWithAnimation(intent)
    }

    /**
     * Handles the default delivery address loaded for the unit. A successful result with data is
     * used only if no address is chosen yet. A failed result, or a success without data, resets to
     * the no-custom-address state: the delivery address is cleared, the toggle is unchecked and
     * submitEnabled is set to false.
     */
    private fun applyDefaultDeliveryAddress(result: ResultWrapper<*>?) {
        if (result != null && result.state.success) {
            val data = result.data
            if (data != null) {
                // The loaded address is applied only when both the delivery address and the
                // stashed pickupAddress are null, so an address the user already chose is never
                // overwritten.
                if (mParent!!.checkoutData.deliveryAddress == null) {
                    val parent = mParent!!
                    if (parent.pickupAddress == null) {
                        parent.setDeliveryAddress(data as Address)
                    }
                }
                updateChangeDeliveryAddress()
                // The shipping address section follows submitEnabled: it is visible when custom
                // delivery is on and hidden otherwise.
                if (mParent!!.submitEnabled) {
                    AppUtils.setVisible(shippingAddress)
                    return
                }
                AppUtils.setGone(shippingAddress)
                return
            }
        }
        mParent!!.setDeliveryAddress(null)
        updateChangeDeliveryAddress()
        addressToggle?.isChecked = false
        mParent!!.submitEnabled = false
        AppUtils.setGone(shippingAddress)
    }

    private fun openEditShippingAddressFromClick(v: View) {
        openEditShippingAddressFragment()
    }

    /**
     * Ignored while no user is logged in. Checking the toggle turns submitEnabled on, restores the
     * stashed address and reloads the default delivery address. Unchecking stashes the current
     * delivery address in the parent's pickupAddress field, falls back to the billing address and
     * hides the shipping section.
     */
    private fun onAddressToggled(button: CompoundButton, z: Boolean) {
        if (user != null) {
            if (z) {
                val parent = mParent!!
                parent.submitEnabled = true
                val address = parent.pickupAddress
                if (address != null) {
                    parent.setDeliveryAddress(address)
                }
                // The reload runs even after a stashed address was restored.
                // applyDefaultDeliveryAddress leaves an existing delivery address untouched and
                // only refreshes the display.
                loadAndApplyDefaultDeliveryAddress()
            } else {
                val parent = mParent!!
                parent.submitEnabled = false
                // The stash has to be taken before the next line replaces the delivery address
                // with the billing address, or the user's custom address would be lost.
                parent.pickupAddress = parent.checkoutData.deliveryAddress
                val currentParent = mParent!!
                currentParent.setDeliveryAddress(currentParent.checkoutData.billingAddress)
                updateChangeDeliveryAddress()
                shippingAddress?.visibility = View.GONE
            }
        }
    }

    private fun onPredictAddressClicked(v: View) {
        // With a stored cart, the entered text is sent for address prediction together with a flag
        // saying whether it is a valid email. Without a cart, the method falls back to a plain
        // delivery-address update.
        val order = CartManager().load()
        if (order != null) {
            val email = deliveryPredictHelper!!.getEnteredAddress()
            ApiClient.client.fetchCartAddressPrediction(
                ResponseDispatcher(this, 3),
                order.getCode(),
                email,
                AppUtils.isValidEmail(email)
            )
            return
        }
        updateDeliveryModeAndAddresses(updateCartDeliveryAddressResponseReceiver)
    }

    private fun onRetryDeliveryUpdate(dialog: DialogInterface, index: Int) {
        // Retry action for an update-error dialog; it repeats the delivery-address update with the
        // same receiver as the original call.
        updateDeliveryModeAndAddresses(updateCartDeliveryAddressResponseReceiver)
    }

    private fun onRefreshUserClicked(v: View) {
        // Retry for the address headers: re-fetches the user, whose response receiver then
        // refreshes the addresses.
        ApiClient.client.fetchUser(userResponseReceiver, null, null)
    }

    private fun onLoadDeliveryModesClicked(v: View) {
        // Retry for the delivery-mode header: re-fetches the mode list with its own receiver and
        // without the progress listener.
        ApiClient.client.fetchDeliveryModes(deliveryModeListSaferResponseReceiver, null)
    }

    /**
     * Re-checks the selected mode against same-day and depot availability for the new address. A
     * null info only ends the refresh indicator. If the selected mode is no longer offered,
     * the default mode is selected and a dialog explains why.
     */
    private fun onSameDayAddressSet(
        address: Address?,
        sameDayAndDepotDeliveryInfo: SameDayAndDepotDeliveryInfo?,
    ) {
        // Ends the progress indicator that setNewSameDayAddressValue started with onShow. This
        // call runs even when the info is null.
        onSaferRequestListener.onHide(false)
        if (sameDayAndDepotDeliveryInfo != null) {
            this.sameDayAndDepotDeliveryInfo = sameDayAndDepotDeliveryInfo
            val adapter = adapter
            if (adapter != null) {
                adapter.depotInfo = sameDayAndDepotDeliveryInfo
                val selectedMode = adapter.selectedMode
                // Example: the adapter holds a same-day mode and the new info reports same-day
                // delivery inactive. The default mode is selected and the same-day dialog is
                // shown. The depot check below runs only when this branch does not fire.
                if (selectedMode != null && selectedMode.isSameDayDelivery()
                    && !adapter.depotInfo.getSameDayDeliveryActive()
                ) {
                    DeliveryModeSelection.selectDefaultDeliveryMode(this.adapter)
                    AlertDialog.Builder(
                        rootView!!.context,
                        R.style.AlertDialog_AppCompat
                    ).setTitle(
                        LocalizationManager.localize("same_day_delivery_selected_address_not_available_header")
                            .toString()
                    )
                        .setMessage(
                            LocalizationManager.localize("same_day_delivery_selected_address_not_available")
                                .toString()
                        ).setPositiveButton(
                            LocalizationManager.localize("common_close").toString(),
                            null as DialogInterface.OnClickListener?
                        ).create().show()
                } else {
                    val currentAdapter = this.adapter
                    if (currentAdapter != null) {
                        val currentMode = currentAdapter.selectedMode
                        if (currentMode != null && currentMode.isDepotDelivery()
                            && !currentAdapter.depotInfo.getDepotDeliveryActive()
                        ) {
                            DeliveryModeSelection.selectDefaultDeliveryMode(this.adapter)
                            AlertDialog.Builder(
                                rootView!!.context,
                                R.style.AlertDialog_AppCompat
                            ).setTitle(
                                LocalizationManager.localize("depot_delivery_selected_address_not_available_header")
                                    .toString()
                            )
                                .setMessage(
                                    LocalizationManager.localize("depot_delivery_selected_address_not_available")
                                        .toString()
                                ).setPositiveButton(
                                    LocalizationManager.localize("common_close").toString(),
                                    null as DialogInterface.OnClickListener?
                                ).create().show()
                        }
                    }
                }
                // The list is redrawn for the new availability. setDefaultShippingAddress then
                // shows the address and writes it to the parent as the delivery address.
                this.adapter.notifyDataSetChanged()
                setDefaultShippingAddress(address)
            }
        }
    }

    /**
     * Does nothing without a user or a host activity. It loads the unit addresses, lets a
     * BillingAddressObserver turn them into a single result, and observes that result with this
     * fragment as lifecycle owner, so delivery stops once the fragment is destroyed.
     */
    private fun loadAndApplyDefaultDeliveryAddress() {
        val context: Context? = activity
        val currentUser = user
        val currentDepartment = department
        if (currentUser != null && context != null) {
            val repository = AddressRepository.getInstance(context.applicationContext)
            val result = MutableLiveData<ResultWrapper<*>>()
            repository.loadUnitAddresses(currentDepartment, currentUser, false)
                .observeForever(BillingAddressObserver(repository, currentUser, currentDepartment, result))
            result.observe(this, SwitchingObserver(this, 20))
        }
    }

    /**
     * Opens the pickup editor with the current point of service, the list of points, the selected
     * mode, the DPD and pickup labels taken from the mode items, and the adapter's pendingFlag.
     * The tag "edit.shipping" lets closeEditShippingFragment find it again.
     */
    fun openAddressFragment(z: Boolean) {
        val adapter = adapter
        val items = adapter.items
        val fragment = EditPickupAddressFragment.newInstance(
            mSelectedPointOfService,
            mPointOfServiceList,
            this,
            adapter.selectedMode,
            DeliveryModeUtils.getDpdLabel(items),
            DeliveryModeUtils.getPickupLabel(items),
            this.adapter.pendingFlag,
            z,
            false,
            arguments
        )
        val childFragmentManager = childFragmentManager
        val transaction = childFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.anim.activity_come_in,
            R.anim.activity_come_out,
            R.anim.activity_place_in,
            R.anim.activity_place_out
        )
        // replace removes whatever editor is in the container first, so only one editor stays
        // under the tag.
        transaction.replace(R.id.edit_shipment_fragment_container, fragment, "edit.shipping")
        transaction.commit()
    }

    /**
     * Opens the delivery-address editor on the current delivery address. AddressSelectionHandler
     * carries the chosen address back to this fragment.
     */
    private fun openEditShippingAddressFragment() {
        val callback = AddressSelectionHandler(this)
        val application = ApiClient.instance
        val address = mParent!!.checkoutData.deliveryAddress
        // Requires the application instance to be a BernerApplication; otherwise this cast throws
        // a ClassCastException.
        application as BernerApplication
        val fragment = EditShippingAddressFragment.newInstance(address, callback, true)
        val childFragmentManager = childFragmentManager
        val transaction = childFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.anim.activity_come_in,
            R.anim.activity_come_out,
            R.anim.activity_place_in,
            R.anim.activity_place_out
        )
        // Unlike openAddressFragment, this adds the editor on top of the container's content
        // instead of replacing it.
        transaction.add(R.id.edit_shipment_fragment_container, fragment, "edit.shipping")
        transaction.commit()
    }

    /**
     * Moves on to the summary step, but only when hosted by a CheckoutActivity. The summary
     * receives this fragment's arguments after the cart overview child's arguments, if present,
     * have been merged into them.
     */
    fun proceedWithFragment() {
        val activity = activity
        if (activity is CheckoutActivity) {
            val overviewFragment = childFragmentManager.findFragmentByTag("CartOverviewFragment")
            val arguments = arguments
            if (overviewFragment != null) {
                (arguments ?: Bundle()).putAll(overviewFragment.arguments)
            }
            val fragmentInfo = FragmentInfo(BernerSummaryFragment::class.java)
            fragmentInfo.arguments = getArguments()
            activity.replaceFragment(fragmentInfo, true)
        }
    }

    fun retrieveCart(callback: CartRetrievalCallback?) {
        // Fetches the cart. The CheckoutResponseReceiver passes the result on to the given
        // callback, which may be null.
        ApiClient.client.fetchCart(CheckoutResponseReceiver(1, this, callback), null, onSaferRequestListener)
    }

    /**
     * Chooses between the billing address and the default delivery address. The billing address is
     * used when the two are equal or the delivery address is present but invalid. Otherwise the
     * "USE_DEFAULT_BILLING_ADDRESS" argument decides, or, without it, whether the user's default
     * billing address is a shipping address. Example: billing A, default delivery B, B valid and
     * no argument gives the billing choice only if the default billing address is a shipping
     * address.
     */
    fun setAddresses(user: User?, department: Department?, billingAddress: Address, defaultDeliveryAddress: Address?) {
        val booleanArg: Boolean = if (billingAddress == defaultDeliveryAddress) {
            true
        } else if (defaultDeliveryAddress != null && !defaultDeliveryAddress.isValid()) {
            true
        } else {
            BaseDecoder.getSerializableOrDefault(arguments, "USE_DEFAULT_BILLING_ADDRESS", null) as Boolean?
                ?: user!!.getDefaultBillingAddress(department).isShippingAddress()
        }
        // An address already chosen on the host takes priority over both defaults. The choice
        // above then only controls whether the shipping section is hidden.
        var deliveryAddress = mParent!!.checkoutData.deliveryAddress
        if (deliveryAddress == null) {
            deliveryAddress = if (booleanArg) user!!.getDefaultBillingAddress(department) else defaultDeliveryAddress
        }
        mParent!!.checkoutData.billingAddress = billingAddress
        mParent!!.setDeliveryAddress(deliveryAddress)
        setDefaultBillingAddress(billingAddress)
        setDefaultShippingAddress(deliveryAddress)
        // The toggle mirrors submitEnabled. Because the check listener is already attached, this
        // can fire onAddressToggled.
        addressToggle?.isChecked = mParent!!.submitEnabled
        if (booleanArg) {
            AppUtils.setGone(shippingAddress)
        }
        updateButtonNext()
    }

    /**
     * A null address leaves the billing texts as they were.
     */
    private fun setDefaultBillingAddress(address: Address?) {
        if (address == null) {
            return
        }
        billingAddressCompanyName?.text = address.getCompanyName()
        billingAddressLine1?.text = address.getStreet()
        billingAddressTown?.text = address.getTown()
        billingAddressPostalCode?.text = address.getPostalCode()
    }

    /**
     * Does nothing unless a point of service is given and the adapter has items, because the price
     * label is read from those items. Example: for a DPD point the label is "+ " followed by the
     * DPD label from the mode list, and for any other point it is "+ " followed by the pickup
     * label.
     */
    fun setDefaultPickupAddress(pointOfService: PointOfService?) {
        if (pointOfService != null
            && adapter != null
            && adapter.items != null
            && adapter.items.size != 0
        ) {
            val items = adapter.items
            val text = if (pointOfService.isDpd()) "+ " + DeliveryModeUtils.getDpdLabel(items) else "+ " + DeliveryModeUtils.getPickupLabel(items)
            pickupIcon?.setBackgroundDrawable(CategoryCacheStore.loadDrawable(pointOfService.icon(R.drawable.ic_pin_primary, R.drawable.ic_pin_secondary), context))
            pickUpPrice?.text = text
            AppUtils.setGone(pickupIconInfo)
            AppUtils.setVisible(editPickupAddress)
            pickupAddressCompanyName?.text = pointOfService.getDisplayName()
            pickupAddressLine1?.text = pointOfService.getAddress().getStreetAndNumber()
            pickupAddressTown?.text = pointOfService.getAddress().getPostalCode() + " " + pointOfService.getAddress().getTown()
        }
    }

    /**
     * Besides filling the texts, this writes the address back to the host as the delivery address.
     * Every caller therefore also changes checkoutData. A null address changes nothing.
     */
    private fun setDefaultShippingAddress(address: Address?) {
        if (address == null) {
            return
        }
        shippingAddressCompanyName?.text = address.getCompanyName()
        shippingAddressLine1?.text = address.getStreet()
        shippingAddressTown?.text = address.getTown()
        shippingAddressPostalCode?.text = address.getPostalCode()
        mParent!!.setDeliveryAddress(address)
    }

    /**
     * Sends the adapter's selected mode to the cart. It does nothing when no mode is selected. A
     * merged entry is first resolved through the DPD flag of the selected point of service.
     */
    fun setDeliveryModeData(receiver: NetworkErrorReporter?) {
        val adapter = adapter
        val items = adapter.items
        var mode: DeliveryMode? = adapter.selectedMode
        if (mode != null) {
            val selectedPoint = mSelectedPointOfService
            val dpdSelected = selectedPoint != null && selectedPoint.isDpd()
            if (mode is MergedDeliveryMode) {
                mode = mode.deliveryModeByDpdFlag(dpdSelected)
            }
            // a plain mode is swapped for the one matching the selected point of service
            if ((mode == null || !mode.isSameDayDelivery())
                && (mode == null || !mode.isDepotDelivery())
                && (mode == null || !mode.isDefault())
                && !DeliveryModeUtils.isSpecialMode(mode)
            ) {
                val pointOfService = mSelectedPointOfService
                // The express flag is copied from the adapter's own selection onto the replacement
                // mode, so switching between DPD and pickup keeps the user's express choice.
                val expressActive = this.adapter.selectedMode.isExpressActive()
                val replacement: DeliveryMode? = if (items != null && pointOfService != null) {
                    val dpd = pointOfService.isDpd()
                    // Resolution order: a merged entry in the list resolves through the DPD flag,
                    // otherwise a DPD point takes the first DPD mode and any other point takes the
                    // first pickup mode. When no replacement is found, the current mode is kept.
                    if (DeliveryModeUtils.containsMerged(items)) {
                        val merged = items.firstOrNull { it is MergedDeliveryMode } as MergedDeliveryMode
                        val resolved = merged.deliveryModeByDpdFlag(dpd)
                        resolved?.setExpressActive(expressActive)
                        resolved
                    } else if (dpd) {
                        val found = items.toList().firstOrNull { (it as DeliveryMode).isDpd() } as DeliveryMode?
                        found?.setExpressActive(expressActive)
                        found
                    } else {
                        val found = items.toList().firstOrNull { (it as DeliveryMode).isPickup() } as DeliveryMode?
                        found?.setExpressActive(expressActive)
                        found
                    }
                } else null
                if (replacement != null) {
                    mode = replacement
                }
            }
            // Stores the point of service in the arguments so that onCreate can restore it.
            BundleUtils.putSerializableArg(arguments, "POINT_OF_SERVICE", mSelectedPointOfService)
            val client = ApiClient.client
            val currentPointOfService = mSelectedPointOfService
            // The point of service goes into the form only for pickup modes. All other modes are
            // sent with a null point of service.
            val formPointOfService = if (mode != null && DeliveryModeUtils.isPickupMode(mode)) currentPointOfService else null
            val expressActive = mode!!.isExpressActive()
            val phone = mode.getPhone()
            client.setDeliveryMode(
                receiver,
                DeliveryForm(formPointOfService, mode, expressActive, phone),
                onSaferRequestListener
            )
        }
    }

    /**
     * Starts the refresh, stores the address on the view model and loads same-day data on its IO
     * dispatcher. The result is observed with the view lifecycle, so updates stop when the view is
     * destroyed.
     */
    fun setNewSameDayAddressValue(address: Address?) {
        onSaferRequestListener.onShow()
        val cartViewModel = cartViewModel!!
        val result = MutableLiveData<SameDayAndDepotDeliveryInfo>()
        cartViewModel.addressLiveData.value = address
        cartViewModel.viewModelScope.launch(
            cartViewModel.ioDispatcher,
            block = DeliveryInfoLoader(cartViewModel, result)
        )
        result.observe(
            viewLifecycleOwner,
            CompositeResultObserver(3, this, address)
        )
    }

    /**
     * Enables Next only when a selected mode is present in the list. Same-day and depot modes
     * additionally need a non-empty phone number, which is then copied onto the selected mode.
     * Does nothing while the adapter is null.
     */
    fun updateButtonNext() {
        val adapter = adapter
        if (adapter != null) {
            val mode = adapter.selectedMode
            if ((mode != null && mode.isSameDayDelivery()) || (mode != null && mode.isDepotDelivery())) {
                val currentAdapter = this.adapter
                if (currentAdapter != null) {
                    val selectedMode = currentAdapter.selectedMode
                    val otherSelectedMode = currentAdapter.selectedMode
                    if ((selectedMode != null && selectedMode.isSameDayDelivery())
                        || (otherSelectedMode != null && otherSelectedMode.isDepotDelivery())
                    ) {
                        val phoneNumber = currentAdapter.phoneNumber
                        // A missing or empty phone number disables Next and returns before the
                        // list is checked.
                        if (phoneNumber == null || phoneNumber.length == 0) {
                            buttonNext?.isEnabled = false
                            return
                        }
                        currentAdapter.selectedMode?.setPhone(currentAdapter.phoneNumber)
                    }
                }
            }
            // The button is set on every pass, and the loop stops at the first match. Example:
            // items [Standard, Merged] with a DPD mode selected give false for Standard. Merged is
            // then resolved through the DPD flag, and if it yields the selected mode, the button
            // ends up enabled. With no match, the last false stays. With an empty list, the button
            // keeps its previous state.
            val iterator = this.adapter.items.iterator()
            while (iterator.hasNext()) {
                var mode2 = iterator.next() as DeliveryMode?
                val z = when {
                    mode != null && mode == mode2 -> true
                    mode != null -> {
                        val dpd = mode.isDpd()
                        if (mode2 is MergedDeliveryMode) {
                            mode2 = mode2.deliveryModeByDpdFlag(dpd)
                        }
                        mode == mode2
                    }
                    else -> false
                }
                buttonNext?.isEnabled = z
                if (z) {
                    return
                }
            }
        }
    }

    /**
     * Users forbidden to change the delivery address get another subtitle, a disabled toggle and
     * label, and a hidden edit icon.
     */
    fun updateChangeDeliveryAddress() {
        val currentUser = user
        val address = mParent!!.checkoutData.deliveryAddress
        val forbidden = currentUser != null && currentUser.isForbiddenToChangeDeliveryAddress()
        shippingAddressDeliverySubtitle?.setTextByKey(
            if (forbidden) "checkout_shipping_address_forbidden_title" else "checkout_shipping_address_subtitle"
        )
        addressToggle?.isEnabled = !forbidden
        addressToggleLabel?.isEnabled = !forbidden
        editAddress?.visibility = if (forbidden) View.GONE else View.VISIBLE
        // Re-renders the current delivery address, which through setDefaultShippingAddress writes
        // it back to the host again.
        setDefaultShippingAddress(address)
    }

    /**
     * Sends the delivery address to the cart with a PUT request. Does nothing without a user.
     */
    fun updateDeliveryModeAndAddresses(receiver: NetworkErrorReporter?) {
        if (user == null) {
            return
        }
        // When the delivery address is the very instance the shipping editor holds as its
        // temporary address, no address request is sent and only the mode is submitted.
        if (mParent!!.checkoutData.deliveryAddress != null
            && mParent!!.checkoutData.deliveryAddress === EditShippingAddressFragment.getMTemporaryAddress()
        ) {
            setDeliveryModeData(receiver)
            return
        }
        var queryAddress: QueryAddress? = QueryAddress()
        val parent = mParent!!
        var primaryAddress = parent.pickupAddress
        // The stashed pickupAddress is used only while submitEnabled is true. Otherwise the
        // delivery address is used, or the billing address when no delivery address is set.
        if (primaryAddress == null || !parent.submitEnabled) {
            primaryAddress = if (mParent!!.checkoutData.deliveryAddress != null)
                mParent!!.checkoutData.deliveryAddress
            else mParent!!.checkoutData.billingAddress
        }
        queryAddress!!.setAddressId(if (primaryAddress != null && primaryAddress.getId() != null) primaryAddress.getId() else "")
        val selectedMode = adapter.selectedMode
        val requirement = DeliveryModeUtils.getPhoneRequirement(selectedMode)
        // The query, and with it the address id, is kept only when the selected mode has a phone
        // requirement and is not a pickup mode.
        val hasPhone = requirement != null && !DeliveryModeUtils.isPickupMode(selectedMode)
        val client = ApiClient.client
        if (!hasPhone) {
            queryAddress = null
        }
        val responseParser = ResponseType(20, EmptyResponse::class.java, ErrorList::class.java)
        // Example: for a pickup mode, queryAddress is null, so the URL gets "" as the address id
        // and the request has no query map. For a same-day mode with a phone requirement and
        // address id X, both the URL and the query carry X.
        val urlArguments = arrayOf<Any?>(
            client.resolveUserId(null),
            client.resolveCartId(null),
            if (queryAddress != null) queryAddress.getAddressId() else ""
        )
        client.sendRequest(
            receiver,
            responseParser,
            false,
            null,
            ResourceFormatter.formatResourceUrl(client.context, client.config, R.string.path_cart_delivery_address, *urlArguments),
            queryAddress?.let { MapUtils.toMap(it) },
            null,
            "PUT",
            null,
            onSaferRequestListener
        )
    }

    override fun applySpecialLogin() {
        // The toolbar mirrors the user mode here and again in onStart, so it also stays current
        // after a special login.
        super.applySpecialLogin()
        toolbar?.userMode = userMode
    }

    /**
     * Fills every view field from the inflated layout. Subclasses that override it must still set
     * the headers and the prediction wrapper, because the set-up code dereferences them with !!.
     */
    open fun doBind(view: View) {
        rootView = view.findViewById<FrameLayout>(R.id.edit_shipment_fragment_container)
        toolbar = view.findViewById<AdvancedToolbar>(R.id.toolbar)
        addressToggle = view.findViewById<SwitchCompat>(R.id.address_toggle)
        addressToggleLabel = view.findViewById<TextViewLocalizable>(R.id.address_toggle_label)
        billingAddressCompanyName =
            view.findViewById<TextView>(R.id.billing_address_companyname)
        billingAddressLine1 = view.findViewById<TextView>(R.id.billing_address_line1)
        billingAddressTown = view.findViewById<TextView>(R.id.billing_address_town)
        billingAddressPostalCode = view.findViewById<TextView>(R.id.billing_address_postalcode)
        editBillingAddress = view.findViewById<AppCompatImageView>(R.id.edit_billing_address)
        shippingAddress = view.findViewById<ViewGroup>(R.id.shipping_header_wrapper)
        shippingAddressDeliverySubtitle =
            view.findViewById<TextViewLocalizable>(R.id.shipping_address_delivery_subtitle)
        editAddress = view.findViewById<AppCompatImageView>(R.id.edit_address)
        shippingAddressCompanyName =
            view.findViewById<TextView>(R.id.shipping_address_companyname)
        shippingAddressLine1 = view.findViewById<TextView>(R.id.shipping_address_line1)
        shippingAddressTown = view.findViewById<TextView>(R.id.shipping_address_town)
        shippingAddressPostalCode = view.findViewById<TextView>(R.id.shipping_address_postalcode)
        buttonNext = view.findViewById<ButtonLocalizable>(R.id.next_step)
        pickupAddress = view.findViewById<ViewGroup>(R.id.pickup_address)
        editPickupAddress = view.findViewById<AppCompatImageView>(R.id.edit_pickup_address)
        pickupAddressCompanyName = view.findViewById<TextView>(R.id.pickup_address_companyname)
        pickupAddressLine1 = view.findViewById<TextView>(R.id.pickup_address_line1)
        pickupAddressTown = view.findViewById<TextView>(R.id.pickup_address_town)
        pickupIcon = view.findViewById<AppCompatImageView>(R.id.pickup_icon)
        pickupIconInfo = view.findViewById<AppCompatImageView>(R.id.pickup_icon_info)
        pickUpPrice = view.findViewById<TextView>(R.id.pickup_price)
        pickupAccept = view.findViewById<AppCompatImageView>(R.id.pickup_accept)
        headerBillingAddress = view.findViewById<ViewGroup>(R.id.header_billing_address)
        headerDeliveryAddress = view.findViewById<ViewGroup>(R.id.header_deliver_address)
        headerPickupAddress = view.findViewById<ViewGroup>(R.id.header_pickup_address)
        headerDeliveryMode = view.findViewById<ViewGroup>(R.id.header_delivery_mode)
        headerDeliveryPredict = view.findViewById<ViewGroup>(R.id.header_delivery_predict)
        contentWrapperDeliveryPredict =
            view.findViewById<ViewGroup>(R.id.content_wrapper_delivery_predict)
        shippingAddressWrapper = view.findViewById<ViewGroup>(R.id.shipping_address_wrapper)
        plannedOrderContainer = view.findViewById<ViewGroup>(R.id.planned_order_container)
        plannedOrderHeader = view.findViewById<ViewGroup>(R.id.planned_order_header)
        plannedOrderTitle = view.findViewById<TextViewLocalizable>(R.id.planned_order_title)
        plannedOrderEdit = view.findViewById<AppCompatImageView>(R.id.planned_order_edit)
        plannedOrderDate = view.findViewById<TextView>(R.id.planned_order_date)
        plannedOrderContent = view.findViewById<ViewGroup>(R.id.planned_order_content)
        layoutShippingPickup = view.findViewById<View>(R.id.layout_shipping_pickup)
        layoutShippingAddress = view.findViewById<View>(R.id.layout_shipping_address)
    }

    override fun getContainerId(): Int {
        return R.id.edit_shipment_fragment_container
    }

    override fun getDeliveryAddress(): Address? {
        // Reads the host's current delivery address, so it throws after onDetach.
        return mParent!!.checkoutData.deliveryAddress
    }

    override fun getFragmentContext(): Fragment {
        return this
    }

    override fun getLayoutManagerType(): LayoutManagerType {
        return LayoutManagerType.LINEAR_LAYOUT_MANAGER
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_shipping
    }

    override fun getSameDayData(): SameDayDeliveryData {
        // Falls back to an empty SameDayDeliveryData while the view model has no value yet, so
        // callers never receive null.
        val data = cartViewModel!!.sameDayDataLiveData.value as SameDayDeliveryData?
        if (data != null) {
            return data
        }
        return SameDayDeliveryData(emptyList())
    }

    override fun getTrackingScreenName(): Int {
        return R.string.tracking_screen_checkout_shipping
    }

    override fun isAutoTracking(): Boolean {
        return true
    }

    /**
     * Handles only RESULT_OK (-1) for request code 1978. A returned address starts a same-day
     * availability check. A request to return to the cart removes the host's current fragment and
     * recreates the activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == -1 && requestCode == 1978) {
            if (data!!.getSerializableExtra("SAME_DAY_DELIVERY_DATA_RETURNING_ADDRESS") != null) {
                setNewSameDayAddressValue(data.getSerializableExtra("SAME_DAY_DELIVERY_DATA_RETURNING_ADDRESS") as Address?)
                return
            }
            if (data.getSerializableExtra("SAME_DAY_DELIVERY_DATA_RETURNING_TO_CART") != null) {
                val parent = mParent!!
                val currentFragment = parent.getCurrentFragment()
                if (currentFragment != null) {
                    val transaction = parent.supportFragmentManager.beginTransaction()
                    transaction.remove(currentFragment)
                    transaction.commit()
                }
                val activity = activity
                activity?.recreate()
            }
        }
    }

    /**
     * Stores the chosen point of service for setDeliveryModeData and shows it. A null value clears
     * the selection but leaves the shown pickup texts unchanged.
     */
    override fun onAddressSelected(pointOfService: PointOfService?) {
        mSelectedPointOfService = pointOfService
        setDefaultPickupAddress(pointOfService)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a CheckoutActivity; any other host throws a ClassCastException here.
        mParent = context as CheckoutActivity
        val firebaseAnalytics = AnalyticsTracker.analytics
        if (firebaseAnalytics != null) {
            val eventName = context.resources.getString(R.string.tracking_event_name_checkout_change_invoice_or_delivery)
            firebaseAnalytics.logEvent(eventName, Bundle())
        }
    }

    /**
     * Back first closes an open editor. Otherwise it acts like Next when Next is enabled. It
     * returns true in every case, so the host never handles back itself while this fragment is
     * shown.
     */
    override fun onBackPressed(): Boolean {
        if (!closeEditShippingFragment() && buttonNext?.isEnabled == true) {
            onNextClickedListener?.onClick(buttonNext)
        }
        return true
    }

    /**
     * The cart-derived state and the view models are prepared before super.onCreate so they
     * already exist when the base class builds its parts. The adapter's phone number is set
     * afterwards, once the adapter exists.
     */
    override fun onCreate(bundle: Bundle?) {
        val manager = CartManager()
        val order = manager.load()
        val arguments = arguments
        var phone: String? = null
        mSelectedPointOfService = if (arguments != null)
            arguments.getSerializable("POINT_OF_SERVICE") as PointOfService? else null
        initialDeliveryModeGivenByCart = order?.getDeliveryMode()
        val deliveryMode = initialDeliveryModeGivenByCart
        if (deliveryMode != null) {
            // The cart's mode counts as express exactly when the cart summary lists an extra
            // express delivery cost.
            deliveryMode.setExpressActive(
                order?.getSummaryData()
                    ?.getExtraExpressDeliveryCost() != null
            )
        }
        cartViewModel = ViewDelegate(this).createViewModel(SameDayDeliveryViewModel::class.java) as SameDayDeliveryViewModel
        pointOfServiceViewModel =
            ViewDelegate(this).createViewModel(SameDayDeliveryInitViewModel::class.java) as SameDayDeliveryInitViewModel
        val user = user
        pointOfServiceViewModel!!.user = user
        userViewModel = ViewDelegate(this).createViewModel(UserDataViewModel::class.java) as UserDataViewModel
        super.onCreate(bundle)
        val adapter = adapter
        val order2 = manager.load()
        if (order2 != null) {
            val deliveryAddress = order2.getDeliveryAddress()
            // The phone number comes from the cart's delivery address, then the user's telephone,
            // then the user's cell phone. Example: an empty address phone and a non-empty
            // telephone select the telephone. Without a stored cart, no phone number is set.
            if (org.apache.commons.lang3.StringUtils.isNotEmpty(deliveryAddress?.getPhone())) {
                val currentDeliveryAddress = order2.getDeliveryAddress()
                if (currentDeliveryAddress != null) {
                    phone = currentDeliveryAddress.getPhone()
                }
            } else if (org.apache.commons.lang3.StringUtils.isNotEmpty(user?.getTelephone())) {
                if (user != null) {
                    phone = user.getTelephone()
                }
            } else if (user != null) {
                phone = user.getCellPhone()
            }
            if (adapter != null) {
                adapter.phoneNumber = phone
            }
        }
    }

    override fun onDepartmentChanged(department: Department?) {
        // A department change reloads the delivery modes, since onUser calls initAddresses.
        super.onDepartmentChanged(department)
        onUser()
    }

    override fun onDestroy() {
        // Dropping these references keeps late network responses or clicks from reaching a
        // destroyed fragment.
        userResponseReceiver = null
        updateCartDeliveryModeResponseReceiver = null
        updateCartDeliveryAddressResponseReceiver = null
        deliveryModeListSaferResponseReceiver = null
        editAddressClickListener = null
        addressToggleCheckListener = null
        onNextClickedListener = null
        onAddressErrorClickListener = null
        onDeliveryErrorClickListener = null
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        // mParent is cleared after super.onDetach, so any later mParent!! call throws.
        mParent = null
    }

    override fun onResume() {
        super.onResume()
        val adapter = adapter
        // Both the planned-order block and the pickup layout are updated only when a mode is
        // selected; with no selection, the view keeps its previous state.
        if (adapter.selectedMode != null) {
            val mode = adapter.selectedMode
            initPlannedOrder(mode)
            togglePickup(DeliveryModeUtils.isPickupMode(mode))
        }
    }

    override fun onStart() {
        super.onStart()
        toolbar?.userMode = userMode
    }

    /**
     * Subclasses can override this to change what loading starts once the user is known.
     */
    open fun onUser() {
        initAddresses()
    }

    override fun onUserChanged() {
        // Refreshes the forbidden-to-change state and the shown delivery address for the new user.
        super.onUserChanged()
        updateChangeDeliveryAddress()
    }

    /**
     * Sorts the modes before they reach the adapter: default modes first, then the others, with
     * DPD and pickup folded into one merged entry when there is more than one of them, and
     * same-day moved last. Example: [Standard(default), DPD, Pickup, SameDay], with DPD and Pickup
     * inside the merged entry, becomes [Standard, Merged, SameDay].
     */
    override fun setItems(items: List<DeliveryMode>?) {
        val otherModes = ArrayList<DeliveryMode?>()
        var sortedModes = ArrayList<DeliveryMode?>()
        val adapter = adapter
        adapter.depotInfo = sameDayAndDepotDeliveryInfo
        val dpdOrPickupModes = items?.filter { it.isDpd() || it.isPickup() }
        // pendingFlag is true only when at least two modes are DPD or pickup. openAddressFragment
        // also passes it to the pickup editor.
        adapter.pendingFlag = dpdOrPickupModes != null && dpdOrPickupModes.size > 1
        val mergedMode = if (this.adapter.pendingFlag) {
            MergedDeliveryMode().also { it.insertDpdPickupAndProfiPoint(items) }
        } else {
            null
        }
        if (org.apache.commons.collections4.CollectionUtils.isNotEmpty(items)) {
            for (mode in items!!) {
                if (mode != null) {
                    if (mode.isDefault()) {
                        sortedModes.add(mode)
                    } else {
                        otherModes.add(mode)
                    }
                }
            }
        }
        if (mergedMode != null) {
            // The modes held by the merged entry are taken out so they are not listed twice, and
            // the merged entry takes their place.
            otherModes.removeAll(mergedMode.getMergedDeliveryMode())
            otherModes.add(mergedMode)
        }
        // default modes first, then the rest
        sortedModes.addAll(otherModes)
        if (!sortedModes.isEmpty()) {
            // same-day delivery is moved to the end of the list
            val reorderedModes = ArrayList<DeliveryMode?>()
            // Only the first same-day mode is kept. The filter drops every same-day mode, and then
            // just that one is appended.
            val sameDayMode = sortedModes.firstOrNull { it?.isSameDayDelivery() ?: false }
            val nonSameDayModes = sortedModes.filter { it == null || !it.isSameDayDelivery() }
            if (!nonSameDayModes.isEmpty()) {
                reorderedModes.addAll(nonSameDayModes)
            }
            if (sameDayMode != null) {
                reorderedModes.add(sameDayMode)
            }
            sortedModes = reorderedModes
        }
        super.setItems(sortedModes)
    }

    /**
     * Switches between the pickup layout and the delivery-address layout. The shipping address
     * parts are shown only when submitEnabled is true and the mode is not pickup.
     */
    open fun togglePickup(z: Boolean) {
        AppUtils.setVisibleOrGone(headerPickupAddress, z)
        AppUtils.setVisibleOrGone(pickupAddress, z)
        AppUtils.setVisibleOrGone(headerDeliveryAddress, !z)
        AppUtils.setVisibleOrGone(layoutShippingPickup, z)
        if (!mParent!!.submitEnabled) {
            AppUtils.setGone(shippingAddress)
        } else {
            AppUtils.setVisibleOrGone(shippingAddressWrapper, !z)
            AppUtils.setVisibleOrGone(shippingAddress, !z)
            AppUtils.setVisibleOrGone(layoutShippingAddress, !z)
        }
        val pickupAddress = pickupAddress
        // The white canvas colour is set only when the pickup view is a CutCornerView.
        if (pickupAddress is CutCornerView) {
            pickupAddress.canvasColor = (
                ContextCompat.getColor(
                    pickupAddress.context,
                    R.color.white
                )
            )
        }
    }

    /**
     * Static entry points that give code outside the class access to the private handlers above;
     * each one passes its arguments unchanged to a single handler.
     */
    companion object {
        @JvmStatic
        fun forwardLoadDefaultAddress(fragment: ShippingFragment, result: ResultWrapper<*>?) {
            fragment.applyDefaultDeliveryAddress(result)
        }

        @JvmStatic
        fun forwardSetSameDayAddress(
            fragment: ShippingFragment,
            address: Address?,
            info: SameDayAndDepotDeliveryInfo?,
        ) {
            fragment.onSameDayAddressSet(address, info)
        }

        @JvmStatic
        fun forwardRefreshUser(fragment: ShippingFragment, v: View) {
            fragment.onRefreshUserClicked(v)
        }

        @JvmStatic
        fun forwardUpdateDeliveryAddress(fragment: ShippingFragment, v: View) {
            fragment.onPredictAddressClicked(v)
        }

        @JvmStatic
        fun forwardLoadDeliveryModes(fragment: ShippingFragment, v: View) {
            fragment.onLoadDeliveryModesClicked(v)
        }

        @JvmStatic
        fun forwardOpenPlannedOrderFiltering(fragment: ShippingFragment, mode: DeliveryMode, v: View) {
            fragment.applyPlannedOrderMode(mode, v)
        }

        @JvmStatic
        fun forwardOpenEditShippingAddress(fragment: ShippingFragment, v: View) {
            fragment.openEditShippingAddressFromClick(v)
        }

        @JvmStatic
        fun forwardAddressToggleChecked(
            fragment: ShippingFragment,
            button: CompoundButton,
            z: Boolean,
        ) {
            fragment.onAddressToggled(button, z)
        }

        @JvmStatic
        fun forwardRetryDeliveryUpdate(fragment: ShippingFragment, dialog: DialogInterface, index: Int) {
            fragment.onRetryDeliveryUpdate(dialog, index)
        }
    }

}
