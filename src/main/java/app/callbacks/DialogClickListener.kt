/*
 * Routes a dialog button press to one of several screen actions, chosen by the integer
 * callbackType fixed at construction. Each branch casts target and value to the types it expects,
 * so the caller must pair them with the matching type number. The branches forward a click to a
 * shipping screen, delete an address over HTTP and reload the list, pass typed text to an option
 * listener, retry a registration, or dismiss the dialog and push an address, interval or string
 * into a subscription details screen.
 */
package app.callbacks

import android.app.ProgressDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.lifecycle.MutableLiveData
import app.common.ResourceFormatter
import app.gift.ClickDispatcher
import eu.galdarex.bgrouplibrary.R
import observers.ChangeListener
import app.ui.common.DensityUtils
import com.calvitro.mobile.lib.http.error.ErrorList
import eu.galdarex.bgrouplibrary.activities.address.DeliveryAddressesActivity
import eu.galdarex.bgrouplibrary.activities.subscription.SubscriptionDetailsActivity
import eu.galdarex.bgrouplibrary.data.query.QueryCreateUser
import eu.galdarex.bgrouplibrary.data.subscription.SubscriptionInterval
import com.calvitro.mobile.lib.commerce.data.user.Address
import eu.galdarex.bgrouplibrary.fragments.checkout.ShippingFragment
import eu.galdarex.bgrouplibrary.fragments.registration.RegistrationParentFragment
import eu.galdarex.bgrouplibrary.repository.AddressRepository
import eu.galdarex.bgrouplibrary.repository.ResetOnResponseReceiver
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.tools.DialogOption
import eu.galdarex.bgrouplibrary.tools.OptionListener
import eu.galdarex.bgrouplibrary.tools.ResponseType

/** Dialog click handler; [callbackType] selects the action run with [target] and [value]. */
class DialogClickListener(
        val callbackType: Int,
        val target: Any?,
        val value: Any?)
    : DialogInterface.OnClickListener {

    /**
     * The which argument is used only by type 6, which passes it on unchanged.
     */
    override fun onClick(dialogInterface: DialogInterface?, which: Int) {

        when (callbackType) {
            // Type 2: target is a ClickDispatcher whose own target must be a ShippingFragment, and
            // value is the View handed to that fragment's pickup-address click listener.
            2 -> {
                val clickDispatcher = target as ClickDispatcher
                val fragment = clickDispatcher.target
                (fragment as ShippingFragment).editPickupAddressClickListener.onClick(value as View)
            }
            // Type 4: target is the addresses activity and value is the Address to delete. A
            // non-cancellable, indeterminate progress dialog covers the screen while the request
            // runs.
            4 -> {
                val addressesActivity = target as DeliveryAddressesActivity
                val progressdialog = ProgressDialog(addressesActivity)
                progressdialog.setCancelable(false)
                progressdialog.setIndeterminate(true)
                progressdialog.setMessage(LocalizationManager.localize("common_loading").toString())
                progressdialog.show()

                val repository = addressesActivity.addressRepositoryLazy
                // The receiver below is built with this LiveData, and the observer further down
                // waits on it to learn that the delete has finished.
                val data = MutableLiveData<Any?>()
                val receiver = ResetOnResponseReceiver(repository, data)
                val id = (value as Address).id
                val client = repository.requestManager
                // Builds the delete URL from the string resource and sends a DELETE request
                val url = ResourceFormatter.format(client.context, client.baseUrl, R.string.url_path_address, client.resolveUserId(null), id)
                // The success body is typed as Void because a delete returns nothing to parse; an
                // error body is read as an ErrorList.
                client.sendRequest(receiver, ResponseType(20, Void::class.java, ErrorList::class.java), false, null, url,
                        null, null, "DELETE", null, null)

                // Once the delete has answered, the progress dialog goes and the addresses are
                // loaded again.
                data.observe(addressesActivity, ChangeListener(14) { _: Any? ->
                    progressdialog.dismiss()
                    // The observer is bound to addressesActivity as its lifecycle owner, so the
                    // dismiss and reload run only while that activity is active.
                    addressesActivity.loadData(true)
                })
            }
            // Type 5: target is the text field and value is an OptionListener. The keyboard is
            // hidden before the typed text is delivered.
            5 -> {
                val textInputEditText = target as EditText
                DensityUtils.hideKeyboard(textInputEditText!!)
                // The concatenated key evaluates to "id.textinput", and the option carries the
                // field's current text as its value.
                val option1 = DialogOption("${"id" + "." + "textinput"}", textInputEditText.getText().toString())
                val tempListener2 = value as OptionListener
                tempListener2.onOptionSelected(option1)
            }
            // Type 6 passes the dialog and which through, so the fragment's retry helper sees the
            // whole click.
            6 -> RegistrationParentFragment.retryRegistrationOnError(target as RegistrationParentFragment, value as QueryCreateUser, dialogInterface, which)
            // Types 8 and 9 dismiss the dialog before handing the chosen Address or
            // SubscriptionInterval to the activity.
            8 -> {
                val activity = target as SubscriptionDetailsActivity

                dialogInterface!!.dismiss()

                activity.updateShippingAddress(value as Address)
            }
            9 -> {
                val update = target as SubscriptionDetailsActivity
                dialogInterface!!.dismiss()

                SubscriptionDetailsActivity.updateInterval(update, value as SubscriptionInterval)
            }
            // Types 0, 1, 3 and 7 were lambdas their screens now hold themselves; nothing of the app builds them.
            else -> {
                // In this fallback, value must be a String and target a
                // SubscriptionDetailsActivity, or the casts throw ClassCastException.
                val update = target as SubscriptionDetailsActivity
                dialogInterface!!.dismiss()
                SubscriptionDetailsActivity.updateSubscriptionValue(update, value as String)
            }
        }
    }
}
