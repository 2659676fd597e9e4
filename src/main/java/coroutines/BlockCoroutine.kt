/*
 * Runs a suspend block with a receiver as a small state machine on a restricted continuation.
 * label moves from 0 to 1 to 2, and any resumption after that throws. The block is called directly
 * as a two-argument function with this continuation. If the block suspends, its later result
 * resumes this object at label 1 and is passed on to the completion.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

// Runs the block on the first resumption and passes its result through on the second.
internal class BlockCoroutine<R, T>(
    private val block: suspend R.() -> T,
    completion: Continuation<T>,
    private val receiver: R
) : RestrictedContinuationImpl(completion as Continuation<Any?>) {
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? =
        when (label) {
            0 -> {
                label = 1
                // A failure delivered with the first resumption is rethrown here, so the block
                // never runs.
                result.getOrThrow()
                (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
            }
            1 -> {
                label = 2
                result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
}
