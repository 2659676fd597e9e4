package app.cart2

import app.cart3.CartFragmentHolder
import com.calvitro.mobile.lib.commerce.data.order.CartModification
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.tools.AnalyticsTracker
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

// Handles one cart modification result. A successful result is reported, and when position equals
// expectedPosition and no failure was recorded in resultRef, onMismatch is called. A missing or failed
// result sets resultRef and calls onSuccess.
class CartModificationHandler(
    private val resultRef: Ref.BooleanRef,
    private val onSuccess: CartFragmentHolder,
    private val position: Int,
    private val expectedPosition: Int?,
    private val onMismatch: Function0<Unit>
) : Lambda<Unit>(1), Function1<ResultWrapper<*>?, Unit> {

    override fun invoke(result: ResultWrapper<*>?) {
        if (result != null && result.state.success) {
            AnalyticsTracker.trackCartModification(result.data as CartModification)
            val integer = expectedPosition
            // With a null expectedPosition, a success is only tracked and onMismatch never runs.
            if (integer != null) {
                val intValue = integer
                // Once resultRef has been set to true, this handler never calls onMismatch.
                if (position == intValue && !resultRef.element) onMismatch.invoke()
            }
        } else {
            // Missing or failed result: record the failure.
            resultRef.element = true
            // onSuccess runs only for a missing or failed result, after the failure has been
            // recorded.
            onSuccess.invoke()
        }
    }
}
