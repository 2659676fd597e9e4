package app.customer2

import android.app.Activity
import android.content.Context
import android.view.View
import app.cart.ui.SameDayDeliveryItemHolder
import app.documents.CmDocumentExporter
import app.holders.ComponentHolder
import app.login.mfa.UserDataViewModel
import app.prefs.PreferenceSource
import app.refs.ActivityRef
import app.sources.StateSource
import app.tss.CustomerListAdapter
import app.userconsent.UserConsentViewModel
import app.util2.AppUtils
import app.viewmodel.ViewModelResolver
import app.wrappers.StateWrapper
import eu.galdarex.bgrouplibrary.activities.tss.CustomerTSSListActivity
import eu.galdarex.bgrouplibrary.activities.user.AccountOneTimePasswordActivity
import eu.galdarex.bgrouplibrary.activities.userconsent.UserConsentActivity
import eu.galdarex.bgrouplibrary.repository.DocumentRepository
import kotlin.jvm.internal.Lambda

/**
 * Each case casts o to its own type. A caller must pass the matching type for the chosen
 * caseIndex, or invoke throws ClassCastException.
 */
class CustomerListFactory(val o: Any, val caseIndex: Int) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        when(caseIndex) {
            0-> {
                // A customer click uses CustomerListHandler case 1, which opens the detail screen.
                // An expired transfer uses case 2, which runs a lookup.
                return CustomerListAdapter().apply {
                    with(o as CustomerTSSListActivity) {
                        onCustomerClick = CustomerListHandler(this, 1)
                        onTransferExpired = CustomerListHandler(this, 2)
                    }
                }
            }
            1-> {
                (o as AccountOneTimePasswordActivity).application
                    .let { application ->
                        return UserDataViewModel(application, 0)
                    }
            }
            2-> return (o as ComponentHolder).component.value
            3-> return ViewModelResolver(o as UserConsentActivity).resolve(UserConsentViewModel::class.java)
            // Mode 0 is Context.MODE_PRIVATE. Every caller of this case shares the same file name.
            4-> return ((o as PreferenceSource).context as Context).getSharedPreferences("SHARED_PREFERENCES", 0)
            5-> return StateWrapper(o as StateSource)
            6-> {
                with(o as SameDayDeliveryItemHolder) {
                    // This case exists only for its side effect: it performs the action view's
                    // click and returns Unit.
                    actionView().callOnClick()
                    return Unit
                }
            }
            7-> {
                val apiClient = (o as CmDocumentExporter).apiClient
                return DocumentRepository(apiClient)
            }
            else-> {
                ((o as ActivityRef).activity as Activity?)
                    ?.findViewById<View>(eu.galdarex.bgrouplibrary.R.id.app_icon)?.let { AppUtils.setVisible(it) }
                // A null activity or a missing icon view leaves the screen unchanged.
                return Unit
            }
        }
    }
}
