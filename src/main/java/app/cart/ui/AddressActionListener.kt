package app.cart.ui

import com.calvitro.mobile.lib.commerce.data.user.Address

/**
 * Receives what happens on the address list's rows: a row or its edit button chosen (with whether
 * the address may not be changed), the delete button, and a button row's action id (showError).
 */
interface AddressActionListener {

    fun onAddressAction(address: Address, notChangeable: Boolean)

    fun onAddressDelete(address: Address)

    fun showError(message: String)
}
