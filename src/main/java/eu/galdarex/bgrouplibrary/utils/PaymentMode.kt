/*
 * A checkout validator with ranking 2. It passes only when the payment type has both a non-empty
 * code and a non-empty display name.
 */
package eu.galdarex.bgrouplibrary.utils

import android.view.View
import com.calvitro.mobile.lib.commerce.data.payment.PaymentType
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

class PaymentMode(
    private val paymentType: PaymentType?
): Validator {
    override var baseView: View? = null
    override var root: View? = null
    override var ranking: Int = 2

    override fun validate(): Boolean {
        // A null paymentType fails, since both isNullOrEmpty checks are then true.
        return !paymentType?.code.isNullOrEmpty() && !paymentType?.displayName.isNullOrEmpty()
    }

    override fun errorMessage(): String {
        return LocalizationManager.localizeWithArgs("checkout_payment_option_mendatory_hint").toString()
    }
}
