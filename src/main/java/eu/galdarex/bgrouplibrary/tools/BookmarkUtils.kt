/*
 * Entry points for saving order entries as a bookmark list: showCreateBookmarkDialog asks for a
 * name, and TextInputResultListener passes it to convertEntriesToBookmark.
 * convertEntriesToBookmark observes the user's bookmark lists with a kind 1
 * BookmarkConvertHandler, and toBookmarkEntries builds the entries that handler expects.
 */
package eu.galdarex.bgrouplibrary.tools

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import dialogs.ColorParser
import eu.galdarex.bgrouplibrary.data.db.bookmarks.BookmarkType
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.repository.BookmarkRepository
import eu.galdarex.bgrouplibrary.extensions.bgroup.getDateAndTimeForDefaultBookmarkName
import eu.galdarex.bgrouplibrary.utils.TrackingUtils
import kotlin.jvm.internal.Ref
import observers.ChangeListener

object BookmarkUtils {

    @JvmStatic
    fun convertEntriesToBookmark(context: Context, owner: LifecycleOwner, view: View, user: User?, entries: ArrayList<*>, callback: LoadListener, name: String){
        // onError is the start signal: every LoadListener shows its progress on it (see BookmarkCallback),
        // and BookmarkConvertHandler ends it with onSuccess once the list has answered.
        callback.onError()
        // A fresh flag per call, so each conversion starts addAllEntries at most once.
        val readyList = Ref.BooleanRef()
        // A null user is looked up with an empty uid.
        BookmarkRepository.Companion.getInstance(context.applicationContext).getBookmarkList(user?.getUid() ?: "", BookmarkType.USER).observe(owner, ChangeListener(17, BookmarkConvertHandler(readyList, context, user, name, entries, owner, callback, view)))
    }

    @JvmStatic
    fun toBookmarkEntries(entries: MutableList<OrderEntry>) : ArrayList<BookmarkRepository.MoreAddAllEntry>{
        // One MoreAddAllEntry per order entry, in order, holding the article id, the quantity as
        // Int and the tracking product; an empty input gives an empty list.
        val newEntries = ArrayList<BookmarkRepository.MoreAddAllEntry>()
        for (entry in entries){
            newEntries.add(BookmarkRepository.MoreAddAllEntry(entry.getProduct().getArticleId(), entry.getQuantity().toInt(), TrackingUtils.orderEntryToTrackingProduct(entry)))
        }
        return newEntries
    }

    @JvmStatic
    fun showCreateBookmarkDialog(
        context: Context,
        owner: LifecycleOwner,
        view: View,
        user: User?,
        entryList: ArrayList<*>,
        callback: LoadListener,
    ) {
        // The dialog is prefilled with a localized default name carrying the current date and
        // time.
        ColorParser.showInputDialog(
            context,
            "bookmark_name_entry_title",
            LocalizationManager.localizeWithArgs(
                "bookmark_create_bookmark_default_name",
                getDateAndTimeForDefaultBookmarkName(context),
            )
                .toString(),
            TextInputResultListener(context, owner, view, user, entryList, callback)
        )
    }
}
