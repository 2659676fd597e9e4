/*
 * Holds the binding, consent settings source, coroutine launcher and logger that event senders
 * such as SendEventCoroutine read.
 */
package app.consent.events

import app.binding.AfterSalesBinding
import app.async.CoroutineLauncher
import app.logging.AppLogger
import app.pairs.ConsentPair

class SettingsContext(
    val config: AfterSalesBinding,
    val settingsService: ConsentPair,
    val dispatcher: CoroutineLauncher,
    val logger: AppLogger
)
