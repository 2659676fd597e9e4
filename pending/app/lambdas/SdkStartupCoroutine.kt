package app.lambdas

import app.async.AsyncLauncher
import app.callbacks.CallbackLambda
import app.consent.ui.DispatchLambda
import app.di.ServiceContainer
import app.error2.MessageException
import app.language.store.LanguageStore

/**
 * Writes the language selection to the language store and reloads the
 * settings of the current SDK instance.
 */
class SdkStartupCoroutine(
    private val components: ServiceContainer,
    private val error: MessageException
) {
    suspend fun AsyncLauncher.invoke() {
        val languageProvider = components.languageProvider.value
        val currentLanguage = languageProvider.currentLanguage()
        // Throws ClassCastException when the provider's storage is not a LanguageStore.
        val languageStore = languageProvider.storage as LanguageStore
        languageStore.saveLanguage(currentLanguage)
        languageStore.migrateLanguage(languageProvider.defaultLanguage(), languageProvider.currentLanguage())
        // Runs after the migration, so the selected language is the last value saved to the store.
        languageStore.saveLanguage(currentLanguage)

        // Read once into a local because the field is volatile and init clears it before building
        // a new instance.
        val controller = SdkBootstrap.sdkController
        if (controller != null) {
            controller.loadSettings(
                true,
                DispatchLambda(controller, 10),
                CallbackLambda(error, 6)
            )
        }
    }
}
