/*
 * Requires the terms switch to be on only when the user's showTermsInCart() is true. A null user
 * yields null, so validation passes.
 */
package eu.galdarex.bgrouplibrary.utils

import android.view.View

import androidx.appcompat.widget.SwitchCompat

import com.calvitro.mobile.lib.commerce.data.user.User

import eu.galdarex.bgrouplibrary.tools.LocalizationManager

class TermsOfService(user: User?, switch: SwitchCompat) :
    SwitchViewHolder(user, switch, null) {

    /**
     * Both views start null, and Validator finds its error TextView under root, so no error shows
     * until root is set.
     */
    override var baseView: View? = null

    override fun deliverInfo(): Boolean? = user?.showTermsInCart()

    override var root: View? = null

    override var ranking: Int = 4

    override fun deliverErrorMessage(): String =
        LocalizationManager.localizeWithArgs("checkout_terms_of_service_mendatory_hint").toString()
}
