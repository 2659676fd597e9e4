/*
 * Sends one usage event for a settings id by building a tracking URL and passing it to the
 * configured HTTP client, unless the loaded settings have x turned off.
 */
package app.consent.events

import app.http.HttpClient
import app.time.DateProvider
import kotlin.random.Random
import usercentrics.config.NetworkConfig

class SendEventCoroutine(
    private val config: SettingsContext,
    private val eventType: Int,
    private val settingsId: String,
    private val abVariant: String?
) {
    suspend fun send() {
        // The !! throws if the settings have not been loaded yet.
        val settings = config.settingsService.data!!.settings
        if (!settings.x) {
            return
        }

        val context = this.config

        // Timestamp and random int joined as text, e.g. 1700 and -42 give "1700-42"; the random
        // part can be negative.
        val cacheBuster = "" + DateProvider().timestamp() + Random.nextInt()
        val host = when ((context.config.networkConfig as NetworkConfig).networkMode.ordinal) {
            0 -> "https://uct.service.usercentrics.eu"
            1 -> "https://uct.eu.usercentrics.eu"
            else -> throw NoWhenBranchMatchedException()
        }

        // the event type is sent as its tracking id
        val targetType = when (eventType) {
            // Ids 2, 3, 4 and 11 are never sent; an event type outside 1 to 12 throws.
            1 -> 1
            2 -> 5
            3 -> 6
            4 -> 7
            5 -> 8
            6 -> 9
            7 -> 10
            8 -> 12
            9 -> 13
            10 -> 14
            11 -> 15
            12 -> 16
            else -> throw NullPointerException()
        }

        val variant = abVariant ?: ""
        val url = "$host/uct?v=1&sid=$settingsId&t=$targetType&r=${context.config.origin as String?}&abv=${variant}&cb=$cacheBuster"
        (context.config.httpClient as HttpClient).request(url, "", null)
    }
}
