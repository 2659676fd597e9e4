/*
 * Turns the address list's row callbacks into screens and dialogs: the callbacks of both
 * interfaces (AddressListener and AddressActionListener) end in editAddress, addAddress or
 * confirmDelete. Edits and additions both open AddressActivity with an "extra.mode" and the
 * address, and their results come back to the activity under request codes 101 and 100.
 * confirmDelete deletes nothing itself; it only opens a dialog whose buttons are handed the
 * activity and, for a changeable address, the address.
 */
package eu.galdarex.bgrouplibrary.activities.address

import addresses.AddressListener
import android.content.Intent
import app.callbacks.DialogClickListener
import app.cart.ui.AddressActionListener
import app.common2.CommonUtils
import app.common2.CommonUtils.showErrorDialog
import app.gift.DialogClickAction
import com.calvitro.mobile.lib.commerce.data.user.Address
import com.calvitro.mobile.lib.commerce.data.user.Department
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

/**
 * Row actions of the delivery address list: edit (request 101), add (request 100) and delete
 * with confirmation.
 */
class DeliveryAddressActionListener(val activity: DeliveryAddressesActivity) : AddressListener, AddressActionListener {

    // Row or edit button: addresses that may not be changed open as bill/contact addresses.
    override fun onAddressAction(address: Address, notChangeable: Boolean) = editAddress(address, notChangeable)

    override fun onAddressDelete(address: Address) = confirmDelete(address)

    // A section's add button hands on its action ("department_add", "unit_add", "personal_add").
    override fun showError(message: String) = addAddress(message)

    override fun editAddress(address: Address?, isBill: Boolean) {
        // A null address opens nothing.
        if (address != null) {
            activity.startActivityForResult(
                Intent(activity, AddressActivity::class.java)
                    .putExtra("extra.mode", "EDIT")
                    .putExtra("extra.address", address)
                    .putExtra("EXTRA_IS_BILL_OR_CONTACT", isBill),
                101
            )
        }
    }

    override fun addAddress(what: String?) {
        val address = Address()
        // The add action picks the owner of the new address: "department_add" takes the uid of the
        // selected department (null when none is selected), "unit_add" takes the current user's
        // unit uid, and any other value takes none.
        val dep = what == "department_add"
        address.departmentUid = when {
            dep -> (activity.userRepositoryLazy.selectedDepartment.value as Department?)?.uid
            what == "unit_add" -> activity.currentUser?.unit?.uid
            else -> null
        }
        // An address without an owner uid is a user address, so a department add with no selected
        // department also becomes one.
        address.isUserAddress = address.departmentUid == null
        val intent = Intent(activity, AddressActivity::class.java)
        intent.putExtra("extra.mode", "ADD")
        intent.putExtra("extra.address", address)
        // Only the personal action is forwarded, with its own name as both key and value.
        if ("personal_add" == what) intent.putExtra(what, what)
        activity.startActivityForResult(intent, 100)
    }

    override fun confirmDelete(address: Address?) {
        val dd = activity
        // Nothing happens for a null address.
        address?.let {
            // A changeable address gets a yes/no confirmation whose yes button is a
            // DialogClickListener of kind 4 holding the address; an unchangeable one only gets a
            // notice that is closed through DeliveryAddressesListener.
            if (it.isChangeable) {
                val n = DialogClickListener(4, dd, address)
                showErrorDialog(
                    dd,
                    LocalizationManager.localize("delivery_address_administration_delete_dialog_title").toString(),
                    LocalizationManager.localize("delivery_address_administration_delete_dialog_message").toString(),
                    n,
                    LocalizationManager.localize("common_yes").toString(),
                    DialogClickAction(dd, 8),
                    null, null, null, null, false
                )
            } else {
                showErrorDialog(
                    dd,
                    LocalizationManager.localize("delivery_address_administration_no_delete_dialog_title").toString(),
                    LocalizationManager.localize("delivery_address_administration_no_delete_dialog_message").toString(),
                    null, null, null, null, null, null,
                    DeliveryAddressesListener(dd), true
                )
            }
        }
    }
}
