/*
 * Routes callbacks from many listener interfaces to one object held in target, with the
 * constructor-chosen kind picking the branch where one interface serves several screens. Each
 * override casts target to the type its branch expects, so a kind must be paired with a matching
 * target or the cast throws ClassCastException. The secondary constructors build specific targets:
 * a concurrent map used as a two-level cache by getCached and getOrPut, a preferences file that is
 * cleared when its marker file is first created, or a connection pool. Most methods forward to the
 * target or open dialogs and activities from it, and several overrides do nothing.
 */
package app.dispatch3

import addresses.AddressListener
import app.product.related.AdvisorListener
import app.gift.DialogClickAction
import app.callbacks.DialogClickListener
import app.common2.CommonUtils.showErrorDialog
import app.cart2.DialogActionHandler
import eu.galdarex.bgrouplibrary.views.order.BgroupDatePickerListener
import app.user.PreferencesHolder
import app.chemical.ResultCallback
import app.scan.ItemClickListener
import app.scan.ScanItemListener
import app.scanner.ScanResultObserver
import eu.galdarex.bgrouplibrary.extensions.bgroup.getDateAsStringBySalesCompanyFormatPatternAndGivenBackendDateString
import visibility.VisibilityListener

import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.ProductDetailsActivity
import eu.galdarex.bgrouplibrary.activities.address.AddressActivity
import eu.galdarex.bgrouplibrary.activities.address.DeliveryAddressesActivity
import eu.galdarex.bgrouplibrary.activities.address.DeliveryAddressesListener
import eu.galdarex.bgrouplibrary.activities.offers.PromotionDetailActivity
import eu.galdarex.bgrouplibrary.activities.scanner.InventoryScannerDetailActivity
import eu.galdarex.bgrouplibrary.data.db.ScanProduct
import eu.galdarex.bgrouplibrary.data.db.ScanProductEntry
import eu.galdarex.bgrouplibrary.data.db.tss.CustomerArticleList
import eu.galdarex.bgrouplibrary.data.search.AdvisorQuestion
import com.calvitro.mobile.lib.commerce.data.user.Address
import com.calvitro.mobile.lib.commerce.data.user.Department
import eu.galdarex.bgrouplibrary.fragments.invoice.InvoiceDateFilterFragment
import eu.galdarex.bgrouplibrary.fragments.order.OrderDateFilteringFragment
import eu.galdarex.bgrouplibrary.fragments.MasterFragment
import eu.galdarex.bgrouplibrary.fragments.reorder.ReorderProductsFragment
import eu.galdarex.bgrouplibrary.fragments.scanner.ScannerCommonFragment
import eu.galdarex.bgrouplibrary.fragments.scanreport.ScannerHistoryFragment
import eu.galdarex.bgrouplibrary.repository.OrderRepository2
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.tools.LoadListener
import eu.galdarex.bgrouplibrary.views.order.BgroupDatePickerData

import java.io.File
import java.io.IOException
import java.io.StringWriter
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

import kotlinx.serialization.descriptors.SerialDescriptor

import app.dispatch3.e_2
import app.dispatch3.f_2

import h.G_2

import j4.V_2
import j4.W_2
import j4.r_2

import androidx.appcompat.view.menu.MenuBuilder

import androidx.appcompat.widget.PopupMenu

import Qa.K_2

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import kotlin.coroutines.Continuation
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.connection.RealConnectionPool
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import android.view.MenuItem

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Q_2

/** Shared callback implementation; [kind] selects the behaviour applied to [target]. */
class MultiCallback(
    @JvmField var target: Any?,
    @JvmField val kind: Int
) : v6.b_2, BgroupDatePickerListener, Wa.c_2, AddressListener, g4.g_2, ResultCallback, MenuBuilder.Callback, AdvisorListener,
    LoadListener, VisibilityListener, ScanItemListener, ItemClickListener, k2.b_2 {

    /**
     * Kind 18 gets a null target. Every other kind starts with an empty concurrent map sized for
     * one entry, which getOrPut later fills with one inner map per descriptor.
     */
    constructor(kind: Int) : this(
        if (kind != 18) ConcurrentHashMap<Any, Any>(1) else null,
        kind
    )

    /**
     * Opens the named preferences with mode 0 (private) and uses kind 29.
     */
    constructor(anchor: Context) : this(
        anchor.getSharedPreferences("com.google.android.gms.appid", 0),
        29
    ) {
        val prefs = target as SharedPreferences
        val noBackup = ContextCompat.getNoBackupFilesDir(anchor)
        // Files in the no-backup directory are left out of automatic backups, so preferences
        // restored onto a device arrive without this marker.
        val marker = File(noBackup, "com.google.android.gms.appid-no-backup")
        // without the marker file the stored values are cleared once the marker is created
        if (!marker.exists()) {
            // If creating the marker throws an IOException, the preferences are left untouched and
            // the constructor still completes.
            try {
                if (marker.createNewFile()) {
                    // Checking for emptiness first avoids an editor commit when nothing is stored.
                    // Both steps lock on this instance.
                    val empty = synchronized(this) { prefs.all.isEmpty() }
                    if (!empty) {
                        // commit() writes synchronously, so the clear reaches disk before the
                        // constructor returns.
                        synchronized(this) { prefs.edit().clear().commit() }
                    }
                }
            } catch (e: IOException) {
                if (Log.isLoggable("FirebaseMessaging", 3)) e.message
            }
        }
    }

    /**
     * Uses kind 9 with a RealConnectionPool on the shared TaskRunner, passing maxIdle, minIdle and
     * unit straight to the pool.
     */
    constructor(maxIdle: Int, minIdle: Long, unit: TimeUnit) : this(
        RealConnectionPool(TaskRunner.INSTANCE, maxIdle, minIdle, unit),
        9
    )

    override fun onSkip() {}

    private fun onMenu(menu: MenuBuilder) {}

    // LoadListener: a response shows the layout (onSuccess), an error hides it (onError).
    override fun onSuccess() =
        when (kind) {
            // Kind 16 passes true to setLoading on success. Any other kind must hold an
            // InventoryScannerDetailActivity, whose layout visibility receives the same flag.
            16 -> (target as PromotionDetailActivity).setLoading(true)
            else -> InventoryScannerDetailActivity.updateLayoutVisibility(target as InventoryScannerDetailActivity, true)
        }

    override fun onError() =
        when (kind) {
            16 -> (target as PromotionDetailActivity).setLoading(false)
            else -> InventoryScannerDetailActivity.updateLayoutVisibility(target as InventoryScannerDetailActivity, false)
        }

    /**
     * The response, null included, is forwarded to target, which must itself be a v6.b_2. A null
     * target makes the call do nothing.
     */
    override fun onError(response: v6.a_2?) {
        Objects.toString(response)
        (target as v6.b_2?)?.onError(response)
    }

    /**
     * Forwarded like onError: the cast allows a null target, in which case nothing happens.
     */
    override fun onResponse(response: v6.a_2?) {
        Objects.toString(response)
        (target as v6.b_2?)?.onResponse(response)
    }

    override fun onMenuModeChange(menu: MenuBuilder) {
        when (kind) {
            10 -> {
                // In kind 10, when r() on the bar returns true the panel callback is told the
                // panel closed. Otherwise the menu is opened only if onPreparePanel with feature 0
                // accepts it.
                val actionBar = target as G_2
                val overflowShowing = actionBar.a.a.r()
                val callback = actionBar.b
                // 108: support action bar panel
                if (overflowShowing) {
                    callback.onPanelClosed(108, menu)
                } else if (callback.onPreparePanel(0, null, menu)) {
                    callback.onMenuOpened(108, menu)
                }
            }
            // Kind 22 forwards the change to the view's r0 callback only if one is set; kind 23
            // ignores it.
            22 -> (target as ActionMenuView).r0?.b(menu)
            23 -> {}
            else -> with(target as Toolbar) {
                // Any other kind treats target as a Toolbar. Unless p0 exists and its k() returns
                // true, each Q_2 in the C0.W list is handed the menu; K0 is notified in every case
                // when it is set.
                val p = s.p0
                if (p == null || !p.k()) {
                    for (q in C0.W as CopyOnWriteArrayList<Q_2>) q.a.s(menu)
                }
                K0?.b(menu)
            }
        }
    }

    /**
     * Each call wraps the result of target's d(), cast to e4.e_2, in a new e4.b_2.
     */
    override fun d(): Any = e4.b_2(
        (target as g4.f_2<*>).d() as e4.e_2
    )

    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean =
        when (kind) {
            // Kind 10 never consumes the item.
            10 -> false
            22 -> {
                // Kind 22 returns true as soon as one Q_2 in the toolbar's list handles the item,
                // since any stops at the first match. Otherwise it falls back to E0's click
                // listener. Without w0 the item is reported as not handled.
                val listener = (target as ActionMenuView).w0
                if (listener != null) {
                    val toolbar = (listener as e2.k_2).U as Toolbar
                    val overflowHandled = (toolbar.C0.W as CopyOnWriteArrayList<Q_2>).any { q ->
                        q.a.o(item)
                    }
                    overflowHandled || toolbar.E0?.onMenuItemClick(item) == true
                } else false
            }
            23 -> {
                // Kind 23 reports the item as handled whenever a popup listener exists, whatever
                // that listener returns.
                val popupListener = (target as C.e_2).Y as PopupMenu.OnMenuItemClickListener?
                popupListener?.let {
                    it.onMenuItemClick(item)
                    true
                } ?: false
            }
            else -> {
                (target as Toolbar).K0?.let { false } ?: false
            }
        }

    override fun onResult(result: Any?) {
        // A null or differently typed result throws at this cast, so the continuation is not
        // resumed.
        val cal = result as CustomerArticleList
        (target as Continuation<CustomerArticleList>).resumeWith(Result.success(cal))
    }

    override fun onQuestionAnswered(advisorTree: AdvisorQuestion) {}

    override fun onPassed() {}

    /**
     * Shows scanner_progress_bar inside parent_layout of the fragment. onClose hides it again,
     * whatever its result flag.
     */
    override fun showProgress() =
        (target as ScannerCommonFragment).showProgressIndicator(R.id.parent_layout, R.layout.scanner_progress_bar)

    override fun onRemove(key: String) {
        val f = target as ScannerHistoryFragment
        // A key with no entry in mLookup shows no dialog.
        val entry = f.mLookup[key] as ScanProductEntry? ?: return

        AlertDialog.Builder(f.requireContext(), R.style.BgroupDialogTheme).run {
            setMessage(LocalizationManager.localize("scan_report_history_delete_message").toString())
            // Confirming hands the callback, the entry, the key and 2 to DialogActionHandler.
            // Cancel has no listener and only dismisses the dialog.
            setPositiveButton(LocalizationManager.localize("common_yes").toString(), DialogActionHandler(this@MultiCallback, entry, key, 2))
            setNegativeButton(LocalizationManager.localize("common_cancel").toString(), null)
            show()
        }
    }

    override fun get(): Any {
        // Returns the package name of the Context held in s of target. The null check enforces a
        // provider contract that must not yield null.
        val packageName = ((target as K_2<*>).s as Context).packageName
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        return packageName
    }

    override fun onClose(result: Boolean) =
        (target as ScannerCommonFragment).hideProgressIndicator()

    operator fun invoke(): W_2<Any, Any> {
        // Builds a W_2 whose W is the map from target's f() and whose Y is a new V_2. A non-empty
        // map throws IllegalArgumentException, so only an empty map is accepted.
        val map = (target as r_2<*, *>).f<Any, Any>()
        val defaults = V_2()
        val result = W_2<Any, Any>()
        if (!map.isEmpty()) {
            throw IllegalArgumentException()
        }
        result.W = map
        result.Y = defaults
        return result
    }

    override fun onAddItem(key: String, product: ScanProduct, quantity: Int) =
        (target as ScannerHistoryFragment).run {
            // The adapter row is replaced first with an entry built from the key, product and
            // quantity, and then the product is sent to the cart. ScanResultObserver gets the same
            // values once the result arrives and is tied to this fragment's lifecycle.
            mAdapter.replaceItem((target as ScannerHistoryFragment).createScanEntryItem(key, product, quantity, true, false))
            OrderRepository2.getInstance(this.context)
                .addScannedProductToCart(product, quantity, this.user)
                .observe(this, ScanResultObserver(this@MultiCallback, key, product, quantity))
        }

    override fun onProductClick(product: ScanProduct) =
        (target as ScannerHistoryFragment).run {
            // Opens product details for the scanned product through the fragment's animated start
            // helper.
            startActivityWithAnimation(
                ProductDetailsActivity.createIntentFromScan(requireContext(), product)
            )
        }

    fun serializeToString(value: Any?) =
        StringWriter().apply {
            try {
                val c = target as e_2
                val f = f_2(this, c.a, c.b, c.c, c.d)
                f.a(value)
                f.c()
                f.b.flush()
            } catch (e: IOException) {
                // writing to a StringWriter does not fail
            }
        }.toString()

    fun getCached(descriptor: SerialDescriptor): Any? {
        // Lookups use the single inner key dc.j_2.a, so getCached and getOrPut keep at most one
        // value per descriptor. A descriptor without an inner map returns null.
        val key = dc.j_2.a
        val cached = (target as ConcurrentHashMap<Any, Any>)[descriptor] as Map<Any, Any>?
        return cached?.get(key)
    }

    /**
     * Returns the cached value, or computes, stores and returns a new one; the !! throws if
     * defaultValue yields null, and nothing is stored then. For example, a first call for
     * descriptor D creates D's inner map and puts the value under dc.j_2.a, and a second call for
     * D returns that value without invoking defaultValue.
     */
    fun getOrPut(descriptor: SerialDescriptor, defaultValue: () -> Any?): Any {
        val key = dc.j_2.a
        val existing = getCached(descriptor)
        if (existing != null) {
            return existing
        }
        val value = defaultValue.invoke()!!
        val cache = target as ConcurrentHashMap<Any, Any>
        var entries = cache[descriptor]
        if (entries == null) {
            entries = ConcurrentHashMap<Any, Any>(1)
            cache[descriptor] = entries
        }
        (entries as MutableMap<Any, Any>)[key] = value
        return value
    }

    override fun onYes() {
        // Flips the global flag, persists it under USE_NET_PRICE and redraws every row of the
        // reorder list so the rows reflect the new flag.
        MasterFragment.USE_NET_PRICE = !MasterFragment.USE_NET_PRICE
        PreferencesHolder.save(MasterFragment.USE_NET_PRICE, "USE_NET_PRICE")
        (target as ReorderProductsFragment).getAdapter().notifyDataSetChanged()
    }
    override fun onNo() {}

    override fun onMore() {}

    override fun onDateChanged(data: BgroupDatePickerData) =
        when (kind) {
            3 -> (target as InvoiceDateFilterFragment).run {
                // Kind 3 edits the first date. If the second date is earlier than the pick, the
                // first date becomes a copy of the second and its picker is reinitialised, so the
                // range never ends before it starts. For example, picking day 20 while the second
                // date is day 15 sets the first date to day 15.
                if (secondDatePickerData.isLessThan(data)) {
                    firstDatePickerData = secondDatePickerData.copy()
                    orderDateFilteringBinding.firstDatePicker.init(firstDatePickerData, this@MultiCallback)
                } else {
                    firstDatePickerData = data
                }
                // The label is formatted from the stored value rather than the raw pick, so it
                // matches the clamped date.
                orderDateFilteringBinding.firstDateText.text =
                    getDateAsStringBySalesCompanyFormatPatternAndGivenBackendDateString(this.requireContext(), firstDatePickerData.toString())
            }
            else -> (target as OrderDateFilteringFragment).run {
                // Other kinds edit the second date the same way in reverse: a pick earlier than
                // the first date is replaced by a copy of the first.
                if (data.isLessThan(firstDatePickerData)) {
                    secondDatePickerData = firstDatePickerData.copy()
                    orderDateFilteringBinding.secondDatePicker.init(secondDatePickerData, this@MultiCallback)
                } else {
                    secondDatePickerData = data
                }
                orderDateFilteringBinding.secondDateText.text =
                    getDateAsStringBySalesCompanyFormatPatternAndGivenBackendDateString(this.requireContext(), secondDatePickerData.toString())
            }
        }

    override fun editAddress(address: Address?, isBill: Boolean) {
        // A null address starts nothing. Otherwise AddressActivity opens in EDIT mode with request
        // code 101, which differs from the 100 used by addAddress.
        if (address != null) {
            (target as DeliveryAddressesActivity).run {
                startActivityForResult(
                    Intent(this, AddressActivity::class.java)
                        .putExtra("extra.mode", "EDIT")
                        .putExtra("extra.address", address)
                        .putExtra("EXTRA_IS_BILL_OR_CONTACT", isBill),
                    101
                )
            }
        }
    }

    override fun addAddress(what: String?) {
        val address = Address()
        // The department uid comes from the selected department for department_add and from the
        // user's unit for unit_add, and is null otherwise. A null uid, whatever its cause, marks
        // the address as the user's own.
        val dep = what == "department_add"
        val activity = target as DeliveryAddressesActivity
        address.departmentUid = when {
            dep -> (activity.userRepositoryLazy.selectedDepartment.value as Department?)?.uid
            what == "unit_add" -> activity.currentUser?.unit?.uid
            else -> null
        }
        address.isUserAddress = address.departmentUid == null
        val intent = Intent(activity, AddressActivity::class.java)
        intent.putExtra("extra.mode", "ADD")
        intent.putExtra("extra.address", address)
        // Only personal_add adds an extra, keyed and valued by that same string.
        if ("personal_add" == what) intent.putExtra(what, what)
        activity.startActivityForResult(intent, 100)
    }

    override fun confirmDelete(address: Address?) {
        val dd = target as DeliveryAddressesActivity
        address?.let {
            // A changeable address gets a dialog whose yes button is bound to DialogClickListener
            // kind 4 with the address, plus DialogClickAction(dd, 8). Any other address gets an
            // informational dialog handled by DeliveryAddressesListener. A null address shows
            // nothing.
            if (it.isChangeable) {
                val n = DialogClickListener(4, dd, address)
                showErrorDialog(
                    dd,
                    LocalizationManager.localize("delivery_address_administration_delete_dialog_title").toString(),
                    LocalizationManager.localize("delivery_address_administration_delete_dialog_message").toString(),
                    n,
                    LocalizationManager.localize("common_yes").toString(),
                    DialogClickAction(dd, 8),
                    null, null, null, null, false
                )
            } else {
                showErrorDialog(
                    dd,
                    LocalizationManager.localize("delivery_address_administration_no_delete_dialog_title").toString(),
                    LocalizationManager.localize("delivery_address_administration_no_delete_dialog_message").toString(),
                    null, null, null, null, null, null,
                    DeliveryAddressesListener(dd), true
                )
            }
        }
    }

    companion object {
        @JvmStatic
        fun joinPair(store: String?, productId: String?) = "$store|T|$productId|*"
    }
}
