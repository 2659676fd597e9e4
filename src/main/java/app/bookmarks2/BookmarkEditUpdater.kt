/*
 * Drives the bookmark edit screen from callbacks, working through the activity's MainBinding, view
 * model and adapter. A loaded RemoteBookmarkEntry is turned into the whole list of ListItems and
 * queued on the adapter. The "action.clear" string starts deletion of the bookmark list, and that
 * result goes to the activity's primaryCallback. The view model's hasSaved flag ties renders
 * together, so the first non-empty load is kept as initialBookmarkDetail.
 */
package app.bookmarks2

import eu.galdarex.bgrouplibrary.extensions.android.gone
import eu.galdarex.bgrouplibrary.extensions.android.visible
import app.binding.MainBinding
import app.common2.CommonUtils
import app.ui.items.ListItem
import app.bookmarks.detail.AcceptAllFilter
import app.bookmarks.detail.OrderEntryItem
import app.bookmarks.detail.OrderSummaryItem
import app.ui.items.DividerItem
import app.ui.items.EmptyTextItem
import app.ui.items.IconButtonItem
import app.ui.items.TextButtonItemConfig
import app.ui.items.IconPosition
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.bookmarks.BookmarkEditActivity
import com.calvitro.mobile.lib.commerce.data.bookmarks.RemoteBookmarkEntry
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

/**
 * Mode 0 handles a repository result, 1 renders a RemoteBookmarkEntry into the list, and any other mode
 * handles a button action string.
 */
internal class BookmarkEditUpdater(
    private val activity: BookmarkEditActivity,
    private val mode: Int
): (Any?) -> Any? {

    override fun invoke(result: Any?): Any {
        val emptyState: Boolean
        when(this.mode) {
            0 -> {
                val p = result as ResultWrapper<*>?
                (activity.sessionHolder as MainBinding).refresh.isRefreshing = false
                (activity.sessionHolder as MainBinding).emptyState.root.gone()
                // A null result still stops the refresh spinner and hides the empty state; only a
                // non-null, unsuccessful state raises the error.
                if (p != null) {
                    val state = p.state
                    if (!state.success) {
                        CommonUtils.showNetworkError(activity, state.error, null, null)
                    }
                }
            }
            1 -> {
                val _detail = result as RemoteBookmarkEntry?
                if (_detail?.entries?.isNotEmpty() == true) {
                    emptyState = false
                } else {
                    emptyState = true
                }
                (activity.sessionHolder as MainBinding).apply {
                    this.refresh.isRefreshing = false
                    this.emptyState.root.gone()
                    progress.gone()
                }
                // Row order is one filter item, then each entry followed by a divider, then the
                // summary (if any) and the clear button, or else the empty text. For example, 2
                // entries with a summary give filter, entry, d_0, entry, d_1, summary, clear
                // button, which is 7 items; no entries give filter and the empty text.
                val _list = ArrayList<ListItem>()
                _list.apply {
                    add(AcceptAllFilter("filter"))
                }
                val entries = _detail?.entries
                if(entries != null) {
                    entries.forEachIndexed { index, e ->
                        _list.add(OrderEntryItem(e, false))
                        // The index keeps each divider id unique (d_0, d_1, and so on).
                        _list.add(DividerItem("d_$index"))
                    }
                }
                if (!emptyState) {
                    val summary = _detail?.summaryData
                    summary?.apply {
                        _list.add(
                            OrderSummaryItem(this, R.color.lightNavy)
                        )
                    }
                    // Inside this branch _detail is non-null, so this value is true here.
                    val type = _detail != null
                    // "action.clear" is the same string that the last branch of invoke matches to
                    // delete the list.
                    _list.add(
                        IconButtonItem(
                            TextButtonItemConfig(
                                "action.clear",  R.drawable.ic_delete, IconPosition.LEFT, 32, R.style.AqBioDS_Button_Prominent_FullWidth, false, R.color.text_title, R.color.error_light, false, "bookmark_clear", type
                            )
                        )
                    )
                }

                if (emptyState) {
                    _list.add(EmptyTextItem(LocalizationManager.localize("bookmark_empty").toString()))
                }

                val entries2 = _detail?.entries
                activity.viewmodel.run {
                    // The entries are captured only on the first non-empty render, with null
                    // elements dropped. hasSaved then stays true, so later reloads never overwrite
                    // initialBookmarkDetail.
                    if(!hasSaved && entries2 != null && entries2.isNotEmpty()) {
                        hasSaved = true
                        initialBookmarkDetail = entries2.filterNotNull()
                    }
                }
                activity.adapter.enqueueList(_list)
            }
            else -> {
                // Strings other than "action.clear" are ignored.
                val action = result as String
                if (action == "action.clear") {
                    (activity.sessionHolder as MainBinding).run {
                        // The empty-state view is shown while the delete request runs.
                        this.emptyState.root.visible()
                    }
                    activity.viewmodel.run {
                        val y = uid
                        val x = type
                        (repository.deleteBookmarkList(y, x, orderCode) as androidx.lifecycle.LiveData<ResultWrapper<*>>).observe(activity, activity.primaryCallback)
                    }
                }
            }
        }
        return Unit
    }

}
