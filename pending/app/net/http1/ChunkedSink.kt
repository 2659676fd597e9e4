/*
 * Writes each piece of data to owner.e as p_2 as one chunk: the byte count, CRLF, the bytes, then
 * CRLF. close writes the final 0 chunk with an empty trailer, swaps the timeout delegate for x_2.d
 * and sets owner.a to 3. Any later write then throws.
 */
package app.net.http1

import k5.a_2
import uc.e_2
import uc.j_2
import uc.p_2
import uc.u_2
import uc.x_2

class ChunkedSink(val owner: a_2) : u_2 {
    val timeout = j_2((owner.e as p_2).s.c())
    var closed: Boolean = false

    override fun M(source: e_2, byteCount: Long) {
        if (closed) throw IllegalStateException("closed")
        // An empty write is skipped, because a chunk of size 0 would end the body early.
        if (byteCount == 0L) return

        val sink = owner.e as p_2
        if (sink.V) throw IllegalStateException("closed")
        // chunk size in hex
        sink.U.V(byteCount)
        sink.a()
        (owner.e as p_2).u("\r\n")
        (owner.e as p_2).M(source, byteCount)
        (owner.e as p_2).u("\r\n")
    }

    @Synchronized
    override fun flush() {
        if (closed) return
        (owner.e as p_2).flush()
    }

    override fun c(): x_2 {
        return timeout
    }

    @Synchronized
    override fun close() {
        if (closed) return
        closed = true
        (owner.e as p_2).u("0\r\n\r\n")
        val oldDelegate = timeout.e
        timeout.e = x_2.d
        oldDelegate.a()
        oldDelegate.b()
        owner.a = 3
    }
}
