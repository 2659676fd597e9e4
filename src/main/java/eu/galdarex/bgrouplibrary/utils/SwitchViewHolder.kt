/*
 * Turns a switch into a Validator. Subclasses supply the error text and a flag from deliverInfo(),
 * and only a true flag makes the switch's state decide the result.
 */
package eu.galdarex.bgrouplibrary.utils

import androidx.appcompat.widget.SwitchCompat

import com.calvitro.mobile.lib.commerce.data.company.SalesCompany
import com.calvitro.mobile.lib.commerce.data.user.User

abstract class SwitchViewHolder(
    internal val user: User?,
    internal val switch: SwitchCompat,
    internal val salesCompany: SalesCompany? = null
) : Validator {

    // The switch only has to be checked when deliverInfo() reports true
    override fun validate(): Boolean {
        return when (deliverInfo()) {
            // A null flag counts as not required, so a missing source passes validation.
            null, false -> true
            else -> switch.isChecked
        }
    }

    override fun errorMessage(): String? {
        return deliverErrorMessage()
    }

    abstract fun deliverErrorMessage(): String
    abstract fun deliverInfo(): Boolean?
}
