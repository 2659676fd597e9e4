/*
 * INSTANCE uses arity 0, matching Function0, and holds no state, so one object can be shared.
 */
package app.callbacks4

import kotlin.jvm.internal.Lambda

/** Callback that does nothing. */
class NoOpCallback(arity: Int) : Lambda<Unit>(arity), Function0<Unit> {
    override operator fun invoke() {
    }

    companion object {
        @JvmField
        val INSTANCE = NoOpCallback(0)
    }
}
