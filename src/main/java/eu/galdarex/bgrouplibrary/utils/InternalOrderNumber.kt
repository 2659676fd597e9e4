/*
 * A checkout validator with ranking 3 that needs a non-empty order number only when the user's
 * unit marks it mandatory.
 */
package eu.galdarex.bgrouplibrary.utils

import android.view.View
import android.widget.EditText
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

class InternalOrderNumber(
    private val user: User?,
    private val orderNumberTextField: EditText,
) : Validator {
    override var baseView: View? = null
    override var root: View? = null
    override var ranking: Int = 3

    override fun validate(): Boolean {
        // A null user or unit, or a flag that is not true, lets the check pass. Text made only of
        // spaces counts as filled.
        return if(user?.unit?.isCustomerOrderNrMandatory() == true) {
            orderNumberTextField.text.toString().isNotEmpty()
        } else true
    }

    override fun errorMessage(): String {
        return LocalizationManager.localizeWithArgs("checkout_internal_order_number_mendatory_hint").toString()
    }
}
