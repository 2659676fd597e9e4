/*
 * Picks one of two fixed base URLs according to the network mode given at construction.
 */
package usercentrics.config

import network.NetworkMode

internal class UsercentricsUrlProvider constructor(private val networkMode: NetworkMode) {

    fun getBaseUrl(): String =
        when (networkMode) {
            NetworkMode.DEFAULT -> "https://api.usercentrics.eu"
            NetworkMode.EU_FALLBACK -> "https://config.eu.usercentrics.eu"
        }
}
