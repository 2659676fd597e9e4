package checkout

import androidx.lifecycle.MutableLiveData
import app.consent.ui.CheckoutMapsViewModel
import eu.galdarex.bgrouplibrary.data.userconsent.ConsentLanguageChangeStatus
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Start of the consent screen (UserConsentActivity, launched in the view model's scope): hands the
 * company's language to the consent dialog and posts whether it took it over into consentData.
 * The consent SDK is not served (see README; its stand-ins under stubs/ have no language
 * setting), so the language can't be assigned: the status is FAIL and the dialog's fallback
 * language applies.
 */
class ConsentLoadJob(
    @JvmField val viewModel: CheckoutMapsViewModel,
    @JvmField val languageCode: String?,
    @JvmField val consentData: MutableLiveData<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : (CoroutineScope, Continuation<*>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<*>): Any? {
        consentData.postValue(ConsentLanguageChangeStatus.FAIL)
        return Unit
    }
}
