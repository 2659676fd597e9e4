/*
 * Limits reads to bytesRemaining in total and calls closeSource once the count reaches zero, even
 * at construction when the length is 0. If the input ends early, it calls k() on owner.c, calls
 * closeSource and throws ProtocolException.
 */
package app.net.http1

import hc.b_2
import k5.a_2
import uc.e_2
import java.net.ProtocolException
import java.util.concurrent.TimeUnit

class FixedLengthSource(owner: a_2, var bytesRemaining: Long) : AbstractSource(owner) {

    init {
        if (bytesRemaining == 0L) closeSource()
    }

    override fun s(sink: e_2, byteCount: Long): Long {
        if (byteCount < 0) throw IllegalArgumentException("byteCount < 0: $byteCount")
        if (closed) throw IllegalStateException("closed")
        if (bytesRemaining == 0L) return -1

        // With 10 bytes remaining and a byteCount of 8192, only 10 are requested; a read of 4 then
        // leaves 6.
        val read = super.s(sink, Math.min(bytesRemaining, byteCount))
        if (read == -1L) {
            (owner.c as kc.j_2).k()
            val e = ProtocolException("unexpected end of stream")
            closeSource()
            throw e
        }

        bytesRemaining -= read
        if (bytesRemaining == 0L) closeSource()
        return read
    }

    override fun close() {
        if (closed) return

        if (bytesRemaining != 0L && !b_2.h(this, TimeUnit.MILLISECONDS)) {
            (owner.c as kc.j_2).k()
            closeSource()
        }

        closed = true
    }
}
