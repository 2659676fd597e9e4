/*
 * Turns order history, cart or promotion entries into a new named bookmark list. Each public
 * converter maps its entries to BookmarkRepository.MoreAddAllEntry and passes them to
 * presentNameSelection, which asks for a name in an input dialog. addAsBookmark then reads the
 * current bookmarks once and saves the entries under that name. It tracks the products and
 * compares the lists from before and after saving to link to the new bookmark in a snackbar. The
 * caller's listener hears when saving starts and when a result arrives, and a failure dialog
 * offers a retry with the same data.
 */
package eu.galdarex.bgrouplibrary.tools

import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.calvitro.mobile.lib.commerce.data.marketing.promotion.CrmPromotionData
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry
import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryDetail
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.activities.bookmarks.BookmarkListActivity
import eu.galdarex.bgrouplibrary.data.db.bookmarks.Bookmark
import eu.galdarex.bgrouplibrary.data.db.bookmarks.BookmarkType
import eu.galdarex.bgrouplibrary.extensions.bgroup.crmEntryToTrackingProduct
import eu.galdarex.bgrouplibrary.extensions.bgroup.getDateAndTimeForDefaultBookmarkName
import eu.galdarex.bgrouplibrary.extensions.bgroup.orderHistoryDetailEntryToTrackingProduct
import eu.galdarex.bgrouplibrary.repository.BookmarkRepository
import eu.galdarex.bgrouplibrary.utils.ErrorDialogHelper
import eu.galdarex.bgrouplibrary.utils.TrackingUtils

fun convertToBookmarkFromOrderHistory(
    context: Context,
    owner: LifecycleOwner,
    view: View,
    user: User?,
    entries: List<OrderHistoryDetail.Entry>,
    listener: OnCreateBookmarkActionListener
) = presentNameSelection(
        context,
        owner,
        view,
        user,
        convertFromOrderHistory(entries),
        listener
)

fun convertToBookmarkFromCart(
    context: Context,
    owner: LifecycleOwner,
    view: View,
    user: User?,
    entries: List<OrderEntry>,
    listener: OnCreateBookmarkActionListener
) = presentNameSelection(
        context,
        owner,
        view,
        user,
        convertFromOrderEntries(entries),
        listener
)

fun convertToBookmarkFromPromotionDetail(
    context: Context,
    owner: LifecycleOwner,
    view: View,
    user: User?,
    entries: List<CrmPromotionData.CrmPromotionWsDTO.Entry>,
    listener: OnCreateBookmarkActionListener
) = presentNameSelection(
        context,
        owner,
        view,
        user,
        convertFromPromoEntries(entries),
        listener
)

private fun presentNameSelection(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    view: View,
    user: User?,
    convertedEntries: List<BookmarkRepository.MoreAddAllEntry>,
    onCreateBookmarkActionListener: OnCreateBookmarkActionListener
) {
    // The prefilled default name comes from a localized template filled with the current date and
    // time, and the dialog's answer arrives through the OptionListener.
    dialogs.ColorParser.showInputDialog(
        context,
        "bookmark_name_entry_title",
        LocalizationManager.localizeWithArgs("bookmark_create_bookmark_default_name", eu.galdarex.bgrouplibrary.extensions.bgroup.getDateAndTimeForDefaultBookmarkName(context)).toString(),
        OptionListener {
            // Saving starts only for a result with id "id.textinput", and that result's label is
            // taken as the bookmark name.
            if (it.id == "id.textinput") {
                val name = it.label
                addAsBookmark(
                    context = context,
                    lifecycleOwner = lifecycleOwner,
                    view = view,
                    user = user,
                    convertedEntries = convertedEntries,
                    name = name,
                    onCreateBookmarkActionListener = onCreateBookmarkActionListener
                )
            }
        }
    )
}

private fun addAsBookmark(context: Context, lifecycleOwner: LifecycleOwner, view: View, user: User?, convertedEntries: List<BookmarkRepository.MoreAddAllEntry>, name: String, onCreateBookmarkActionListener: OnCreateBookmarkActionListener) {
    // onStarted fires before any repository work, and fires again on every retry from the error
    // dialog.
    onCreateBookmarkActionListener.onStarted()

    // the bookmarks before saving are only taken from the first emission of the list
    var listRetrieved = false
    // The USER-type list is read first so it can later be compared with the list returned by the
    // save, to find which bookmark is new.
    BookmarkRepository.getInstance(context.applicationContext).getBookmarkList(user?.uid ?: "", BookmarkType.USER)
            .observe(lifecycleOwner, Observer<Any?> { allBookmarks ->
                if (!listRetrieved) {
                    // Set before saving, so that if the list LiveData emits again, no second save
                    // is started.
                    listRetrieved = true
                    // The observer below runs on each emission of the save result and calls
                    // onFinished before checking the outcome.
                    BookmarkRepository.getInstance(context.applicationContext).addAllEntries(
                            user?.uid ?: "", null, name, ArrayList(convertedEntries)
                    ).observe(lifecycleOwner, Observer<Any?> { saved ->
                        val it = saved as ResultWrapper<*>?
                        onCreateBookmarkActionListener.onFinished()
                        // A null wrapper or state counts as a failure and leads to the error
                        // dialog.
                        if (it?.state?.success == true) {
                            // Entries whose product is null are still saved but are not tracked.
                            convertedEntries.forEach { entry ->
                                entry.product?.let { product ->
                                    TrackingManager.trackAddToWishList(product, entry.quantity, null)
                                }
                            }
                            // The save result's data is taken as the bookmark list after saving,
                            // and the first emission of the read list as the list before.
                            showSuccessMessage(
                                context = context,
                                view = view,
                                name = name,
                                bookmarksAfterSaving = it.data as List<Bookmark>?,
                                bookmarksBeforeSaving = allBookmarks as List<Bookmark>?
                            )
                        } else {
                            // Retry calls addAsBookmark again with the same name and entries,
                            // which registers fresh observers with a new listRetrieved flag.
                            ErrorDialogHelper.showErrorDialog(
                                    context,
                                    LocalizationManager.localizeWithArgs("bookmark_convert_to_bookmark_error", name).toString(),
                                    DialogInterface.OnClickListener { _, _ ->
                                        addAsBookmark(context, lifecycleOwner, view, user, convertedEntries, name, onCreateBookmarkActionListener)
                                    },
                                    null
                            )
                        }
                    })
                }
            })
}

private fun convertFromOrderHistory(entries: List<OrderHistoryDetail.Entry>): List<BookmarkRepository.MoreAddAllEntry> {
    val list = ArrayList<BookmarkRepository.MoreAddAllEntry>()
    for (entry in entries) {
        list.add(BookmarkRepository.MoreAddAllEntry(entry.materialNumber, entry.amountOrdered, entry.orderHistoryDetailEntryToTrackingProduct()))
    }
    return list
}

private fun convertFromOrderEntries(entries: List<OrderEntry>): List<BookmarkRepository.MoreAddAllEntry> {
    val list = ArrayList<BookmarkRepository.MoreAddAllEntry>()
    for (entry in entries) {
        // Cart entries use the product's article id, with the quantity converted to Int.
        list.add(BookmarkRepository.MoreAddAllEntry(entry.product.articleId, entry.quantity.toInt(), TrackingUtils.orderEntryToTrackingProduct(entry)))
    }
    return list
}

private fun convertFromPromoEntries(entries: List<CrmPromotionData.CrmPromotionWsDTO.Entry>): List<BookmarkRepository.MoreAddAllEntry> {
    val list = ArrayList<BookmarkRepository.MoreAddAllEntry>()
    for (entry in entries) {
        // Promotion entries have no ordered amount, so the material's minimum order quantity
        // becomes the bookmark quantity.
        list.add(BookmarkRepository.MoreAddAllEntry(entry.materialCode, entry.material.minOrderQuantity, entry.crmEntryToTrackingProduct()))
    }
    return list
}

private fun showSuccessMessage(context: Context, view: View, name: String, bookmarksAfterSaving: List<Bookmark>?, bookmarksBeforeSaving: List<Bookmark>?) {
    // compare both lists to get the id of the newly added bookmark
    val newlyCreatedBookmark = when {
        // Without a list from the save, no new bookmark can be found and no snackbar appears;
        // without a before list, the first bookmark after saving is taken.
        bookmarksAfterSaving == null -> null
        // Picks a bookmark whose id is missing from the before list, e.g. ids 1 and 2 before and
        // 1, 2 and 5 after give the bookmark with id 5; if every id existed, the result is null.
        bookmarksBeforeSaving != null -> {
            var created: Bookmark? = null
            bookmarksAfterSaving.forEach {
                if (bookmarksBeforeSaving.firstOrNull { found -> found.id == it.id } == null) {
                    created = it
                    return@forEach
                }
            }
            created
        }
        else -> bookmarksAfterSaving.firstOrNull()
    }

    // The snackbar appears only when a new bookmark with a non-null id was found, and its Open
    // action launches BookmarkListActivity for that id.
    if (newlyCreatedBookmark?.id != null) {
        val createdId = newlyCreatedBookmark.id!!
        Snackbar.make(
                view,
                LocalizationManager.localizeWithArgs("bookmark_convert_to_bookmark_success", name).toString(),
                Snackbar.LENGTH_SHORT
        ).setAction(LocalizationManager.localizeWithArgs("common_open").toString()) {
            context.startActivity(BookmarkListActivity.newInstance(context, createdId))
        }.show()
    }
}
