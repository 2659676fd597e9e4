/*
 * Keeps a horizontal progress bar in step with how far a RecyclerView has been scrolled sideways,
 * for one of several hosts chosen by kind. On each scroll callback it reads the scroll offset,
 * extent and range, then passes offset plus extent against range to setProgressFraction. The bar
 * therefore shows how far the right edge of the visible window reaches into the whole content.
 */
package app.norrolio

import app.gift.TitledRecyclerLayout
import androidx.recyclerview.widget.RecyclerView
import eu.galdarex.bgrouplibrary.fragments.StartFragment
import eu.galdarex.bgrouplibrary.views.BernerProgressBar
import eu.galdarex.bgrouplibrary.views.chemical.HazardView

// kind selects the type of target and how it follows the scrolled list
class NorroLioListener(val target: Any?, val kind: Int) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // kind decides how target is cast and where the bar lives. A target whose type does not
        // match its kind makes the non-null casts below throw on the first scroll.
        when (kind) {

            1 -> {
                val titled = target as TitledRecyclerLayout
                // For example, an offset of 200 with an extent of 300 and a range of 1000 gives
                // 500 of 1000, so the bar is half full. When the list is scrolled fully to the
                // end, offset plus extent equals range.
                val offset = recyclerView.computeHorizontalScrollOffset()
                val extent = recyclerView.computeHorizontalScrollExtent()
                val range = recyclerView.computeHorizontalScrollRange()
                titled.progressBar.setProgressFraction((offset + extent), range)
            }

            2 -> {
                val hazardView = target as HazardView
                val progressBar = hazardView.hazardProgressBar
                // Unlike the other kinds, this branch reads the scroll values from hazardView's
                // own hazardList rather than from the recyclerView passed to the callback.
                val list = hazardView.hazardList
                val offset = list.computeHorizontalScrollOffset()
                val extent = list.computeHorizontalScrollExtent()
                val range = list.computeHorizontalScrollRange()
                progressBar.setProgressFraction((offset + extent), range)
            }

            3 -> {
                val hazardView = target as StartFragment
                val progressBar = hazardView.scrollProgressBar
                // The fragment's bar may not exist yet, for example when the fragment has no view.
                // In that case the scroll event is ignored.
                if (progressBar != null) {
                    val offset = recyclerView.computeHorizontalScrollOffset()
                    val extent = recyclerView.computeHorizontalScrollExtent()
                    val range = recyclerView.computeHorizontalScrollRange()
                    progressBar.setProgressFraction((offset + extent), range)
                }
            }

            // Kinds 0 and 4 were the main screen's scroll follow-up and RecyclerView's fast-scroller internals;
            // nothing of the app adds them.
            else -> {
                // The nullable cast lets a null target pass quietly, so no bar is updated. A
                // non-null target of another type still throws.
                val progressBar = target as BernerProgressBar?
                if (progressBar != null) {
                    val offset = recyclerView.computeHorizontalScrollOffset()
                    val extent = recyclerView.computeHorizontalScrollExtent()
                    val range = recyclerView.computeHorizontalScrollRange()
                    progressBar.setProgressFraction((offset + extent), range)
                }
            }
        }
    }
}
