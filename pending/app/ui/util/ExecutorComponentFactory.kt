/*
 * Fetches one of four executors from a container, chosen by a variant number, and wraps it in L_2.
 * h builds a u_2 key pairing one of a_2, c_2, b_2 or d_2 with Executor, asks the container's b for
 * it, casts the result to Executor and passes it to L_2. The companion holds one shared instance
 * for each variant.
 */
package app.ui.util

import H4.a_2
import H4.b_2
import H4.c_2
import H4.d_2
import I4.f_2
import I4.u_2
import Nb.L_2
import t.S_2
import java.util.concurrent.Executor

class ExecutorComponentFactory(
    @JvmField val variant: Int
) : f_2 {

    /**
     * Variant 0 selects a_2, 1 selects c_2, 2 selects b_2, and any other value, negatives
     * included, selects d_2. If the container returns something that is not an Executor, the cast
     * throws ClassCastException.
     */
    override fun h(container: S_2): Any = when (variant) {
        0 -> L_2(
            container.b(
                u_2(a_2::class.java, Executor::class.java)
            ) as Executor
        )
        1 -> L_2(
            container.b(
                u_2(c_2::class.java, Executor::class.java)
            ) as Executor
        )
        2 -> L_2(
            container.b(
                u_2(b_2::class.java, Executor::class.java)
            ) as Executor
        )
        else -> L_2(
            container.b(
                u_2(d_2::class.java, Executor::class.java)
            ) as Executor
        )
    }

    /**
     * Variant 3 has no branch of its own, so UI_EXECUTOR reaches d_2 through the else case.
     */
    companion object {
        @JvmField val BACKGROUND_EXECUTOR   = ExecutorComponentFactory(0)
        @JvmField val LIGHTWEIGHT_EXECUTOR  = ExecutorComponentFactory(1)
        @JvmField val BLOCKING_EXECUTOR     = ExecutorComponentFactory(2)
        @JvmField val UI_EXECUTOR           = ExecutorComponentFactory(3)
    }
}
