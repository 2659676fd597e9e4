/*
 * The privacy-statement switch in checkout, ranking 5. It builds on SwitchViewHolder and supplies
 * the localized error text and the sales company's flag for showing the statement in the cart.
 */
package eu.galdarex.bgrouplibrary.utils

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

class PrivacyStatement(
    user: User?,
    `switch`: SwitchCompat,
    salesCompany: SalesCompany?
): SwitchViewHolder(
    user,
    `switch`,
    salesCompany
) {
    override var baseView: View? = null
    override var root: View? = null
    override var ranking: Int = 5

    override fun deliverErrorMessage(): String {
        return LocalizationManager.localizeWithArgs("checkout_privacy_statement_mendatory_hint").toString()
    }

    override fun deliverInfo(): Boolean? {
        // Returns null when no sales company was given.
        return salesCompany?.isShowPrivacyStatementInCart
    }
}
