/*
 * Shows pickup points of service as markers on a Google map during checkout, lets the user pick
 * one, and then returns to the shipping step or the pickup address list. Costs, a search location,
 * the initially chosen point, the point list and the delivery mode all come from the fragment
 * arguments: onCreate reads the first three, onMapReady reads the list, and jumpBack reads the
 * delivery mode. The map is requested in onViewCreated. Its marker click handler sets currentPos
 * and shows the info box, and a click on the empty map hides the box again. Leaving through the OK
 * button or a back press goes through jumpBack. jumpBack either saves the delivery mode with the
 * API client first, or replaces the fragment at once through triggerBackIntent, which writes the
 * chosen point back into the same arguments bundle.
 */
package eu.galdarex.bgrouplibrary.fragments.checkout

import eu.galdarex.bgrouplibrary.utils.StringUtils
import eu.galdarex.bgrouplibrary.extensions.bgroup.hasOpenSchedule
import eu.galdarex.bgrouplibrary.extensions.bgroup.icon
import eu.galdarex.bgrouplibrary.extensions.bgroup.isValid
import eu.galdarex.bgrouplibrary.extensions.bgroup.toLocation
import graphics.CategoryCacheStore
import binding.RelatedSetHeaderItem
import app.pickup.DepartmentResponseReceiver
import app.pickup.PickupServiceViewHolder
import app.ui.support.OpeningDayView
import app.ui2.FragmentInfo
import app.util2.AppUtils
import app.collections2.CollectionUtils
import androidx.viewbinding.ViewBindings
import android.app.Activity
import android.content.DialogInterface
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.calvitro.mobile.lib.http.error.ErrorList
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.CheckoutActivity
import eu.galdarex.bgrouplibrary.data.deliverymode.MergedDeliveryMode
import com.calvitro.mobile.lib.commerce.data.order.DeliveryForm
import com.calvitro.mobile.lib.commerce.data.order.DeliveryMode
import com.calvitro.mobile.lib.commerce.data.store.GeoPoint
import com.calvitro.mobile.lib.commerce.data.store.PointOfService
import com.calvitro.mobile.lib.commerce.data.store.PointOfServiceList
import com.calvitro.mobile.lib.commerce.data.store.WeekdayOpeningDay
import com.calvitro.mobile.lib.commerce.data.user.Address
import eu.galdarex.bgrouplibrary.fragments.UserAwareFragment
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar
import eu.galdarex.bgrouplibrary.views.TextViewFont
import androidx.appcompat.app.AlertDialog
import java.io.Serializable
import java.util.ArrayList
import delivery.DeliveryModeUtils
import com.calvitro.mobile.lib.http.response.Response as ResponseWrapper
/**
 * Implements OnMapReadyCallback so that the map requested in onViewCreated calls back into
 * onMapReady. The lateinit views are assigned in onCreateView and must not be used before it runs.
 */
class EditPickupMapViewFragment : UserAwareFragment(), OnMapReadyCallback {
    private lateinit var toolbar: AdvancedToolbar
    private lateinit var infoBox: ViewGroup
    private lateinit var buttonOk: AppCompatButton
    private lateinit var editPickupMapRoot: ViewGroup
    /**
     * Replaced by a new list on each onMapReady. It holds one entry per point of service that had
     * both coordinates and for which addMarker returned a marker.
     */
    internal var markerList: MutableList<Marker> = mutableListOf()
    /**
     * Stays null when onCreate found a valid location. triggerBackIntent writes it back on the
     * path that does not go to shipping.
     */
    private var initial: PointOfService? = null
    /**
     * Set only by a marker click and null until then. jumpBack treats null as a non-DPD choice,
     * and showInfobox skips filling the box.
     */
    private var currentPos: PointOfService? = null
    private var location: Location? = null
    /**
     * Both cost strings are read once in onCreate and are only handed on to
     * EditPickupAddressFragment.adjustPriceAndAccept. profiPointCosts comes from the
     * "arg.cc.costs" key.
     */
    private var dpdCosts: String? = null
    private var profiPointCosts: String? = null

    override fun getContainerId(): Int {
        return R.id.edit_pickup_map_root
    }

    override fun getTrackingScreenName(): Int {
        return R.string.tracking_checkout_edit_pickup_address;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getSerializable returns whatever was stored, so a non-String value under these keys
        // makes the cast throw.
        dpdCosts =
                if (arguments != null) arguments!!.getSerializable("arg.dpd.costs") as String? else null
        profiPointCosts =
                if (arguments != null) arguments!!.getSerializable("arg.cc.costs") as String? else null
        // The key is read twice. A missing key and a missing arguments bundle both leave geopoint
        // null before toLocation runs.
        val geopoint: GeoPoint? = if (arguments == null || arguments!!.getSerializable("POINT_OF_SERVICE_LOCATION") == null) null else arguments!!.getSerializable(
            "POINT_OF_SERVICE_LOCATION"
        ) as GeoPoint?
        location = geopoint.toLocation()
        // The initially selected point of service is only kept when no usable location was passed
        if (!location.isValid()) {
            initial = if (arguments != null) arguments!!
                .getSerializable("POINT_OF_SERVICE") as PointOfService? else null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflated without attaching, because the fragment manager adds the returned root to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_edit_pickup_map_view,container,false)
        // Every lookup below throws the exception built by missingView when its ID is absent, so
        // the layout must contain each of these IDs.
        val root_ = ViewBindings.findChildViewById(view, R.id.edit_pickup_v_info_box) as RelativeLayout?
            ?: throw missingView(view, R.id.edit_pickup_v_info_box)
        val root1 = ViewBindings.findChildViewById(view, R.id.edit_pickup_btn_ok) as AppCompatButton?
            ?: throw missingView(view, R.id.edit_pickup_btn_ok)
        // The inflated root must be a RelativeLayout, or this cast throws ClassCastException.
        val root2 = view as RelativeLayout
        val root3 = ViewBindings.findChildViewById(view, R.id.edit_pickup_map_text) as AppCompatImageView?
            ?: throw missingView(view, R.id.edit_pickup_map_text)
        val root4 = ViewBindings.findChildViewById(view, R.id.edit_pickup_logo_wrapper) as RelativeLayout?
            ?: throw missingView(view, R.id.edit_pickup_logo_wrapper)
        val root5 = ViewBindings.findChildViewById(view, R.id.edit_pickup_txt_name) as AppCompatTextView?
            ?: throw missingView(view, R.id.edit_pickup_txt_name)
        val root6 = ViewBindings.findChildViewById(view, R.id.edit_pickup_txt_street) as TextViewFont?
            ?: throw missingView(view, R.id.edit_pickup_txt_street)
        val root7 = ViewBindings.findChildViewById(view, R.id.edit_pickup_txt_hint_button) as TextViewFont?
            ?: throw missingView(view, R.id.edit_pickup_txt_hint_button)
        val root8 = ViewBindings.findChildViewById(view, R.id.edit_pickup_status_image) as AppCompatImageView?
            ?: throw missingView(view, R.id.edit_pickup_status_image)
        val root9 = ViewBindings.findChildViewById(view, R.id.edit_pickup_logo_image) as AppCompatImageView?
            ?: throw missingView(view, R.id.edit_pickup_logo_image)
        val root10 = ViewBindings.findChildViewById(view, R.id.edit_pickup_status_text) as AppCompatTextView?
            ?: throw missingView(view, R.id.edit_pickup_status_text)
        val root11 = ViewBindings.findChildViewById(view, R.id.edit_pickup_txt_messages) as TextViewFont?
            ?: throw missingView(view, R.id.edit_pickup_txt_messages)
        val root12 = ViewBindings.findChildViewById(view, R.id.edit_pickup_txt_city) as AppCompatTextView?
            ?: throw missingView(view, R.id.edit_pickup_txt_city)
        val root13 = ViewBindings.findChildViewById(view, R.id.edit_pickup_map_advanced_toolbar) as AdvancedToolbar?
            ?: throw missingView(view, R.id.edit_pickup_map_advanced_toolbar)
        val root14 = ViewBindings.findChildViewById(view, R.id.edit_pickup_dialog_wrapper) as LinearLayout?
            ?: throw missingView(view, R.id.edit_pickup_dialog_wrapper)
        val root15 = ViewBindings.findChildViewById(view, R.id.root_layout) as LinearLayout?
            ?: throw missingView(view, R.id.root_layout)

        setViewBinding(RelatedSetHeaderItem(root2, root_, root1,root2,root13))
        this.editPickupMapRoot = root2
        this.toolbar = root13
        this.infoBox = root_
        this.buttonOk = root1

        // OK always heads back toward the shipping step; a back press takes the other route
        // through onBackPressed.
        buttonOk.setOnClickListener {
            jumpBack(true)
        }
        return root2
    }

    // Builds the error for the first required view that is missing from the inflated layout
    private fun missingView(view: View, id: Int): NullPointerException {
        // getResourceName gives the full package:type/entry name, so the message names the exact
        // view that was missing.
        val resourceName = view.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbar.setTitle(LocalizationManager.localize("point_of_service_selection_title").toString())
        super.onViewCreated(view, savedInstanceState)
        // The map fragment is looked up in the child fragment manager, and this non-null cast
        // throws if the layout lacks it. getMapAsync calls onMapReady later on the main thread,
        // and only then do markers exist.
        val pickupMapFragment = childFragmentManager.findFragmentById(R.id.pickup_map_layout_layoutid) as SupportMapFragment
        pickupMapFragment.getMapAsync(this)
    }

    override fun onStart() {
        super.onStart()
        // onStart and applySpecialLogin both copy the inherited userMode onto the toolbar. The
        // toolbar therefore shows the current mode when the screen starts and again after
        // applySpecialLogin.
        toolbar.userMode = userMode
    }

    public override fun applySpecialLogin() {
        super.applySpecialLogin()
        toolbar.userMode = userMode
    }

    override fun onBackPressed(): Boolean {
        // Returning true marks the back press as consumed; navigation happens through
        // jumpBack(false) instead.
        jumpBack(false)
        return true
    }

    override fun onMapReady(googleMap: GoogleMap) {
        try {
            // A fresh list on each callback, so markers tracked from an earlier map callback are
            // not kept.
            markerList = ArrayList()
            if (googleMap != null) {
                val finalPointOfServiceList: PointOfServiceList? = posList()
                var parkingPos: PointOfService? = null
                if (finalPointOfServiceList?.pointOfServices != null) {
                    // A point with no geoPoint or coordinates gets no marker.
                    for (point: PointOfService? in finalPointOfServiceList.pointOfServices) {
                        // These null checks on latitude and longitude are what make the later !!
                        // unwraps succeed for this point.
                        if (point?.geoPoint?.latitude == null || point.geoPoint?.longitude == null) continue
                        // The map click listener is set again further down and on every iteration.
                        // Each setter replaces the previous one, so one listener remains, and
                        // every version only resets the info box. Listeners are installed only if
                        // at least one point has coordinates.
                        googleMap.setOnMapClickListener(GoogleMap.OnMapClickListener {
                            resetInfoBox()
                        })

                        val markerOptions: MarkerOptions? = MarkerOptions()
                                .position(
                                        LatLng(
                                            point!!.geoPoint!!.latitude!!,
                                            point!!.geoPoint!!.longitude!!
                                        )
                                )
                                .title(point.displayName)

                        // The icon extension picks between the two drawables. The label is the
                        // localized pickup text for DPD points and the depot text otherwise, and
                        // both are drawn into one bitmap descriptor.
                        val resource: Int = point.icon(R.drawable.p_map_out, R.drawable.p_map_out_of_stock)
                        val pickupType: String? = LocalizationManager.localize("point_of_service_pickup")
                            .toString()
                        val depotType: String = LocalizationManager.localize("point_of_service_depot")
                            .toString()
                        val type: String? = if (point.isDpd) pickupType else depotType
                        markerOptions!!.icon(eu.galdarex.bgrouplibrary.extensions.android.bitmapDescriptorFromDesiredRes(context, resource, type))
                        // addMarker may return null, in which case the marker is not tracked.
                        googleMap.addMarker(markerOptions!!)?.let { markerList.add(it) }

                        googleMap.setOnMapClickListener(GoogleMap.OnMapClickListener {
                            resetInfoBox()
                        })

                        // Maps a marker back to its point of service. It builds a GeoPoint from
                        // the marker position and compares it with each point's geoPoint through
                        // equals, taking the first match. Two points at identical coordinates
                        // therefore always resolve to the first one in the list.
                        googleMap.setOnMarkerClickListener(GoogleMap.OnMarkerClickListener { marker: Marker? ->
                            var e: GeoPoint? = null
                            if (marker != null) {
                                e = GeoPoint()
                                e.latitude = marker.position?.latitude
                                e.longitude = marker.position?.longitude
                            }
                            var ps: PointOfService? = null
                            if (finalPointOfServiceList != null && finalPointOfServiceList.pointOfServices != null) {
                                for (tmp: PointOfService? in finalPointOfServiceList.pointOfServices) {
                                    // The match depends on GeoPoint equality. A marker with no
                                    // matching point changes nothing but still consumes the click.
                                    if ((tmp?.geoPoint) == e) {
                                        ps = tmp
                                        break
                                    }
                                }
                            }

                            if (ps != null) {
                                // The camera keeps its current zoom and only the centre moves to
                                // the tapped point; at zoom 12, for example, it stays at 12.
                                googleMap.moveCamera(
                                    CameraUpdateFactory.newLatLngZoom(
                                        LatLng(
                                            ps.geoPoint!!
                                                .latitude!!,
                                            ps.geoPoint!!
                                                .longitude!!
                                        ), googleMap.cameraPosition.zoom
                                    )
                                )
                                setCurrentPos(ps)
                                showInfobox()
                            }
                            // Returning true consumes the click, so the map skips its default
                            // marker behaviour of centring and opening the title window.
                            true
                        })
                    }

                    // Camera placement runs only when the list has points. With a valid location
                    // the view centres on it at zoom 14, with the location dot shown but the
                    // my-location button hidden.
                    if (location.isValid()) {
                        googleMap.uiSettings.isMyLocationButtonEnabled = false
                        // Enabling the location layer needs location permission. Without it the
                        // map throws SecurityException, which the catch below logs.
                        googleMap.isMyLocationEnabled = true
                        googleMap.animateCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                LatLng(location!!.latitude, location!!.longitude), 14f
                            )
                        )
                    } else {
                        // Without a valid location, the camera goes to the entry returned by
                        // CollectionUtils.firstOrNull, at the wider zoom 10.
                        googleMap.isMyLocationEnabled = false
                        if (finalPointOfServiceList != null) {
                            val pointOfServices1 = finalPointOfServiceList.pointOfServices
                            if (pointOfServices1 != null) {
                                parkingPos = CollectionUtils.firstOrNull(pointOfServices1) as PointOfService?
                            }
                        }
                        if (parkingPos != null && parkingPos.geoPoint != null) {
                            googleMap.animateCamera(
                                CameraUpdateFactory.newLatLngZoom(
                                    LatLng(
                                        parkingPos.geoPoint!!
                                            .latitude!!, parkingPos.geoPoint!!
                                            .longitude!!
                                    ), 10f
                                )
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception ends setup at the step where it occurred and is only logged, so
            // markers added before it stay on the map.
            Log.e("EditPickupMapView", "Pickup map setup did not complete", e)
        }
    }

    private fun posList(): PointOfServiceList? {
        // A missing key, or anything stored under it that is not a PointOfServiceList, yields
        // null, and onMapReady then adds no markers.
        val list: Serializable? = getSerializable("POINT_OF_SERVICE_LIST")
        return if (list is PointOfServiceList) list else null
    }

    private fun resetInfoBox() {
        // Both views are set to gone here; showInfobox is the only place in this class that makes
        // them visible again.
        AppUtils.setGone(buttonOk)
        AppUtils.setGone(infoBox)
    }

    private fun getSerializable(key: String): Serializable? {
        // Returns null when the fragment has no arguments bundle.
        return if (arguments != null) arguments!!.getSerializable(key) else null
    }

    private fun setCurrentPos(currentPos: PointOfService?) {
        this.currentPos = currentPos
    }

    private fun showInfobox() {
        // With no selection, the fields keep their previous content, but the box and the OK button
        // below are still made visible.
        if (currentPos != null) {
            val sideBoxAddress: Address? = currentPos!!.address
            val holder = PickupServiceViewHolder(editPickupMapRoot)
            if (sideBoxAddress != null) {
                holder.streetText.setText(sideBoxAddress.streetAndNumber)
                // The city line is the postal code and the town joined by one space; for example
                // "12345" and "Town" give "12345 Town".
                holder.cityText.setText(sideBoxAddress.postalCode + " " + sideBoxAddress.town)
            }

            holder.nameText.setText(currentPos!!.displayName)
            val logoImage = holder.logoImage
            val context = logoImage.context
            // The logo uses the depot marker drawables, chosen by the same icon extension that
            // picks the map marker images.
            logoImage.background = CategoryCacheStore.loadDrawable(currentPos.icon(R.drawable.p_marker_depot, R.drawable.p_marker_depot_pink),
                context
            )

            // When hidden, the select button is made invisible rather than gone, so it keeps its
            // space and the row layout does not shift.
            if (currentPos.hasOpenSchedule()) {
                AppUtils.setVisible(holder.selectButton)
            } else {
                AppUtils.setInvisible(holder.selectButton)
            }

            // The property is copied to a local value, which is then passed twice to
            // adjustPriceAndAccept.
            val currentPos = currentPos
            // A click opens the opening-hours dialog from the companion, which reads currentPos at
            // click time rather than at the time this listener is set.
            holder.selectButton.setOnClickListener { onPickupStoreClicked(this, holder, it) }
            EditPickupAddressFragment.adjustPriceAndAccept(
                holder,
                currentPos!!,
                currentPos,
                dpdCosts,
                profiPointCosts,
                location
            )
            AppUtils.setGone(holder.statusIcon)
            buttonOk.setText(
                LocalizationManager.localize(
                    "order_edit_pickup_map_choose_button_label"
                ).toString()
            )
        }

        AppUtils.setVisible(buttonOk)
        AppUtils.setVisible(infoBox)
    }

    /**
     * Acts only when the host is CheckoutActivity. A MergedDeliveryMode is narrowed by the chosen
     * point's DPD flag: a selected DPD point gives deliveryModeByDpdFlag(true), and no selection
     * or a non-DPD point gives false.
     */
    fun jumpBack(toShipping: Boolean) {
        val activity = activity
        val b = arguments
        // With a delivery mode in the arguments, the mode is saved first and the navigation data
        // is handed to the response receiver. Without one, the fragment is replaced at once.
        if (activity is CheckoutActivity) {
            val activityClazz: Class<*>? =
                if (toShipping) ShippingFragment::class.java else EditPickupAddressFragment::class.java
            val deliveryMode: DeliveryMode? =
                if (b != null) b.getSerializable("DELIVERY_MODE") as DeliveryMode? else null
            val dMode: DeliveryMode? =
                if (deliveryMode == null) null else (if (deliveryMode is MergedDeliveryMode) (deliveryMode as MergedDeliveryMode).deliveryModeByDpdFlag(
                    currentPos?.isDpd ?: false
                ) else deliveryMode)
            if (dMode != null) {
                saveDeliveryData(activityClazz,b,activity, dMode,toShipping)
            } else {
                // activityClazz cannot be null here, because both branches of its assignment yield
                // a class.
                triggerBackIntent(activityClazz!!,b,activity,toShipping)
            }
        }
    }

    private fun saveDeliveryData(
        activityClazz: Class<*>?,
        b: Bundle?,
        activity: Activity?,
        dMode: DeliveryMode,
        toShipping: Boolean
    ) {
        // The form carries the chosen point only when DeliveryModeUtils.isPickup accepts the mode;
        // otherwise it carries no point. DepartmentResponseReceiver receives the same class,
        // bundle, activity and flag that triggerBackIntent takes.
        app.ui.common.ApiClient.client.setDeliveryMode(DepartmentResponseReceiver(this,activityClazz,b,activity,toShipping), DeliveryForm(
                if (DeliveryModeUtils.isPickup(dMode)) this@EditPickupMapViewFragment.currentPos else null, dMode,
                dMode.isExpressActive
            ), onSaferRequestListener)
    }

    fun triggerBackIntent(toClass:Class<*>, b:Bundle?, activity: Activity?, toShipping: Boolean) {
        val fragmentInfo: FragmentInfo = FragmentInfo(toClass)
        // Back navigation restores initial, which is null when onCreate had a valid location,
        // while OK navigation uses currentPos. If the chosen value is null, POINT_OF_SERVICE in
        // the bundle stays as it was; this happens, for example, when OK is pressed before any
        // marker is tapped.
        var pos: PointOfService? = initial
        if (b != null) {
            if (toShipping) {
                pos = currentPos
            }

            if (pos != null) {
                run {
                    // The bundle is this fragment's own arguments object. It is changed in place
                    // and then handed on as the next fragment's arguments.
                    b.remove("POINT_OF_SERVICE")
                    b.putSerializable("POINT_OF_SERVICE", pos)
                }
            }
        }
        // Without arguments, the next fragment gets null arguments and no point of service.
        fragmentInfo.arguments = b
        (activity as CheckoutActivity).replaceFragment(fragmentInfo, false)

    }

    fun showErrDialog(onAct: Runnable, wrapper: ResponseWrapper<*>) {
        // Shows the first message of the response's ErrorList, or the localized default message
        // when that is empty or missing. The dialog's click listener runs onAct, and the last
        // argument is passed as null.
        val msg: String? = com.calvitro.mobile.lib.commerce.utils.ErrorUtils.getFirstErrorMessage(wrapper.error as ErrorList?)
        showErrorDialog(
            if (StringUtils.isEmpty(msg)) LocalizationManager.localize(
                "common_error_default_message"
            )
                .toString() else msg, DialogInterface.OnClickListener { _, _ -> onAct.run() }, null
        )
    }


    companion object {
        // The Java map click listener's two modes: tapping empty map hides the info box and the OK
        // button (both map click listeners set in onMapReady).
        @JvmStatic
        fun onMapTapped(fragment: EditPickupMapViewFragment, point: LatLng?) = fragment.resetInfoBox()
        @JvmStatic
        fun onMapPressed(fragment: EditPickupMapViewFragment, point: LatLng?) = fragment.resetInfoBox()
        /** The store row's button shows the opening hours of the selected point of service. */
        @JvmStatic
        fun onPickupStoreClicked(fragment: EditPickupMapViewFragment, holder: PickupServiceViewHolder, view: View?) {
            // The dialog is built on the select button's context. currentPos must be set, or the
            // !! below throws. When openingHours is null, the dialog opens with an empty list.
            val anchor = holder.selectButton
            val dialogLayout: LinearLayout =
            LayoutInflater.from(anchor.context).inflate(R.layout.layout_opening_days, null) as LinearLayout
            val openingSchedule = fragment.currentPos!!.openingHours
            val opList =
            if (openingSchedule != null) openingSchedule.weekDayOpeningList else ArrayList<WeekdayOpeningDay>()
            // Adds one OpeningDayView per weekday entry, in list order.
            for (oSchedule in opList) {
                val open: OpeningDayView? = OpeningDayView(anchor.context)
                open?.bindOpeningDay(oSchedule)
                dialogLayout.addView(open)
            }
            // The dialog has no buttons and is cancelable, so the back key closes it.
            val builder: AlertDialog.Builder = AlertDialog.Builder(anchor.context, R.style.DialogTheme)
            builder.setView(dialogLayout)
            builder.setCancelable(true)
            builder.show()
        }

        /** A confirmed dialog runs the action it was shown for. */
        @JvmStatic
        fun runOnConfirm(action: Runnable, dialog: DialogInterface?, which: Int) = action.run()

        /** OK takes the chosen point of service back to the shipping step. */
        @JvmStatic
        fun onViewClicked(fragment: EditPickupMapViewFragment, view: View?) = fragment.jumpBack(true)
    }
}
