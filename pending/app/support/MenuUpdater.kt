/*
 * Wraps one object in `value` and tags it with the integer `kind`, then offers many unrelated
 * operations that each cast `value` to the type they expect. These operations include content-info
 * accessors, an HTTP request adapter, a pager step, an audio-sink error relay, an ID3 header
 * reader and a consent theme builder. Each constructor decides what `value` holds: some store
 * their argument as given, and others build an object from it or look one up. A method works only
 * on an instance whose constructor stored the matching type, and on any other kind its cast throws
 * a ClassCastException. The companion functions need no instance and turn consent settings and
 * camera characteristics into configuration objects.
 */
package app.support

import app.binding.TaggedHolder
import app.chemical.ScanEntryDao
import app.consent7.WrapperAdapter
import app.intent.LabelPair
import app.lambdas.SortingComparator
import app.logging.AppLogger
import app.ui.common.ApiClient
import app.ui.list.DefaultItem
import app.ui.util.ParseOptions
import app.util.Headers
import app.util2.AppUtils
import consent.CategoryItem
import consent.ConsentTileState
import consent.LayerTexts
import consent.ResourceProvider
import consent.ServiceGroup
import colors.ColorValue
import futures.Callback
import customization.CustomizationSource
import entity.ResponseBody
import message.HeaderGroup
import message.HttpHeaderPair
import app.http.HttpResponse
import policy.PolicyTitles
import metadata.DecodedImage
import id3.Id3Parser
import preconditions.PreconditionCheck
import translation.TranslationProvider
import scheduling.ResultCallback
import sessions.SessionData
import camera.CameraCharacteristicsCompat
import camera.CameraDeviceApi28Compat
import camera.CameraDeviceCompat
import view.Listener
import media.BitReader
import media.MediaLog
import media.MediaUtil
import network.NetworkRequest
import dynamicrange.DynamicRangeProfilesWrapper
import dynamicrange.NoDynamicRange
import accessibility.EntryHolder
import accessibility.ListenerAdapter
import accessibility.Observer
import audio.AudioAttributesApi29
import audio.AudioAttributesApi32
import audio.AudioConfig
import audio.AudioRenderer
import audio.DispatchTask
import video.Releasable
import quirks.QuirkRegistry
import header.ResponseHeader
import response.NetworkResponse
import extractor.ExtractorInput
import decode.DecodeStep
import config.CounterConfig
import helpers.IterationErrors
import eu.galdarex.berner.activities.MainActivity
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.tools.LocalizationCallback
import eu.galdarex.bgrouplibrary.tools.QuickArticleAddController
import transport.EventType
import transport.SessionClient
import transport.SessionEvent
import transport.SessionPriority
import transportimpl.EventPublisher
import inject.ProviderLazy

import android.content.ClipData
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.params.DynamicRangeProfiles
import android.media.AudioAttributes
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.ContentInfo
import android.view.View
import android.view.WindowManager

import androidx.camera.camera2.internal.compat.quirk.AeFpsRangeLegacyQuirk
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk
import androidx.viewpager2.widget.ViewPager2

import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings
import com.usercentrics.sdk.v2.translation.data.LegalBasisLocalization

import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.net.SocketTimeoutException
import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger

import org.apache.http.conn.ConnectTimeoutException

class MenuUpdater : Callback, LocalizationCallback, Listener, Observer, Releasable {
    /**
     * Set once by each constructor; only toString and the (Int) and (Headers, Int) constructors
     * branch on it, while every other method relies on the type stored in `value`.
     */
    @JvmField
    val kind: Int

    /**
     * Holds a different type for each kind, and for kind 9 it stays null; methods cast it without
     * checking, so the type must match the one the calling method expects.
     */
    @JvmField
    var value: Any? = null

    /**
     * Stores the item unchanged; the caller must pass a kind that agrees with how the item will
     * later be used.
     */
    constructor(item: Any?, kind: Int) {
        this.kind = kind
        value = item
    }

    /**
     * The stored logger is what parseColorOrDefault, and so buildTheme, cast `value` to when they
     * warn.
     */
    constructor(logger: AppLogger) {
        this.kind = 17
        value = logger
    }

    /**
     * Starts a fresh counter at zero; nothing is read from the config argument.
     */
    constructor(counterConfig: CounterConfig) {
        this.kind = 1
        value = AtomicInteger(0)
    }

    constructor(headers: Headers, kind: Int) {
        this.kind = kind
        when (kind) {
            // Kind 21 stores the quirk object itself, which is null when the registry has no exact
            // match.
            21 -> value = headers.findExact(CaptureSessionOnClosedNotCalledQuirk::class.java)
                    as CaptureSessionOnClosedNotCalledQuirk?
            else -> {
                // Any other kind stores only the quirk's `a` field, or null when that quirk is
                // absent, so the caller never sees the quirk object.
                val executor = headers.findExact(AeFpsRangeLegacyQuirk::class.java) as AeFpsRangeLegacyQuirk?
                value = if (executor != null) executor.a else null
            }
        }
    }

    constructor(audioAttributes: AudioConfig) {
        this.kind = 14
        val builder = AudioAttributes.Builder()
                .setContentType(audioAttributes.contentType)
                .setFlags(audioAttributes.flags)
                .setUsage(audioAttributes.usage)
        // Both version checks read the same sdkInt, so on API 32 and up both extra attributes are
        // applied to the builder.
        val i = MediaUtil.sdkInt
        if (i >= 29) {
            // The capture policy is set only from API 29 on; below that the value in the config is
            // ignored.
            AudioAttributesApi29.configure(builder, audioAttributes.allowedCapturePolicy)
        }
        if (i >= 32) {
            // Spatialization behavior is set only from API 32 on.
            AudioAttributesApi32.configure(builder, audioAttributes.spatializationBehavior)
        }
        // From here on `value` holds the built AudioAttributes, not the AudioConfig that was
        // passed in.
        value = builder.build()
    }

    constructor(device: CameraDevice, handler: Handler) {
        this.kind = 6
        // From API 28 on the device is wrapped directly, and requireNonNull throws if it is null;
        // below 28 the handler is adapted and kept with the device.
        value = if (Build.VERSION.SDK_INT >= 28) {
            CameraDeviceApi28Compat(Objects.requireNonNull(device), null)
        } else {
            CameraDeviceCompat(device, WrapperAdapter(handler))
        }
    }

    /**
     * Keeps only the activity; the user argument is not stored.
     */
    constructor(mainActivity: MainActivity, user: User) {
        this.kind = 24
        value = mainActivity
    }

    /**
     * The activity of a side menu owner (kind 24).
     */
    val activity: android.app.Activity
        get() = value as android.app.Activity

    /**
     * Kind 8 makes getClip2, getFlags2, getSource2, getContentInfo and toString read this
     * ContentInfo.
     */
    constructor(contentInfo: ContentInfo) {
        this.kind = 8
        value = contentInfo
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Passes this instance into the adapter while the constructor is still running, so the
            // adapter must not use `value` before the constructor returns.
            12 -> value = ListenerAdapter(this)
            // Kind 9 leaves `value` null, so every method that casts it fails on such an instance.
            9 -> {}
            22 -> value = QuirkRegistry.quirks.findExact(ExtraCroppingQuirk::class.java)
            // A 10-byte reader is what readId3Tag needs, because it peeks exactly 10 header bytes
            // into this buffer.
            26 -> value = BitReader(10)
            else -> value = DecodeStep()
        }
    }

    override fun getClip2(): ClipData {
        val info = this.value as ContentInfo
        return info.clip
    }

    /**
     * `value` must hold a WindowManager; the listener is called synchronously with its current
     * default display.
     */
    override fun dispatchDefaultDisplay(listener: DisplayConsumer) {
        val wm = this.value as WindowManager
        listener.onDefaultDisplayChanged(wm.defaultDisplay)
    }

    /**
     * Records the failure time as the client's last-activity timestamp; nothing else about the
     * failure is kept.
     */
    override fun onFailure() {
        val now = System.currentTimeMillis()
        val client = this.value as ApiClient
        client.lastActiveTime = now
    }

    override fun getFlags2(): Int {
        val info = this.value as ContentInfo
        return info.flags
    }

    override fun getContentInfo(): ContentInfo {
        return value as ContentInfo
    }

    override fun getSource2(): Int {
        val info = this.value as ContentInfo
        return info.source
    }

    /**
     * Adds the index only when flag is true; a false flag leaves the DecodeStep untouched.
     */
    fun updateIndex(index: Int, flag: Boolean) {
        val count = value as DecodeStep
        if (flag) {
            count.add(index)
        }
    }

    fun findByIndex(index: Int): EntryHolder? {
        return null
    }

    override fun advancePager(view: View): Boolean {
        // The next index comes from the view passed in, but the move is applied to the pager held
        // by the stored controller.
        val nextIndex = (view as ViewPager2).currentItem + 1
        val pager = (value as QuickArticleAddController).viewPager as ViewPager2
        // The pager moves only when n0 is true, and the move uses smooth scrolling; true is
        // returned either way, so callers cannot tell whether it moved.
        if (pager.n0) {
            pager.c(nextIndex, true)
        }
        return true
    }

    @Throws(IOException::class)
    fun performRequest(request: NetworkRequest, headers: Map<String, String>): NetworkResponse {
        val response: HttpResponse
        try {
            response = (value as WrapperAdapter).execute(request, headers)
        } catch (e: ConnectTimeoutException) {
            // Connect timeouts are rethrown as SocketTimeoutException, so a caller that catches
            // that one type sees both kinds of timeout.
            throw SocketTimeoutException(e.message)
        }
        val statusCode = response.statusLine.statusCode
        val headerList = (response.headerGroup as HeaderGroup).headers
        // Copies the header list into an array sized to match, then rebuilds each name and value
        // pair as a ResponseHeader in the same order.
        val headerArray = headerList.toArray(arrayOfNulls<HttpHeaderPair>(headerList.size))
        val responseHeaders = ArrayList<ResponseHeader>(headerArray.size)
        for (header in headerArray) {
            val name = header!!.name
            val headerValue = header.value
            responseHeaders.add(ResponseHeader(name, headerValue))
        }
        val body = response.entity as ResponseBody?
        if (body == null) {
            // When there is no entity, the response carries length -1 and no stream.
            return NetworkResponse(statusCode, responseHeaders, -1, null)
        }
        val contentLength = body.contentLength
        // The body length has to fit into an Int
        if (contentLength.toInt().toLong() != contentLength) {
            throw IOException("Response too large: $contentLength")
        }
        val length = contentLength.toInt()
        val stream = body.content as InputStream?
            ?: throw IllegalStateException("Content has not been provided")
        return NetworkResponse(statusCode, responseHeaders, length, stream)
    }

    fun lookupEntry(index: Int): EntryHolder? {
        return null
    }

    override fun onFailure(throwable: Throwable) {
        // The opener is stopped and the state is read under the item's lock, so the state check
        // and finishClose cannot interleave with other holders of that lock.
        synchronized((value as PriceItem).lock) {
            (value as PriceItem).opener.stop()
            val state = DialogReceiverHelper.ordinal((value as PriceItem).state)
            // finishClose runs only for state ordinals 3, 5 or 6; a CancellationException never
            // triggers it, whatever the state.
            if ((state == 3 || state == 5 || state == 6) && throwable !is CancellationException) {
                val c = value as PriceItem
                val currentState = c.state
                c.finishClose()
            }
        }
    }

    override fun onSuccess(o: Any?) {
    }

    fun logAppQualitySession(sessionData: SessionData) {
        // The provider is resolved on every call, and the resulting client must also be an
        // EventPublisher for the transport lookup to work.
        val sessionClient = (value as ProviderLazy).get() as SessionClient
        val json = EventType("json")
        val transform = DisplayConsumer(this, 6)
        val pub = (sessionClient as EventPublisher).getTransport("FIREBASE_APPQUALITY_SESSION", json, transform)
        val bundle = SessionEvent(sessionData, SessionPriority.DEFAULT, null)
        // The session is scheduled with default priority and no extra payload; the outcome goes to
        // the ResultCallback.
        pub.schedule(bundle, ResultCallback(7))
    }

    fun buildTheme(usercentricsSettings: UsercentricsSettings): CustomizationSource {
        val uiSettings = usercentricsSettings.u
        val layerSettings = uiSettings?.f

        // Only the primary, text, overlay, layer background and tabs border colors pass through
        // the length check; the other layer colors below fall back only when they are empty.
        val primaryColor = parseColorOrDefault(
            fieldName = "primary",
            layerSettings?.a ?: "",
            "#0045A5",
        )
        val primaryColorShades = AppUtils.createShadedColor(primaryColor)
        val textShades = AppUtils.createShadedColor(
            parseColorOrDefault(
                fieldName = "text",
                layerSettings?.j ?: "",
                "#303030",
            ),
        )
        val overlayColor = parseColorOrDefault(
            fieldName = "overlay",
            layerSettings?.l ?: "",
            "#333333",
        )
        // A missing corner radius becomes 4, and the same radius is shared by all five button
        // styles.
        val radius = uiSettings?.c ?: 4
        // A missing or non-numeric opacity gives null and then 1.0; for example "0.7" gives 0.7,
        // while "abc" throws inside runCatching and becomes 1.0.
        val overlayOpacity = runCatching { uiSettings?.d?.toDouble() }.getOrNull()
        val opacity = overlayOpacity ?: 1.0

        val layerBackgroundColor = parseColorOrDefault(
            fieldName = "layerBackground",
            layerSettings?.k ?: "",
            "#FFFFFF",
        )
        // Each channel gains 12.75 and is capped at 255 before it is truncated, so a channel of
        // 250 becomes 255 and a channel of 0 becomes 12.
        val shadedCmMainColor = ColorValue.parse(layerBackgroundColor).let { shades ->
            // Lightens each channel by 5% of the full range
            val coeffFactor = 255 * 0.05
            "#" +
                ColorValue.toHex(Math.min(255.0, shades.firstChannel + coeffFactor).toInt()) +
                ColorValue.toHex(Math.min(255.0, shades.secondChannel + coeffFactor).toInt()) +
                ColorValue.toHex(Math.min(255.0, shades.thirdChannel + coeffFactor).toInt())
        }
        val tabsBorderColor = parseColorOrDefault(
            fieldName = "tabsBorderColor",
            layerSettings?.v ?: "",
            "#DDDDDD",
        )

        // Empty strings for the button and toggle colors become null through emptyToNull, so a
        // blank setting falls back to the listed default rather than producing an empty color.
        return CustomizationSource(
            LayerTexts(
                textShades,
                CustomizationSource(
                    emptyToNull(layerSettings?.b) ?: "#FAFAFA",
                    emptyToNull(layerSettings?.c) ?: "#0045A5",
                    radius,
                    11,
                ),
                CustomizationSource(
                    emptyToNull(layerSettings?.d) ?: "#FAFAFA",
                    emptyToNull(layerSettings?.e) ?: "#0045A5",
                    radius,
                    11,
                ),
                CustomizationSource(
                    emptyToNull(layerSettings?.f) ?: "#303030",
                    emptyToNull(layerSettings?.g) ?: "#F5F5F5",
                    radius,
                    11,
                ),
                CustomizationSource(
                    emptyToNull(layerSettings?.x) ?: "#303030",
                    emptyToNull(layerSettings?.w) ?: "#F5F5F5",
                    radius,
                    11,
                ),
                CustomizationSource(
                    emptyToNull(layerSettings?.u) ?: "#303030",
                    emptyToNull(layerSettings?.t) ?: "#F5F5F5",
                    radius,
                    11,
                ),
                ListItem(
                    emptyToNull(layerSettings?.o) ?: primaryColorShades.b,
                    emptyToNull(layerSettings?.m) ?: textShades.b,
                    emptyToNull(layerSettings?.q) ?: textShades.c,
                    emptyToNull(layerSettings?.p) ?: "#FFFFFF",
                    emptyToNull(layerSettings?.n) ?: "#FFFFFF",
                    emptyToNull(layerSettings?.r) ?: "#FFFFFF",
                ),
                layerBackgroundColor,
                shadedCmMainColor,
                emptyToNull(layerSettings?.i) ?: "#303030",
                emptyToNull(layerSettings?.s) ?: primaryColor,
                overlayColor,
                opacity,
                tabsBorderColor,
            ),
            ConsentTileState(
                emptyToNull(uiSettings?.e?.a) ?: "",
                uiSettings?.e?.b ?: 14,
            ),
            uiSettings?.b ?: 8,
            10,
        )
    }

    /**
     * The error is always logged, but it is forwarded only when the renderer's dispatcher has a
     * handler; otherwise nothing else happens.
     */
    fun handleAudioSinkError(exception: Exception) {
        MediaLog.error("Audio sink error", exception)
        val looper = (this@MenuUpdater.value as AudioRenderer).eventDispatcher
        val handler = looper.handler
        if (handler != null) {
            handler.post(DispatchTask(looper, exception, 6))
        }
    }

    /**
     * Only kind 8 gets the custom text; every other kind uses the default Object representation.
     */
    override fun toString(): String = when (kind) {
        8 -> "ContentInfoCompat{${this.value}}"
        else -> super.toString()
    }

    @Throws(IOException::class)
    fun readId3Tag(
        input: ExtractorInput,
        parseOptions: ParseOptions,
    ): DecodedImage? {
        val scratchBits = value as BitReader
        var metadata: DecodedImage? = null
        var totalBytesRead = 0

        while (true) {
            try {
                // Peeks a 10-byte header; running out of input ends the scan, and the tags found
                // so far are kept.
                input.peekFully(scratchBits.data, 0, 10, false)
            } catch (e: EOFException) {
                break
            }
            scratchBits.setPosition(0)
            // 0x494433 is the "ID3" tag marker
            if (scratchBits.readUnsignedInt24() != 4801587) break

            // Skips the three bytes between the marker and the size field, leaving the reader on
            // the 4-byte size.
            scratchBits.skipBytes(3)
            val payloadSize = scratchBits.readTagSize()
            // The size field counts only the payload, so the 10-byte header is added to get the
            // full tag length.
            val tagSize = payloadSize + 10
            // Only the first tag is copied whole and decoded; later consecutive tags are stepped
            // over by peeking past their payloads.
            if (metadata == null) {
                val tagBuffer = ByteArray(tagSize)
                System.arraycopy(
                    scratchBits.data, 0,
                    tagBuffer, 0, 10,
                )
                input.peekFully(tagBuffer, 10, payloadSize, false)
                metadata = Id3Parser(parseOptions).decode(tagSize, tagBuffer)
            } else {
                input.advancePeek(payloadSize, false)
            }
            // With two tags of payload 100 and 50, the total becomes 110 + 60 = 170.
            totalBytesRead += tagSize
        }
        // Resets the peek position and peeks past every tag again, so later peeks start right
        // after the last tag while the read position stays where it was.
        input.peekPosition = 0
        input.advancePeek(totalBytesRead, false)
        return metadata
    }

    override fun unregister() {}

    fun onPerformCommand(command: Int, extra: Int, bundle: Bundle?): Boolean {
        return false
    }

    /**
     * Only the length is checked. After an optional leading '#' is removed, exactly 6 characters
     * must remain. The input is returned unchanged, so "#0045A5" keeps its '#' and "0045A5" comes
     * back without one. Any other length logs a warning through the AppLogger held in `value` and
     * returns the default.
     */
    fun parseColorOrDefault(fieldName: String, value: String, defaultValue: String): String {
        val hexcode = if (value.startsWith('#')) {
            value.substring(1)
        } else {
            value
        }

        // For example "#FFF" leaves "FFF", whose length of 3 selects the default, and an empty
        // string selects the default the same way.
        return if (hexcode.isEmpty() || hexcode.length != 6) {
            (this@MenuUpdater.value as AppLogger).warn(
                "Configured color ($value) for '$fieldName' should be " +
                    "a valid hexadecimal, default color will be used $defaultValue",
                null,
            )
            defaultValue
        } else {
            value
        }
    }

    companion object {
        @JvmStatic
        fun addDefaultItem(list: MutableList<Any?>) {
            list.add(DefaultItem("", 0))
        }

        @JvmStatic
        fun throwIfNotEmpty(list: List<*>) {
            val iterator = list.iterator()
            if (iterator.hasNext()) {
                throw IterationErrors.forElement(iterator)
            }
        }

        @JvmStatic
        fun emptyToNull(str: String?): String? {
            return if (str != null && str.isEmpty()) null else str
        }

        @JvmStatic
        fun fromCameraCharacteristics(characteristics: CameraCharacteristicsCompat): MenuUpdater {
            val sdkInt = Build.VERSION.SDK_INT
            var dynamicRangesCompat: MenuUpdater? = null
            // Below API 33, or when the device reports no profiles, the shared NoDynamicRange
            // instance is returned.
            if (sdkInt >= 33) {
                val profiles = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES) as DynamicRangeProfiles?
                if (profiles != null) {
                    PreconditionCheck.checkState(
                        "DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.",
                        sdkInt >= 33,
                    )
                    // Kind 11 stores the profiles wrapper through the generic (item, kind)
                    // constructor.
                    dynamicRangesCompat = MenuUpdater(
                        DynamicRangeProfilesWrapper(profiles),
                        11,
                    )
                }
            }
            return if (dynamicRangesCompat != null) dynamicRangesCompat else NoDynamicRange.instance
        }

        @JvmStatic
        fun buildConsentSettings(usercentricsSettings: UsercentricsSettings): ServiceGroup {
            val categories = usercentricsSettings.q
            // Each category becomes its own CategoryItem, and the default item is built separately
            // from field d and is not added to the sorted list.
            val tosItems = categories.map { CategoryItem(it) }
            val sortedTos = tosItems.sortedWith(SortingComparator(27))
            val defaultTos = CategoryItem(usercentricsSettings.d)
            return ServiceGroup(sortedTos, defaultTos)
        }

        @JvmStatic
        fun buildLabels(
            usercentricsSettings: UsercentricsSettings,
            legalBasisLocalization: LegalBasisLocalization,
        ): TaggedHolder {
            // Builds three label groups from the two inputs and returns them together in one
            // TaggedHolder tagged 14.
            val translationLabels = legalBasisLocalization.a
            val tosLabels = usercentricsSettings.a
            val translations = TranslationProvider(
                translationLabels.f,
                tosLabels.g,
                tosLabels.h,
                tosLabels.h0,
                tosLabels.i0,
                tosLabels.a,
                tosLabels.b,
                translationLabels.c,
            )

            val scanEntryDao = ScanEntryDao(
                LabelPair(tosLabels.j, tosLabels.i),
                TaggedHolder(tosLabels.k, tosLabels.l, tosLabels.m),
                LabelPair(tosLabels.o, tosLabels.n),
                tosLabels.p,
                tosLabels.q,
                LabelPair(tosLabels.s, tosLabels.r),
                LabelPair(tosLabels.u, tosLabels.t),
                tosLabels.v,
                tosLabels.w,
                LabelPair(tosLabels.y, tosLabels.x),
                PolicyTitles(
                    tosLabels.z,
                    tosLabels.k0,
                    tosLabels.A_3,
                    tosLabels.B,
                ),
            )
            // When the localization's b is null, every one of the first eight values passed here
            // is null.
            val resourceProvider = ResourceProvider(
                legalBasisLocalization.b?.d,
                legalBasisLocalization.b?.e,
                legalBasisLocalization.b?.g,
                legalBasisLocalization.b?.i,
                legalBasisLocalization.b?.l,
                legalBasisLocalization.b?.p,
                legalBasisLocalization.b?.q,
                legalBasisLocalization.b?.w,
                usercentricsSettings.u?.g,
            )

            return TaggedHolder(translations, scanEntryDao, resourceProvider, 14)
        }
    }
}
