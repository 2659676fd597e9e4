/*
 * Finds the payment mode whose code equals the given payment type's code.
 */
package eu.galdarex.bgrouplibrary.extensions.bgroup

import com.calvitro.mobile.lib.commerce.data.payment.PaymentMode
import com.calvitro.mobile.lib.commerce.data.payment.PaymentType

fun List<PaymentMode>?.findPaymentModeByPaymentType(paymentType: PaymentType?): PaymentMode? {
    return this
            ?.filterNotNull()
            ?.firstOrNull {
                // With a null payment type this matches the first mode whose code is null; among
                // duplicates the first match wins.
                it.code == paymentType?.code
            }
}
