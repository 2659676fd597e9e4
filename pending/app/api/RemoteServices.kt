package app.api

import app.http.HttpClient
import app.network.NetworkResolver

/**
 * kind is a plain constructor parameter, not kept as a property.
 */
class RemoteServices (
    val restClient: HttpClient,
    val networkResolver: NetworkResolver,
    // Every kind is built from the same two dependencies.
    kind: Int
)
