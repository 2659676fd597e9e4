/*
 * Reloads the bookmark list fragment from two sources. A swipe-to-refresh gesture always calls
 * load, while a dialog result calls load only when it is RETRY, so other results leave the list as
 * it is.
 */
package app.bookmarks2

import app.ui.common.DialogResult
import app.ui.common.ResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener as RefreshListener
import eu.galdarex.bgrouplibrary.activities.bookmarks.BookmarkListActivity

internal class ListFragmentListener(
    private val fragment: BookmarkListActivity.ListFragment
) : RefreshListener, ResultCallback {

    override fun onRefresh() {
        val listFragment = fragment
        listFragment.load()
    }

    override fun onResult(result: DialogResult) {
        val listFragment = fragment
        if (DialogResult.RETRY == result) {
            listFragment.load()
        }
    }
}
