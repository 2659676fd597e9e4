/*
 * Handles a dialog click for one of three activities chosen by type, and casts the stored activity
 * to that class, so a mismatched pair throws ClassCastException. Type 0 shares the bookmark list,
 * and type 1 stops the order list refresh and closes the list when flag is set. Any other type
 * saves a planned order, passing flag along.
 */
package app.bookmarks2

import android.content.DialogInterface
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callbacks.BaseToolbarActivity
import eu.galdarex.bgrouplibrary.activities.bookmarks.BookmarkDetailActivity
import eu.galdarex.bgrouplibrary.activities.order.OrderListActivity
import eu.galdarex.bgrouplibrary.activities.order.PlannedOrderDateFilteringActivity

class DialogClickListener(
  val activity: BaseToolbarActivity,
  val flag: Boolean,
  val type: Int
) : DialogInterface.OnClickListener {

  override fun onClick(dialog: DialogInterface, which: Int) {
    when (type) {
      0 -> {
        (activity as BookmarkDetailActivity).shareList(flag)
      }
      1 -> {
        val orderListActivity = activity as OrderListActivity
        (orderListActivity.binding.refreshLayout as SwipeRefreshLayout).isRefreshing = false
        dialog.dismiss()
        // The refresh indicator is stopped and the dialog dismissed before the activity may
        // finish.
        if (flag)
          orderListActivity.finish()
      }
      else -> {
        val filteringActivity = activity as PlannedOrderDateFilteringActivity
        dialog.dismiss()
        filteringActivity.saveOrder(flag)
      }
    }
  }
}
