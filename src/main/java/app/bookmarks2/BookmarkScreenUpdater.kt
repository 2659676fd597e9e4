/*
 * Callbacks for the bookmark detail screen, where the type picks the role. Type 0 stops the
 * refresh indicator and reports a failed result, type 1 builds the list from a loaded bookmark,
 * type 2 runs button actions, and any other type hides the empty state and reports failures. For
 * type 1, the list is built as a header, a section, one item per entry, a summary or empty text,
 * and the add-to-cart button. These items are then queued on the activity's adapter, and the
 * options menu is rebuilt.
 */
package app.bookmarks2

import app.bookmarks.detail.BookmarkTitleItem
import app.bookmarks.detail.OrderEntryItem
import app.bookmarks.detail.SectionItem
import app.bookmarks.detail.OrderSummaryItem
import org.apache.commons.collections4.CollectionUtils
import app.common2.CommonUtils
import app.order.history.HeaderItem
import app.ui.common.ApiClient
import app.ui.items.EmptyTextItem
import app.ui.items.ListItem
import app.ui.items.ProgressButtonItem
import app.util2.AppUtils
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.bookmarks.BookmarkDetailActivity
import com.calvitro.mobile.lib.commerce.data.bookmarks.RemoteBookmarkEntry
import eu.galdarex.bgrouplibrary.data.db.bookmarks.BookmarkType
import app.binding.MainBinding as ActivityGenericListBinding
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.tools.AnalyticsTracker
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.utils.TrackingUtils

class BookmarkScreenUpdater(
  val activity: BookmarkDetailActivity,
  val type: Int
) : (Any?) -> Unit {

  override fun invoke(value: Any?) {
    when (type) {
      0 -> {
        val result = value as ResultWrapper<*>?
        (activity.viewBinding as ActivityGenericListBinding).refresh.isRefreshing = false
        if (result != null) {
          val state = result.state
          if (!state.success) {
            CommonUtils.showNetworkError(activity, state.error, null, null)
          }
        }
      }
      1 -> {
        val detail = value as RemoteBookmarkEntry?
        val isEmpty = detail?.entries == null || detail.entries.isEmpty()

        // The editable header appears only for a loaded bookmark of USER type; any other case gets
        // a title with the activity's quantity text.
        val isUser = detail != null &&
            activity.bookmarkType == BookmarkType.USER

        val binding = activity.viewBinding as ActivityGenericListBinding
        binding.refresh.isRefreshing = false
        AppUtils.setGone(binding.emptyState.root)
        AppUtils.setGone(binding.progress)

        val items = arrayListOf<ListItem>()
        // The header reads the intent extra to decide whether the text field starts focused,
        // defaulting to false.
        val headerView: ListItem = if (isUser) {
          HeaderItem(
            detail?.name.orEmpty(),
            activity.intent.getBooleanExtra("extra.request.edit.text.focus", false)
          )
        } else BookmarkTitleItem(detail?.name.orEmpty(), activity.quantityText)

        items.add(headerView)
        items.add(SectionItem("bookmark.header.id"))
        detail?.entries?.forEachIndexed { index, orderEntry ->
          items.add(
            OrderEntryItem(
              orderEntry,
              false
            )
          )
        }

        // The summary follows the entries only when there are entries and the summary data is
        // non-null.
        if (!isEmpty) {
          detail?.summaryData?.run {
            items.add(OrderSummaryItem(this, R.color.controller_background))
          }
        }

        if (isEmpty) {
          items.add(EmptyTextItem(LocalizationManager.localize("bookmark_empty").toString()))
        }

        // The button is always added but is enabled only when there are entries. For example, a
        // bookmark with zero entries shows the empty text and a disabled button.
        val buttonEnable = detail != null && !isEmpty

        items.add(
          ProgressButtonItem(
            "action.add.to.cart",
            true,
            "bookmark_add_all_to_cart",
            buttonEnable,
            activity.accentStyle,
            R.color.controller_background,
            activity.colorRes
          )
        )

        if (isUser && !isEmpty) {
          ApiClient::class.java
        }


        val entries = detail?.entries

        val analytics = AnalyticsTracker.analytics

        // Tracking runs only for a non-empty list, which is what makes the non-null assertion on
        // entries hold.
        if (CollectionUtils.isNotEmpty(entries)) {
          val content = entries!!.map { TrackingUtils.orderEntryToTrackingProduct(it) }

          AnalyticsTracker.trackViewItemList("VIEW_ITEM_LIST_BOOKMARK",  "VIEW_ITEM_LIST_BOOKMARK", content)
        }
        // The items are queued after tracking, and the options menu is invalidated so that it is
        // rebuilt for the new detail.
        activity.adapter.enqueueList(items)
        activity.invalidateOptionsMenu()
      }
      2 -> {
        // The value is the action id of the clicked item, and "action.add.to.cart" matches the
        // button built above. An unknown id does nothing, and a value that is not a String throws.
        when (value as String) {
          "action.add.to.cart" -> {
            BookmarkDetailActivity.addEntriesToCart(activity)
          }
          "action.request.labels" -> activity.updateLabelsRequest(false)
          "action.request.ean" -> activity.updateEanRequest(false)
        }
      }
      else -> {
        val result = value as ResultWrapper<*>?
        AppUtils.setGone(activity.binding.emptyState.root)
        if (result != null) {
          val state = result.state
          if (!state.success) {
            CommonUtils.showNetworkError(activity, state.error, null, null)
          }
        }
      }
    }
  }
}
