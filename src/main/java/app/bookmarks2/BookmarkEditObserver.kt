/*
 * Reacts to repository results on the bookmark edit screen, using the mode chosen at construction.
 * Both modes first hide the empty-state view in the activity's MainBinding. Mode 0 only reports
 * failures as a network error. Any other mode reloads the bookmark data through
 * observeBookmarkData on success and reports the error otherwise.
 */
package app.bookmarks2

import eu.galdarex.bgrouplibrary.extensions.android.gone
import androidx.lifecycle.Observer
import app.binding.MainBinding
import app.common2.CommonUtils
import eu.galdarex.bgrouplibrary.activities.bookmarks.BookmarkEditActivity
import eu.galdarex.bgrouplibrary.repository.ResultWrapper

internal class BookmarkEditObserver(
    private val activity: BookmarkEditActivity,
    private val mode: Int
): Observer<ResultWrapper<*>> {

    override fun onChanged(result: ResultWrapper<*>) {
        when (this.mode) {
            0 -> {
                (activity.sessionHolder as MainBinding)
                    .emptyState.root.gone()

                val state = result.state
                // A null state counts as a failure, because only an explicit success of true gets
                // past this check.
                if (state?.success != true) {
                    CommonUtils.showNetworkError(activity, state?.error, null, null)
                }
            }

            else -> {
                (activity.sessionHolder as MainBinding).emptyState.root.gone()
                val state = result.state
                if (state?.success == true) {
                    activity.observeBookmarkData()
                } else {
                    CommonUtils.showNetworkError(activity, state?.error, null, null)
                }
            }
        }
    }

}
