/*
 * Builds a value on demand for the screen passed as o: case 1 creates a UserDataViewModel from the
 * one-time-password activity's application, and case 3 fetches the CheckoutMapsViewModel through a
 * ViewModelProvider owned by the consent activity.
 */
package app.customer2

import app.login.mfa.UserDataViewModel
import app.consent.ui.CheckoutMapsViewModel
import androidx.lifecycle.ViewModelProvider
import eu.galdarex.bgrouplibrary.activities.user.AccountOneTimePasswordActivity
import eu.galdarex.bgrouplibrary.activities.userconsent.UserConsentActivity
import kotlin.jvm.internal.Lambda

class CustomerListFactory(val o: Any, val caseIndex: Int) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        when(caseIndex) {
            1-> {
                (o as AccountOneTimePasswordActivity).application
                    .let { application ->
                        return UserDataViewModel(application)
                    }
            }
            // ViewModelProvider returns the existing instance for this activity if there is one,
            // so repeated calls share it.
            3-> return ViewModelProvider(o as UserConsentActivity).get(CheckoutMapsViewModel::class.java)
            // Cases 0, 2 and 4-7 were lambdas their screens now hold themselves; nothing of the app builds them.
            else -> throw IllegalArgumentException("caseIndex $caseIndex")
        }
    }
}
