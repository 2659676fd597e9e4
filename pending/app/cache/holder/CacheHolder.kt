/*
 * Holds a nullable SessionStore and a Logger supplied at construction.
 */
package app.cache.holder

import eu.galdarex.utils.Logger
import app.session.SessionStore

class CacheHolder(
    val store: SessionStore?,
    val logger: Logger
) {
    companion object {

    }
}
