package billing

import callbacks.DispatchingCallback
import settings.SettingsOrchestrator
import store.BillingService
import java.io.Serializable
import java.util.ArrayList

class PendingBillingCallback(val billingService: BillingService,
                             val settingsOrchestrator: SettingsOrchestrator) : () -> Unit {

    override fun invoke() {
        val waiter = settingsOrchestrator.settingsWaiter
        // The same callback is either run at once or stored for later, never both, so it runs at
        // most once per invoke.
        val callback = DispatchingCallback(this, 19)
        // A null value means settings have not arrived yet.
        val value = waiter.value as Serializable?
        // Runs the callback right away once a value is present, otherwise queues it for later
        if (value != null) {
            callback.invoke(value)
        } else {
            (waiter.pendingCallbacks as ArrayList<Any?>).add(callback)
        }
    }
}
