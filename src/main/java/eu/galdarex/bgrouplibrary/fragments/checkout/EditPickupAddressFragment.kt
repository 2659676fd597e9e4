/*
 * Shows the pickup points a customer can choose during checkout and hands the chosen one back,
 * either to a selection listener or into the fragment's argument bundle. newInstance packs the
 * costs, flags and fallback list into that bundle, and onCreateView(v, …) reads them back. With
 * location permission, the last known location is turned into a postal code. That code drives a
 * repository search, and the results fill the adapter through onPostalCodeResolved and
 * onLocationResult. Without permission, or on any failure, the list stored in the bundle is shown
 * instead. The map menu item first checks maps consent, then opens the map fragment with the same
 * bundle, and back navigation writes the selection into it before switching to ShippingFragment.
 */
package eu.galdarex.bgrouplibrary.fragments.checkout

import app.common.StringViewUtils
import A.TaskFailureListener

import C.TaskCompleteListener

import C1.LocationUtils

import C4.BundleUtils

import app.common2.CommonUtils

import eu.galdarex.bgrouplibrary.utils.ViewUtils
import eu.galdarex.bgrouplibrary.extensions.android.selectTextColorForSearchView

import app.location.LocationViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.consent.ui.CheckoutMapsViewModel
import app.consent.ui.MapsConsentCoroutine

import app.binding.AddressListBinding
import app.binding.ViewDelegate

import app.ui2.LayoutManagerType
import app.ui2.FragmentInfo

import app.pickup.AddressSelectionListener
import app.pickup.PickupAddressAdapter
import app.pickup.PickupSearchListener
import app.pickup.PickupServiceViewHolder

import android.content.Context
import android.content.DialogInterface
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices

import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.CheckoutActivity
import com.calvitro.mobile.lib.commerce.data.order.DeliveryMode
import eu.galdarex.bgrouplibrary.data.product.data.DummyPointOfServiceForClickAndCollect
import com.calvitro.mobile.lib.commerce.data.store.GeoPoint
import com.calvitro.mobile.lib.commerce.data.store.PointOfService
import com.calvitro.mobile.lib.commerce.data.store.PointOfServiceList
import eu.galdarex.bgrouplibrary.data.userconsent.CustomConsentTypes
import eu.galdarex.bgrouplibrary.fragments.RecyclerViewFragment
import eu.galdarex.bgrouplibrary.repository.AddressRepository
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar
import eu.galdarex.bgrouplibrary.views.TextViewFont

import java.math.BigDecimal
import java.math.RoundingMode

open class EditPickupAddressFragment :
    RecyclerViewFragment<PickupAddressAdapter, PointOfService>() {

    /**
     * Receives the chosen point in storePointOfServiceToBundleWhenListenerIsNull and is cleared in
     * onDestroy. While it is null, the selection is written into the arguments under
     * "POINT_OF_SERVICE" instead.
     */
    private var listener: AddressSelectionListener? = null

    /**
     * Read from "arg.started.product.detail". When true, the adapter shows a selection,
     * fillAddresses puts a placeholder row first, and onViewCreated hides the options menu.
     */
    private var isStartedFromProductDetail: Boolean = false
    /**
     * Both cost strings are reloaded from the arguments in onCreateView(v, …) and become null when
     * the fragment has no arguments. A non-empty dpdCosts decides which search postal codes are
     * sent in onPostalCodeResolved.
     */
    @JvmField var dpdCosts: String? = ""
    @JvmField var profiPointCosts: String? = ""
    /**
     * onPostalCodeResolved unwraps this flag with !!, so it must be non-null by the time a postal
     * code arrives.
     */
    @JvmField var isDpdAndClickCollectMerged: Boolean? = false
    /**
     * Reset to false by showListFromBundle, so after any fallback the map and back-navigation
     * paths treat the list as not location based.
     */
    @JvmField var isLocationPermissionGranted: Boolean = false

    private lateinit var tvSubtitle: TextViewFont
    private lateinit var toolbar: AdvancedToolbar
    private var btnAddNewDeliveryAddress: View? = null

    /**
     * Public because the companion's onSearchViewClicked reaches it from outside the instance.
     */
    lateinit var searchView: SearchView

    /**
     * Its location feeds adapter.userLocation, the map arguments and the checks in
     * checkPointOfServiceData.
     */
    lateinit var viewmodel: LocationViewModel

    /**
     * Used only as the scope and target of the maps-consent check in onOptionsItemSelected.
     */
    private lateinit var vm: CheckoutMapsViewModel

    /**
     * doBind fills the lateinit toolbar, tvSubtitle and searchView before doInit runs, so anything
     * reached from doInit can already use them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = AddressListBinding.inflate(inflater, container)
        setViewBinding(binding)
        doBind(binding)
        val view: View = binding.root
        doInit(view, savedInstanceState)
        return view
    }

    override fun getContainerId(): Int {
        return R.id.container
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.address_list
    }

    override fun getLayoutManagerType(): LayoutManagerType {
        return LayoutManagerType.LINEAR_LAYOUT_MANAGER
    }

    /**
     * Sets the texts and reloads every argument-backed field, then picks a path. If the permission
     * flag is true, the postal-code lookup starts with the progress indicator shown. Otherwise the
     * bundled list is shown at once.
     */
    override fun onCreateView(v: View, savedInstanceState: Bundle?) {
        toolbar.setTitle(LocalizationManager.localize("point_of_service_selection_title").toString())
        tvSubtitle.text = LocalizationManager.localize("point_of_service_selection_header_title").toString()
        ViewUtils.setInvisible(btnAddNewDeliveryAddress)
        ViewUtils.setVisible(tvSubtitle)
        viewmodel = ViewDelegate(this).get(LocationViewModel::class.java)
        // Both a bundle and a true flag are needed; a missing key counts as false.
        isLocationPermissionGranted = arguments != null &&
                requireArguments().getBoolean("arg.pos.granted.location.perm", false)

        isStartedFromProductDetail = arguments != null && requireArguments().getBoolean("arg.started.product.detail", false)
        adapter.showSelection = isStartedFromProductDetail

        // Read with getSerializable because newInstance stores these values with putSerializable,
        // not with typed puts.
        dpdCosts = if (arguments != null) requireArguments().getSerializable("arg.dpd.costs") as String? else null
        profiPointCosts = if (arguments != null) requireArguments().getSerializable("arg.cc.costs") as String? else null
        isDpdAndClickCollectMerged = if (arguments != null) requireArguments().getSerializable("arg.cc.dpd.merged") as Boolean else null
        vm = ViewDelegate(this).get(CheckoutMapsViewModel::class.java)

        if (isLocationPermissionGranted) {
            loadingAnim(true)
            val context = v.context
            // Resolves the postal code of the last known location
            val postalCodeData: LiveData<ResultWrapper<*>?> = MutableLiveData()
            val fusedLocationProviderClient: FusedLocationProviderClient =
                LocationServices.getFusedLocationProviderClient(context)
            val lastLocation = fusedLocationProviderClient.lastLocation
            lastLocation.addOnCompleteListener(TaskCompleteListener(context, viewmodel, postalCodeData, 1))
            lastLocation.addOnFailureListener(TaskFailureListener(4, postalCodeData, viewmodel))
            // Observed with viewLifecycleOwner, so a result arriving after the view is destroyed
            // is not delivered.
            postalCodeData.observe(viewLifecycleOwner) { postalCode: ResultWrapper<*>? ->
                onPostalCodeResolved(
                    v,
                    postalCode
                )
            }
        } else showListFromBundle()
    }

    private fun doBind(binding: AddressListBinding) {
        toolbar = binding.toolbar
        tvSubtitle = binding.subtitle
        searchView = binding.searchView
    }

    /**
     * Picks the initial selection in order. Example: if "POINT_OF_SERVICE" holds A and
     * "POINT_OF_SERVICE_LOCATION_SELECTED" holds B, selectedService ends as B and currentService
     * as B. Without B, selectedService is A and currentService is null.
     */
    override fun createAdapter(): PickupAddressAdapter {
        val adapter = PickupAddressAdapter(this, context, listener)
        adapter.selectedService = initialPointOfService
        val pointOfServiceTemporarySelected = initialPointOfServiceGpsGranted
        pointOfServiceTemporarySelected?.let {
            adapter.selectedService = pointOfServiceTemporarySelected
        }
        adapter.currentService = pointOfServiceTemporarySelected
        return adapter
    }

    /**
     * A null list clears the items and skips adapter.refresh(). A non-null list is set as is, or
     * with the placeholder first when the fragment was started from the product detail.
     */
    fun fillAddresses(pointOfServices: PointOfServiceList?) {
        pointOfServices?.let {
            var items = pointOfServices.pointOfServices
            if (isStartedFromProductDetail) {
                val dummy = DummyPointOfServiceForClickAndCollect()
                // The placeholder is inserted only if the list exists. It goes to index 0, so it
                // is the first row, and a copy is changed, leaving the passed-in list as it is.
                items = items?.toMutableList()?.also { copy -> copy.add(0, dummy) }
            }

            setItems(items)
            adapter.refresh()
        } ?: setItems(null)
    }

    /**
     * Any exception, such as missing arguments or a value of another type under the key, yields
     * null instead of failing.
     */
    private val initialPointOfService: PointOfService?
        get() {
            return try {
                requireArguments().getSerializable("POINT_OF_SERVICE") as PointOfService?
            } catch (e: Exception) {
                null
            }
        }

    /**
     * One-shot read: the key is removed once a non-null value is found, so a later adapter
     * creation does not reuse that map selection.
     */
    private val initialPointOfServiceGpsGranted: PointOfService?
        get() {
            return try {
                val pointOfService: PointOfService? =
                    requireArguments().getSerializable("POINT_OF_SERVICE_LOCATION_SELECTED") as PointOfService?
                if (pointOfService != null)
                    requireArguments().remove("POINT_OF_SERVICE_LOCATION_SELECTED")

                pointOfService
            } catch (e: Exception) {
                null
            }
        }

    /**
     * Runs only after loading ends, on both the success and fallback paths, so search becomes
     * usable together with the list.
     */
    fun initUi() {
        searchView.selectTextColorForSearchView()
        searchView.queryHint = LocalizationManager.localize("point_of_service_search_placeholder").toString()
        searchView.visibility = View.VISIBLE
        searchView.setOnClickListener { v: View? -> searchView.isIconified = false }

        searchView.setOnQueryTextListener(PickupSearchListener(this))
    }

    /**
     * Shows or hides the progress indicator over the container returned by getContainerId().
     */
    fun loadingAnim(show: Boolean) {
        if (show) {
            showProgressIndicator(getContainerId(), getProgressIndicatorLayoutId())
        } else {
            hideProgressIndicator()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_check_out, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Only the map item does anything, yet true is returned for every item, so none falls through
     * to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (R.id.map == item.itemId) {
            val vm = this.vm
            val types = CustomConsentTypes.MAPS
            // Checks the maps consent in the background and reports the result
            val consentData = MutableLiveData<Boolean>()
            // Each tap creates a new LiveData and a new observer tied to the fragment's own
            // lifecycle rather than to its view.
            vm.viewModelScope.launch(
                Dispatchers.IO,
                block = MapsConsentCoroutine(consentData, vm, types, null) as suspend CoroutineScope.() -> Unit
            )
            consentData.observe(this) { accepted: Boolean? -> onMapsPermissionResult(accepted) }
        }
        return true
    }

    /**
     * Sends the user to the settings screen from the maps-blocked dialog and closes that dialog.
     */
    private fun onMapsBlockedSettingsClicked(context: Context, dialog: DialogInterface, id: Int) {
        CheckoutMapsViewModel.openSettings(context)
        dialog.dismiss()
    }

    /**
     * Only an explicit false blocks the map. Example: accepted = null or true opens the map, and
     * false shows the settings dialog.
     */
    private fun onMapsPermissionResult(accepted: Boolean?) {
        if (false == accepted) {
            showMapsBlockedDialog(activity)
        } else openMapsFragment()
    }

    /**
     * Hides the progress indicator and enables search first. Only a successful result passes the
     * location to the adapter and fills the list. A null or failed result shows the error and
     * falls back to the bundled list.
     */
    private fun onLocationResult(locationRes: ResultWrapper<*>?) {
        loadingAnim(false)
        initUi()
        if (locationRes != null && locationRes.state.success) {
            (
                    adapter
                    ).userLocation = viewmodel.location
            fillAddresses(locationRes.data as PointOfServiceList?)
        } else {
            showListFromBundleWithErrorMessage()
        }
    }

    /**
     * Needs a successful result with non-null data; anything else shows the error dialog and the
     * bundled list. Worked cases: merged = true sends the code for both searches. Merged = false
     * with dpdCosts non-empty sends it only as the DPD code. Merged = false with dpdCosts empty
     * sends it only as the Click & Collect code.
     */
    private fun onPostalCodeResolved(v: View, postalCodeRes: ResultWrapper<*>?) {
        if (postalCodeRes != null && postalCodeRes.state.success && postalCodeRes.data != null) {
            val postalCode = postalCodeRes.data as String
            val costs = dpdCosts
            val isMerged: Boolean = isDpdAndClickCollectMerged!!
            // DPD points are searched when merged or with DPD costs, Click & Collect points unless DPD alone applies
            val dpdPostalCode = if (isMerged || ViewUtils.isNotEmpty(costs)) postalCode else null
            val clickAndCollectPostalCode = if (!isMerged && ViewUtils.isNotEmpty(costs)) null else postalCode
            // The search result is observed with viewLifecycleOwner and handed to
            // onLocationResult.
            AddressRepository.getInstance(v.context)
                .loadPointOfServices(
                    dpdPostalCode,
                    clickAndCollectPostalCode,
                    false
                )
                .observe(viewLifecycleOwner) { result -> onLocationResult(result as ResultWrapper<*>?) }
        } else {
            showListFromBundleWithErrorMessage()
        }
    }

    /**
     * Writes into the current arguments bundle itself, so the current selection and list travel to
     * the map fragment under the same keys. Nothing happens without arguments or an attached
     * activity.
     */
    private fun openMapsFragment() {
        val pickupAddressMapViewFragment = FragmentInfo(
            EditPickupMapViewFragment::class.java
        )
        val args = arguments
        val activity = activity
        if (args != null && activity != null) {
            args.putSerializable("POINT_OF_SERVICE", (adapter).selectedService)
            val pickupAddresses = PointOfServiceList()
            @Suppress("UNCHECKED_CAST")
            pickupAddresses.pointOfServices = (adapter).items as List<PointOfService>
            args.putSerializable("POINT_OF_SERVICE_LIST", pickupAddresses)
            val location = viewmodel.location
            // The location keys are added only when a location is known and permission is still
            // set. "POINT_OF_SERVICE_LOCATION_SELECTED" is what createAdapter reads, and then
            // removes, when the list is built again.
            if (location != null && isLocationPermissionGranted) {
                val geoPoint = GeoPoint()
                geoPoint.latitude = location.latitude
                geoPoint.longitude = location.longitude
                args.putSerializable("POINT_OF_SERVICE_LOCATION", geoPoint)
                args.putSerializable(
                    "POINT_OF_SERVICE_LOCATION_SELECTED",
                    (adapter).selectedService
                )
            }
            pickupAddressMapViewFragment.arguments = args
            (activity as CheckoutActivity).replaceFragment(pickupAddressMapViewFragment, true)
        }
    }

    /**
     * Fallback path: clears the permission flag, then shows the "arg.pos" list placed by
     * newInstance, or an empty list when there are no arguments.
     */
    private fun showListFromBundle() {
        loadingAnim(false)
        isLocationPermissionGranted = false
        fillAddresses(if (arguments != null) requireArguments().getSerializable("arg.pos") as PointOfServiceList? else null)
        initUi()
    }

    /**
     * The error dialog is requested before the fallback list is filled.
     */
    private fun showListFromBundleWithErrorMessage() {
        showErrorDialog(LocalizationManager.localize("pickup_gps_error_no_postalcode").toString())
        showListFromBundle()
    }

    /**
     * A null context shows nothing. The dialog's button runs onMapsBlockedSettingsClicked.
     */
    private fun showMapsBlockedDialog(context: Context?) {
        context?.let {
            CommonUtils.showErrorDialog(context, null,
                LocalizationManager.localize("google_maps_blocked_dialog_message").toString(),
                DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                    onMapsBlockedSettingsClicked(
                        context,
                        dialog,
                        which
                    )
                },
                LocalizationManager.localize("google_maps_blocked_dialog_button_open_data_privacy_settings").toString(), null,
                null, null, null, null, true)
        }
    }

    /**
     * Drops the listener reference so it is not kept past the fragment's lifetime.
     */
    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

    open fun setListener(listener: AddressSelectionListener?) {
        this.listener = listener
    }

    /**
     * A null point is ignored. With a listener set, the bundle is left unchanged.
     */
    private fun storePointOfServiceToBundleWhenListenerIsNull(pos: PointOfService?) {
        pos?.let {
            val listener = this.listener
            if (listener != null) {
                listener.onAddressSelected(pos)
            } else {
                BundleUtils.putSerializableArg(arguments, "POINT_OF_SERVICE", pos)
            }
        }
    }

    /**
     * Keeps the toolbar's user mode in step after special login, just as onStart does.
     */
    override fun applySpecialLogin() {
        super.applySpecialLogin()
        toolbar.userMode = getUserMode()
    }

    override fun onStart() {
        super.onStart()
        toolbar.userMode = getUserMode()
    }

    /**
     * The action bar is set only inside a CheckoutActivity. The menu decision needs
     * isStartedFromProductDetail to be read from the arguments before this runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity is CheckoutActivity)
            (activity as CheckoutActivity?)!!.setSupportActionBar(toolbar)

        setHasOptionsMenu(!isStartedFromProductDetail)
    }

    /**
     * Stores the selection first, so the shared bundle handed to ShippingFragment already holds
     * it. Returning true marks the back press as handled here.
     */
    override fun onBackPressed(): Boolean {
        checkPointOfServiceData()
        val info = FragmentInfo(ShippingFragment::class.java)
        info.arguments = arguments
        (activity as CheckoutActivity?)!!.replaceFragment(info, false)
        return true
    }

    /**
     * With permission and a usable location, the priority is currentService, then item 0 when
     * nothing was selected by the user, then selectedService. Example: permission true,
     * currentService null, addressSelected false gives the first row. Without permission or
     * location, selectedService is always used.
     */
    open fun checkPointOfServiceData() {
        adapter?.also {
            if (isLocationPermissionGranted && LocationUtils.isLocationAvailable(viewmodel.location)) {
                val currentService = (adapter).currentService
                if (currentService != null)
                    storePointOfServiceToBundleWhenListenerIsNull(currentService)
                else if (!(adapter).addressSelected)
                    storePointOfServiceToBundleWhenListenerIsNull(
                        (adapter).getItem(0) as PointOfService?
                    )
                else storePointOfServiceToBundleWhenListenerIsNull(
                    (adapter).selectedService
                )
            } else storePointOfServiceToBundleWhenListenerIsNull(
                (adapter).selectedService
            )
        }
    }

    companion object {
        // Click/result wrappers the Java listeners call (static accessors of the private handlers).
        @JvmStatic
        fun onMapsPermissionResult(fragment: EditPickupAddressFragment, accepted: Boolean?) = fragment.onMapsPermissionResult(accepted)
        @JvmStatic
        fun onLocationResult(fragment: EditPickupAddressFragment, locationRes: ResultWrapper<*>?) = fragment.onLocationResult(locationRes)
        @JvmStatic
        fun onPostalCodeResolved(fragment: EditPickupAddressFragment, v: View, postalCodeRes: ResultWrapper<*>?) = fragment.onPostalCodeResolved(v, postalCodeRes)
        /** A tap on the search view opens it for typing. */
        @JvmStatic
        fun onSearchViewClicked(fragment: EditPickupAddressFragment, view: View?) {
            fragment.searchView.isIconified = false
        }


        /**
         * Reuses the caller's bundle when one is given, so these keys overwrite any existing
         * values in it. The listener is set on the instance only and is not part of the arguments.
         */
        @JvmStatic
        fun newInstance(service: PointOfService?, pointOfServices: PointOfServiceList?,
                        listener: AddressSelectionListener?,
                        deliveryMode: DeliveryMode?,
                        dpdCosts: String?,
                        profiPointCosts: String?,
                        isDpdAndClickCollectMerged: Boolean,
                        locationPermission: Boolean,
                        isStartedFromProductDetail: Boolean,
                        fragmentArguments: Bundle?): EditPickupAddressFragment {
            val arguments = fragmentArguments ?: Bundle()
            val fragment = EditPickupAddressFragment()
            arguments.putSerializable("arg.pos", pointOfServices)
            arguments.putSerializable("arg.cc.costs", profiPointCosts)
            arguments.putSerializable("arg.dpd.costs", dpdCosts)
            arguments.putSerializable("arg.cc.dpd.merged", isDpdAndClickCollectMerged)
            arguments.putSerializable("DELIVERY_MODE", deliveryMode)
            arguments.putSerializable("POINT_OF_SERVICE", service)
            arguments.putSerializable("arg.pos.granted.location.perm", locationPermission)
            arguments.putSerializable("arg.started.product.detail", isStartedFromProductDetail)
            fragment.arguments = arguments
            listener?.let { fragment.setListener(listener) }
            return fragment
        }

        /**
         * Fills one row in one of two ways. With a usable location, it shows the distance and
         * marks the matching point with the status icon. Without one, it shows the price on the
         * matching point only.
         */
        @JvmStatic
        fun adjustPriceAndAccept(holder: PickupServiceViewHolder, point: PointOfService,
                                 pointOfServiceTemporarySelected: PointOfService?, dpdCosts: String?,
                                 profiPointCosts: String?, currentLocation: Location?) {
            val isLocationAvailable = LocationUtils.isLocationAvailable(currentLocation)

            if (isLocationAvailable) {
                val pointOfService = LocationUtils.toLocation(point.geoPoint)
                var distance: Float? = null
                currentLocation?.let {
                    // Meters are converted to kilometers and rounded to two decimals, half-even.
                    // Example: 1234.5 m gives 1.2345, which becomes 1.23 and is shown as "1.23
                    // km".
                    distance = BigDecimal(
                        (
                                it.distanceTo(pointOfService) / 1000
                                ).toString())
                        .setScale(2, RoundingMode.HALF_EVEN).toFloat()
                }
                distance?.also {
                    holder.detailsText.text = "$distance km"
                    ViewUtils.setVisible(holder.detailsText)
                    ViewUtils.setInvisible(holder.distanceText)
                    // In distance mode the icon stays in the layout (INVISIBLE), so rows keep the
                    // same height.
                    val visibilityStatus =
                        if (LocationUtils.isSameDelivery(point, pointOfServiceTemporarySelected))
                            View.VISIBLE else View.INVISIBLE
                    holder.statusIcon.visibility = visibilityStatus
                }
            } else {
                ViewUtils.setInvisible(holder.detailsText)
                // DPD points take dpdCosts and all others take profiPointCosts, each joined after
                // "+ ".
                val price = if (point.isDpd) StringViewUtils.concatSimple("+ ", dpdCosts) else StringViewUtils.concatSimple("+ ", profiPointCosts)
                val sameDelivery = LocationUtils.isSameDelivery(point, pointOfServiceTemporarySelected)
                val text = holder.distanceText
                // Rows other than the matching one have their text cleared, since row views may
                // still hold a previous price. Their icon is set to gone.
                if (sameDelivery) text.text = price else text.text = null
                ViewUtils.setVisible(text)
                ViewUtils.setVisibleOrGone(holder.statusIcon, sameDelivery)
            }
        }
    }
}
