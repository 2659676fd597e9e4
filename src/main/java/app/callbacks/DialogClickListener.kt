package app.callbacks

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.lifecycle.MutableLiveData
import app.common.ResourceFormatter
import app.gift.ClickDispatcher
import app.handlers.CallbackDispatcher
import app.notification.NotificationHandler
import observers.ChangeListener
import app.scan.ScanCountUpdate
import app.ui.common.DensityUtils
import com.calvitro.mobile.lib.http.error.ErrorList
import eu.galdarex.bgrouplibrary.activities.BaseActivity
import eu.galdarex.bgrouplibrary.activities.address.DeliveryAddressesActivity
import eu.galdarex.bgrouplibrary.activities.subscription.SubscriptionDetailsActivity
import eu.galdarex.bgrouplibrary.data.SecurityMeasures
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany
import eu.galdarex.bgrouplibrary.data.db.ScanProductCountEntry
import eu.galdarex.bgrouplibrary.data.query.QueryCreateUser
import eu.galdarex.bgrouplibrary.data.subscription.SubscriptionInterval
import com.calvitro.mobile.lib.commerce.data.user.Address
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.database.Database
import eu.galdarex.bgrouplibrary.fragments.checkout.EditPickupAddressFragment
import eu.galdarex.bgrouplibrary.fragments.checkout.ShippingFragment
import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartFragment
import eu.galdarex.bgrouplibrary.fragments.registration.RegistrationParentFragment
import eu.galdarex.bgrouplibrary.fragments.scanreport.ScannerMostScannedFragment
import eu.galdarex.bgrouplibrary.repository.AddressRepository
import eu.galdarex.bgrouplibrary.repository.CompanyRepository
import eu.galdarex.bgrouplibrary.repository.ResetOnResponseReceiver
import eu.galdarex.bgrouplibrary.repository.ScannerQueueRepository
import eu.galdarex.bgrouplibrary.repository.SecurityMeasuresRepository
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import com.calvitro.mobile.lib.commerce.data.order.Option
import eu.galdarex.bgrouplibrary.tools.OptionListener
import eu.galdarex.bgrouplibrary.tools.ResponseType

/** Dialog click handler; [callbackType] selects the action run with [target] and [value]. */
class DialogClickListener(
        val callbackType: Int,
        val target: Any?,
        val value: Any?)
    : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, which: Int) {

        // callbackType fixes which types target and value must have. A mismatched pair throws
        // ClassCastException only when the button is clicked, and any value above 9 lands in the
        // last branch.
        when (callbackType) {
            0 -> {
                val activity = target as BaseActivity
                val securityRepository: SecurityMeasuresRepository = activity.securityMeasuresRepository
                val user = value as User
                securityRepository.updateUser(activity, user)
                // The user is stored first, then given a fresh SecurityMeasures, and only then
                // does the activity continue with that user.
                securityRepository.setSecurityMeasures(user, SecurityMeasures())
                activity.continueWithUser(true)
            }
            1 -> EditPickupAddressFragment.onMapsBlockedSettingsClicked(target as EditPickupAddressFragment, value as Context, dialogInterface, which)
            2 -> {
                val clickDispatcher = target as ClickDispatcher
                val fragment = clickDispatcher.target
                (fragment as ShippingFragment).editPickupAddressClickListener.onClick(value as View)
            }
            3 -> {
                val cartFragment = target as CartFragment
                CartFragment.removeEntries(cartFragment, value as ArrayList<*>, dialogInterface, which)
            }
            4 -> {
                val addressesActivity = target as DeliveryAddressesActivity
                // The dialog cannot be cancelled, so the screen stays blocked while the delete
                // runs. The same instance is handed to CallbackDispatcher below.
                val progressdialog = ProgressDialog(addressesActivity)
                progressdialog.setCancelable(false)
                progressdialog.setIndeterminate(true)
                progressdialog.setMessage(LocalizationManager.localize("common_loading").toString())
                progressdialog.show()

                val repository = addressesActivity.addressRepositoryLazy.value as AddressRepository
                // The result comes back through data, which the receiver fills; the observer is
                // attached to it only after the request has been sent.
                val data = MutableLiveData<Any?>()
                val receiver = ResetOnResponseReceiver(repository, data)
                val id = (value as Address).id
                val client = repository.client
                // Builds the delete URL from the string resource and sends a DELETE request
                val url = ResourceFormatter.format(client.context, client.baseUrl, 2132017601, client.resolveUserId(null), id)
                // A Void success type means no success body is parsed; only an error body is read,
                // as an ErrorList.
                client.sendRequest(receiver, ResponseType(20, Void::class.java, ErrorList::class.java), false, null, url,
                        null, null, "DELETE", null, null)

                val callback = CallbackDispatcher(28, progressdialog, addressesActivity)
                data.observe(addressesActivity, ChangeListener(14, callback))
            }
            5 -> {
                val textInputEditText = target as EditText
                // The keyboard is hidden before the entered text is passed on.
                DensityUtils.hideKeyboard(textInputEditText!!)
                // The option key is the literal string "id.textinput".
                val option1 = Option("${"id" + "." + "textinput"}", textInputEditText.getText().toString())
                val tempListener2 = value as OptionListener
                tempListener2.onOptionSelected(option1)
            }
            6 -> RegistrationParentFragment.retryRegistrationOnError(target as RegistrationParentFragment, value as QueryCreateUser, dialogInterface, which)
            7 -> {

                // target wraps the fragment, so the fragment is reached through
                // NotificationHandler.target.
                val mostScannedFragment = ((target as NotificationHandler).target as ScannerMostScannedFragment)

                val repository = ScannerQueueRepository.getInstance(mostScannedFragment.context)
                val company = CompanyRepository.getInstance(mostScannedFragment.context).company
                val user = mostScannedFragment.user
                val ean = (value as ScanProductCountEntry).eancode
                val companyValue = SalesCompany.getCompanyValue(company)
                val branch = ScannerQueueRepository.getUserId(user)
                val database = repository.database
                // The count update is queued through Database.executeAsync rather than run inline
                // here.
                Database.execute(database, ScanCountUpdate(database, companyValue, branch, ean, 4))
            }
            8 -> {
                val activity = target as SubscriptionDetailsActivity

                // dialogInterface must not be null here; the dialog is dismissed before the
                // activity is updated.
                dialogInterface!!.dismiss()

                activity.updateShippingAddress(value as Address)
            }
            9 -> {
                val update = target as SubscriptionDetailsActivity
                dialogInterface!!.dismiss()

                SubscriptionDetailsActivity.updateInterval(update, value as SubscriptionInterval)
            }
            else -> {
                val update = target as SubscriptionDetailsActivity
                // Any callbackType without its own branch needs a SubscriptionDetailsActivity
                // target and a String value.
                dialogInterface!!.dismiss()
                SubscriptionDetailsActivity.updateSubscriptionValue(update, value as String)
            }
        }
    }
}
