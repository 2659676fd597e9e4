/*
 * Pairs a mutex with a subscriber that stays null until assigned.
 */
package session2

import locks.Mutex
import subscribers.Subscriber

internal data class Dependency(
    val mutex: Mutex,
    var subscriber: Subscriber? = null
)
