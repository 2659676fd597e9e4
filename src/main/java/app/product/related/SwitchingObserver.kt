/*
 * A single LiveData observer that sends each emitted value, by kind, to one of many screens,
 * adapters and fragments. The target is stored untyped and cast, together with the value, to
 * whatever the chosen branch expects. A kind must therefore be paired with a target of the
 * matching class, or the cast throws ClassCastException. Many kinds just forward to a static
 * handler on the target's class, while the rest update views, adapters or activity state inline.
 * Any kind not listed falls through to the most-scanned list.
 */
package app.product.related

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import app.binding.ViewBinding
import app.callbacks.BaseActivity
import app.callbacks.SideMenuActivity
import app.callbacks.ProductHolder
import app.tiles.DeliveryModeAdapter
import org.apache.commons.collections4.CollectionUtils
import app.common.DataHolder
import delivery.DeliveryModeUtils
import eu.galdarex.bgrouplibrary.utils.DrawableUtils
import app.common2.CommonUtils
import app.listeners.SwitchingClickListener
import app.menu.update.SideMenuOwner
import eu.galdarex.bgrouplibrary.utils.drawables.BadgedDrawerArrowDrawable
import app.pickup.PickupSearchListener
import app.pickup.ShippingResponseReceiver
import app.removal.ItemRemover
import app.removal.ItemRemoverCallback
import app.sidemenu.SideMenuItem
import eu.galdarex.bgrouplibrary.utils.StringUtils
import app.tss.CustomerViewHolder
import app.ui.common.CostCenterHelper
import app.ui.search.MultiTypeCallbackAdapter
import app.ui2.MasterPagerAdapter
import app.user.PreferencesHolder
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.ProductDetailsActivity
import eu.galdarex.bgrouplibrary.activities.SecurityActivity
import eu.galdarex.bgrouplibrary.activities.address.AddressActivity
import eu.galdarex.bgrouplibrary.data.SecurityMeasures
import eu.galdarex.bgrouplibrary.data.db.ScanProductCountEntry
import eu.galdarex.bgrouplibrary.data.db.ScanProductEntry
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany
import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenterManagement
import com.calvitro.mobile.lib.commerce.data.price.PriceInfoResponseData
import com.calvitro.mobile.lib.commerce.data.product.MaterialVariantOption
import com.calvitro.mobile.lib.commerce.data.product.Product
import eu.galdarex.bgrouplibrary.data.product.ProductContentFetchData
import com.calvitro.mobile.lib.commerce.data.store.PointOfService
import com.calvitro.mobile.lib.commerce.data.store.PointOfServiceList
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.fragments.CostCenterManagementFragment
import eu.galdarex.bgrouplibrary.fragments.ProductCarouselFragment
import eu.galdarex.bgrouplibrary.fragments.ProductContentFragment
import eu.galdarex.bgrouplibrary.fragments.ProductImagesFragment
import eu.galdarex.bgrouplibrary.fragments.ProductInformationFragment
import eu.galdarex.bgrouplibrary.fragments.ProductZoomFragment
import eu.galdarex.bgrouplibrary.fragments.SecurityEntryFragment
import eu.galdarex.bgrouplibrary.fragments.UserAwareFragment
import eu.galdarex.bgrouplibrary.fragments.VariantSelectionHandler
import eu.galdarex.bgrouplibrary.fragments.checkout.EditShippingAddressFragment
import eu.galdarex.bgrouplibrary.fragments.checkout.PaymentFragment
import eu.galdarex.bgrouplibrary.fragments.checkout.ShippingFragment
import eu.galdarex.bgrouplibrary.fragments.checkout.ShippingFragmentCallbacks
import eu.galdarex.bgrouplibrary.fragments.chemical.SingleProductListFragment
import eu.galdarex.bgrouplibrary.fragments.myshop.CustomerMenuFragment
import eu.galdarex.bgrouplibrary.fragments.scanreport.ScannerHistoryFragment
import eu.galdarex.bgrouplibrary.fragments.scanreport.ScannerMostScannedFragment
import eu.galdarex.bgrouplibrary.repository.AddressBuckets
import eu.galdarex.bgrouplibrary.repository.DepartmentRepository
import eu.galdarex.bgrouplibrary.repository.NoInternetError
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.PriceProgress
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable
import eu.galdarex.bgrouplibrary.views.productdetail.AvailabilityIncludingClickCollect

/**
 * kind is fixed at construction, so each instance runs only one branch of onChanged.
 */
class SwitchingObserver(
    val target: Any,
    val kind: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val user = value as User?
                val it = target as ProductListAdapter
                val canUseCart = it.fragment.canUseCart()
                // Only a user whose priceSwitch is exactly "net" enables the adapter; a null user
                // disables it.
                val openPrice = user != null && "net" == user.priceSwitch
                it.enabled = openPrice
                val context = it.context
                var placeholder = DrawableUtils.getDrawable(context, R.drawable.ic_placeholder_product)
                // The placeholder is tinted blue when the fragment allows cart use and with the
                // normal text color otherwise. The whole list is then redrawn to pick up both
                // changes.
                val colorRes = if (canUseCart) R.color.blue else R.color.textNormal
                placeholder = DrawableUtils.tint(placeholder, colorRes, context)
                it.placeholderImage = placeholder
                it.notifyDataSetChanged()
            }
            1 -> {
                val it = target as CustomerViewHolder
                // Formats the emitted string through the localized countdown template.
                it.getBinding().date.text =
                    LocalizationManager.localizeWithArgs("tss_mode_article_list_countdown", value as String)
                        .toString()
            }

            2 -> {
                val resultWrapper = value as ResultWrapper<*>?
                val itemView = target as ViewBinding
                val holder = itemView.data as DataHolder
                val handler = holder.handler as VariantSelectionHandler?
                if (resultWrapper != null) {
                    val success = resultWrapper.state.success
                    val progress = itemView.progress as PriceProgress
                    if (success) {
                        val priceInfo = resultWrapper.data as PriceInfoResponseData?
                        (holder.variant as MaterialVariantOption).priceInfos = priceInfo
                        val user = holder.user as User?
                        val showNet = holder.showNet
                        progress.setPriceInfo(holder.salesCompany as SalesCompany?, user, priceInfo, showNet)
                        PriceProgress.updateHeaderPrice(progress, priceInfo)
                        progress.refreshVisibility()
                        handler?.applyPriceInfo(priceInfo)
                    } else {
                        // On failure the load-price view gets a SwitchingClickListener for this
                        // item and is shown.
                        progress.loadPriceView.setOnClickListener(SwitchingClickListener(itemView, 20))
                        progress.showLoadPrice()
                        if (handler != null) {
                            val tag = handler.fragment.TAG
                            val code = handler.variantOption.code
                        }
                    }
                }
                // Runs after every emission, whether the price load succeeded, failed or was null.
                handler?.applySelection()
            }
            // Kinds 3 to 10 pass the value unchanged to a static handler of the target's class.
            3 -> CostCenterManagementFragment.onManagementReceived(
                target as CostCenterManagementFragment,
                value as CostCenterManagement?
            )
            4 -> ProductCarouselFragment.onProductUpdated(
                target as ProductCarouselFragment<*>,
                value as Product?
            )
            5 -> ProductContentFragment.onContentFetched(
                target as ProductContentFragment,
                value as ProductContentFetchData?
            )
            6 -> ProductImagesFragment.onProductLoaded(
                target as ProductImagesFragment,
                value as Product?
            )
            7 -> ProductInformationFragment.onProductLoaded(
                target as ProductInformationFragment,
                value as Product?
            )
            8 -> ProductZoomFragment.onSelectionChanged(
                target as ProductZoomFragment,
                value as ProductHolder?
            )
            9 -> SecurityEntryFragment.onSecurityMeasuresChanged(
                target as SecurityEntryFragment,
                value as SecurityMeasures?
            )
            10 -> UserAwareFragment.onUserLoaded(
                target as UserAwareFragment,
                value as User?
            )
            11 -> {
                val it = target as MasterPagerAdapter
                // The pager is made ready before the tabs are styled with the emitted integer.
                it.ensureLoaded()
                it.fragment.styleTabs(it.fragment.tabLayout, value as Int?)
            }
            12 -> {
                val list = value as List<*>?
                val activity = (target as MultiTypeCallbackAdapter).target as SideMenuActivity
                val provider = activity.toolbarState?.drawerArrowDrawable
                if (provider is BadgedDrawerArrowDrawable) {
                    // A null list counts as zero for both the drawer badge and the menu entry.
                    val size = list?.size ?: 0
                    provider.setCount(activity, size)
                }
                val size = list?.size ?: 0
                val menuUpdater = SideMenuOwner(activity, activity.currentUser)
                val selected = CostCenterHelper.isSalesUser(activity.currentUser)
                val item = SideMenuItem(menuUpdater)
                item.visible = size > 0
                item.selected = selected
                item.count = size
                val adapter = activity.menuAdapter
                if (adapter != null) {
                    val list = adapter.items

                    // indexOf relies on SideMenuItem equality to find an existing entry that
                    // matches the freshly built one.
                    val index = list.indexOf(item)
                    val existing = if (index < 0) {
                        null
                    } else {
                        list[index]
                    }
                    // An existing entry is replaced in place and only its row is redrawn. Without
                    // one, the whole menu is rebuilt.
                    if (existing != null) {
                        val oldIndex = if (list.contains(existing))
                            list.indexOf(existing)
                        else
                            -1
                        if (oldIndex != -1) {
                            list[oldIndex] = item
                            adapter.notifyItemChanged(oldIndex)
                        }
                    } else {
                        activity.refreshMenu()
                    }
                }
            }
            13 -> {
                val value = value as ResultWrapper<*>?
                val activity = target as ProductDetailsActivity
                (activity.binding.loadingContainer as FrameLayout).visibility = View.GONE
                if (value != null && value.state.success) {
                    activity.searchFromSuggest = true
                    // Only the identifying fields (code, plain code, article id and base product)
                    // are copied into a new Product, which is then posted to productData.
                    val product = Product()
                    val data = value.data as Product
                    product.code = data.code
                    product.plainCode = data.plainCode
                    product.articleId = data.articleId
                    product.baseProduct = data.baseProduct
                    activity.productData.postValue(product)
                } else if (value != null) {
                    val error = value.state.error
                    // Missing connectivity shows the empty layout. Any other error shows the
                    // message from showNetworkError in the error container. A null wrapper changes
                    // nothing beyond hiding the loader.
                    if (error is NoInternetError) {
                        (activity.binding.emptyLayout as LinearLayout).visibility = View.VISIBLE
                    } else {
                        val message = CommonUtils.showNetworkError(activity, error, null, null)
                        (activity.binding.errorContainer as FrameLayout).visibility = View.VISIBLE
                        (activity.binding.errorText as TextViewLocalizable).text = message
                    }
                }
            }
            14 -> {
                val measures = value as SecurityMeasures?
                val activity = target as SecurityActivity
                // A null value leaves the activity unchanged.
                if (measures != null) {
                    activity.applyMeasures(measures)
                }
            }
            15 -> {
                val user = value as User?
                val activity = target as BaseActivity
                // The notification preference is reloaded on every user emission.
                activity.notificationEnabled = PreferencesHolder.loadNotificationEnabled()
                val current = activity.currentUser
                // changed is true when there was no current user or the new user is not equal to
                // it. So the first emission triggers refreshUserMode even when it is null.
                val changed = !(current != null && current == user)
                val switched = current != null && user != null &&
                    user.isKeyAccountSelected != current.isKeyAccountSelected
                // The user is stored before refreshUserMode runs, so the refresh sees the new
                // value.
                activity.currentUser = user
                if (changed) {
                    activity.refreshUserMode()
                }
            }
            16 -> AvailabilityIncludingClickCollect.refreshFromViewModel(
                target as AvailabilityIncludingClickCollect,
                value as ResultWrapper<*>?
            )
            17 -> {
                val value = value as ResultWrapper<*>?
                val fragment = (target as PickupSearchListener).fragment
                // Loading ends and the UI is rebuilt for every result; addresses are filled only
                // on success.
                fragment.loadingAnim(false)
                fragment.initUi()
                if (value != null && value.state.success) {
                    fragment.fillAddresses(value.data as PointOfServiceList?)
                }
            }
            18 -> EditShippingAddressFragment.onAddressesLoaded(
                target as EditShippingAddressFragment,
                value as ResultWrapper<AddressBuckets>?
            )
            19 -> PaymentFragment.onCartSavedResult(
                target as PaymentFragment,
                value as ResultWrapper<*>?
            )
            20 -> ShippingFragment.forwardLoadDefaultAddress(
                target as ShippingFragment,
                value as ResultWrapper<*>?
            )
            21 -> {
                // This cast expects a non-null wrapper, so a null emission fails here.
                val wrapper = value as ResultWrapper<*>
                val receiver = target as ShippingResponseReceiver
                val state = wrapper.state
                val success = state.success
                val fragment = receiver.fragment
                // Success reloads the cart. Failure shows a dialog with the error message, which
                // becomes an empty string when it has no text or the error is null.
                if (success) {
                    fragment.retrieveCart(null)
                } else {
                    val error = state.error
                    var result: String? = error?.message
                    val hasText = StringUtils.hasText(result)
                    if (!hasText) {
                        result = ""
                    }
                    fragment.showErrorDialog(result)
                }
            }
            22 -> {
                val value = value as ResultWrapper<*>?
                val fragment = (target as ShippingFragmentCallbacks).fragment
                // The request indicator is hidden before the result is checked, so it also goes
                // away on null or empty results.
                fragment.onSaferRequestListener.onHide(false)
                if (value != null && value.data != null) {
                    val data = value.data as PointOfServiceList
                    if (CollectionUtils.isNotEmpty(data.pointOfServices)) {
                        fragment.mPointOfServiceList = data
                        val selected = fragment.mSelectedPointOfService
                        // The first point of service is chosen only if none was selected before,
                        // so an earlier selection is kept across reloads.
                        if (selected == null) {
                            fragment.mSelectedPointOfService = data.pointOfServices[0] as PointOfService
                        }
                        val pickup = fragment.mSelectedPointOfService
                        fragment.setDefaultPickupAddress(pickup)
                        val mode = (fragment.adapter as DeliveryModeAdapter).selectedMode
                        val pickupMode = DeliveryModeUtils.isPickupMode(mode)
                        // Pickup display is toggled to match whether the adapter's selected
                        // delivery mode is a pickup mode.
                        fragment.togglePickup(pickupMode)
                    }
                }
            }
            // The raw value goes to the remover without a cast.
            23 -> ((target as ItemRemoverCallback) as ItemRemover).removeItem(value)
            24 -> SingleProductListFragment.onRequestResult(
                target as SingleProductListFragment,
                value as ResultWrapper<*>?
            )
            25 -> {
                val value = value as ResultWrapper<*>?
                val activity = target as AddressActivity
                // The submit button stops loading for every result before it is checked.
                activity.binding.submitButton.setLoading(false)
                if (value != null && value.state.success) {
                    // Success closes the activity with RESULT_OK and an empty intent. Otherwise a
                    // network error is shown, with a null error when the wrapper is null.
                    activity.setResult(Activity.RESULT_OK, Intent())
                    activity.finish()
                } else {
                    CommonUtils.showNetworkError(activity, value?.state?.error, null, null)
                }
            }
            // Any emission, whatever its value, clears the repository's departments.
            26 -> (target as DepartmentRepository).departments = null
            27 -> CustomerMenuFragment.onTssModeBootstrap(
                target as CustomerMenuFragment,
                value as List<*>?
            )
            // Kind 28 fills the scan history. Every unmatched kind, including negative ones, is
            // treated as the most-scanned list.
            28 -> (target as ScannerHistoryFragment).fillList(value as List<ScanProductEntry>?)
            else -> (target as ScannerMostScannedFragment).fillList(value as List<ScanProductCountEntry>?)
        }
    }
}
