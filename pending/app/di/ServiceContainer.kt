/*
 * Builds the app's services lazily from the given UsercentricsOptions and Android context: each
 * property is a Lazy created on first access and reused afterwards. Most are built by InvoiceItem,
 * InvoiceViewHolder, BaseViewHolder or OrderDetailEntriesViewHolder initializers. The rest are
 * built inline from other lazies, so reading one, such as consentManager, pulls in its
 * dependencies in turn. storageReader also brings stored preferences up to storage version 5
 * before handing out the reader, and typed accessors at the end unwrap the most used values.
 */
package app.di

import android.content.Context
import app.api.RemoteServices
import app.async.AsyncTasks
import app.async.CoroutineLauncher
import app.consent.ConsentIdResolver
import app.consent6.LayoutProvider
import app.consent7.ConsentStorage
import app.consent7.PrefsEditor
import app.consent7.StorageReader
import app.core.RepositoryLauncher
import app.device.DeviceInfo
import app.endpoint.ApiEndpoint
import app.exception.InitialMigration
import app.exception.MigrationStep
import app.exception.VersionMigration
import app.exception.WrappedException
import app.facade.RepositoryFacade
import app.fonts.FontProvider
import app.handler.TcfHandler
import app.http.HttpClient
import app.json.JsonParser
import app.language.LanguageProvider
import app.logging.AppLogger
import app.manager.ConsentManager
import app.pairs.ConsentPair
import app.remote.RemoteRepositories
import app.repository.ApiRepository
import app.support.UnboxedEnums
import app.tcf.TcfService
import app.ui.UiModule
import com.usercentrics.sdk.UsercentricsOptions
import eu.galdarex.bgrouplibrary.tools.ResponseType
import org.conscrypt.a_2

internal class ServiceContainer(
    val options: UsercentricsOptions,
    context: Context,
) {
    val sessionStore = lazy(InvoiceItem(this, 11))

    val apiClient = lazy(InvoiceItem(this, 23))
    val httpClient = lazy(InvoiceItem(this, 14))

    /**
     * A non-null result from resolving the configuration id wins, and options.settingsId is used
     * only when resolve returns null.
     */
    val settingsId = ConsentIdResolver.resolve(options.configurationId) ?: options.settingsId
    val settings = options.settings
    val uiConfig = lazy(InvoiceItem(this, 21))
    val layoutProvider = lazy(InvoiceItem(this, 6))
    val primaryStorage = lazy(InvoiceItem(this, 10))
    val secondaryStorage = lazy(InvoiceItem(this, 8))
    /**
     * Builds the reader over the two preference editors and runs any pending migrations, so the
     * first read of this value may write preferences and may throw.
     */
    val storageReader = lazy {
        val storageHolder = ResponseType(
            primaryStorage.value as PrefsEditor,
            secondaryStorage.value as PrefsEditor,
        )
        val logger = logger()
        val jsonParser = jsonParser()
        // Five steps are registered in order, and StorageReader is given 5 as the current version;
        // the loop below asks the reader to migrate one version at a time.
        val migrations = ArrayList<MigrationStep>()
        migrations.addAll(arrayOf<MigrationStep>(VersionMigration(storageHolder, 1, 0)))
        migrations.addAll(arrayOf<MigrationStep>(VersionMigration(storageHolder, 2, 1)))
        migrations.addAll(arrayOf<MigrationStep>(InitialMigration(storageHolder, 3)))
        migrations.addAll(arrayOf<MigrationStep>(VersionMigration(storageHolder, 4, 2)))
        migrations.addAll(arrayOf<MigrationStep>(VersionMigration(storageHolder, 5, 3)))
        val reader = StorageReader(storageHolder, logger, 5, migrations, jsonParser)
        val storage = reader.storage
        val storedVersion = storage.preferences.getInt("storage_version", 0)
        // Example: stored version 0 with none of the keys present means a fresh start, so 5 is
        // written at once and no step runs.
        if (storedVersion == 0) {
            // Without a stored version, only leftover keys mean there is older data to migrate
            val hasStoredData = UnboxedEnums.values(9).any { key ->
                val keyName = a_2.c(key)
                reader.storageHolder.storage.preferences.contains(keyName)
            }
            if (!hasStoredData) {
                storage.preferences.edit().putInt("storage_version", 5).apply()
                return@lazy reader
            }
        } else if (storedVersion >= 5) {
            storage.preferences.edit().putInt("storage_version", 5).apply()
            return@lazy reader
        }
        // Runs each missing step in order: stored version 2 gives migrate(2, 3), migrate(3, 4) and
        // migrate(4, 5), while version 0 with leftover keys runs all five steps from 0 to 5.
        for (version in storedVersion + 1..5) {
            val fromVersion = version - 1
            try {
                reader.migrate(fromVersion, version)
            } catch (e: Throwable) {
                throw WrappedException("Cannot migrate stored data from $fromVersion to $version", e)
            }
        }
        storage.preferences.edit().putInt("storage_version", 5).apply()
        reader
    }

    val consentMapper = lazy(InvoiceItem(this, 17))
    val versionStore = lazy(InvoiceItem(this, 27))
    val settingsService = lazy(InvoiceItem(this, 3))
    val consentService = lazy(InvoiceItem(this, 16))

    val logger = lazy(InvoiceItem(this, 22))
    val retryPolicy = lazy(InvoiceItem(this, 24))
    val clockProvider = lazy(InvoiceItem(this, 5))
    val fileStore = lazy(InvoiceViewHolder(context, 0))
    val contextService = lazy(InvoiceViewHolder(context, 1))
    val localeProvider = lazy(InvoiceItem(this, 2))
    val languageProvider = lazy(InvoiceItem(this, 12))
    val platformInfo = lazy(BaseViewHolder(this, context, 0))
    val localeResolver = lazy(InvoiceItem(this, 28))
    val deviceInfo = lazy(InvoiceItem(this, 0))
    val stringTable = lazy(InvoiceItem(this, 25))
    val cacheKeys = lazy(InvoiceItem(this, 1))

    val consentRepository = lazy(InvoiceItem(this, 13))
    val eventTracker = lazy(InvoiceItem(this, 29))

    val tcfService = lazy(InvoiceItem(this, 7))
    /**
     * Built with the shared logger and with the consent options taken straight from the options
     * object.
     */
    val tcfHandler = lazy {
        TcfHandler(tcfService.value as TcfService, logger(), options.consentOptions)
    }

    val fontTheme = lazy(InvoiceItem(this, 9))
    val bannerState = lazy(InvoiceItem(this, 26))

    val consentPolicy = lazy(InvoiceItem(this, 4))
    val dataLoader = lazy(InvoiceItem(this, 15))
    val syncService = lazy(InvoiceItem(this, 18))
    val poolFactory = lazy(InvoiceItem(this, 19))
    val dispatcher = lazy(InvoiceItem(this, 20))

    val networkModule = lazy(BaseViewHolder(this, context, 1))
    /**
     * Non-positive timeouts fall back to 10000: 0 or -5 logs a warning and yields 10000, while
     * 3000 is returned unchanged.
     */
    val timeoutMillis = lazy {
        var millis = options.timeoutMillis
        if (millis <= 0L) {
            logger().warn(
                ("\n                    Invalid timeoutMillis=$millis, using the default one \n                    10000 milliseconds. Only positive timeout \n                    values are allowed (>0).\n                    ").trimIndent(),
                null,
            )
            millis = 10000L
        }
        millis
    }
    /**
     * Reads defaultConfig and jsonParser, which are declared further down; this works because the
     * lambda runs only after the constructor has set every property.
     */
    val remoteRepositories = lazy {
        val firstEndpoint = ApiEndpoint(httpClient(), apiClient.value as RemoteServices, 4)
        val secondEndpoint = ApiEndpoint(httpClient(), apiClient.value as RemoteServices, 5)
        // The repository named first is paired with the endpoint built with 5, and the second with
        // the one built with 4.
        val firstRepository = ApiRepository(
            secondEndpoint,
            jsonParser(),
            logger(),
            languageProvider.value as LanguageProvider,
            defaultConfig.value as DefaultConfig,
            '\u0000',
        )
        val secondRepository = ApiRepository(
            firstEndpoint,
            jsonParser(),
            logger(),
            languageProvider.value as LanguageProvider,
            defaultConfig.value as DefaultConfig,
            0.toByte(),
        )
        RemoteRepositories(firstRepository, secondRepository)
    }
    /**
     * Reading this forces storageReader, so it also runs any pending storage migration;
     * sessionStore() returns the same instance both times it is used here.
     */
    val consentManager = lazy {
        val repositoryLauncher = RepositoryLauncher(remoteRepositories.value as RemoteRepositories, sessionStore())
        val asyncTasks = AsyncTasks()
        ConsentManager(
            logger(),
            eventTracker(),
            storageReader.value as ConsentStorage,
            layoutProvider.value as LayoutProvider,
            uiConfig.value as UiModule,
            deviceInfo.value as DeviceInfo,
            repositoryLauncher,
            sessionStore(),
            asyncTasks,
        )
    }
    /**
     * Same repository setup as in remoteRepositories, but with a single endpoint built with 0 and
     * no trailing argument.
     */
    val repositoryFacade = lazy {
        val endpoint = ApiEndpoint(httpClient(), apiClient.value as RemoteServices, 0)
        val repository = ApiRepository(
            endpoint,
            jsonParser(),
            logger(),
            languageProvider.value as LanguageProvider,
            defaultConfig.value as DefaultConfig,
        )
        RepositoryFacade(repository)
    }
    val defaultConfig = lazy(OrderDetailEntriesViewHolder.DEFAULT_CONFIG)
    val jsonParser = lazy(OrderDetailEntriesViewHolder.JSON_PARSER)
    val sharedState = lazy(OrderDetailEntriesViewHolder.SHARED_STATE)
    val scheduler = lazy(OrderDetailEntriesViewHolder.SCHEDULER)
    val idProvider = lazy(OrderDetailEntriesViewHolder.ID_PROVIDER)

    /**
     * Each accessor reads its lazy, building the value on the first call, and casts it to the type
     * callers expect; a value of another type makes the cast throw.
     */
    fun fontTheme(): FontProvider = fontTheme.value as FontProvider

    fun sessionStore(): CoroutineLauncher = sessionStore.value as CoroutineLauncher

    fun httpClient(): HttpClient = httpClient.value as HttpClient

    fun jsonParser(): JsonParser = jsonParser.value as JsonParser

    fun logger(): AppLogger = logger.value as AppLogger

    fun eventTracker(): ConsentPair = eventTracker.value as ConsentPair

}
