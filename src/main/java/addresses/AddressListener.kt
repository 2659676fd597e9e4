package addresses

import com.calvitro.mobile.lib.commerce.data.user.Address

/**
 * Actions of the delivery address list: edit an address (bill/contact or delivery), add one to a
 * section ("department_add", "unit_add" or "personal_add"), and delete one after confirmation.
 */
interface AddressListener {
    fun editAddress(address: Address?, isBill: Boolean)

    fun addAddress(what: String?)

    fun confirmDelete(address: Address?)
}
