/*
 * Implements many unrelated listener, parser and provider interfaces in one class: the constructor
 * used sets kind and target, and each callback casts target to the type that callback expects. The
 * Bundle-backed helpers read push-message fields, falling back from "gcm.n." keys to
 * "gcm.notification." keys and parsing JSON arrays for localization arguments, vibration timings
 * and light settings. The Resources-backed helpers build media track names by joining language,
 * role-flag, resolution, channel and bitrate labels. Other callbacks drive order and subscription
 * screens, cascading menus, scan reports, inventory amounts, Retrofit responses and date-range
 * pickers. Calling a method whose target type differs from the one stored ends in
 * ClassCastException.
 */
package app.notification

import address.EditAddressListener

import app.ui.common.ApiClient

import bindings.TripleFactory

import caching.CachedProvider

import app.chemical.ResultCallback

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.BaseBundle
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.viewModelScope

import com.google.android.gms.common.internal.Preconditions

import composition.CompositeFactory

import config.ConfigFactory

import contextual.ContextBoundFactory

import app.gift.AmountListener
import core.EventListener
import config.InstanceProvider

import eu.galdarex.bgrouplibrary.views.order.BgroupDatePickerListener

import defaults.DefaultFactory

import androidx.appcompat.app.AlertDialog

import errors.ApiError

import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.ProductDetailsActivity
import eu.galdarex.bgrouplibrary.activities.order.detail.OrderDetailActivity
import eu.galdarex.bgrouplibrary.activities.scanner.InventoryScannerDetailActivity
import eu.galdarex.bgrouplibrary.activities.subscription.SubscriptionDetailsActivity
import eu.galdarex.bgrouplibrary.data.db.ScanProduct
import eu.galdarex.bgrouplibrary.data.db.ScanProductCountEntry
import com.calvitro.mobile.lib.commerce.data.product.Product
import eu.galdarex.bgrouplibrary.data.subscription.SubscriptionDetails
import com.calvitro.mobile.lib.commerce.data.user.Address
import eu.galdarex.bgrouplibrary.fragments.checkout.EditShippingAddressFragment
import eu.galdarex.bgrouplibrary.fragments.invoice.InvoiceDateFilterFragment
import eu.galdarex.bgrouplibrary.fragments.order.OrderDateFilteringFragment
import eu.galdarex.bgrouplibrary.fragments.scanreport.ScannerMostScannedFragment
import eu.galdarex.bgrouplibrary.repository.RequestCallback
import eu.galdarex.bgrouplibrary.repository.RequestState
import eu.galdarex.bgrouplibrary.repository.Resource
import eu.galdarex.bgrouplibrary.repository.ScanRepository
import eu.galdarex.bgrouplibrary.tools.LocalizationManager as Localizer
import eu.galdarex.bgrouplibrary.tools.PairHolder
import app.scan.ScanItemListener
import eu.galdarex.bgrouplibrary.tools.WorkInitializerFactory
import eu.galdarex.bgrouplibrary.views.order.BgroupDatePickerData

import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions

import eu.galdarex.bgrouplibrary.extensions.bgroup.getDateAsStringBySalesCompanyFormatPatternAndGivenBackendDateString

import handlers.LongResultHandler

import inventory.AmountInputDialog

import java.io.IOException
import java.util.Arrays
import java.util.Locale
import java.util.MissingFormatArgumentException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch

import app.cart2.DialogClickHandler

import eu.galdarex.bgrouplibrary.tools.LoadListener

import menu.CascadingMenuInfo
import menu.CascadingMenuPopup
import androidx.appcompat.view.menu.MenuBuilder
import android.view.MenuItem
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.view.menu.SubMenuBuilder
import menu.SubMenuHoverRunnable

import observers.ScanObserver

import org.json.JSONArray
import org.json.JSONException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.ParserException

import presets.Presets

import registry.Registry

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import scheduling.SchedulerFactory

import scoping.SingletonProvider

import app.order.history.SelectionListener

import singlefactories.SingleFactory

import smoothstreaming.SmoothStreamingMediaParser
import smoothstreaming.SsManifest

import storage.ContextDependentFactory

import subscriptionedit.AddressChangeListener

import threading.WorkerThreadFactory

import transport.ExecutorFactory
import transport.TransportComponent

import com.google.android.exoplayer2.ui.TrackNameProvider

import upload.UploaderFactory

import com.google.android.exoplayer2.upstream.ParsingLoadable
import java.io.InputStream

import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util

import androidx.appcompat.view.menu.BaseMenuPresenter
import widget.FocusListener
import androidx.appcompat.widget.MenuItemHoverListener
import widget.ScrollListener

/**
 * Holds a [target] whose role depends on [kind]; each kind serves one of the implemented callbacks.
 */
class NotificationHandler : LoadListener, EditAddressListener, ParsingLoadable.Parser<Any>, ResultCallback, EventListener,
    SelectionListener, MenuItemHoverListener, ScanItemListener, MenuPresenter.Callback, ScrollListener,
    FocusListener, Callback<Any?>, AmountListener, BgroupDatePickerListener, TrackNameProvider {
  /**
   * Chosen once at construction; onResult and onDateChanged branch on it to decide how target is
   * cast.
   */
  @JvmField
  val kind: Int

  /**
   * Shared by every callback, each of which casts it to its own expected type, so a handler only
   * works for the callbacks matching the object passed in.
   */
  @JvmField
  var target: Any? = null

  constructor(target: Any?, kind: Int) {
    this.kind = kind
    this.target = target
  }

  constructor(context: Context) {
    kind = 1
    // The same contextFactory feeds both ContextBoundFactory and CompositeFactory, so both build
    // from one context source; the outer CachedProvider is what target ends up holding.
    val contextFactory = ContextFactory(context, 1)
    val defaultProvider = CachedProvider.of(DefaultFactory.INSTANCE)
    val contextBoundFactory = ContextBoundFactory(contextFactory)
    val compositeProvider = CachedProvider.of(CompositeFactory(contextFactory, defaultProvider, contextBoundFactory))
    target = CachedProvider.of(SingleFactory(compositeProvider, 2))
  }

  constructor(resources: Resources) {
    // The track-name helpers (getTrackName, languageLabel, joinNonEmpty, flagsLabel) all cast
    // target to Resources, so they need this constructor.
    kind = 28
    target = resources
  }

  constructor(bundle: Bundle?) {
    kind = 24
    // Rejects a null bundle up front with NullPointerException("data"), so every Bundle helper
    // below can cast target without a null check.
    if (bundle == null) {
      throw NullPointerException("data")
    }
    // Keeps a copy, so keys added to or removed from the caller's bundle afterwards are not seen
    // by the getters.
    target = Bundle(bundle)
  }

  constructor(kind: Int) {
    this.kind = kind
    when (kind) {
      // Kind 8 leaves target null; any kind not listed gets an XmlPullParserFactory, which parse()
      // requires.
      8 -> {
      }
      9 -> target = Registry.create()
      10 -> target = Presets.DEFAULT
      13 -> target = LinkedHashSet<Any?>()
      else -> try {
        target = XmlPullParserFactory.newInstance()
      } catch (e: XmlPullParserException) {
        // The checked parser-factory failure is rethrown unchecked, so construction either
        // succeeds with a factory or throws.
        throw RuntimeException("Couldn't create XmlPullParserFactory instance", e)
      }
    }
  }

  constructor(application: ApiClient) {
    kind = 23
    // Preconditions.checkNotEmpty throws IllegalArgumentException with the given message when its
    // value is null or empty, so a missing API key string stops construction before initializeApp
    // runs.
    val applicationId = Preconditions.checkNotEmpty("YOUR_FIREBASE_APPLICATION_ID",
        "ApplicationId must be set.")
    val apiKey = Preconditions.checkNotEmpty(application.getString(2132017299), "ApiKey must be set.")
    // Registers the app under the name "France"; FirebaseApp.initializeApp throws if an app with
    // that name already exists, so this constructor can only succeed once per process.
    target = FirebaseApp.initializeApp(application,
        FirebaseOptions.Builder().setApplicationId(applicationId).setApiKey(apiKey)
            .setGcmSenderId("YOUR_GCM_SENDER_ID").setProjectId("YOUR_FIREBASE_PROJECT_ID").build(),
        "France")
  }

  constructor(threadFactory: WorkerThreadFactory) {
    kind = 11
    // Zero core threads, no upper bound and a SynchronousQueue mean each task is handed straight
    // to a thread: an idle thread is reused, otherwise a new one is created, and threads idle for
    // 60 seconds are dropped.
    target = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), threadFactory)
  }

  constructor(dialog: AmountInputDialog, amount: Long) {
    // Only the dialog is kept; the amount arrives later through setAmount.
    kind = 22
    target = dialog
  }

  fun getBoolean(key: String): Boolean {
    val string = getBundleString(key)
    // Accepts "1" or any case of "true"; a missing key gives null, which parseBoolean treats as
    // false.
    return "1" == string || java.lang.Boolean.parseBoolean(string)
  }

  fun getCustomData(): Bundle {
    val bundle = target as Bundle
    val extras = Bundle(bundle)
    // Iterates the original bundle while removing from the copy, so the loop never changes the key
    // set it walks; only keys starting with "google.c.a." and the "from" key remain in the result.
    for (key in bundle.keySet()) {
      if (!key.startsWith("google.c.a.") && key != "from") {
        extras.remove(key)
      }
    }
    return extras
  }

  fun getBundleString(key: String): String? {
    var resolvedKey = key
    val bundle: BaseBundle = target as Bundle
    // A missing "gcm.n." key is retried under the long form, e.g. "gcm.n.title" absent but
    // "gcm.notification.title" present reads the latter; otherwise the original key is used and
    // getString returns null when it is absent.
    if (!bundle.containsKey(resolvedKey) && resolvedKey.startsWith("gcm.n.")) {
      val alternateKey = if (!resolvedKey.startsWith("gcm.n.")) {
        resolvedKey
      } else {
        resolvedKey.replace("gcm.n.", "gcm.notification.")
      }
      if (bundle.containsKey(alternateKey)) {
        resolvedKey = alternateKey
      }
    }
    return bundle.getString(resolvedKey)
  }

  fun getLocKey(key: String): String? {
    return getBundleString("${key}_loc_key")
  }

  fun getLocArgs(key: String): Array<out Any?>? {
    // Missing, empty or malformed JSON under "<key>_loc_args" all yield null, which
    // getLocalizedMessage treats as no format arguments.
    val jArray = getJsonArray("${key}_loc_args") ?: return null
    val length = jArray.length()
    val localizationArgs = arrayOfNulls<String>(length)
    for (i in 0 until length) {
      // optString turns each element into text, e.g. ["a", 2] becomes ["a", "2"].
      localizationArgs[i] = jArray.optString(i)
    }
    return localizationArgs
  }

  override fun getTrackName(format: Format): String {
    // An unresolved MIME type gives -1, after which codecs, then dimensions, then audio fields
    // decide; 2 is treated as the type with a resolution and 1 as the type with channels.
    var trackType = MimeTypes.getTrackType(format.sampleMimeType)
    val channelCount = format.channelCount
    val height = format.height
    val width = format.width
    if (trackType == -1) {
      val codecs = format.codecs
      trackType = if (MimeTypes.getVideoMediaMimeType(codecs) != null) {
        2
      } else if (MimeTypes.getAudioMediaMimeType(codecs) != null) {
        1
      } else if (!(width == -1 && height == -1)) {
        2
      } else if (channelCount == -1 && format.sampleRate == -1) {
        -1
      } else {
        1
      }
    }
    val resources = target as Resources
    val empty = ""
    val bitrate = format.bitrate
    val trackName: String
    if (trackType == 2) {
      val resolution = if (width != -1 && height != -1) resources.getString(2132017274, width, height) else ""
      // Bits per second are passed as a float in millions, e.g. a bitrate of 2500000 formats with
      // 2.5.
      val bitrateLabel = if (bitrate != -1) resources.getString(2132017272, bitrate / 1E06f) else empty
      trackName = joinNonEmpty(flagsLabel(format), resolution, bitrateLabel)
    } else if (trackType == 1) {
      // Counts 1, 2, 6 or 7 and 8 each have their own string; any other positive count uses a
      // shared fallback string, and unknown or zero counts add nothing.
      val channels = if (channelCount != -1 && channelCount >= 1) {
        when (channelCount) {
          1 -> resources.getString(2132017273)
          2 -> resources.getString(2132017284)
          6, 7 -> resources.getString(2132017286)
          8 -> resources.getString(2132017287)
          else -> resources.getString(2132017285)
        }
      } else {
        ""
      }
      val bitrateLabel = if (bitrate != -1) resources.getString(2132017272, bitrate / 1E06f) else empty
      trackName = joinNonEmpty(languageLabel(format), channels, bitrateLabel)
    } else {
      trackName = languageLabel(format)
    }
    // When every part was empty the result falls back to one fixed string resource, so the name is
    // never empty.
    return if (trackName.length == 0) resources.getString(2132017288) else trackName
  }

  fun languageLabel(format: Format): String {
    val language = format.language
    var displayName: String
    // "und" is skipped like an empty tag, leaving only flag labels or the format's own label.
    if (!TextUtils.isEmpty(language) && "und" != language) {
      val sdkInt = Util.SDK_INT
      // forLanguageTag parses full BCP 47 tags on API 21 and above; older releases fall back to
      // the Locale(String) constructor.
      val locale = if (sdkInt >= 21) Locale.forLanguageTag(language) else Locale(language)
      val displayLocale = if (sdkInt >= 24) {
        Locale.getDefault(Locale.Category.DISPLAY)
      } else {
        Locale.getDefault()
      }
      displayName = locale.getDisplayName(displayLocale)
      if (!TextUtils.isEmpty(displayName)) {
        try {
          // Uppercases only the first code point in the display locale, e.g. "français" becomes
          // "Français"; a surrogate pair is kept whole because the offset is counted in code
          // points.
          val offsetByCodePoints = displayName.offsetByCodePoints(0, 1)
          displayName = displayName.substring(0, offsetByCodePoints).uppercase(displayLocale) +
              displayName.substring(offsetByCodePoints)
        } catch (e: IndexOutOfBoundsException) {
        }
      } else {
        displayName = ""
      }
    } else {
      displayName = ""
    }
    var label = joinNonEmpty(displayName, flagsLabel(format))
    // The format's label is used only when neither a language name nor any flag label was
    // produced.
    if (TextUtils.isEmpty(label)) {
      val formatLabel = format.label
      label = if (!TextUtils.isEmpty(formatLabel)) formatLabel!! else ""
    }
    return label
  }

  fun getLocalizedMessage(resources: Resources, packageName: String, key: String): String? {
    // A literal value under the key wins; the "<key>_loc_key" lookup is only tried when it is
    // empty or absent.
    val bundleString = getBundleString(key)
    if (!TextUtils.isEmpty(bundleString)) {
      return bundleString
    }
    val locKey = getLocKey(key)
    if (TextUtils.isEmpty(locKey)) {
      return null
    }
    // getIdentifier returns 0 when no string resource has that name in the given package, and then
    // no message is produced.
    val identifier = resources.getIdentifier(locKey, "string", packageName)
    if (identifier == 0) {
      stripNotificationPrefix("${key}_loc_key")
      return null
    }
    val locArgs = getLocArgs(key)
    if (locArgs == null) {
      return resources.getString(identifier)
    }
    return try {
      // Too few arguments for the resource's placeholders throws MissingFormatArgumentException,
      // which ends in null rather than a partly formatted message.
      resources.getString(identifier, *locArgs)
    } catch (e: MissingFormatArgumentException) {
      stripNotificationPrefix(key)
      Arrays.toString(locArgs)
      null
    }
  }

  fun getJsonArray(key: String): JSONArray? {
    val bundleString = getBundleString(key)
    if (TextUtils.isEmpty(bundleString)) {
      return null
    }
    try {
      return JSONArray(bundleString)
    } catch (e: JSONException) {
      stripNotificationPrefix(key)
      return null
    }
  }

  fun getVibrateTimings(): LongArray? {
    val jsonArray = getJsonArray("gcm.n.vibrate_timings")
    jsonArray ?: return null
    try {
      // A single timing or an empty array is rejected by the throw into the catch below, so at
      // least two values are needed, e.g. [0, 200, 100] gives a three-element array.
      if (jsonArray.length() <= 1) {
        throw JSONException("vibrateTimings have invalid length")
      }
      val length = jsonArray.length()
      val timings = LongArray(length)
      for (i in 0 until length) {
        // optLong returns 0 for an element that is not numeric instead of throwing.
        timings[i] = jsonArray.optLong(i)
      }
      return timings
    } catch (e: JSONException) {
      jsonArray.toString()
      return null
    } catch (e: NumberFormatException) {
      jsonArray.toString()
      return null
    }
  }

  val lightSettings: IntArray?
    get() {
      val jsonArray = getJsonArray("gcm.n.light_settings")
      jsonArray ?: return null
      val settings = IntArray(3)
      try {
        // Exactly three entries are required: a colour string first, then two integers.
        if (jsonArray.length() != 3) {
          throw JSONException("lightSettings don't have all three fields")
        }
        // Color.parseColor throws IllegalArgumentException for text it cannot parse, and the catch
        // below turns that into null; the result is also rejected when it equals -16777216.
        val parseColor = Color.parseColor(jsonArray.optString(0))
        if (parseColor == -16777216) {
          throw IllegalArgumentException("Transparent color is invalid")
        }
        settings[0] = parseColor
        settings[1] = jsonArray.optInt(1)
        settings[2] = jsonArray.optInt(2)
        return settings
      } catch (e: JSONException) {
        jsonArray.toString()
      } catch (e: IllegalArgumentException) {
        jsonArray.toString()
        e.message
      }
      return null
    }

  fun getInteger(key: String): Int? {
    val bundleString = getBundleString(key)
    var i: Int? = null
    if (!TextUtils.isEmpty(bundleString)) {
      try {
        // Non-numeric text such as "12a" is caught and gives null, as do absent or empty values;
        // "12" gives 12.
        i = Integer.parseInt(bundleString)
      } catch (e: NumberFormatException) {
        stripNotificationPrefix(key)
      }
    }
    return i
  }

  fun joinNonEmpty(vararg elements: String): String {
    var joined = ""
    for (element in elements) {
      if (element.length > 0) {
        // The first non-empty element is taken as is, and each later one is combined through a
        // two-argument format string, e.g. ("A", "", "B") skips the empty one and formats "A" with
        // "B".
        joined = if (TextUtils.isEmpty(joined)) element else (target as Resources).getString(2132017271, joined, element)
      }
    }
    return joined
  }

  fun flagsLabel(format: Format): String {
    val resources = target as Resources
    // Each set role bit appends one label in a fixed order; bit 2 starts the text, then bits 4 and
    // 8, and any bit in 0x440 adds the last label.
    var flags = if (format.roleFlags and 2 != 0) resources.getString(2132017275) else ""
    val roleFlags = format.roleFlags
    if (roleFlags and 4 != 0) {
      flags = joinNonEmpty(flags, resources.getString(2132017278))
    }
    if (roleFlags and 8 != 0) {
      flags = joinNonEmpty(flags, resources.getString(2132017277))
    }
    return if (roleFlags and 0x440 != 0) joinNonEmpty(flags, resources.getString(2132017276)) else flags
  }

  fun onScale(scaleFactor: Float, focusX: Float, focusY: Float) {
    val attacher = target as PhotoViewAttacher
    // Zooming in stops once the current scale reaches the maximum, while shrinking (factor below
    // 1) is always applied.
    if (attacher.scale < attacher.maxScale || scaleFactor < 1.0f) {
      attacher.suppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY)
      attacher.checkAndDisplayMatrix()
    }
  }

  fun buildComponent(): TransportComponent {
    // A null target fails here with IllegalStateException before any provider is built.
    val context = target as Context?
        ?: throw IllegalStateException(Context::class.java.canonicalName + " must be set")
    val component = TransportComponent()
    component.executorProvider = SingletonProvider.of(ExecutorFactory.INSTANCE)
    val contextProvider = InstanceProvider(context)
    component.contextProvider = contextProvider
    val creationContextFactory = ContextDependentFactory(contextProvider, 0)
    component.backendRegistryProvider = SingletonProvider.of(PairHolder(10, contextProvider, creationContextFactory))
    val sharedContextProvider = component.contextProvider
    // The schema manager provider is stored before eventStoreProvider is built from it, so these
    // assignments must stay in this order.
    component.schemaManagerProvider = ContextDependentFactory(sharedContextProvider, 1)
    val packageNameProvider = SingletonProvider.of(SingleFactory(sharedContextProvider, 27))
    val schemaManagerProvider = component.schemaManagerProvider
    val eventStoreProvider = SingletonProvider.of(PairHolder(19, schemaManagerProvider, packageNameProvider))
    component.eventStoreProvider = eventStoreProvider
    val configFactory = ConfigFactory(1)
    val schedulerContextProvider = component.contextProvider
    // The same event store provider is passed several times to the scheduler and uploader
    // factories, so they all share one SingletonProvider instance.
    val workSchedulerFactory = TripleFactory(schedulerContextProvider, eventStoreProvider, configFactory, 29)
    val executorProvider = component.executorProvider
    val backendRegistryProvider = component.backendRegistryProvider
    val schedulerFactory = SchedulerFactory(executorProvider, backendRegistryProvider, workSchedulerFactory,
        eventStoreProvider, eventStoreProvider, 18)
    val uploaderFactory = UploaderFactory(schedulerContextProvider, backendRegistryProvider, eventStoreProvider,
        workSchedulerFactory, executorProvider, eventStoreProvider, eventStoreProvider, 5)
    val workInitializerFactory = WorkInitializerFactory(executorProvider, eventStoreProvider, workSchedulerFactory,
        eventStoreProvider)
    // The runtime provider is wired last because it combines the scheduler, uploader and
    // work-initializer factories built above.
    component.runtimeProvider = SingletonProvider.of(
        TripleFactory(schedulerFactory, uploaderFactory, workInitializerFactory, 25))
    return component
  }

  // LoadListener: success ends the loading state, error is what starts it (BookmarkUtils calls it
  // before the conversion runs).
  override fun onSuccess() {
    ((target as OrderDetailActivity).mViews.loadingView as View).visibility = View.GONE
  }

  override fun onError() {
    ((target as OrderDetailActivity).mViews.loadingView as View).visibility = View.VISIBLE
  }

  override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
    // Closing a submenu also closes its root menu, so the whole cascade closes together before the
    // presenter's callback hears of it.
    if (menu is SubMenuBuilder) {
      menu.rootMenu.close(false)
    }
    val callback = (target as BaseMenuPresenter).callback
    callback?.onCloseMenu(menu, allMenusAreClosing)
  }

  override fun onOpenSubMenu(subMenu: MenuBuilder): Boolean {
    val presenter = target as BaseMenuPresenter
    // Returns false for the presenter's own root menu; any other submenu goes to the presenter
    // callback, and a missing callback also gives false.
    if (subMenu === presenter.mMenu) {
      return false
    }
    (subMenu as SubMenuBuilder).item.itemId
    val callback = presenter.callback
    return callback?.onOpenSubMenu(subMenu) ?: false
  }

  override fun onEditAddress() {
    val activity = target as SubscriptionDetailsActivity
    val listener = AddressChangeListener(activity)
    val details: SubscriptionDetails? = activity.viewModel.subscriptionDetails
    // Uses the subscription's delivery address, then the user's default shipping address; both may
    // be absent, so the fragment can receive null.
    val deliveryAddress: Address? = details?.subscription?.deliveryAddress
        ?: activity.user.defaultShippingAddress
    val fragment = EditShippingAddressFragment.newInstance(deliveryAddress, listener, false)
    val fragmentManager = activity.supportFragmentManager
    val transaction = fragmentManager.beginTransaction()
    // Custom animations must be set before add for them to apply to this transaction; the fragment
    // is added on top, not replaced, under the tag "edit.shipping".
    transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
    transaction.add(2131427428, fragment, "edit.shipping")
    transaction.commit()
  }

  override fun onItemHoverEnter(menu: MenuBuilder, item: MenuItem) {
    val popup = target as CascadingMenuPopup
    val handler: Handler = popup.mSubMenuHoverHandler
    // A null token removes every pending hover runnable, cancelling any submenu about to open.
    handler.removeCallbacksAndMessages(null)
    val showingMenus = popup.mShowingMenus
    val size = showingMenus.size
    var index = 0
    // Linear search for the hovered menu among the showing menus; not finding it leaves -1 and
    // nothing is scheduled.
    while (true) {
      if (index >= size) {
        index = -1
        break
      }
      if (menu === (showingMenus.get(index) as CascadingMenuInfo).menu) {
        break
      }
      index++
    }
    if (index == -1) {
      return
    }
    index++
    val nextInfo = if (index < showingMenus.size) showingMenus.get(index) as CascadingMenuInfo else null
    val runnable = SubMenuHoverRunnable(this, nextInfo, item, menu)
    val uptimeMillis = SystemClock.uptimeMillis() + 200L
    // Posting with the menu as token lets onItemHoverExit cancel just this menu's runnable if the
    // pointer leaves within 200 ms.
    popup.mSubMenuHoverHandler.postAtTime(runnable, menu, uptimeMillis)
  }

  override fun onScrollStateChanged(state: Int) {}

  override fun onRemove(code: String) {
    val fragment = target as ScannerMostScannedFragment
    // An unknown code shows no dialog.
    val entry = fragment.mLookup.get(code) as ScanProductCountEntry? ?: return
    val builder = AlertDialog.Builder(fragment.requireContext(), 2132082984)
    val message = Localizer.get("scan_report_most_scanned_delete_message").toString()
    builder.setMessage(message)
    builder.setPositiveButton(Localizer.get("common_yes").toString(), DialogClickHandler(7, this, entry))
    // A null listener means Cancel only dismisses the dialog.
    builder.setNegativeButton(Localizer.get("common_cancel").toString(), null)
    builder.show()
  }

  override fun onItemSelected(position: Int) {}

  override fun onItemHoverExit(menu: MenuBuilder, item: MenuItem) {
    (target as CascadingMenuPopup).mSubMenuHoverHandler.removeCallbacksAndMessages(menu)
  }

  override fun onAddItem(code: String, product: ScanProduct, amount: Int) {
    val fragment = target as ScannerMostScannedFragment
    // The adapter item is replaced right away, before the count update is observed.
    fragment.mAdapter.replaceItem(fragment.createScanEntryItem(code, product, 0, true, false))
    ScanRepository.getInstance(fragment.context).updateCount(product, amount, fragment.user)
        .observe(fragment, ScanObserver(this, code, product, 4))
  }

  override fun onProductClick(product: ScanProduct) {
    val fragment = target as ScannerMostScannedFragment
    fragment.startActivityWithAnimation(ProductDetailsActivity.createIntentFromScan(fragment.requireContext(), product))
  }

  override fun onScrolled(position: Int, offset: Float) {}

  @Throws(IOException::class)
  override fun parse(uri: Uri, inputStream: InputStream): Any {
    try {
      val parser: XmlPullParser = (target as XmlPullParserFactory).newPullParser()
      // A null encoding lets the parser detect the encoding from the stream itself.
      parser.setInput(inputStream, null)
      return SmoothStreamingMediaParser(uri.toString()).parse(parser) as SsManifest
    } catch (e: XmlPullParserException) {
      // XML errors surface as ParserException for a malformed manifest; IOException from the
      // stream passes through unchanged.
      throw ParserException.createForMalformedManifest(null, e)
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun onResult(result: Any?) {
    when (kind) {
      // Kind 3 expects a number and passes it on as a Long; every other kind treats the result as
      // a ScanProduct and resumes the suspended coroutine with it.
      3 -> {
        val value = (result as Number).toLong()
        (target as LongResultHandler).invoke(value)
      }
      else -> {
        val product = result as ScanProduct
        (target as CancellableContinuation<ScanProduct>).resumeWith(Result.success(product))
      }
    }
  }

  override fun setAmount(amount: Long) {
    val callback = (target as AmountInputDialog).callback
    // Without a callback pair the amount is dropped; with one, the product's amount is always
    // updated locally and only saved when the view model's sync is enabled.
    if (callback != null) {
      val product = callback.first as Product
      product.setInventoryAmount(amount)
      val viewModel = (callback.second as InventoryScannerDetailActivity).viewModel
      if (viewModel.syncEnabled) {
        // The save runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModel.viewModelScope.launch(viewModel.dispatcher) {
          viewModel.saveInventoryAmount(product)
        }
      }
    }
  }

  override fun setLastFocused(index: Int) {}

  override fun onFailure(call: Call<Any?>, t: Throwable) {
    t.printStackTrace()
    // A throwable without a message gives the text "null", since toString is applied to the
    // nullable message.
    val error = ApiError(t.message.toString())
    (target as RequestCallback).fail(error)
  }

  override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
    val raw = response.raw()
    val successful = raw.isSuccessful
    val handler = target as RequestCallback
    if (successful) {
      val body = response.body()
      if (body != null) {
        // The request callback's own kind picks the body type: 0 reads a Boolean, anything else a
        // String; a wrong cast throws ClassCastException.
        when (handler.kind) {
          0 -> {
            val value = body as Boolean
            val state = RequestState.create(false)
            handler.result.postValue(Resource(state, value))
          }
          else -> {
            val value = body as String
            val state = RequestState.create(false)
            handler.result.postValue(Resource(state, value))
          }
        }
        return
      }
    }
    // Reached for a non-2xx status or a successful response with no body; both fail with the raw
    // HTTP status message.
    val message = raw.message
    handler.fail(ApiError(message))
  }

  override fun onDateChanged(data: BgroupDatePickerData) {
    when (kind) {
      2 -> {
        val fragment = target as InvoiceDateFilterFragment
        // Kind 2 edits the end date: an end date before the start is replaced by a copy of the
        // start and the second picker is reset, so the range never runs backwards.
        if (data.isLessThan(fragment.firstDatePickerData)) {
          fragment.secondDatePickerData = fragment.firstDatePickerData.copy()
          fragment.orderDateFilteringBinding.secondDatePicker.init(fragment.secondDatePickerData, this)
        } else {
          fragment.secondDatePickerData = data
        }
        val binding = fragment.orderDateFilteringBinding
        val context = fragment.requireContext()
        // Shows the stored end date, which can differ from the picked one after the clamp above.
        val text = getDateAsStringBySalesCompanyFormatPatternAndGivenBackendDateString(context, fragment.secondDatePickerData.toString())
        binding.secondDateText.setText(text)
      }
      else -> {
        val fragment = target as OrderDateFilteringFragment
        // The other kinds edit the start date: a start after the end is replaced by a copy of the
        // end, and the first picker is reset to match.
        if (fragment.secondDatePickerData.isLessThan(data)) {
          fragment.firstDatePickerData = fragment.secondDatePickerData.copy()
          fragment.orderDateFilteringBinding.firstDatePicker.init(fragment.firstDatePickerData, this)
        } else {
          fragment.firstDatePickerData = data
        }
        val binding = fragment.orderDateFilteringBinding
        val context = fragment.requireContext()
        val text = getDateAsStringBySalesCompanyFormatPatternAndGivenBackendDateString(context, fragment.firstDatePickerData.toString())
        binding.firstDateText.setText(text)
      }
    }
  }

  companion object {
    @JvmStatic
    fun isNotificationEnabled(bundle: Bundle): Boolean {
      // Checks both key forms, so "1" under either "gcm.n.e" or "gcm.notification.e" counts as
      // enabled; any other value or no value gives false.
      return "1" == bundle.getString("gcm.n.e") || "1" == bundle.getString(
          "gcm.n.e".replace("gcm.n.", "gcm.notification."))
    }

    @JvmStatic
    fun stripNotificationPrefix(value: String) {
      // Only keys with the six-character "gcm.n." prefix reach the substring, e.g. "gcm.n.title"
      // gives "title".
      if (value.startsWith("gcm.n.")) {
        value.substring(6)
      }
    }
  }
}
