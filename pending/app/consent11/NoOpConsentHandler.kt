package app.consent11

import app.consent.ui.DispatchLambda
import app.consent5.ConsentSettings
import session.SessionHandler

/**
 * Consent handler that only runs the given callback and has no settings.
 */
class NoOpConsentHandler : SessionHandler {

    /**
     * Runs block at once; cookieInfoURL and dispatch are never used.
     */
    override fun startSession(cookieInfoURL: String, dispatch: DispatchLambda, block: () -> Unit) {
        block()
    }

    /**
     * Always null, as this handler stores no settings.
     */
    override val sessionStore: ConsentSettings?
        get() = null
}
