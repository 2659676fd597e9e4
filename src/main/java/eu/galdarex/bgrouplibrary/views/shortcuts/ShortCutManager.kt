/*
 * Publishes the app's launcher shortcuts and later routes a launch that came from one of them.
 * create rebuilds the dynamic shortcut list for a user: each shortcut is the app's own launch
 * intent carrying a marker extra whose key and value are the same constant. The scanner is offered
 * to everyone, while bookmarks and the chemical database are offered only to signed-in users. On
 * startup, handle reads the marker off the incoming intent and opens the matching screen, and
 * shoveIntentData copies the marker onto another intent. Reading a marker removes it from the
 * intent, so one marker is acted on only once.
 */
package eu.galdarex.bgrouplibrary.views.shortcuts

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build

import androidx.annotation.RequiresApi

import com.calvitro.mobile.lib.commerce.data.user.User

import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.MasterActivity
import eu.galdarex.bgrouplibrary.activities.ScannerActivity
import eu.galdarex.bgrouplibrary.activities.bookmarks.BookmarkListActivity
import eu.galdarex.bgrouplibrary.activities.chemical.ChemicalListActivity
import eu.galdarex.bgrouplibrary.extensions.android.isApiEqualsGreater
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

class ShortCutManager {

    @RequiresApi(Build.VERSION_CODES.N_MR1)
    fun create(context: Context?, user: User?) {
        // Any exception is only printed. If it is thrown after removeAllDynamicShortcuts, the old
        // shortcuts stay removed.
        try {
            // This runtime check repeats the annotation. On older API levels, or with a null
            // context, nothing is published and nothing is removed.
            if (isApiEqualsGreater(Build.VERSION_CODES.N_MR1) && context != null) {
                val shortcuts: MutableList<ShortcutInfo> = mutableListOf()
                val shortcutManager = context?.getSystemService(ShortcutManager::class.java)
                // remove old dynamic shortcuts
                shortcutManager?.removeAllDynamicShortcuts()

                // A null user counts as anonymous, so that user gets only the scanner shortcut.
                val anonymous = user?.isAnonymous() ?: true

                // Scanner is allowed all the time
                addShortCut(
                    context = context,
                    shortCuts = shortcuts,
                    itemType = SCANNING_BY_SHORTCUT,
                    labelLocalizedId = "common_scanner_mode_serial",
                    iconDrawableId = R.drawable.icon_scan,
                    uniqueId = "Scanner",
                    rank = 2
                )

                // Signed-in users also get bookmarks, and the chemical database if their account
                // has it.
                if (!anonymous) {

                    addShortCut(
                        context = context,
                        shortCuts = shortcuts,
                        itemType = BOOKMARK_BY_SHORTCUT,
                        labelLocalizedId = "common_sidemenu_bookmarks",
                        iconDrawableId = R.drawable.ic_bookmark_star,
                        uniqueId = "Bookmark",
                        rank = 1
                    )

                    // A null user or a null result compares unequal to true, so the chemical
                    // shortcut is left out.
                    if (user?.hasChemicalDatabase() == true) {
                        addShortCut(
                            context = context,
                            shortCuts = shortcuts,
                            itemType = CHEMICAL_DATABASE_BY_SHORTCUT,
                            labelLocalizedId = "construction_mode_chemical_database",
                            iconDrawableId = R.drawable.ic_icon_chemical,
                            uniqueId = "Chemie",
                            rank = 0
                        )
                    }
                }

                // Assigning the list replaces the whole dynamic set in one call. The ranks order
                // the entries as chemical 0, bookmark 1, scanner 2.
                shortcutManager?.dynamicShortcuts = shortcuts
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }


    private fun addShortCut(
        context: Context,
        shortCuts: MutableList<ShortcutInfo>,
        itemType: String,
        labelLocalizedId: String,
        iconDrawableId: Int,
        uniqueId: String,
        rank: Int
    ) {
        // If the package has no launch intent, the shortcut is skipped without notice.
        intent(context, itemType)?.let {
            shortCuts.add(
                createShortCut(
                    context,
                    LocalizationManager.localizeWithArgs(labelLocalizedId).toString(),
                    Icon.createWithResource(context, iconDrawableId),
                    it,
                    uniqueId,
                    rank
                )
            )
        }
    }


    /**
     * Creates an intent that when launched starts up the current apps main activity with an extra
     */
    private fun intent(context: Context, extra: String) =
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.putExtra(
            extra,
            extra
        )?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)


    @TargetApi(Build.VERSION_CODES.N_MR1)
    private fun createShortCut(
        context: Context,
        label: String,
        icon: Icon,
        intent: Intent,
        uniqueId: String,
        rank: Int
    ): ShortcutInfo {
        // uniqueId is the shortcut id. Reusing an id, such as "Scanner", updates that shortcut
        // rather than adding a second one.
        val builder = ShortcutInfo.Builder(context, uniqueId)
        return builder.setShortLabel(label)
            .setLongLabel(label)
            .setIcon(icon)
            .setIntent(intent)
            .setRank(rank)
            .build()
    }

    // Handling the shortcuts, from scanner to bookmarks etc
    fun handle(shortCutIntent: Intent?, masterActivity: MasterActivity) {
        // Markers are checked in the order scanner, bookmark, chemical. The else-if chain stops at
        // the first hit, so only that marker's extra is removed.
        val starter: Intent? =
            if (shortCutIntent == null) null else if (shortCutIntent.hasStringExtra(SCANNING_BY_SHORTCUT))
                // The extra tells the scanner which mode to open in.
                Intent(masterActivity, ScannerActivity::class.java).putExtra(
                    "SCANNING_MODE",
                    1
                )
            else if (shortCutIntent.hasStringExtra(BOOKMARK_BY_SHORTCUT))
                BookmarkListActivity.newInstance(masterActivity)
            else if (shortCutIntent.hasStringExtra(CHEMICAL_DATABASE_BY_SHORTCUT))
                Intent(masterActivity, ChemicalListActivity::class.java)
            else
                null
        starter?.let {
            masterActivity.startActivityWithAnimation(it)
        }
        return
    }


    // Intent extension helper
    private fun Intent.hasStringExtra(itemType: String): Boolean =
        if (getStringExtra(itemType) == null)
            false
        else {
            // Removing the extra makes this check consume the marker. Calling handle again with
            // the same intent then starts nothing.
            removeExtra(itemType)
            true
        }


    /**
     * If returns string != null then key is also removed
     */
    private fun Intent.stringExtra(itemType: String): String? =
        if (getStringExtra(itemType) == null)
            null
        else {
            removeExtra(itemType)
            // The key itself is returned because create stores the key as the value too.
            itemType
        }


    /**
     * All three lookups run before firstOrNull, so every marker present is removed from
     * shortCutIntent, but only the first is copied. Example: an intent holding
     * BOOKMARK_BY_SHORTCUT leaves anotherIntent with that key mapped to itself, plus CLEAR_TOP.
     */
    fun shoveIntentData(shortCutIntent: Intent?, anotherIntent: Intent?) {
        anotherIntent?.let {
            shortCutIntent?.let { ut ->
                listOfNotNull(
                    ut.stringExtra(SCANNING_BY_SHORTCUT),
                    ut.stringExtra(BOOKMARK_BY_SHORTCUT),
                    ut.stringExtra(CHEMICAL_DATABASE_BY_SHORTCUT)
                ).firstOrNull()?.let { originalIntentHandle ->
                    it.putExtra(
                        originalIntentHandle,
                        originalIntentHandle
                    )
                    // This uses the same flag as the intents built in create, so the copy behaves
                    // like a direct shortcut launch.
                    it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
            }
        }
    }

    /**
     * These strings serve as both extra key and value. Changing one makes intents from earlier
     * shortcuts stop matching until create runs again.
     */
    companion object {
        private const val SCANNING_BY_SHORTCUT = "SCANNER_BY_SHORTCUT"
        private const val BOOKMARK_BY_SHORTCUT = "BOOKMARK_BY_SHORTCUT"
        private const val CHEMICAL_DATABASE_BY_SHORTCUT = "CHEMICAL_DB__BY_SHORTCUT"
    }
}
