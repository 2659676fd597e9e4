/*
 * Forwards writes unchanged to owner.e as p_2, first calling b_2.c with source.U, 0 and byteCount.
 * close writes nothing; it only swaps the timeout delegate for x_2.d and sets owner.a to 3.
 */
package app.net.http1

import hc.b_2
import k5.a_2
import uc.e_2
import uc.j_2
import uc.p_2
import uc.u_2
import uc.x_2

class FixedLengthSink(val owner: a_2) : u_2 {
    val timeout = j_2((owner.e as p_2).s.c())
    var closed: Boolean = false

    override fun M(source: e_2, byteCount: Long) {
        check(!closed) { "closed" }
        b_2.c(source.U, 0, byteCount)
        (owner.e as p_2).M(source, byteCount)
    }

    override fun flush() {
        if (closed) return
        (owner.e as p_2).flush()
    }

    override fun c(): x_2 {
        return timeout
    }

    override fun close() {
        if (closed) return
        closed = true
        val oldDelegate = timeout.e
        timeout.e = x_2.d
        oldDelegate.a()
        oldDelegate.b()
        owner.a = 3
    }
}
