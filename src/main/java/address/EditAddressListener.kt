package address

/**
 * Asks the screen to open the editor for its delivery address.
 */
interface EditAddressListener {
    fun onEditAddress()
}
