/*
 * Groups a logger, a network resolver and an HTTP client; variant is never stored.
 */
package app.client

import app.http.HttpClient
import eu.galdarex.utils.Logger
import app.network.NetworkResolver

class NetworkClient(
    val logger: Logger,
    val networkResolver: NetworkResolver,
    val restClient: HttpClient,
    variant: Int
)
