/*
 * Callback that turns a list of entries into a new bookmark list in two stages, chosen by kind.
 * Kind 1 receives the user's current bookmark lists. On the first emission it asks
 * BookmarkRepository.addAllEntries to create the list, and observes the result with a kind 0
 * handler that carries those lists as the previous snapshot. Kind 0 receives a ResultWrapper and
 * ends the progress. It then tracks each added product as a wishlist event, finds the newly
 * created bookmark by comparing ids against the snapshot and offers a snackbar to open it, or
 * shows an error with a retry.
 */
package eu.galdarex.bgrouplibrary.tools

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.common2.CommonUtils
import app.click.ClickHandler
import eu.galdarex.bgrouplibrary.data.db.bookmarks.Bookmark
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.repository.BookmarkRepository
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import kotlin.jvm.internal.Ref
import observers.ChangeListener

/**
 * Handler for bookmark list ready to create or add to list
 */
class BookmarkConvertHandler
    /**
     * kind selects the branch of invoke, and bookmarkList holds a different value per kind: the
     * previous bookmark lists for kind 0, the shared Ref.BooleanRef for kind 1.
     */
    private constructor(
    private val kind: Int,
    private val context: Context,
    private val user: User?,
    private val name: String,
    private val entries: ArrayList<*>,
    private val owner: LifecycleOwner,
    private val progress: LoadListener,
    private val view: View,
    private val bookmarkList: Any?,
    ) : (Any?) -> Unit {

    constructor(
        progress: LoadListener,
        entries: ArrayList<*>,
        context: Context,
        view: View,
        name: String,
        previousBookmarks: List<*>?,
        owner: LifecycleOwner,
        user: User?,
    ) : this(0, context, user, name, entries, owner, progress, view, previousBookmarks)

    // Kind 1 handler for the bookmark list emissions; readyFlag must start false and be the same
    // instance across emissions.
    constructor(
        readyFlag: Ref.BooleanRef,
        context: Context,
        user: User?,
        name: String,
        entries: ArrayList<*>,
        owner: LifecycleOwner,
        progress: LoadListener,
        view: View,
    ) : this(1, context, user, name, entries, owner, progress, view, readyFlag)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                val wrapper = result as ResultWrapper<*>?
                progress.onSuccess()
                // A missing wrapper or state counts as failure.
                val success = wrapper?.state?.success
                if (success == true) {
                    // With a null option, addToWishlist leaves each product's price and vpe
                    // unchanged and only applies the quantity when it is positive.
                    for (moreEntry in entries as ArrayList<BookmarkRepository.MoreAddAllEntry>) {
                        if (moreEntry.product != null) {
                            AnalyticsTracker.addToWishlist(
                                moreEntry.product,
                                moreEntry.quantity,
                                null,
                            )
                        }
                    }

                    val newData = wrapper?.data as List<Bookmark>?
                    val previousData = bookmarkList as List<Bookmark>?
                    var bookmark: Bookmark? = null

                    // The new bookmark is one whose id is absent from the snapshot, e.g. previous
                    // ids 1,2 and new ids 1,2,3 give 3. If several are new, the last in newData
                    // wins; if none is new, no snackbar is shown.
                    if (previousData != null && newData != null) {
                        for (newBookmark in newData) {
                            val exists = previousData.any { it.id == newBookmark.id }
                            if (!exists) {
                                bookmark = newBookmark
                            }
                        }
                    } else if (newData != null) {
                        // Without a snapshot the first list returned is taken.
                        bookmark = newData.firstOrNull()
                    }

                    val bookmarkId = bookmark?.id
                    if (bookmarkId != null) {
                        val msg =
                            LocalizationManager.localizeWithArgs(
                                "bookmark_convert_to_bookmark_success",
                                name,
                            )
                                .toString()
                        val snackbar = com.google.android.material.snackbar.Snackbar.make(view, msg, -1)
                        snackbar.setAction(
                            LocalizationManager.localize("common_open").toString(),
                            ClickHandler(1, context, bookmarkId),
                        )
                        snackbar.show()
                    }
                } else {
                    // The error dialog's button reruns the whole conversion with the same entries
                    // and name.
                    val msg =
                        LocalizationManager.localizeWithArgs(
                            "bookmark_convert_to_bookmark_error",
                            name,
                        )
                            .toString()
                    CommonUtils.showMessage(
                        context,
                        msg,
                        CreateBookmarkClickListener(
                            context,
                            owner,
                            view,
                            user,
                            entries,
                            progress,
                            name,
                        ),
                        null,
                    )
                }
            }

            else -> {
                val bookmarks = result as List<*>?
                val readyFlag = bookmarkList as Ref.BooleanRef
                // The flag lets only the first list emission start addAllEntries; later updates of
                // the observed list are ignored.
                if (!readyFlag.element) {
                    readyFlag.element = true
                    val liveData =
                        BookmarkRepository.Companion.getInstance(context.applicationContext)
                            .addAllEntries(
                                user?.getUid() ?: "",
                                null,
                                name,
                                entries as ArrayList<BookmarkRepository.MoreAddAllEntry>,
                            )
                    // The list received here becomes the snapshot the kind 0 handler compares
                    // against.
                    liveData.observe(
                        owner,
                        ChangeListener(17, BookmarkConvertHandler(progress, entries, context, view, name, bookmarks, owner, user))
                    )
                }
            }
        }
    }
}
