/*
 * Sends the callbacks of one bookmark detail screen back to its activity, and the integer type
 * fixed at construction picks the action. A refresh always reloads the detail. Picking an option
 * requests labels for type 1 and EAN codes for any other type. A dialog result does something only
 * on RETRY, where it repeats the request that matches the code BookmarkResultHandler passed when
 * it showed the error.
 */
package app.bookmarks2

import app.ui.common.DialogResult
import app.ui.common.ResultCallback
import eu.galdarex.bgrouplibrary.activities.bookmarks.BookmarkDetailActivity
import eu.galdarex.bgrouplibrary.tools.DialogOption
import eu.galdarex.bgrouplibrary.tools.OptionListener

class BookmarkDetailListener(
  val activity: BookmarkDetailActivity,
  val type: Int
) : androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener, OptionListener, ResultCallback {

  override fun onOptionSelected(option: DialogOption) {
    when (type) {
      1 -> activity.updateLabelsRequest(true)
      else -> activity.updateEanRequest(true)
    }
  }

  override fun onRefresh() {
    activity.refreshDetail()
  }

  override fun onResult(result: DialogResult) {
    when (type) {
      // Types 3 to 6 are the retry codes BookmarkResultHandler passes for adding to cart,
      // deleting, duplicating and requesting EAN codes. Code 7, used for the label request, falls
      // to the else branch.
      3 -> if (result == DialogResult.RETRY) {
        BookmarkDetailActivity.addEntriesToCart(activity)
      }
      4 -> if (result == DialogResult.RETRY) {
        activity.confirmDeleteBookmark(true)
      }
      5 -> if (result == DialogResult.RETRY) {
        activity.duplicateBookmark()
      }
      6 -> if (result == DialogResult.RETRY) {
        activity.updateEanRequest(true)
      }
      else -> if (result == DialogResult.RETRY) {
        activity.updateLabelsRequest(true)
      }
    }
  }
}
