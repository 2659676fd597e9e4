/*
 * Runs one job for a scheduler and returns the delay before the next run, or -1 for none. Kind 0
 * calls an operation, and any kind other than 0 or 1 pings an HTTP/2 session. Kind 1 scans a
 * connection pool under each connection's lock and evicts the longest-idle connection once it
 * outlives the keep-alive time or once the idle connections exceed the limit.
 */
package net.pelvovan

import connection.Connection
import connection.ConnectionPool
import http2.Http2Session
import http2.Operation
import java.io.IOException
import util.closeQuietly

/** Runs one job chosen by [kind]: 0 runs an operation, 1 cleans up a connection pool, others ping an HTTP/2 session. */
class CleanupTask(name: String, val kind: Int, val target: Any) : Task2(name, true) {

    /**
     * Builds a pool-cleanup task, which takes the kind 1 branch.
     */
    constructor(pool: ConnectionPool, name: String) : this(name, 1, pool)

    override fun runOnce(): Long {
        when (kind) {
            0 -> {
                (target as Operation).invoke()
                return -1L
            }
            1 -> {
                val pool = target as ConnectionPool
                val now = System.nanoTime()
                var idleConnectionCount = 0
                var longestIdleDurationNs = Long.MIN_VALUE
                var longestIdleConnection: Connection? = null
                var inUseConnectionCount = 0

                for (connection in pool.connections) {
                    synchronized(connection) {
                        // A connection with live allocations counts as in use; the rest are idle
                        // and can be evicted.
                        if (pool.pruneAndGetAllocationCount(connection, now) > 0) {
                            inUseConnectionCount++
                        } else {
                            idleConnectionCount++
                            val idleDurationNs = now - connection.idleAtNs
                            if (idleDurationNs > longestIdleDurationNs) {
                                longestIdleConnection = connection
                                longestIdleDurationNs = idleDurationNs
                            }
                        }
                    }
                }

                var delay = pool.keepAliveDurationNs
                // Example: with a keep-alive of 300 s, a longest idle of 120 s and the idle count
                // within the limit, delay becomes 180 s, the moment that connection would expire;
                // with nothing idle and nothing in use, -1 stops the cleanup.
                if (longestIdleDurationNs < delay && idleConnectionCount <= pool.maxIdleConnections) {
                    if (idleConnectionCount > 0) {
                        delay -= longestIdleDurationNs
                    } else if (inUseConnectionCount <= 0) {
                        delay = -1L
                    }
                } else {
                    // Evict the connection that has been idle the longest.
                    val connection = longestIdleConnection!!
                    synchronized(connection) {
                        // Zero asks to run again at once; the checks below skip eviction if the
                        // connection was reused or its idle time changed since the scan.
                        delay = 0L
                        if (connection.calls.isNotEmpty()) return delay
                        if (connection.idleAtNs + longestIdleDurationNs != now) return delay
                        connection.noNewExchanges = true
                        pool.connections.remove(connection)
                    }
                    // The socket is closed outside the lock, after the connection has left the
                    // pool.
                    closeQuietly(connection.socket!!)
                    if (pool.connections.isEmpty()) {
                        pool.cleanupQueue.cancelAll()
                    }
                }
                return delay
            }
            else -> {
                val session = target as Http2Session
                try {
                    session.writer.ping(2, 0, false)
                } catch (e: IOException) {
                    // A failed ping fails the whole session; in either case the task does not
                    // repeat.
                    session.failConnection(e)
                }
                return -1L
            }
        }
    }
}
