package app.measurement

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import kotlinx.coroutines.suspendCancellableCoroutine

class MeasurementClient(context: Context) {
    /**
     * Declared non-null, so construction fails if getSystemService returns null for this class.
     */
    val manager: MeasurementManager = context.getSystemService(MeasurementManager::class.java)

    // Never completes normally: the request helper is followed by an unconditional throw.
    suspend fun registerAppSource(request: AppSourceParams) {
        suspendCancellableCoroutine<Unit> {
            MeasurementRequests.appSourceRequest()
            throw NullPointerException()
        }
    }

    // Never completes normally: the request helper is followed by an unconditional throw.
    suspend fun registerWebSource(request: WebSourceParams) {
        suspendCancellableCoroutine<Unit> {
            MeasurementRequests.webSourceRequest()
            throw NullPointerException()
        }
    }

    /**
     * Runnable::run as executor delivers the callback on whatever thread the manager calls it
     * from, with no extra dispatch.
     */
    suspend fun getStatus() = suspendCancellableCoroutine<Int> { cont ->
        manager.getMeasurementApiStatus(Runnable::run, q0.d_2(cont))
    }

    /**
     * The result is discarded, so callers see only normal completion or an exception.
     */
    suspend fun registerSource(sourceRegistrationUri: Uri, inputEvent: InputEvent?) {
        suspendCancellableCoroutine<Any> { cont ->
            manager.registerSource(sourceRegistrationUri, inputEvent, Runnable::run, q0.d_2(cont))
        }
    }

    suspend fun registerTrigger(triggerRegistrationUri: Uri) {
        suspendCancellableCoroutine<Any> { cont ->
            manager.registerTrigger(triggerRegistrationUri, Runnable::run, q0.d_2(cont))
        }
    }

    // Never completes normally: the request helper is followed by an unconditional throw.
    suspend fun registerWebTrigger(request: WebTriggerParams) {
        suspendCancellableCoroutine<Unit> {
            MeasurementRequests.webTriggerRequest()
            throw NullPointerException()
        }
    }
}
