/*
 * Passes reads through AbstractSource until it returns -1, then sets eofReached so later reads
 * return -1 at once. closeSource runs at that point, or on close if the end was never reached.
 */
package app.net.http1

import k5.a_2
import uc.e_2

class ChunkedSource(owner: a_2) : AbstractSource(owner) {
    var eofReached: Boolean = false

    override fun s(sink: e_2, byteCount: Long): Long {
        if (byteCount < 0) throw IllegalArgumentException("byteCount < 0: $byteCount")
        if (closed) throw IllegalStateException("closed")
        if (eofReached) return -1

        val read = super.s(sink, byteCount)
        if (read == -1L) {
            eofReached = true
            closeSource()
            return -1
        }
        return read
    }

    override fun close() {
        if (closed) return

        if (!eofReached) closeSource()

        closed = true
    }
}
