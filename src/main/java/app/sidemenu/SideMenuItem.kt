/*
 * Maps an integer kind to a side-menu entry's id, title key and icon when the entry is built, and
 * to the screen it opens on click. Callers build entries in one of three ways: through the
 * companion invoke, through the title-taking constructor for new features and customer service, or
 * through the owner-only constructor for the scan report. onClick reads the host activity from
 * owner at click time, so the entry keeps no activity reference of its own, and selected is its
 * only mutable state.
 */
package app.sidemenu

import androidx.lifecycle.ViewModelProvider
import android.content.ComponentName
import android.content.Intent
import app.callbacks.SideMenuActivity
import app.common2.CommonUtils
import app.ui.list.MenuEntry
import app.ui.util.BaseDecoder
import eu.galdarex.berner.activities.subscriptions.BernerSubscriptionActivity
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.CheckoutActivity
import eu.galdarex.bgrouplibrary.activities.SettingsActivity
import eu.galdarex.bgrouplibrary.activities.WebViewActivity
import eu.galdarex.bgrouplibrary.activities.address.DeliveryAddressesActivity
import eu.galdarex.bgrouplibrary.activities.bookmarks.BookmarkListActivity
import eu.galdarex.bgrouplibrary.activities.chemical.ChemicalListActivity
import eu.galdarex.bgrouplibrary.activities.invoices.InvoiceListActivity
import eu.galdarex.bgrouplibrary.activities.licenses.LicensesActivity
import eu.galdarex.bgrouplibrary.activities.newfeatures.NewFeaturesActivity
import eu.galdarex.berner.activities.newsletter.NewsletterActivity
import eu.galdarex.bgrouplibrary.activities.offers.PromotionListActivity
import eu.galdarex.bgrouplibrary.activities.order.OrderListActivity
import eu.galdarex.bgrouplibrary.activities.reorder.ReorderProductActivity
import eu.galdarex.bgrouplibrary.activities.ScanReportActivity
import eu.galdarex.bgrouplibrary.activities.ssp.CustomerServiceActivity
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import app.menu.update.SideMenuOwner as MenuUpdater
import app.consent.ui.CheckoutMapsViewModel

/**
 * Side menu entry that opens the screen chosen by its kind.
 */
class SideMenuItem : MenuEntry {

    /**
     * Drives both construction and onClick; values 0 to 18 each have their own click branch, and
     * any other value, such as 19 from the owner-only constructor, opens the scan report.
     */
    val kind: Int
    /**
     * Consulted on every click for its activity, which onClick casts to SideMenuActivity to start
     * screens.
     */
    val owner: MenuUpdater

    /** Whether the entry is shown as the selected one. */
    var selected: Boolean = false

    /**
     * Passes an explicit id to MenuEntry; used for cart (100), scan report (101), the else
     * fallback (102), bookmarks (103), offers (104), the caller-titled kinds (105, 106),
     * subscription (107) and reorder (108).
     */
    private constructor(owner: MenuUpdater, kind: Int, id: Int, title: String, icon: Int) : super(id, title, icon) {
        this.kind = kind
        this.owner = owner
    }

    /**
     * Calls the two-argument MenuEntry constructor with no id; the companion uses it for kinds 4,
     * 6 to 9, 11 to 14, 16 and 18.
     */
    private constructor(owner: MenuUpdater, kind: Int, title: String, icon: Int) : super(title, icon) {
        this.kind = kind
        this.owner = owner
    }

    // Kind 10 and every other kind (customer service) take their title from the caller
    constructor(owner: MenuUpdater, title: String, kind: Int) : this(
        owner,
        kind,
        if (kind == 10) 106 else 105,
        title,
        if (kind == 10) R.drawable.icon_sidemenu_new_features else R.drawable.icon_sidemenu_generic
    )

    /**
     * Always kind 19, which no companion branch and no click branch names, so onClick reaches the
     * scan report through its else branch.
     */
    constructor(owner: MenuUpdater) : this(owner, 19, 101, "scan_report_title", R.drawable.icon_sidemenu_report)

    companion object {
        // The base item is built with a different super constructor per kind
        operator fun invoke(owner: MenuUpdater, kind: Int): SideMenuItem = when (kind) {
            // Example: SideMenuItem(owner, 1) matches here and yields id 104 with the offers title
            // key and icon; on click, kind 1 opens PromotionListActivity with animation.
            1 -> SideMenuItem(owner, kind, 104, "common_sidemenu_offers", R.drawable.icon_sidemenu_offers)
            2 -> SideMenuItem(owner, kind, 103, "common_sidemenu_bookmarks", R.drawable.icon_sidemenu_bookmarks)
            3 -> SideMenuItem(owner, kind, 100, "common_sidemenu_cart", R.drawable.icon_sidemenu_cart)
            // From here on, entries carry no id. Kinds 0, 5, 10 and 19 have no branch of their
            // own, so they fall to the else case and get id 102 with the order-approval title and
            // icon while keeping their kind.
            4 -> SideMenuItem(owner, kind, "construction_mode_chemical_database", R.drawable.icon_sidemenu_chemical)
            6 -> SideMenuItem(owner, kind, "common_sidemenu_delivery_address_administration", R.drawable.icon_sidemenu_delivery_address)
            7 -> SideMenuItem(owner, kind, "common_sidemenu_imprint", R.drawable.icon_sidemenu_impressum)
            8 -> SideMenuItem(owner, kind, "invoice_screen_title", R.drawable.icon_sidemenu_invoice)
            9 -> SideMenuItem(owner, kind, "legal_information", R.drawable.icon_sidemenu_legal)
            11 -> SideMenuItem(owner, kind, "newsletter_sidemenu_title", R.drawable.icon_sidemenu_newsletter)
            12 -> SideMenuItem(owner, kind, "order_history_title", R.drawable.icon_sidemenu_order_history)
            13 -> SideMenuItem(owner, kind, "common_sidemenu_privacy", R.drawable.icon_sidemenu_datenschutz)
            14 -> SideMenuItem(owner, kind, "common_sidemenu_data_privacy_settings", R.drawable.icon_sidemenu_tracking)
            15 -> SideMenuItem(owner, kind, 108, "tile_reorder_title", R.drawable.icon_sidemenu_reorder)
            16 -> SideMenuItem(owner, kind, "settings_title", R.drawable.icon_sidemenu_settings)
            17 -> SideMenuItem(owner, kind, 107, "tile_subscription_title", R.drawable.icon_sidemenu_subscription)
            18 -> SideMenuItem(owner, kind, "common_sidemenu_terms_and_conditions", R.drawable.icon_sidemenu_agb)
            else -> SideMenuItem(owner, kind, 102, "order_approval_title", R.drawable.icon_sidemenu_approval)
        }
    }

    /**
     * Every branch casts owner.activity to SideMenuActivity, so a host activity of another type
     * throws ClassCastException on click.
     */
    override fun onClick() {
        when(kind) {
            // Order approval opens OrderListActivity in APPROVAL mode through
            // startActivityWithPinCheck, passing the stored user, 2 and a reason text localized at
            // click time.
            0 -> {
                var user = CommonUtils.storedUser
                var activity = owner.activity as SideMenuActivity
                var intent = Intent(activity, OrderListActivity::class.java)
                intent.putExtra("extra.mode", "APPROVAL")
                activity.startActivityWithPinCheck(user, intent, 2, LocalizationManager.localize("local_authentication_reason_order_approval").toString())
            }
            1 -> {
                var activity = owner.activity as SideMenuActivity
                val promotionsListIntent = Intent(activity, PromotionListActivity::class.java)
                activity.startActivityAnimated(promotionsListIntent)
            }
            2 -> {
                var activity = owner.activity as SideMenuActivity
                val intent = Intent(activity, BookmarkListActivity::class.java)
                activity.startActivityAnimated(intent)
            }
            // Cart uses plain startActivity, unlike the animated starts in most other branches.
            3 -> {
                var activity = owner.activity as SideMenuActivity
                val intent = Intent(activity, CheckoutActivity::class.java)
                activity.startActivity(intent)
            }
            4 -> {
                var activity = owner.activity as SideMenuActivity
                val intent = Intent(activity, ChemicalListActivity::class.java)
                activity.startActivityAnimated(intent)
            }
            // Customer service, new features (10) and subscription (17) all go through
            // BaseDecoder.startActivityOrForward instead of starting the activity directly.
            5 -> {
                var activity = owner.activity as SideMenuActivity
                val intent = Intent(activity, CustomerServiceActivity::class.java)
                BaseDecoder.startActivityOrForward(activity, intent)
            }
            6 -> {
                var activity = owner.activity as SideMenuActivity
                val intent = Intent(activity, DeliveryAddressesActivity::class.java)
                // Replaces the component set by the class-based Intent constructor with one built
                // from the package name and this class-name string, so moving or renaming the
                // class means updating the string too.
                intent.setComponent(ComponentName(activity.packageName, "eu.galdarex.bgrouplibrary.activities.address.DeliveryAddressesActivity"))
                activity.startActivityAnimated(intent)
            }
            7 -> {
                var activity = owner.activity as SideMenuActivity
                // createIntent takes a page key, a title key, a resource string and a flag; the
                // flag is false here and for terms (18), and true only for privacy (13).
                val intent = WebViewActivity.createIntent(activity, "imprint", "common_sidemenu_imprint", activity.getString(R.string.common_sidemenu_imprint), false)
                activity.startActivityAnimated(intent)
            }
            8 -> {
                var activity = owner.activity as SideMenuActivity
                val intent = Intent(activity, InvoiceListActivity::class.java)
                activity.startActivityAnimated(intent)
            }
            9 -> {
                var activity = owner.activity as SideMenuActivity
                val intent = Intent(activity, LicensesActivity::class.java)
                activity.startActivityAnimated(intent)
            }
            10 -> {
                var activity = owner.activity as SideMenuActivity
                val intent = Intent(activity, NewFeaturesActivity::class.java)
                BaseDecoder.startActivityOrForward(activity, intent)
            }
            11 -> {
                var activity = owner.activity as SideMenuActivity
                // The app's own newsletter screen, as the account screen opens it (AccountClickListener).
                var intent = Intent(activity, NewsletterActivity::class.java)
                activity.startActivityAnimated(intent)
            }
            12 -> {
                var user = CommonUtils.storedUser
                var activity = owner.activity as SideMenuActivity
                var intent = Intent(activity, OrderListActivity::class.java)
                intent.putExtra("extra.mode", "HISTORY")
                // Same PIN-checked start as order approval, but in HISTORY mode with 0 in place of
                // 2.
                activity.startActivityWithPinCheck(user, intent, 0, LocalizationManager.localize("local_authentication_reason_order_history").toString())
            }
            13 -> {
                var activity = owner.activity as SideMenuActivity
                val intent = WebViewActivity.createIntent(activity, "privacy", "common_sidemenu_privacy", activity.getString(R.string.bgrouplib_privacy), true)
                activity.startActivityAnimated(intent)
            }
            14 -> {
                var activity = owner.activity as SideMenuActivity
                // ViewModelProvider creates or returns the CheckoutMapsViewModel held for this
                // activity before the static bind runs on the same activity; unlike the other
                // branches, no Intent is built.
                val mapsActivity = ViewModelProvider(activity).get(CheckoutMapsViewModel::class.java)
                CheckoutMapsViewModel.bind(activity)
            }
            15 -> {
                var activity = owner.activity as SideMenuActivity
                val intent = Intent(activity, ReorderProductActivity::class.java)
                activity.startActivityAnimated(intent)
            }
            16 -> {
                var activity = owner.activity as SideMenuActivity
                val intent = Intent(activity, SettingsActivity::class.java)
                activity.startActivityAnimated(intent)
            }
            17 -> {
                var activity = owner.activity as SideMenuActivity
                val intent = Intent(activity, BernerSubscriptionActivity::class.java)
                BaseDecoder.startActivityOrForward(activity, intent)
            }
            18 -> {
                var activity = owner.activity as SideMenuActivity
                val intent = WebViewActivity.createIntent(activity, "terms_and_conditions", "common_sidemenu_terms_and_conditions", activity.getString(R.string.bgrouplib_terms_and_conditions), false)
                activity.startActivityAnimated(intent)
            }
            else -> {
                // Reached by kind 19 and by any kind outside 0 to 18, and opens ScanReportActivity
                // with animation.
                var activity = owner.activity as SideMenuActivity
                val intent = Intent(activity, ScanReportActivity::class.java)
                activity.startActivityAnimated(intent)
            }
        }
    }
}
