package app.callbacks4

import android.app.Activity
import android.view.View
import app.binding.ViewDelegate
import app.cache.CategoryCacheStore
import app.callbacks.HolderCallback
import app.cart.ui.SameDayDeliveryItemHolder
import app.cart2.TrackingMappers
import app.ccpa.CcpaManager
import app.checkout.cart.ValidationResult
import app.chemical.CustomerWriteTask
import app.common2.CommonUtils
import app.customer.CustomerServiceAdapter
import app.customer.CustomerServiceLabels
import app.dialogs.DialogUtils
import app.extensions.gone
import app.extensions.invisible
import app.extensions.visible
import app.gift.DialogClickAction
import app.inventory2.InventoryScannerAdapter
import app.inventory2.InventoryScannerDetailItem
import app.lambdas.ResultPayload
import app.login.mfa.UserDataViewModel
import app.scanner.ActivityHolder
import app.tss.CustomerQrCodeListener
import app.ui.items.HeaderItem
import app.ui.items.SpaceItem
import app.ui2.DismissDialogListener
import app.viewmodels.CheckoutMapsViewModel
import consent.ConsentEvent
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.scanner.InventoryScannerDetailActivity
import eu.galdarex.bgrouplibrary.activities.ssp.CustomerServiceActivity
import eu.galdarex.bgrouplibrary.activities.tss.CustomerDetailListActivity
import eu.galdarex.bgrouplibrary.activities.userconsent.UserConsentActivity
import com.calvitro.mobile.lib.commerce.data.chemical.ProductList
import eu.galdarex.bgrouplibrary.data.ssp.CustomerServiceData
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.database.Database
import eu.galdarex.bgrouplibrary.fragments.tss.QRCodeFragment
import eu.galdarex.bgrouplibrary.repository.ResultState
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.repository.TssRepository
import eu.galdarex.bgrouplibrary.tools.AnalyticsTracker
import eu.galdarex.bgrouplibrary.tools.CallbackDispatcher
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.tools.ResponseType
import eu.galdarex.bgrouplibrary.viewmodels.UserViewModel.UserInformation
import eu.galdarex.bgrouplibrary.views.CustomProgressBar
import androidx.appcompat.app.AlertDialog
import kotlin.jvm.internal.Lambda
import org.joda.time.DateTime

/** Dispatches a single result to one of several handlers selected by [index]. */
class ResultCallback(@JvmField val target: Any?, @JvmField val index: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * The type of p1 and of target both depend on index, so a mismatched pair fails at the first
     * cast. Unit is returned except for index 4 and the else branch.
     */
    override operator fun invoke(p1: Any?): Any? {
        when (index) {
            0 -> {
                val listWrapper = p1 as ResultWrapper<Boolean?>?
                val fragment = target as QRCodeFragment
                if (listWrapper != null) {
                    val resultState: ResultState? = listWrapper.state
                    // A failed state dismisses the dialog without polling again. A missing wrapper
                    // or state falls through and counts as not ready.
                    if (resultState != null && !resultState.success) {
                        fragment.dismiss()
                        return Unit
                    }
                }
                // Null data counts as false, so the cart status is polled again.
                val cartStatus = listWrapper?.data == true

                if (cartStatus) {
                    fragment.qrCodeFragmentInterface?.let { inf ->
                        val activity = (inf as CustomerQrCodeListener).activity as CustomerDetailListActivity
                        activity.customerProducts?.customer?.let {
                            val repository = TssRepository.getInstance(activity)
                            it.setTransferred(true)
                            it.setTransferredDate(DateTime())
                            val database = repository.database
                            // The customer is stored as transferred before the activity closes.
                            Database.execute(database, CustomerWriteTask(database, it, 1))
                            activity.finish()
                        }
                    }

                    // Dismissed whether or not a customer was present.
                    fragment.dismiss()
                } else {
                    // Update after 5s
                    fragment.handler.postDelayed(fragment.checkCartStatusRunnable, 5000)
                }
            }
            1 -> {
                val manager = target as CcpaManager
                manager.logger.log((p1 as String), null)
            }
            2 -> {
                val productList: ProductList? = p1 as ProductList?
                val activity = target as InventoryScannerDetailActivity
                val resultItems = mutableListOf<Any>()

                // A spacer precedes each product, so the list holds two items per product.
                productList?.products?.forEach {
                    resultItems.add(SpaceItem("111"))
                    resultItems.add(InventoryScannerDetailItem(it, ResponseType(18, it, activity)))
                }

                (activity.productAdapter.value as InventoryScannerAdapter).setItems(resultItems.toList().filterNotNull())

                val products = productList?.products
                if (CategoryCacheStore.isNotEmpty(products)) {
                    val mappedProducts = TrackingMappers.flattenProducts(products)

                    // Scanned amounts are copied by position only when flattening kept one entry
                    // per product. Otherwise the mapped quantities are tracked unchanged.
                    if (products != null && mappedProducts.size == products.size) {
                        mappedProducts.forEachIndexed { index, product ->
                            // use scanned amount for inventar scan
                            product.quantity = products[index].inventoryAmount
                        }
                    }

                    AnalyticsTracker.trackItemList(
                        "VIEW_ITEM_LIST_INVENTORY_SCAN",
                        "VIEW_ITEM_LIST_INVENTORY_SCAN",
                        mappedProducts,
                    )
                }
            }
            3 -> {
                val activity = target as CustomerServiceActivity
                val p1 = p1 as ResultWrapper<CustomerServiceData?>
                // Removed before the result is checked, so the progress indicator goes away on
                // success and on failure.
                activity.removeProgressFragment(activity.loadingState)
                // A null state throws here.
                if(p1.state!!.success) {
                    p1.data?.let {
                        val adapter = activity.adapter.value as CustomerServiceAdapter
                        // Cleared before rebuilding, so repeated results do not duplicate rows.
                        adapter.clear()

                        val items = mutableListOf<Any>()
                        items.add(HeaderItem("1", CustomerServiceLabels.getPoIdentificationLabel(it), null, false))
                        CustomerServiceActivity.addServiceItems(it.booked, items, true, 2)
                        // A null available list is shown as 0.
                        val availableServiceLabel = LocalizationManager.getFormattedText(
                            "customer_services_number_of_available_services",
                            "${it.available?.size ?: 0}"
                        ).toString()
                        items.add(HeaderItem("4", availableServiceLabel, null, false))
                        CustomerServiceActivity.addServiceItems(it.available, items, false, 5)
                        adapter.setItems(items.toList())
                    }
                } else {
                    CommonUtils.showMessage(
                        activity,
                        CommonUtils.getErrorMessage(
                            p1,
                            LocalizationManager.getText("common_error").toString()
                        ),
                        DialogClickAction(activity, 14),
                        DismissDialogListener(6)
                    )
                }
            }
            4 -> {
                // Guards against a collection that contains itself recursing while printing. This
                // matches the placeholder used by AbstractCollection.toString.
                return (if (p1 === (target as AbstractCollection<*>)) "(this Collection)" else p1).toString()
            }
            5 -> {
                val p1 = p1 as ResultPayload?
                val activity = target as UserConsentActivity
                (ViewDelegate(activity).createViewModel(
                    CheckoutMapsViewModel::class.java
                ) as CheckoutMapsViewModel).updateConsents(p1?.payload)
                // The result is set before finish so the caller receives it.
                activity.setResult(2021)
                activity.finish()
                activity.overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
            }
            6 -> {
                val p1 = p1 as ConsentEvent
                (target as CallbackDispatcher).invoke(p1)
            }
            7 -> {
                val result = p1 as ValidationResult
                val holder = target as SameDayDeliveryItemHolder
                // The action icon returns and the progress bar hides whatever the outcome.
                holder.getActionIcon().visible()
                (holder.detailsView.value as CustomProgressBar).invisible()

                val message = result.message
                val valid = result.valid
                // With a message, an invalid result shows it in a dialog and a valid one reloads
                // the data. Without a message, only an invalid result shows the generic error. A
                // valid result with no message does nothing.
                if (message != null) {
                    if (!valid) {
                        val context = holder.addressListener
                        if (context != null) {
                            val builder = AlertDialog.Builder(context, 2132082984)
                            val params = builder
                            params.setCancelable(false)
                            params.setMessage(message)
                            builder.setNegativeButton(
                                LocalizationManager.getText("common_ok").toString(),
                                DialogClickAction(context, 9)
                            )
                            builder.create().show()
                        }
                    } else {
                        val context = holder.addressListener
                        if (context != null) {
                            context.loadData(false)
                        }
                    }
                } else if (!valid) {
                    DialogUtils.showError(
                        holder.host.getActivity()!!,
                        HolderCallback(holder, 6),
                        LocalizationManager.getText("common_error").toString()
                    )
                }
            }
            8 -> {
                // The value is only cast; the scanner button is hidden for any Boolean.
                p1 as Boolean
                val scannerButton = ((target as ActivityHolder).activity as Activity?)?.findViewById<View?>(R.id.tempscanner_btn)
                scannerButton?.gone()
            }

            else -> {
                // Every index not matched above lands here. A user without a unit gets an empty
                // uid.
                val user = p1 as User
                target as UserDataViewModel
                return UserInformation(
                    user.unit?.uid ?: "",
                    user.email,
                    user.gender,
                    user.firstName,
                    user.lastName,
                    user.department,
                    user.telephone,
                    user.fax,
                    user.cellPhone,
                    user.isGenderVisible,
                    user.isUserDataAdministration,
                    user.hasToVerifyOwnOrder()
                )
            }
        }
        return Unit
    }
}
