/*
 * Holds a logger together with a storage reader for shared use.
 */
package device

import eu.galdarex.utils.Logger
import app.consent7.StorageReader

internal class LoggedStorage(
    val logger: Logger,
    val deviceStorage: StorageReader
)
