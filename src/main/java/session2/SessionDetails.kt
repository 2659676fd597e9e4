/*
 * Holds a session identifier; as a data class, two instances are equal when their ids are equal.
 */
package session2

data class SessionDetails(
    val sessionId: String
)
