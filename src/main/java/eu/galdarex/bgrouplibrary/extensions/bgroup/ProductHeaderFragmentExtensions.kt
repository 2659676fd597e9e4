/*
 * Helpers for ProductHeaderFragment that accept a null fragment. doLogin opens the login fragment
 * for anonymous users and tells a hosting ProductDetailsActivity when the login response starts.
 * adjustTaxToggle shows or hides the net/gross toggle from the sales company's settings read
 * through CompanyRepository.
 */
package eu.galdarex.bgrouplibrary.extensions.bgroup

import android.content.Context
import android.view.View

import com.calvitro.mobile.lib.commerce.data.EmptyResponse
import com.calvitro.mobile.lib.http.error.ErrorList
import com.calvitro.mobile.lib.http.response.Response

import eu.galdarex.bgrouplibrary.activities.ProductDetailsActivity
import eu.galdarex.bgrouplibrary.extensions.android.showLoginFragment
import eu.galdarex.bgrouplibrary.extensions.android.gone
import eu.galdarex.bgrouplibrary.extensions.android.switchToVisibleOrGone
import eu.galdarex.bgrouplibrary.fragments.ProductHeaderFragment
import eu.galdarex.bgrouplibrary.repository.CompanyRepository
import app.ui.common.ApiClient
import eu.galdarex.bgrouplibrary.utils.SaferResponseReceiver

/**
 * - falls der Benutzer Gast ist, wird das LoginFragment geöffnet,
 * - ansonsten wird die Methode ohne Effekt durchgeführt
 * @return `true` wenn der Benutzer aktuell Gast ist, sonst `false`
 */
fun ProductHeaderFragment?.doLogin(): Boolean {
    if (this?.user.isAnonymousUser()) {
        this.showLoginFragment(object : app.ui.common.BaseResponseReceiver() {
            // The context is read from the fragment each time the receiver asks, so it reflects
            // the fragment at that moment.
            override fun getContext2(): Context? = this@doLogin?.context
            override fun onResponseStart() {
                val activity = this@doLogin?.activity

                // Only a ProductDetailsActivity host is notified, and this happens when the
                // response starts, not on success.
                if (activity is ProductDetailsActivity) {
                    activity.successfulLoginHappened(true)
                }
            }

            override fun onSuccessResponse(response: Response<*>) {}

            override fun onErrorResponse(response: Response<*>) {}
        })
        // True only means the login fragment was shown, since the login result arrives later
        // through the receiver.
        return true
    }
    return false
}

fun ProductHeaderFragment?.adjustTaxToggle(taxToggle: View?) {
    val app = ApiClient.instance

    // When ApiClient.instance is null, the toggle's visibility is left as it was.
    if (app != null) {
        val salesCompany = CompanyRepository.getInstance(app).company

        val show = salesCompany.isShowOtherPrices
        val hasNetGrossToggle = salesCompany.hasShowNetGrossToggle()

        /*
         * Für anonyme Benutzer dieser App-Variante wird der Net/Gross-Toggle ausgeblendet
         */
        if (app.isBernerApp() && this?.user.isAnonymousUser()) {
            taxToggle.gone()
        } else {
            // Visible only when the company both shows other prices and has the net/gross toggle,
            // otherwise gone.
            taxToggle.switchToVisibleOrGone((show && hasNetGrossToggle))
        }
    }
}
