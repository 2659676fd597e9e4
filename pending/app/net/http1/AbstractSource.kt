/*
 * Base for the two sources here: reads pass through to owner.d as q_2. An IOException calls k() on
 * owner.c and then closeSource before it is rethrown. The timeout wraps that delegate's c()
 * result.
 */
package app.net.http1

import k5.a_2
import uc.e_2
import uc.j_2
import uc.q_2
import uc.v_2
import uc.x_2
import java.io.IOException

abstract class AbstractSource(val owner: a_2) : v_2 {

    var closed = false
    val timeout = j_2((owner.d as q_2).s.c())

    override fun s(sink: e_2, byteCount: Long): Long {
        return try {
            (owner.d as q_2).s(sink, byteCount)
        } catch (e: IOException) {
            (owner.c as kc.j_2).k()
            closeSource()
            throw e
        }
    }

    final override fun c(): x_2 {
        return timeout
    }

    /**
     * Moves the owner from the reading state (5) to the closed state (6) and detaches the timeout.
     */
    fun closeSource() {
        val state = owner.a
        // Returning at 6 lets closeSource run twice without error, such as from close after a
        // failed read.
        if (state == 6) return
        if (state != 5) throw IllegalStateException("state: ${owner.a}")

        val oldDelegate = timeout.e
        timeout.e = x_2.d
        oldDelegate.a()
        oldDelegate.b()
        owner.a = 6
    }
}
