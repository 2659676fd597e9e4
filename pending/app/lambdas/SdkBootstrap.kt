package app.lambdas

import android.content.Context
import adapters.ConsentActionTask
import app.consent6.DefaultLayoutProvider
import app.consent6.SendConsentsBuffer
import app.ui.search.LookupTable
import app.di.ServiceContainer
import app.di.ServiceRegistry
import app.error2.InvalidOptionsException
import app.gift.DeferredActionTask
import app.language.LanguageTask
import app.storage.StorageSessionSync
import com.usercentrics.sdk.UsercentricsOptions
import java.util.Timer

/**
 * Central bootstrap helper for the Usercentrics SDK.
 *
 * Responsibilities:
 *  • Copy the [UsercentricsOptions] supplied by the host app.
 *  • Build / refresh the DI [ServiceContainer] held by the [ServiceRegistry].
 *  • Start the background startup jobs.
 *  • Expose a [PriceItem] instance for subsequent consent-management APIs.
 */
object SdkBootstrap {

    /** Receives the result of the initialization. */
    var resultCallback: ConsentActionTask? = null

    /** True while an initialization is in progress. */
    var initialized: Boolean = false

    /** Current SDK instance. */
    @Volatile
    var sdkController: PriceItem? = null

    /** Shared state holder, reset whenever the SDK is initialized again. */
    val stateHolder: LoadingHelper = LoadingHelper(0)

    /**
     * Entry point that prepares the SDK prior to any consent-management call.
     */
    @JvmStatic
    fun init(options: UsercentricsOptions, context: Context) {

        // Step 0: Clear previous state
        if (sdkController != null) {
            // Runs only when an earlier instance exists. The old sync timer is cancelled so it
            // stops firing against a container that is about to be dropped.
            val previousRegistry = ServiceRegistry.instance
            if (previousRegistry != null) {
                // Failures while reaching the sync service are swallowed so the container is still
                // cleared.
                runCatching {
                    val container = previousRegistry.container
                    if (container != null) {
                        val syncService = container.syncService.value
                        syncService.timer?.cancel()
                        syncService.timer = null
                    }
                }
                previousRegistry.container = null
            }
            ServiceRegistry.instance = null
            categoryViewType.items.clear()
            categoryPollViewType.items.clear()
            stateHolder.current = null
            sdkController = null
        }
        // Stays true until notifyInitResult resets it, including on the invalid-options path
        // below.
        initialized = true

        // Step 1: Create a copy of the options
        val optionsCopy = UsercentricsOptions(
            options.settingsId,
            options.defaultLanguage,
            options.version,
            options.d,
            options.loggerLevel,
            options.ruleSetId,
            options.g
        ).apply { networkMode = options.networkMode }

        // Step 2: Register / refresh services
        var registry = ServiceRegistry.instance
        if (registry == null) {
            registry = ServiceRegistry()
            ServiceRegistry.instance = registry
        }
        registry.context = context
        var optionsChanged = false
        // Relies on UsercentricsOptions equality. On the first call there are no earlier options,
        // so they are only stored and nothing is torn down.
        if (registry.options != optionsCopy) {
            if (registry.options != null) {
                optionsChanged = true
            }
            registry.options = optionsCopy
        }
        if (optionsChanged) {
            runCatching {
                val container = registry.container
                if (container != null) {
                    val syncService = container.syncService.value
                    syncService.timer?.cancel()
                    syncService.timer = null
                }
            }
            // Dropping the container forces the rebuild below to use the new options.
            registry.container = null
        }

        var currentRegistry = ServiceRegistry.instance
        if (currentRegistry == null) {
            currentRegistry = ServiceRegistry()
            ServiceRegistry.instance = currentRegistry
        }
        // The container is rebuilt only when absent: on first start, after step 0, or after an
        // options change.
        var components = currentRegistry.container
        if (components == null) {
            if (ServiceRegistry.lookupTable == null) {
                // Created once and kept across re-initializations.
                ServiceRegistry.lookupTable = LookupTable(16)
            }
            // options is non-null here because step 2 always stores the copy.
            components = ServiceContainer(currentRegistry.options!!, currentRegistry.context)
            currentRegistry.container = components
        }

        // Step 3: Start the background jobs
        val languageFeature = components.languageProvider.value
        languageFeature.identifier = components.settingsId
        val languageWarmer = LanguageTask(languageFeature, null)
        languageFeature.loader.launch(languageWarmer)

        val syncDeferred = components.syncService.value
        // The first sync runs immediately. The timer covers later runs.
        syncDeferred.action.invoke()

        // Daemon timer, first run after 180000 ms (3 minutes), then every 3 minutes. It is stored
        // on the sync service so step 0 or an options change can cancel it.
        syncDeferred.timer?.cancel()
        val periodicSync = Timer(true).apply {
            scheduleAtFixedRate(DeferredActionTask(syncDeferred, 1), 180000L, 180000L)
        }
        syncDeferred.timer = periodicSync

        val settingsManager = components.cmpSettings.value
        val sessionWatcher = StorageSessionSync(settingsManager, null)
        settingsManager.sessionManager.launch(sessionWatcher)

        val layoutManager = components.layoutProvider.value as DefaultLayoutProvider
        val layoutWatcher = SendConsentsBuffer(layoutManager, null)
        layoutManager.buffers.launch(layoutWatcher)

        // Exactly one of settingsId and ruleSetId must be set
        val validSettingsId = !options.settingsId.isBlank()
        val validRuleSetId = !options.ruleSetId.isBlank()
        // The background jobs above are already running when this check fails. Both ids blank or
        // both set is rejected, and exactly one non-blank id passes.
        if (!(validRuleSetId xor validSettingsId)) {

            notifyInitResult(Result.failure(InvalidOptionsException("Please use a valid settingsId or ruleSetId.", null)))
            return
        } else {

            // Step 4: Expose the SDK instance for API calls
            val sdk = PriceItem(components, optionsCopy)
            // Published before the startup job is launched, so readers of sdkController see the
            // new instance.
            sdkController = sdk

            val currentLanguageCoroutine = components.languageProvider.value
            components.getSessionStore().launch(SendTemplateConsentError(currentLanguageCoroutine, sdk, null))

        }
    }

    /** Central dispatcher for the result of the bootstrap process. */
    @JvmStatic
    fun notifyInitResult(result: Result<Unit>) {

        // Logs only on success. The callback below is handled for both outcomes.
        if (result.isSuccess) {

            getComponents()
                ?.getLogger()
                ?.debug("Usercentrics SDK is fully initialized", null)

        }

        // Taken and cleared first, so a result reaches a callback at most once and a later init
        // can register a new one.
        val callback = resultCallback
        resultCallback = null
        initialized = false

        // Without a container nothing is posted, although the callback field has already been
        // cleared.
        getComponents()
            ?.getSessionStore()
            ?.post(ConsentActionTask(6, callback, result))
    }

    /** Convenience accessor used by many object in the SDK. */
    @JvmStatic
    fun getComponents(): ServiceContainer? = ServiceRegistry.instance?.container
}
