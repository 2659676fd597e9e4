/*
 * Turns a Usercentrics result into a Consent and passes it to the callback. Type 0 expects a ready
 * status and reports SHOW or GIVEN with its consents. Any other type treats the argument as an
 * error and reports ERROR without consents.
 */
package eu.galdarex.bgrouplibrary.repository

import com.usercentrics.sdk.UsercentricsReadyStatus
import com.usercentrics.sdk.errors.UsercentricsError
import app.consent.ui.ConsentCallbackLambda
import eu.galdarex.bgrouplibrary.data.userconsent.Consent
import eu.galdarex.bgrouplibrary.data.userconsent.ConsentStatus

class ConsentResultHandler(
    private val callback: ConsentCallbackLambda,
    private val type: Int,
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (type) {
            0 -> {
                (it as UsercentricsReadyStatus).let { ready ->
                    val consents = ready.consents
                    val act = ready.shouldCollectConsent
                    // SHOW when consent still has to be collected, GIVEN otherwise.
                    if (act) {
                        Consent(ConsentStatus.SHOW, consents).run {
                            callback(this)
                        }
                    } else if (!act) {
                        Consent(ConsentStatus.GIVEN, consents).run {
                            callback(this)
                        }
                    }
                }
            }
            else -> {
                // Failure result
                it as UsercentricsError
                // The cast above throws ClassCastException for any argument that is not a
                // UsercentricsError; the consents are null.
                Consent(ConsentStatus.ERROR, null).run {
                    callback(this)
                }
            }
        }
    }
}
