package app.consent.ui

import androidx.lifecycle.MutableLiveData
import eu.galdarex.bgrouplibrary.data.userconsent.CustomConsentTypes
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that reads whether the user consented to [type] (e.g. MAPS) and posts it to
 * [result]: true only for a stored consent, false for a refusal or when no choice was stored yet.
 * [completion] is the caller's continuation slot (always null here).
 */
class MapsConsentCoroutine(
    private val result: MutableLiveData<Boolean>,
    private val viewModel: CheckoutMapsViewModel,
    private val type: CustomConsentTypes,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        result.postValue(viewModel.getAllConsentTypes(type)[type] == true)
    }
}
