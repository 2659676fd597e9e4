/*
 * ConsentController keeps one of three unrelated setups in shared untyped fields, and the
 * constructor that was called decides which one. The first setup holds consent inputs, which
 * buildLayers casts back to their types to assemble a banner layer and a second layer with
 * category and service tabs. The second setup watches audio output for an activity:
 * onCapabilitiesChanged keeps the last capabilities it saw in state and passes any change on to
 * the sink. The third setup holds an executor, which postResult uses. Calling a method meant for a
 * different setup fails with a ClassCastException on the first cast.
 */
package app.consent5

import android.content.Context
import android.content.res.AssetManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import app.consent9.LayoutType
import app.consent9.Side
import app.consent9.Style
import app.lambdas.ServiceCategory
import app.lambdas.SortingComparator
import audio.DeviceCallback
import audio.OutputCapabilities
import audio.OutputRenderer
import audio.OutputSink
import audio.SettingsObserver
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings
import com.usercentrics.sdk.v2.translation.data.LegalBasisLocalization
import consent.ActionButton
import consent.BannerLayer
import consent.ButtonPalette
import consent.CategoryContent
import consent.CategoryItem
import consent.ConsentLayers
import consent.ControllerIdInfo
import app.ui2.LanguageOption
import consent.LanguageSelector
import consent.LayerTab
import consent.LegalLink
import consent.SectionGroup
import consent.ServiceDetails
import consent.ServiceEntry
import consent.ServiceItem
import consent.ServiceList
import consent.ServiceListContent
import consent.SettingsStore
import customization.CustomizationSource
import dialog.DialogReceiverHelper
import eu.galdarex.bgrouplibrary.activities.video.MediaVideoActivity
import eu.galdarex.bgrouplibrary.tools.QuickArticleAddController
import app.dispatch.ScreenEventReceiver
import footer.PriceRequestData
import app.binding.TaggedHolder
import layer.LayerHeader
import layer.LayerStore
import profile.ResultCallback
import profile.ResultTask
import profile.VersionBytes
import refs.SinkHolder
import render.BaseRenderer
import app.settings.AppServiceFactory
import translation.TranslationProvider
import util.Checks
import util.Platform
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Serializable
import java.util.concurrent.Executor

class ConsentController {

    // The same fields hold different objects depending on which constructor built this instance.
    @JvmField
    var enabled: Boolean = false
    /**
     * Holds UsercentricsSettings, the application Context or an Executor, depending on the
     * constructor, and is cast without any check where it is used.
     */
    @JvmField
    val base: Any?
    @JvmField
    val listener: Any?
    @JvmField
    val key: Any?
    @JvmField
    val extra: Any?
    @JvmField
    val support: Any?
    @JvmField
    var observer: Any? = null
    /**
     * In the consent setup this is the LegalBasisLocalization. In the audio setup it caches the
     * last OutputCapabilities so that repeated identical notifications are ignored, and it starts
     * as null, so the first notification always counts as a change.
     */
    @JvmField
    var state: Any? = null

    /**
     * Stores the consent inputs unchanged: services goes into observer and translations into
     * state, and buildLayers later casts them to List<ServiceItem> and LegalBasisLocalization.
     */
    constructor(
        settings: UsercentricsSettings?,
        layout: CustomizationSource?,
        holder: TaggedHolder?,
        controllerId: String,
        categories: List<*>,
        services: List<*>,
        enabled: Boolean,
        translations: LegalBasisLocalization,
    ) {
        base = settings
        listener = layout
        support = holder
        key = controllerId
        extra = categories
        observer = services
        this.enabled = enabled
        state = translations
    }

    /**
     * Keeps the application context rather than the activity. The Handler uses the calling
     * thread's looper and falls back to the main looper when that thread has none. enabled stays
     * false, so onCapabilitiesChanged ignores events until something sets it.
     */
    constructor(activity: MediaVideoActivity, sinkHolder: SinkHolder?) {
        base = activity.applicationContext
        listener = sinkHolder
        val looper = Looper.myLooper() ?: Looper.getMainLooper()
        support = Handler(looper, null)
        val sdkInt = Platform.sdkInt
        // DeviceCallback is created only from API 23 and ScreenEventReceiver only from API 21; on
        // older releases key or extra stays null.
        key = if (sdkInt >= 23) DeviceCallback(this) else null
        extra = if (sdkInt >= 21) ScreenEventReceiver(this, 11) else null
        // The observer exists only when the global surround-sound setting is available, and it is
        // built with the handler above, so support must be assigned first.
        val surroundSettingUri = if (OutputCapabilities.hasSurroundSetting()) {
            Settings.Global.getUriFor("external_surround_sound_enabled")
        } else {
            null
        }
        observer = if (surroundSettingUri != null) {
            SettingsObserver(this, support as Handler, (base as Context).contentResolver, surroundSettingUri)
        } else {
            null
        }
    }

    constructor(
        manager: AssetManager,
        executor: Executor,
        callback: ResultCallback?,
        apkName: String,
        profileFile: File,
    ) {
        enabled = false
        base = executor
        listener = callback
        key = apkName
        extra = profileFile
        val sdkInt = Build.VERSION.SDK_INT
        // Selects a constant by SDK level: 31 and above share one, 28 to 30 share another, and 27
        // has its own; below 27 support is null.
        support = if (sdkInt >= 31) {
            VersionBytes.forSdk31
        } else {
            when (sdkInt) {
                27 -> VersionBytes.forSdk27
                28, 29, 30 -> VersionBytes.forSdk28
                else -> null
            }
        }
    }

    /**
     * Both layers read the non-null result of settings.s, and the !! throws if it is null. All
     * casts assume that the first constructor built this instance.
     */
    fun buildLayers(): ConsentLayers {
        val holder = support as TaggedHolder
        val translationProvider = holder.first as TranslationProvider
        val settings = base as UsercentricsSettings
        val ccpa = settings.s!!
        val okLabel = ccpa.b
        val saveLabel = ccpa.f
        val descriptionText = translationProvider.descriptionText as String
        val titleText = translationProvider.titleText as String
        // The factory labels come from the translation provider, and the String casts throw if the
        // provider returns anything else.
        val serviceFactory = AppServiceFactory(titleText, descriptionText, saveLabel, okLabel)
        val controller = QuickArticleAddController(
            translationProvider,
            holder.second as LayerStore,
            serviceFactory,
            holder.third as SettingsStore,
        )
        val layout = listener as CustomizationSource
        // A missing layout type falls back to SHEET and a missing position falls back to LEFT. The
        // title is kept only when ccpa.o is true.
        val layoutType = ccpa.g ?: LayoutType.SHEET
        val title = if (ccpa.o) ccpa.p else null
        val description = ccpa.n ?: ""
        val firstLayer = settings.v
        val position = firstLayer?.b ?: Side.LEFT
        val logoUrl = settings.u?.a
        val labels = settings.a
        // Two legal links are built, and any that isMissing reports is dropped, so the header gets
        // zero, one or two links.
        val links = listOf(
            LegalLink.create(10, labels.D, settings.f),
            LegalLink.create(8, labels.C, settings.e),
        ).filter { !it.isMissing() }
        firstLayer?.d?.equals(Style.ICON)
        val header = LayerHeader(ccpa.c, title, description, links, position, logoUrl, null)
        // The toggle is built only when ccpa.m is false.
        val optOutToggle = if (!ccpa.m) DialogReceiverHelper(ccpa.a, 3) else null
        val palette = layout.content as ButtonPalette
        val okButton = ActionButton(ccpa.b, 3, palette.primary)
        val saveButton = ActionButton(ccpa.f, 5, palette.secondary)
        val poweredBy = if (settings.l) DialogReceiverHelper("Powered by Usercentrics Consent Management", 3) else null
        // The rows keep four slots, and listOfNotNull drops the nulls: rows one and three end up
        // empty, row two holds okButton and row four holds saveButton.
        val buttonRows = arrayListOf(
            listOfNotNull<ActionButton>(null, null),
            listOfNotNull(okButton),
            listOfNotNull<ActionButton>(null),
            listOfNotNull(saveButton),
        )
        // Once the three trailing nulls are removed, this becomes [saveButton, okButton].
        val buttons = listOfNotNull(saveButton, okButton, null, null, null)
        val enabledFlag = enabled
        val footer = PriceRequestData(poweredBy, optOutToggle, enabledFlag, buttonRows, listOf(buttons))
        val bannerLayer = BannerLayer(layoutType, header, footer, emptyList<Any>())

        // Re-wraps the constructor inputs so the second layer can read typed values. The cast of
        // observer is unchecked, so a wrong element type only fails when an element is used later.
        @Suppress("UNCHECKED_CAST")
        val consentSettings = ConsentSettings(
            settings,
            layout,
            key as String,
            extra as List<*>,
            observer as List<ServiceItem>,
            enabledFlag,
            state as LegalBasisLocalization,
        )

        val secondCcpa = settings.s!!
        val secondTitle = secondCcpa.d
        val languages = settings.q
            .map { LanguageOption(it) }
            .sortedWith(SortingComparator(8))
        // The selector appears only when secondCcpa.q is false and more than one language is
        // configured. Given three languages, it gets all three sorted by SortingComparator(8),
        // plus a LanguageOption built from settings.d.
        val languageSelector = if (!secondCcpa.q && languages.size > 1) {
            LanguageSelector(languages, LanguageOption(settings.d))
        } else {
            null
        }
        val secondLogoUrl = settings.u?.a
        val secondLabels = settings.a
        val secondLinks = listOf(
            LegalLink.create(10, secondLabels.D, settings.f),
            LegalLink.create(8, secondLabels.C, settings.e),
        ).filter { !it.isMissing() }
        val secondHeader = LayerHeader(secondTitle, null, secondCcpa.e, secondLinks, Side.LEFT, secondLogoUrl, languageSelector)
        val secondOptOutToggle = if (!secondCcpa.m) DialogReceiverHelper(secondCcpa.a, 3) else null
        // The second footer carries only the OK button: row two holds it, and secondButtons
        // reduces to [secondOkButton].
        val secondOkButton = ActionButton(secondCcpa.b, 3, (consentSettings.layout!!.content as ButtonPalette).primary)
        val secondPoweredBy = if (settings.l) DialogReceiverHelper("Powered by Usercentrics Consent Management", 3) else null
        val secondButtonRows = arrayListOf(
            listOfNotNull<ActionButton>(null, null),
            listOfNotNull(secondOkButton),
            listOfNotNull<ActionButton>(null),
            listOfNotNull<ActionButton>(null),
        )
        val secondButtons = listOfNotNull(null, secondOkButton, null, null, null)
        val secondFooter = PriceRequestData(
            secondPoweredBy,
            secondOptOutToggle,
            consentSettings.enabled,
            secondButtonRows,
            listOf(secondButtons),
        )
        val secondLayer = settings.b
        val categoryTitle = secondLayer.a
        // Services are grouped by category, and each row looks up its toggle by toggleKey. The
        // service tab below uses the same key, so both tabs use the same key lookup for a given
        // service.
        val groups = ServiceCategory.groupServices(consentSettings.categories, consentSettings.services)
        val categoryItems = groups.map { group ->
            val entries = group.services.map { service ->
                val toggle = consentSettings.toggleFor(service.toggleKey)
                ServiceEntry(service, null, null, settings.C, toggle)
            }
            CategoryItem(group, null, ServiceList(entries), group.category.description, null)
        }
        val categoryTab = LayerTab(categoryTitle, CategoryContent(listOf(SectionGroup(null, categoryItems, null))))
        // Only services whose isHidden is false get a row in the service tab.
        val visibleServices = consentSettings.services.filter { !it.isHidden }
        val serviceItems = visibleServices.map { service ->
            val toggle = consentSettings.toggleFor(service.toggleKey)
            val entry = ServiceEntry(service, null, null, settings.C, toggle)
            CategoryItem(service, null, ServiceDetails(entry))
        }
        // The controller id info is attached to the service tab's section and to no other section.
        val controllerIdInfo = ControllerIdInfo(consentSettings.translations.a.f, consentSettings.controllerId)
        val serviceTab = LayerTab(
            secondLayer.b,
            ServiceListContent(listOf(SectionGroup(null, serviceItems, controllerIdInfo))),
        )
        val tabs = listOf(categoryTab, serviceTab)
        // The second layer is packed into a TaggedHolder with its header, its footer and the tabs,
        // with the category tab first.
        return ConsentLayers(layout, controller, bannerLayer, TaggedHolder(secondHeader, secondFooter, tabs, 20))
    }

    /**
     * Returns null instead of throwing when openFd raises FileNotFoundException, and logs a
     * warning when the message mentions compression, since compressed assets cannot be opened as
     * descriptors. Any other IOException propagates to the caller.
     */
    @Throws(IOException::class)
    fun openAsset(manager: AssetManager, path: String): FileInputStream? {
        val stream: FileInputStream? = try {
            manager.openFd(path).createInputStream()
        } catch (e: FileNotFoundException) {
            if (e.message?.contains("compressed") == true) {
                Log.w("ConsentController", "Asset is stored compressed and cannot be opened as a descriptor: $path", e)
            }
            null
        }
        return stream
    }

    /**
     * Queues a ResultTask that carries this controller, the code and the data on the executor held
     * in base; any setup other than the executor one fails the cast.
     */
    fun postResult(code: Int, data: Serializable?) {
        val task = ResultTask(this, code, data, 0)
        (base as Executor).execute(task)
    }

    companion object {

        /**
         * Acts only when enabled is true and the new value differs from the one cached in state,
         * then caches it. The call must happen on the sink's playback looper, or checkState fails.
         * The sink is updated only when its current capabilities differ. After that, if the
         * renderer has a track chooser whose parameters allow invalidation, empty message 26 is
         * sent to that chooser's host.
         */
        @JvmStatic
        fun onCapabilitiesChanged(controller: ConsentController, capabilities: OutputCapabilities) {
            if (controller.enabled && capabilities != controller.state) {
                controller.state = capabilities
                val sink = (controller.listener as SinkHolder).sink as OutputSink
                Checks.checkState(sink.playbackLooper == Looper.myLooper())
                if (capabilities != sink.currentCapabilities()) {
                    sink.capabilities = capabilities
                    val sinkListener = sink.listener
                    if (sinkListener != null) {
                        val renderer: BaseRenderer = sinkListener.renderer as OutputRenderer
                        // Each lock is held only while one field is read and is released before
                        // the next step, so two locks are never held at once and the message is
                        // sent with no lock held.
                        val selector = synchronized(renderer.lock) {
                            renderer.trackChooser
                        }
                        if (selector != null) {
                            val reevaluate = synchronized(selector.lock) {
                                selector.parameters.allowsInvalidation
                            }
                            if (reevaluate) {
                                val host = selector.host
                                if (host != null) {
                                    host.messages.sendEmptyMessage(26)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
