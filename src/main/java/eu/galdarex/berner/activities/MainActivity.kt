/*
 * Builds the side menu for the main screen and hosts the pager fragment that fills its content
 * area. buildMenuItems reads the current user, the session view model and several repository
 * singletons, refreshes the launcher's dynamic shortcuts, then appends menu entries in one fixed
 * order, passing the growing list to MenuUpdater.update after most additions. Repository values
 * are read once from their LiveData at call time, so data not yet delivered (a null promotion
 * count or approval result) leaves that entry out. onCreate adds the pager fragment only on a
 * fresh start, and updateLogoVisibility ties the logo to sales mode.
 */
package eu.galdarex.berner.activities

import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.callbacks.SideMenuActivity
import java.util.Collections
import com.calvitro.mobile.lib.http.utils.AppChecks
import app.ui.common.ActivityHost
import app.ui.common.ApiClient
import eu.galdarex.bgrouplibrary.utils.UserUtils
import androidx.core.content.pm.PackageInfoCompat
import config.ServiceConfig
import eu.galdarex.berner.R
import eu.galdarex.berner.fragments.BernerViewPagerFragment
import eu.galdarex.bgrouplibrary.activities.BaseActivity
import eu.galdarex.bgrouplibrary.data.order.OrderApprovalPreview
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.repository.BookmarkRepository
import eu.galdarex.bgrouplibrary.repository.CompanyRepository
import eu.galdarex.bgrouplibrary.repository.OrderRepository2
import eu.galdarex.bgrouplibrary.repository.PromotionRepository
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import listeners.MenuLayoutListener
import app.menu.update.SideMenuOwner as MenuUpdater
import app.ui.list.AppVersionItem
import app.ui.list.MenuFooterItem
import app.ui.list.MenuEntry
import app.ui.list.MenuSeparator
import app.ui.list.MenuSpacer
import app.common2.CommonUtils
import app.collections2.CollectionUtils
import app.sidemenu.MenuPhoneItem
import app.sidemenu.MenuSectionItem
import app.sidemenu.SideMenuItem
import eu.galdarex.bgrouplibrary.utils.StringUtils
import app.ui.util.BaseDecoder
import app.util2.AppUtils
import app.viewmodel2.SessionViewModel

class MainActivity : SideMenuActivity() {
    /**
     * Exposed as a plain Java field; updateLogoVisibility shows or hides it, and it may still be
     * null when that runs.
     */
    @JvmField
    var logoView: ImageView? = null
    @JvmField
    var scrollView: ScrollView? = null

    /**
     * Rebuilds the whole entry list on each call, appending entries in display order; most rules
     * below test the user read once at the start, so a later change of user needs another call to
     * take effect.
     */
    public override fun buildMenuItems(): List<MenuEntry> {
        // Attaches a MenuLayoutListener to the root layout's view tree each time the menu is
        // built, before any entries exist.
        rootLayout.viewTreeObserver.addOnGlobalLayoutListener(MenuLayoutListener(this, 0))

        val user: User? = currentUser

        // Dynamic launcher shortcuts
        try {
            // Shortcuts are collected here and published in one setDynamicShortcuts call after
            // removeAllDynamicShortcuts clears the old set, so a shortcut whose condition no
            // longer holds disappears from the launcher.
            val shortcuts = ArrayList<ShortcutInfo>()
            val shortcutManager = getSystemService(ShortcutManager::class.java)
            shortcutManager?.removeAllDynamicShortcuts()
            // A null user counts as anonymous, so without a signed-in user only the scanner
            // shortcut is published.
            val anonymous = user?.isAnonymous ?: true
            android.support.v4.media.session.AppHelpers.addLauncherShortcut(
                this, shortcuts, "SCANNER_BY_SHORTCUT", "common_scanner_mode_serial",
                R.drawable.icon_scan, "Scanner", 2
            )
            if (!anonymous) {
                android.support.v4.media.session.AppHelpers.addLauncherShortcut(
                    this, shortcuts, "BOOKMARK_BY_SHORTCUT", "common_sidemenu_bookmarks",
                    R.drawable.ic_bookmark_star, "Bookmark", 1
                )
                // The chemical database shortcut also needs hasChemicalDatabase(); the null check
                // lets the compiler smart-cast user.
                if (user != null && user.hasChemicalDatabase()) {
                    android.support.v4.media.session.AppHelpers.addLauncherShortcut(
                        this, shortcuts, "CHEMICAL_DB__BY_SHORTCUT",
                        "construction_mode_chemical_database", R.drawable.ic_icon_chemical, "Chemie", 0
                    )
                }
            }
            // If getSystemService returned null, both the clear and the publish are skipped and
            // the launcher keeps whatever shortcuts it had.
            shortcutManager?.setDynamicShortcuts(shortcuts)
        } catch (e: Exception) {
            // A failure while building shortcuts is only printed, so the side menu is still built.
            e.printStackTrace()
        }

        val menuItems = ArrayList<MenuEntry>()

        val useCase = MenuUpdater(this, user)
        // Reads currentUser again rather than the local user; the result gates the visibility of
        // the first entry.
        val costCenterAvailable: Boolean =
            UserUtils.hasCostCenterManagement(currentUser)

        val viewModel: SessionViewModel? = sessionViewModel

        // Always enabled; shown only when the user is not chemical-database-only and cost center
        // management is available, with its count from AppChecks.cartBadgeCount.
        menuItems.add(
            SideMenuItem(useCase, 3).apply {
                enabled = true
                visible =
                    !com.calvitro.mobile.lib.http.utils.AppUtils.isChemicalDatabaseOnly(user) && costCenterAvailable
                count = AppChecks.cartBadgeCount(user)
            }
        )

        MenuUpdater.update(menuItems)

        // Added only for registered users; the visible flag repeats the same check, so it is true
        // whenever the entry exists.
        if (com.calvitro.mobile.lib.http.utils.AppUtils.isRegisteredUser(user)) {
            menuItems.add(
                SideMenuItem(useCase, 12).apply {
                    visible = com.calvitro.mobile.lib.http.utils.AppUtils.isRegisteredUser(user)
                }
            )
            MenuUpdater.update(menuItems)
        }

        // 1. Get PromotionRepository
        val promotionRepo = PromotionRepository.FACTORY.getInstance(applicationContext) as PromotionRepository
        // 2. Update promotion item
        var promotionItemUpdated: MenuEntry? = null
        // Users for whom isAnonymousOrChemical holds never get the promotion entry.
        if (!com.calvitro.mobile.lib.http.utils.AppUtils.isAnonymousOrChemical(user)) {
            val promotionItem = SideMenuItem(useCase, 1)
            // Reads the LiveData's current value without observing it; null means no count has
            // arrived and the entry is omitted, 0 adds it disabled, and for example 3 gives count
            // 3 with enabled true.
            val promoCount: Int? = promotionRepo.promotionLiveData.value
            if (promoCount != null) {
                promotionItem.count = promoCount
                promotionItem.enabled = promoCount > 0
                promotionItemUpdated = promotionItem
            }
        } else {
            promotionItemUpdated = null
        }
        if (promotionItemUpdated != null) {
            menuItems.add(promotionItemUpdated)
            MenuUpdater.update(menuItems)
        }
        // 3. Update approval item
        var approvalCount: Int = 0
        // The result value is cast to ResultWrapper and its data to OrderApprovalPreview; if
        // either is null, approvalCount stays 0.
        val orderApprovalResultWrapper =
            OrderRepository2.getInstance(this).resultLiveData.value as eu.galdarex.bgrouplibrary.repository.ResultWrapper<*>?
        val orderApprovalData: OrderApprovalPreview? =
            orderApprovalResultWrapper?.data as OrderApprovalPreview?
        if (orderApprovalResultWrapper != null && orderApprovalData != null) {
            approvalCount = orderApprovalData.orderApprovalCount
        }
        var orderApprovalItemUpdated: MenuEntry? = null
        // A zero count omits the entry; a non-zero count adds it, enabled only when positive, so a
        // count of 2 gives an enabled entry showing 2.
        if (user != null && !com.calvitro.mobile.lib.http.utils.AppUtils.isAnonymousOrChemical(user) && approvalCount != 0) {
            orderApprovalItemUpdated = SideMenuItem(useCase, 0
            ).apply {
                visible = !user.isAnonymous
                enabled = approvalCount > 0
                count = approvalCount
            }
        } else {
            orderApprovalItemUpdated = null
        }
        if (orderApprovalItemUpdated != null) {
            menuItems.add(orderApprovalItemUpdated)
            MenuUpdater.update(menuItems)
        }
        // Needs a non-null, non-anonymous user who is not a temporary customer.
        if (!com.calvitro.mobile.lib.http.utils.AppUtils.isAnonymous(user)
            && (user != null && !user.isTempCustomer)
        ) {
            menuItems.add(SideMenuItem(useCase, 17))
            MenuUpdater.update(menuItems)
        }
        if (!com.calvitro.mobile.lib.http.utils.AppUtils.isAnonymous(user)) {
            menuItems.add(SideMenuItem(useCase, 15))
            MenuUpdater.update(menuItems)
        }
        // 6. Favorites
        if (!com.calvitro.mobile.lib.http.utils.AppUtils.isAnonymous(user)) {
            BookmarkRepository.getInstance(this)
            // Bookmark-capable users get this entry disabled, and hidden when they are
            // chemical-database-only.
            if (user != null && user.isBookmarkCapable
            ) {
                menuItems.add(
                    SideMenuItem(useCase, 2
                    ).apply {
                        visible = !com.calvitro.mobile.lib.http.utils.AppUtils.isChemicalDatabaseOnly(user)
                        enabled = false
                    }
                )
                MenuUpdater.update(menuItems)
            }
        }
        if (user != null && !user.isAnonymous) {
            menuItems.add(SideMenuItem(useCase, 8))
            MenuUpdater.update(menuItems)
        }
        // 7. View chemical database
        if (user != null && !user.isAnonymous && user.hasChemicalDatabase() ||
            com.calvitro.mobile.lib.http.utils.AppUtils.isChemicalDatabaseOnly(user)
        ) {
            // The condition above groups as (non-null, non-anonymous user with
            // hasChemicalDatabase) or isChemicalDatabaseOnly(user), so chemical-database-only
            // users get this entry whatever the first three checks say.
            menuItems.add(SideMenuItem(useCase, 4))
            MenuUpdater.update(menuItems)
        }
        // 8. Customer services
        if (!com.calvitro.mobile.lib.http.utils.AppUtils.isAnonymous(user)) {
            // The title is localized here and passed to the constructor, unlike most entries,
            // which get only useCase and a number.
            val customerServicesItem = LocalizationManager.localize("customer_services_title").toString()
            menuItems.add(SideMenuItem(useCase, customerServicesItem, 5))
            MenuUpdater.update(menuItems)
        }
        // 9. Separator
        menuItems.add(MenuSeparator("", 0))
        // Each separator is followed by a spacer; both carry an empty string and 0.
        menuItems.add(MenuSpacer("", 0))
        // 10.CDA
        if (user != null && com.calvitro.mobile.lib.http.utils.AppUtils.isRegisteredUser(user) && user.isCustomerDataAdministration) {
            // Requires a non-null registered user with customer data administration enabled.
            menuItems.add(SideMenuItem(useCase, 6))
            MenuUpdater.update(menuItems)
        }
        menuItems.add(SideMenuItem(useCase, 16))
        MenuUpdater.update(menuItems)
        menuItems.add(SideMenuItem(useCase, 11))
        MenuUpdater.update(menuItems)
        // 12.Contact
        val contactNumber: String? = CompanyRepository.getInstance(this).getCompany().displayPhone
        // The contact entry is always added, but hidden when the company's display phone is null
        // or empty per StringUtils.isEmpty.
        val contactItemUpdated = MenuPhoneItem(contactNumber, useCase)
        contactItemUpdated.apply {
            visible = !(contactNumber == null || StringUtils.isEmpty(contactNumber))
        }
        menuItems.add(contactItemUpdated)
        MenuUpdater.update(menuItems)
        // 13. Separator
        menuItems.add(MenuSeparator("", 0))
        menuItems.add(MenuSpacer("", 0))
        // 14. New features
        val serviceConfig = viewModel?.liveData?.value
        // New features are listed only when the config is loaded and com.calvitro.mobile.lib.http.utils.AppUtils.hasComponents accepts it.
        if (serviceConfig != null && com.calvitro.mobile.lib.http.utils.AppUtils.hasComponents(serviceConfig as eu.galdarex.bgrouplibrary.repository.ResultWrapper<eu.galdarex.bgrouplibrary.data.cms.CmsContentPage?>)) {
            val newFeaturesItem = LocalizationManager.localize("new_app_features_title").toString()
            menuItems.add(SideMenuItem(useCase, newFeaturesItem, 10))
            MenuUpdater.update(menuItems)
        }
        // From here to the version entry, entries 7, 18, 13, 14 and 9 are added for every user, in
        // this order.
        menuItems.add(SideMenuItem(useCase, 7))
        MenuUpdater.update(menuItems)
        menuItems.add(SideMenuItem(useCase, 18))
        MenuUpdater.update(menuItems)
        menuItems.add(SideMenuItem(useCase, 13))
        MenuUpdater.update(menuItems)
        menuItems.add(SideMenuItem(useCase, 14))
        MenuUpdater.update(menuItems)
        menuItems.add(SideMenuItem(useCase, 9))
        // 21. Section
        val section = MenuSectionItem(useCase)
        // The empty branch leaves the section out only when com.calvitro.mobile.lib.http.utils.AppUtils.isAnonymous(user) holds and net price mode
        // is off.
        if (com.calvitro.mobile.lib.http.utils.AppUtils.isAnonymous(user) && !CommonUtils.isNetPriceMode()) {
        } else {
            menuItems.add(section)
            MenuUpdater.update(menuItems)
        }
        // App version
        var versionNumber: Long = 1
        // Any exception from the version name, the package info or the client config skips the
        // version entry entirely; the footer below is still added.
        try {
            val version = BaseDecoder.getAppVersionName(this)
            versionNumber =
                if (packageName != null && packageManager?.getPackageInfo(packageName, 0) != null) {
                    val packageInfo = packageManager.getPackageInfo(packageName, 0)
                    // API 28 and up read the long version code; older levels widen the int
                    // versionCode, so 42 becomes 42L. Without a package name or package info the
                    // number stays 1.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) PackageInfoCompat.getLongVersionCode(
                        packageInfo
                    ) else packageInfo.versionCode.toLong()
                } else {
                    1
                }
            // The base URL from ApiClient's config is shown together with the version name and
            // number.
            val config: ServiceConfig = ApiClient.client.config
            val url = config.baseUrl
            menuItems.add(AppVersionItem(versionNumber, version, url))
        } catch (e: Exception) {
        }
        //24. Footer
        menuItems.add(MenuFooterItem("", 0))

        // The footer is always the last entry; CollectionUtils.toList turns menuItems into the
        // returned list.
        return CollectionUtils.toList(menuItems)
    }

    /**
     * Calls the superclass first, then shows the logo only outside sales mode; logoView is passed
     * on even when null.
     */
    public override fun updateLogoVisibility(host: ActivityHost?) {
        super.updateLogoVisibility(host)
        var isVisible = false
        if (!BaseActivity.isSalesMode()) {
            isVisible = true
        }
        AppUtils.setVisibleOrGone(logoView, isVisible)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super<SideMenuActivity>.onCreate(savedInstanceState)
        // On recreation the FragmentManager restores the fragment it already holds, so adding it
        // again would put a second pager into R.id.container.
        if (savedInstanceState == null) {
            // Created through the fragment factory by class name, the same route the
            // FragmentManager takes when restoring it.
            val f: Fragment =
                supportFragmentManager.fragmentFactory.instantiate(classLoader, BernerViewPagerFragment::class.java.name)
            val fm: FragmentManager = supportFragmentManager
            val ft: FragmentTransaction = fm.beginTransaction()
            ft.add(R.id.container, f, "BernerViewPagerFragment")
            ft.commit()
            // Records the tag used in the add above; this method sets it only on a fresh start.
            currentFragmentTag = "BernerViewPagerFragment"
        }
    }

    companion object {
        const val INITIAL_PAGE = 0
    }
}
