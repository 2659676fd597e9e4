package config

import handler.ConsentHandler
import app.consent11.NoOpConsentHandler
import app.consent11.SdkState
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class InstanceProvider(arity: Int) : Lambda<ConsentHandler>(arity), Function0<ConsentHandler> {
    override fun invoke(): ConsentHandler {
        // Falls back to a new handler when the SDK state holds none
        return SdkState.store ?: NoOpConsentHandler()
    }

    companion object {
        /**
         * This is one shared provider. Each invoke still creates a new NoOpConsentHandler while
         * the store is null.
         */
        val get = InstanceProvider(0)
    }
}
