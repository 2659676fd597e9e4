/*
 * A checkout validator with ranking 1 that checks the shown delivery address has a name, a postal
 * code and a town.
 */
package eu.galdarex.bgrouplibrary.utils

import android.view.View
import android.widget.TextView
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

class ShippingAddress(
    private val addressName: TextView,
    private val addressPostalCode: TextView,
    private val addressTown: TextView
): Validator {
    override var baseView: View? = null
    override var root: View? = null
    override var ranking: Int = 1

    override fun validate(): Boolean {
        // Any one empty field fails the whole check, and text made only of spaces still counts as
        // present.
        return !addressName.text.isNullOrEmpty()
                && !addressPostalCode.text.isNullOrEmpty()
                && !addressTown.text.isNullOrEmpty()
    }

    override fun errorMessage(): String {
        return LocalizationManager.localizeWithArgs("checkout_delivery_address_mendatory_hint").toString()
    }
}
