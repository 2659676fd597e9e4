/*
 * Turns a dialog button press into one of several actions, chosen by the integer `action` code
 * given at construction. `onClick` casts `target` to the type that code expects and either calls
 * into it or hands the dialog on to a static helper on the target's class. `GiftCampaignUpdate`
 * builds two of these: code 0 with the gift layout for the OK button, and the one-argument
 * constructor for the retry button. Any code without its own branch treats `target` as an
 * `ActivityHolder` and finishes its activity. A target of the wrong type is only detected at click
 * time, when the cast throws `ClassCastException`.
 */
package app.gift

import android.content.DialogInterface
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callbacks.SideMenuActivity
import app.callbacks.MultiModeCallback
import app.chemical.CustomerLookupTask
import app.customer2.UnitSupplier
import app.holders.ActivityHolder
import app.ui2.FragmentResponseHandler
import eu.galdarex.bgrouplibrary.activities.DialogActivity
import eu.galdarex.bgrouplibrary.activities.address.BaseAddressActivity
import eu.galdarex.bgrouplibrary.activities.address.DeliveryAddressesActivity
import eu.galdarex.bgrouplibrary.activities.bookmarks.BookmarkDetailActivity
import eu.galdarex.bgrouplibrary.activities.newfeatures.NewFeaturesActivity
import eu.galdarex.bgrouplibrary.activities.order.OrderListActivity
import eu.galdarex.bgrouplibrary.activities.ssp.CustomerServiceActivity
import eu.galdarex.bgrouplibrary.activities.tss.CustomerDetailListActivity
import eu.galdarex.bgrouplibrary.database.Database
import eu.galdarex.bgrouplibrary.fragments.ForgotPasswordFragment
import eu.galdarex.bgrouplibrary.fragments.checkout.EditPickupMapViewFragment
import eu.galdarex.bgrouplibrary.fragments.checkout.ShippingFragment
import eu.galdarex.bgrouplibrary.fragments.registration.RegistrationParentFragment
import eu.galdarex.bgrouplibrary.fragments.scanreport.ScannerQueueFragment
import eu.galdarex.bgrouplibrary.repository.ResultCallbackAdapter
import eu.galdarex.bgrouplibrary.repository.TssRepository
import eu.galdarex.bgrouplibrary.views.GiftCampaignLayout

/** Dialog click listener whose behaviour is chosen by [action]; [target] is the object it works on. */
class DialogClickAction(val target: Any, val action: Int) : DialogInterface.OnClickListener {

    /**
     * Wraps a plain callback under code 1, so pressing the button dismisses the dialog and then
     * invokes the callback.
     */
    constructor(callback: Function0<Unit>) : this(callback, 1)

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (action) {
            0 -> {
                // The dialog must be non-null in this branch because `!!` throws otherwise; it is
                // dismissed before the gift layout switches back to its content view.
                dialog!!.dismiss()
                (target as GiftCampaignLayout).giftAbstractOrderActions.showContent()
            }
            1 -> {
                dialog!!.dismiss()
                (target as Function0<kotlin.Unit>).invoke()
            }
            2 -> {
                // `target` is a handler wrapping the fragment, not the fragment itself;
                // `activity!!` throws if the fragment is no longer attached when the button is
                // pressed.
                val downstream = target as FragmentResponseHandler
                (downstream.target as ForgotPasswordFragment).activity!!.finish()
            }
            3 -> {
                val flags = DialogActivity.DEFAULT_VALUE
                (target as DialogActivity).finish()
            }
            4 -> {
                val owner = target as MultiModeCallback
                (owner.target as SideMenuActivity).recreate()
            }
            5 -> {
                // The dialog and button index are passed on unchanged, and the dialog may be null
                // here because this branch does not assert it.
                EditPickupMapViewFragment.runOnConfirm(target as Runnable, dialog, which)
            }
            6 -> {
                val downstream = target as ShippingFragment
                // Unlike code 5, this branch requires a non-null dialog before delegating to the
                // fragment's static helper.
                ShippingFragment.forwardRetryDeliveryUpdate(downstream, dialog!!, which)
            }
            7 -> {
                val mode = BookmarkDetailActivity.MODE_NONE
                (target as BookmarkDetailActivity).confirmDeleteBookmark(true)
            }
            8 -> {
                val defaultResult = DeliveryAddressesActivity.defaultResult
                val downstream = target as DeliveryAddressesActivity
                downstream.loadData(true)
            }
            9 -> {
                val downstream = target as BaseAddressActivity
                val result = Intent()
                result.putExtra("SAME_DAY_DELIVERY_DATA_RETURNING_TO_CART", "SAME_DAY_DELIVERY_DATA_RETURNING_TO_CART")
                // -1 equals `Activity.RESULT_OK`, and the extra's key and value are the same
                // string. The result is set before `finish()` so the calling screen receives it.
                downstream.setResult(-1, result)
                downstream.finish()
            }
            10 -> {
                val state = NewFeaturesActivity.INITIAL_STATE
                val downstream = target as NewFeaturesActivity
                dialog!!.dismiss()
                downstream.loadAppVersion()
            }
            11 -> {
                RegistrationParentFragment.finishActivityOnConfirm(target as FragmentActivity, dialog, which)
            }
            12 -> {
                val downstream = target as OrderListActivity
                (downstream.binding.refreshLayout as SwipeRefreshLayout).setRefreshing(false)
                dialog!!.dismiss()
                downstream.loadOrders(false)
            }
            13 -> {
                ScannerQueueFragment.onAddAllToCartConfirmed(target as ScannerQueueFragment, dialog, which)
            }
            14 -> {
                val index = CustomerServiceActivity.defaultIndex
                val downstream = target as CustomerServiceActivity
                dialog!!.dismiss()
                // The dialog is closed before the customer services are reloaded, as in codes 10
                // and 12.
                downstream.loadCustomerServices()
            }
            15 -> {
                val index = CustomerDetailListActivity.defaultIndex
                val downstream = target as CustomerDetailListActivity
                val repository = TssRepository.getInstance(downstream) as TssRepository
                val customerId = downstream.customerId
                val callback = ResultCallbackAdapter(UnitSupplier.FIRST)
                val database = repository.database
                // This branch never dismisses the dialog. It looks up the activity's `customerId`
                // in the repository database, with 0 as the third argument, and delivers the
                // result through the callback adapter.
                Database.execute(CustomerLookupTask(database, customerId, 0), callback)
            }
            else -> {
                (target as ActivityHolder).activity.finish()
            }
        }
    }
}
