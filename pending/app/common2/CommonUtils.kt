package app.common2

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build
import android.util.Log
import app.broadcast.LocalBroadcaster
import app.collections2.EmptyList
import app.common.StringViewUtils
import app.components.ComponentDependency
import app.components.ComponentSpec
import app.components.ConstantFactory
import app.continuations.Continuation
import app.continuations.EmptyContext
import app.device.DeviceCompat
import app.emoji.EmojiFontConfig
import app.emoji.EmojiFontLoader
import app.emoji.SignatureHelperApi28
import app.extractors.VersionExtractor
import app.factories.ExtractorFactory
import app.fonts.FontProviderRequest
import app.functions.TwoArgFunction
import app.gift.DialogClickAction
import app.helpers.SignatureHelper
import app.modules.CacheStore
import app.platform.AttributionHelper
import app.platform.SerializerLookup
import app.results.ResultFailure
import app.results.ResultUtils
import app.serialization.PlatformTypes
import app.serializers.SerializerCaches
import app.support.Checks
import app.support.Inclusion
import eu.galdarex.bgrouplibrary.utils.StringUtils
import app.typeinfo.Converter
import app.types.TypeArgument
import app.types.TypeElement
import app.typeutil.TypeUtils
import app.ui.base.HostActivity
import app.ui.common.ActivityHost
import app.ui.common.ApiClient
import app.ui.common.DismissRemover
import app.ui.common.DismissedTagSet
import app.ui.common.ResultCallback
import eu.galdarex.bgrouplibrary.repository.ResultCallbackAdapter
import app.ui.common.ResultClickListener
import app.user.PreferencesHolder
import app.util2.AppUtils
import app.versions.LibraryVersion
import app.viewholders.SameDayViewHolder
import app.viewutils.DialogBuilder
import com.calvitro.mobile.lib.http.error.ErrorList
import coroutines.BlockCoroutine
import kotlin.coroutines.intrinsics.CoroutineSingletons
import coroutines.InterceptedBlockCoroutine
import coroutines.impl.BaseContinuation
import coroutines.impl.InterceptableContinuation
import eu.galdarex.bgrouplibrary.activities.BaseActivity
import eu.galdarex.bgrouplibrary.data.helper.SecurityHelper
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.repository.BackendError
import eu.galdarex.bgrouplibrary.repository.CompanyRepository
import eu.galdarex.bgrouplibrary.repository.NoInternetError
import eu.galdarex.bgrouplibrary.repository.RepositoryError
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.tools.DialogClickListener
import eu.galdarex.bgrouplibrary.tools.LocalizationUtils
import java.text.NumberFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Objects
import kotlin.jvm.internal.TypeReference
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Encoder

object CommonUtils {

    @Volatile
    @JvmField
    var viewModel: SharedInstance? = null

    @JvmField
    var userMode: ActivityHost? = null

    @JvmStatic
    fun saveUser(user: User, mustSave: Boolean) {
        // Runs the price check even for an unchanged user when "USER_USE_NET_PRICE" was never
        // stored, so both price flags exist after the first call.
        if (PreferencesHolder.get(
                "USER_USE_NET_PRICE",
                Boolean::class.javaObjectType,
                null
            ) as Boolean? == null
        ) {
            checkPriceSwitch(user)
        }
        // Read before writing, so the comparison below is against the previous value using User's
        // equals.
        val userStored = storedUser

        // Stores and broadcasts only when forced or when the user differs, so an unchanged user
        // causes no broadcast.
        if (mustSave || userStored != user) {
            checkPriceSwitch(user)
            SecurityHelper.setStringToSecureSharedPreferences(
                "USER",
                PreferencesHolder.gson.toJson(user)
            )
            LocalBroadcaster.getInstance(ApiClient.instance).send(Intent("BROADCAST_USER_CHANGED"))
        }
    }

    @JvmStatic
    fun checkPriceSwitch(user: User) {
        // "USE_NET_PRICE" is true for a null or "net" switch, while "USER_USE_NET_PRICE" is true
        // only for exactly "net". A null switch gives true/false, and any other value gives
        // false/false.
        PreferencesHolder.put(
            user.getPriceSwitch() == null || "net" == user.getPriceSwitch(),
            "USE_NET_PRICE")
        PreferencesHolder.put(
            "net" == user.getPriceSwitch(),
            "USER_USE_NET_PRICE")
    }

    @JvmStatic
    val storedUser: User?
        get() {
            val userStr = SecurityHelper.getStringFromSecureSharedPreferences(
                "USER",
                null
            )

            // With nothing stored, userStr is null and Gson returns null for null input, so a
            // missing user reads as null.
            return PreferencesHolder.gson.fromJson(userStr, User::class.java)
        }

    @JvmStatic
    fun putEntryOrigin(entryOrigin: String?, intent: Intent?) {
        intent?.putExtra("ENTRY_ORIGIN", entryOrigin)
    }

    @JvmStatic
    fun isNetPriceMode(): Boolean {
        // The mode is read from preferences once and cached in userMode, so later changes to
        // "USER_MODE" are not seen. An unknown stored name makes valueOf throw
        // IllegalArgumentException.
        if (userMode == null) {
            userMode = ActivityHost.valueOf(PreferencesHolder.get("USER_MODE", String::class.java, "REGULAR") as String)
        }
        return com.calvitro.mobile.lib.http.utils.a_2.O(userMode)
    }

    @JvmStatic
    fun formatCurrency(value: Double?): String {
        // Any exception, including the one a null value raises, yields an empty string.
        return try {
            val locale = AppUtils.toLocale(CompanyRepository.getInstance(ApiClient.instance).getLocaleCode())
            NumberFormat.getCurrencyInstance(locale).format(value!!)
        } catch (e1: Exception) {
            e1.printStackTrace()
            ""
        }
    }

    @JvmStatic
    fun showErrorDialog(
        context: Context?,
        title: String?,
        message: String?,
        positiveButtonCallback: DialogInterface.OnClickListener?,
        positiveText: String?,
        neutralButtonCallback: DialogInterface.OnClickListener?,
        neutralText: String?,
        dialogClickListener: DialogClickAction?,
        negativeText: String?,
        onCloseListener: ResultCallback<Boolean?>?,
        cancelabled: Boolean
    ): String? {

        // Nothing is shown for a null context or a finishing Activity, but the message is still
        // returned.
        if (context != null && (context !is Activity || !context.isFinishing)) {
            val dialogTag = StringViewUtils.concat3(title, "|", message)
            // Tags of dialogs already on screen, so the same dialog is not shown twice
            val lock = if (context is HostActivity) (context as BaseActivity).syncLock else null
            // Outside a HostActivity a fresh set is made per call, so repeats are only suppressed
            // across calls within a HostActivity.
            val set = lock ?: DismissedTagSet()

            if (!set.contains(dialogTag)) {
                set.add(dialogTag)

                if (context is Activity && context.isFinishing) {
                    return null
                }
                // 2132082984: error dialog theme
                val builder = DialogBuilder(context, 2132082984)
                val titled = builder.setTitle(title)
                val params = titled.params
                params.message = message
                params.cancelable = cancelabled
                params.onCloseListener = ResultCallbackAdapter(onCloseListener)

                // The positive button carries neutralText and neutralButtonCallback. It defaults
                // to the "common_close" label and reports index 0.
                titled.setPositiveButton(
                    neutralText ?: LocalizationUtils.get("common_close").toString(),
                    ResultClickListener(neutralButtonCallback, onCloseListener, 0)
                )
                titled.params.dismissListener = DismissRemover(set, dialogTag)

                // positiveButtonCallback and positiveText go on the neutral button, which appears
                // only when the callback is given. It defaults to "common_retry" and reports index
                // 1.
                if (positiveButtonCallback != null) {
                    builder.setNeutralButton(
                        positiveText ?: LocalizationUtils.get("common_retry").toString(),
                        ResultClickListener(positiveButtonCallback, onCloseListener, 1)
                    )
                }
                // The negative button appears only with a click action and also defaults to the
                // "common_retry" label.
                if (dialogClickListener != null) {
                    val negativeLabel = negativeText ?: LocalizationUtils.get("common_retry").toString()
                    val clickListener = DialogClickListener(1, dialogClickListener, onCloseListener)
                    val negativeParams = builder.params
                    negativeParams.negativeButtonText = negativeLabel
                    negativeParams.negativeButtonListener = clickListener
                }
                builder.create().show()
            }
        }
        return message
    }

    /**
     * Expects min <= max. clamp(15, 0, 10) gives 10 and clamp(-3, 0, 10) gives 0.
     */
    @JvmStatic
    fun clamp(value: Int, min: Int, max: Int): Int {
        if (value < min) return min
        if (value > max) return max
        return value
    }

    /**
     * Maps 0..13 to 1..14, and anything else, including negatives, becomes 0. For example, 13
     * gives 14 and 14 gives 0.
     */
    @JvmStatic
    fun toOneBased(value: Int) = if (value in 0..13) value + 1 else 0


    @JvmStatic
    fun logDebug(type : String, pattern : String, data : Any?){
        // On API 25 and below, Log.isLoggable throws for tags over 23 characters. "TRuntime." uses
        // 9, leaving 14 for type.
        if (Log.isLoggable(tagFor(type), Log.DEBUG)) {
            String.format(pattern, data)
        }

    }

    @JvmStatic
    fun showErrorList(context: Context?, errorList: ErrorList?, onCloseListener: ResultCallback<Boolean?>?): String? {
        var errorMessage = AppUtils.formatErrors(errorList)

        if (StringUtils.isEmpty(errorMessage)) {
            errorMessage = LocalizationUtils.get("common_error_default_message").toString()
        }
        // The dialog has no title and only the close button, and it is cancelable.
        return showErrorDialog(
            context,
            null,
            errorMessage,
            null,
            null,
            null,
            null,
            null,
            null,
            onCloseListener,
            true
        )
    }

    @JvmStatic
    fun showMessage(
        context: Context?,
        message: String?,
        neutralAction: DialogInterface.OnClickListener?,
        onCloseListener: DialogInterface.OnClickListener?): String? {
        // Because of showErrorDialog's argument order, neutralAction lands on the "common_retry"
        // neutral button and onCloseListener on the close button.
        return showErrorDialog(context, null, message, neutralAction, null, onCloseListener, null, null, null, null, true)
    }

    // -----------------------------
    // Network error handling
    // -----------------------------
    @JvmStatic
    fun showNetworkError(
        context: Context?,
        error: RepositoryError?,
        message: String?,
        onCloseListener: ResultCallback<Boolean?>?
    ): String? {
        val retry = SameDayViewHolder(1)

        // Order matters: no connection beats a caller message, a caller message beats the backend
        // error list, and everything else gets the generic network text. Every branch but
        // BackendError offers the retry button.
        return when {
            error is NoInternetError -> showErrorDialog(
                context,
                null,
                LocalizationUtils.get("common_error_no_internet_connection").toString(),
                retry,
                null,
                null,
                null,
                null,
                null,
                onCloseListener,
                true
            )

            message != null -> showErrorDialog(
                context,
                null,
                message,
                retry,
                null,
                null,
                null,
                null,
                null,
                onCloseListener,
                true
            )

            error is BackendError -> showErrorList(context, error.errorList, onCloseListener)

            else -> showErrorDialog(
                context,
                null,
                LocalizationUtils.get("common_network_error").toString(),
                retry,
                null,
                null,
                null,
                null,
                null,
                onCloseListener,
                true
            )
        }
    }

    @JvmStatic
    fun getErrorMessage(
        resource: ResultWrapper<*>?,
        paramString: String?
    ): String {
        val errorData: RepositoryError? = resource?.details?.error
        // For non-backend errors, the error's message wins, then paramString, then an empty
        // string, so the result is never null.
        if (errorData !is BackendError) {
            val errorData2: RepositoryError? = resource?.details?.error
            return errorData2?.message ?: paramString ?: ""
        } else {
            val errorList: ErrorList? = errorData.errorList

            // The first backend error's message wins; otherwise fall back to the error's own message
            return if (errorList?.errors?.isNotEmpty() == true) {
                // A null first message falls back to paramString, not to the error's own message.
                errorList.errors!![0].message ?: paramString ?: ""
            } else {
                val errorData3: RepositoryError? = resource?.details?.error
                errorData3?.message ?: paramString ?: ""
            }
        }
    }

    // -----------------------------
    // Component registration helpers
    // -----------------------------
    @JvmStatic
    fun createComponent(param: String?, paramB: String?): ComponentSpec<*> {
        val module = LibraryVersion(param, paramB)
        val builder = ComponentSpec.builder(LibraryVersion::class.java)
        builder.type = 1
        builder.factory = ConstantFactory(module)
        return builder.build()
    }

    /**
     * Unlike createComponent, this spec requires a Context and builds its value through the
     * extractor factory.
     */
    @JvmStatic
    fun createRepositoryModule(key: String?, value: VersionExtractor?): ComponentSpec<LibraryVersion> {
        val builder = ComponentSpec.builder(LibraryVersion::class.java)
        builder.type = 1
        builder.add(ComponentDependency.required(Context::class.java))
        builder.factory = ExtractorFactory(key, 1, value)
        return builder.build()
    }

    // -----------------------------
    // Emojis
    // -----------------------------
    @JvmStatic
    fun createEmojiConfig(context: Context): EmojiFontConfig? {
        // API 28 and up gets a dedicated signature helper.
        val signatureCheck: SignatureHelper = if (Build.VERSION.SDK_INT >= 28) SignatureHelperApi28(9) else SignatureHelper(9)
        val packageManager = context.packageManager

        Checks.requireNonNull(packageManager, "Package manager required to locate emoji font provider")

        val fontRequest = Intent("androidx.content.action.LOAD_EMOJI_FONT")
        var resolveInfo: ResolveInfo? = null

        // Only a provider shipped with the system image is trusted
        val candidates = packageManager.queryIntentContentProviders(fontRequest, 0)
        for (info in candidates) {
            // Entries without provider info are skipped, and the first system provider found is
            // used.
            val providerInfo = info.providerInfo ?: continue
            val appInfo = providerInfo.applicationInfo
            if (appInfo != null && (appInfo.flags and ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
                resolveInfo = info
                break
            }
        }

        var request: FontProviderRequest? = null
        // Without a system provider no request is built, and the method returns null.
        if (resolveInfo != null) {
            // A NameNotFoundException from the signature lookup is logged, and null is returned.
            try {
                request = FontProviderRequest(
                    resolveInfo.providerInfo!!.authority,
                    resolveInfo.providerInfo!!.packageName,
                    "emojicompat-emoji-font",
                    listOf(
                        signatureCheck.getSignatures(packageManager, resolveInfo.providerInfo!!.packageName)
                            .map { sig -> sig.toByteArray() }
                    )
                )
            } catch (e: PackageManager.NameNotFoundException) {
                Log.wtf("emoji2.text.DefaultEmojiConfig", e)
            }
        }

        return request?.let { EmojiFontConfig(EmojiFontLoader(context, it)) }
    }

    // Application context carrying the same device and attribution tag as the given context
    @JvmStatic
    fun getMatchingApplicationContext(context: Context): Context {
        var applicationContext = context.applicationContext
        val sdk = Build.VERSION.SDK_INT
        // The device context is applied first and the attribution context is built on top of it,
        // so both are kept.
        if (sdk >= 34) {
            val deviceId = DeviceCompat.getDeviceId(context)
            if (deviceId != DeviceCompat.getDeviceId(applicationContext)) {
                applicationContext = DeviceCompat.createDeviceContext(deviceId, applicationContext)
            }
        }
        if (sdk >= 30) {
            val tag = AttributionHelper.getAttributionTag(context)
            if (!Objects.equals(tag, AttributionHelper.getAttributionTag(applicationContext))) {
                applicationContext = AttributionHelper.createAttributionContext(applicationContext, tag)
            }
        }
        return applicationContext
    }


    // -----------------------------
    // Coroutines helpers
    // -----------------------------
    @JvmStatic
    fun ensureCoroutineSuspended() {
        CoroutineSingletons.COROUTINE_SUSPENDED
    }


    @JvmStatic
    fun interceptContinuation(continuation: Continuation<Any?>): Continuation<Any?> {
        // Continuations that cannot be intercepted are returned unchanged.
        return (continuation as? InterceptableContinuation)?.intercepted() ?: continuation
    }

    @JvmStatic
    fun createCoroutineUnintercepted(
        block: TwoArgFunction,
        receiver: Continuation<Any?>?,
        completion: Continuation<Any?>
    ): Continuation<Any?> {
        // BaseContinuation blocks build their own continuation. Other blocks are wrapped, and the
        // intercepted wrapper is used only when the completion's context is not EmptyContext.
        return when (block) {
            is BaseContinuation -> block.create(receiver, completion)
            else -> {
                val context = completion.context
                if (context == EmptyContext.INSTANCE)
                    BlockCoroutine(block, completion, receiver)
                else
                    InterceptedBlockCoroutine(completion, context, block, receiver)
            }
        }
    }

    // -----------------------------
    // Encoding helpers
    // -----------------------------
    @JvmStatic
    fun encodeNullable(encoder: Encoder, serializer: KSerializer<Any?>, value: Any?) {
        // A non-nullable serializer never receives null, which is written with encodeNull instead.
        // A nullable serializer gets null directly.
        if (!serializer.descriptor.isNullable) {
            if (value == null) encoder.encodeNull() else encoder.encodeSerializableValue(serializer, value)
        } else encoder.encodeSerializableValue(serializer, value)
    }



    // -----------------------------
    // Miscellaneous
    // -----------------------------
    @JvmStatic
    fun getDefaultValue(rawType: Converter): Any? {
        // Primitives get their zero value, and any other primitive class throws
        // IllegalArgumentException.
        val prim = TypeUtils.primitiveType(rawType.rawClass)
        return if (prim != null) {
            when (prim) {
                Int::class.javaPrimitiveType -> 0
                Long::class.javaPrimitiveType -> 0L
                Boolean::class.javaPrimitiveType -> false
                Double::class.javaPrimitiveType -> 0.0
                Float::class.javaPrimitiveType -> 0f
                java.lang.Byte.TYPE -> 0.toByte()
                java.lang.Short.TYPE -> 0.toShort()
                Character.TYPE -> '\u0000'
                else -> throw IllegalArgumentException("Class ${prim.name} is not a primitive type")
            }
        } else if (rawType.isContainerType() || rawType.isReferenceType()) {
            // Containers and reference types are checked before String, Date and Calendar, and
            // they get the NON_EMPTY marker instead of a value.
            Inclusion.NON_EMPTY
        } else if (rawType.rawClass == String::class.java) {
            ""
        } else if (rawType.isTypeOrSubTypeOf(Date::class.java)) {
            // Date and Calendar defaults both sit at 0 ms since the epoch, and unmatched types
            // give null.
            Date(0L)
        } else if (rawType.isTypeOrSubTypeOf(Calendar::class.java)) {
            val c = GregorianCalendar()
            c.setTimeInMillis(0L)
            c
        } else {
            null
        }
    }

    @JvmStatic
    fun hexToBytes(hex: String): ByteArray {
        // Odd lengths are rejected before parsing, and an empty string gives an empty array.
        require(hex.length % 2 == 0) { "Expected a string of even length" }
        val len = hex.length / 2
        val bytes = ByteArray(len)
        for (i in 0 until len) {
            val digit1 = Character.digit(hex[i * 2], 16)
            val digit2 = Character.digit(hex[i * 2 + 1], 16)
            require(digit1 != -1 && digit2 != -1) { "input is not hexadecimal" }
            // For "0aff" this yields 0x0a and 0xff, the latter stored as -1. Character.digit
            // accepts either letter case.
            bytes[i] = (digit1 * 16 + digit2).toByte()
        }
        return bytes
    }

    @JvmStatic
    fun bytesToHex(bytes: ByteArray): String {
        val builder = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            // Masking turns negative bytes into 0..255, so -1 becomes "ff". Output is lowercase,
            // two characters per byte.
            val v = b.toInt() and 0xFF
            builder.append("0123456789abcdef"[v / 16])
            builder.append("0123456789abcdef"[v % 16])
        }
        return builder.toString()
    }

    @JvmStatic
    fun equalsNullable(a: Any?, b: Any?): Boolean = a == b

    /**
     * Shares the userMode cache with isNetPriceMode, so whichever runs first fixes the mode. It
     * defaults to "REGULAR".
     */
    @JvmStatic
    fun getUserMode(): ActivityHost {
        if (userMode == null) {
            userMode = ActivityHost.valueOf(PreferencesHolder.get("USER_MODE", String::class.java, "REGULAR") as String)
        }
        return userMode!!
    }

    @JvmStatic
    fun tagFor(type: String): String {
        return "TRuntime.$type"
    }


    @JvmStatic
    fun createSerializerForType(cacheStore: CacheStore, type: TypeElement, nullableOrGeneric: Boolean): KSerializer<Any?>? {
        val rawType = PlatformTypes.kclassOf(type)
        // Star projections fail here with IllegalArgumentException before any cache lookup.
        val typeArgs = ((type as TypeReference).arguments as Iterable<TypeArgument>).map {
            requireNotNull(it.type) { "Star projections in type arguments are not allowed, but had $type" }
        }

        val serializer: KSerializer<Any?>?
        if (typeArgs.isEmpty()) {
            serializer = SerializerCaches.plain.get(rawType) as KSerializer<Any?>?
        } else {
            val cached = SerializerCaches.parametrized.get(rawType, typeArgs)
            // When nullableOrGeneric is true, a cached failure counts as a miss and lookup
            // continues. Otherwise it ends the search with null.
            if (nullableOrGeneric) {
                serializer = (if (cached is ResultFailure) null else cached) as KSerializer<Any?>?
            } else {
                if (ResultUtils.exceptionOrNull(cached) != null) return null
                serializer = cached as KSerializer<Any?>?
            }
        }
        if (serializer != null) return serializer

        // Without type arguments, nothing more is tried after the contextual lookup, so the result
        // here is always null.
        if (typeArgs.isEmpty()) {
            cacheStore.findContextual(rawType, EmptyList.INSTANCE)
            return null
        }

        val argSerializers = SerializerLookup.argumentSerializers(cacheStore, typeArgs, nullableOrGeneric) ?: return null
        val typeSerializer = SerializerLookup.parametrized(rawType, typeArgs, argSerializers) as KSerializer<Any?>?
        if (typeSerializer == null) cacheStore.findContextual(rawType, argSerializers)
        return if (typeSerializer != null) typeSerializer else null
    }

    @JvmStatic
    fun unsupportedTypeMessage(context: Converter): String? {
        val base = context.rawClass
        val moduleName: String
        val module: String

        // Only java.time and Joda types get a hint naming the Jackson module to add, and every
        // other type returns null.
        if (base.name.startsWith("java.time.")) {
            moduleName = "Java 8 date/time"
            module = "com.fasterxml.jackson.datatype:jackson-datatype-jsr310"
        } else if (base.name.startsWith("org.joda.time.")) {
            moduleName = "Joda date/time"
            module = "com.fasterxml.jackson.datatype:jackson-datatype-joda"
        } else {
            return null
        }

        return "$moduleName type ${TypeUtils.describe(context)} not supported by default: add Module \"$module\" to enable handling"
    }




}
