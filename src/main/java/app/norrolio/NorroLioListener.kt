package app.norrolio

import app.gift.TitledRecyclerLayout
import androidx.recyclerview.widget.RecyclerView
import recycler.ScrollListener
import recycler.ScrollableView
import eu.galdarex.berner.activities.MainActivity
import eu.galdarex.bgrouplibrary.fragments.StartFragment
import eu.galdarex.bgrouplibrary.views.BernerProgressBar
import eu.galdarex.bgrouplibrary.views.chemical.HazardView

// kind selects the type of target and how it follows the scrolled list
class NorroLioListener(val target: Any?, val kind: Int) : ScrollListener() {

    /**
     * kind and target must agree: each branch casts target without a check, so a mismatched pair
     * throws ClassCastException.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (kind) {
            0 -> {
                val main = target as MainActivity
                // Only the vertical delta is forwarded, so the main scroll view moves by the same
                // amount the list moved. Horizontal scrolling is ignored.
                main.scrollView.smoothScrollBy(0, dy)
            }

            1 -> {
                val titled = target as TitledRecyclerLayout
                val offset = recyclerView.computeHorizontalScrollOffset()
                val extent = recyclerView.computeHorizontalScrollExtent()
                val range = recyclerView.computeHorizontalScrollRange()
                // Progress is the right edge of the visible window over the total width. With
                // offset 200, extent 300 and range 1000 it is 500 of 1000. At the start it is
                // extent/range, not zero.
                titled.progressBar.setProgressFraction((offset + extent), range)
            }

            2 -> {
                val hazardView = target as HazardView
                val progressBar = hazardView.hazardProgressBar
                val list = hazardView.hazardList
                // These values come from hazardList, not from the recyclerView that fired the
                // callback.
                val offset = list.computeHorizontalScrollOffset()
                val extent = list.computeHorizontalScrollExtent()
                val range = list.computeHorizontalScrollRange()
                progressBar.setProgressFraction((offset + extent), range)
            }

            3 -> {
                val hazardView = target as StartFragment
                val progressBar = hazardView.scrollProgressBar
                // If there is no progress bar, scroll events are ignored.
                if (progressBar != null) {
                    val offset = recyclerView.computeHorizontalScrollOffset()
                    val extent = recyclerView.computeHorizontalScrollExtent()
                    val range = recyclerView.computeHorizontalScrollRange()
                    progressBar.setProgressFraction((offset + extent), range)
                }
            }

            4 -> {
                // Recomputes which scrollbars are needed and where their thumbs sit
                val offsetX = recyclerView.computeHorizontalScrollOffset()
                val offsetY = recyclerView.computeVerticalScrollOffset()
                val scrollable = target as ScrollableView
                val rangeY = scrollable.recyclerView.computeVerticalScrollRange()
                val extentY = scrollable.verticalExtent
                val minExtent = scrollable.minScrollExtent
                // A scrollbar is needed only when the content is longer than the viewport and the
                // viewport is at least minScrollExtent. Ranges come from scrollable.recyclerView,
                // while offsets come from the list that fired the callback.
                scrollable.verticalScrollable = (rangeY - extentY) > 0 && extentY >= minExtent
                val rangeX = scrollable.recyclerView.computeHorizontalScrollRange()
                val extentX = scrollable.horizontalExtent
                scrollable.horizontalScrollable = (rangeX - extentX) > 0 && extentX >= minExtent
                if (scrollable.verticalScrollable || scrollable.horizontalScrollable) {
                    if (scrollable.verticalScrollable) {
                        // With offsetY 400, extentY 200 and rangeY 1000, the offset is (400 + 100)
                        // * 200 / 1000 = 100 and the length is min(200, 40) = 40.
                        scrollable.verticalThumbOffset = ((offsetY + extentY / 2f) * extentY / rangeY).toInt()
                        scrollable.verticalThumbLength = minOf(extentY, extentY * extentY / rangeY)
                    }
                    if (scrollable.horizontalScrollable) {
                        scrollable.horizontalThumbOffset = ((offsetX + extentX / 2f) * extentX / rangeX).toInt()
                        scrollable.horizontalThumbLength = minOf(extentX, extentX * extentX / rangeX)
                    }

                    // Fades in only from state 0 or 1. Any other fade state is left running.
                    if (scrollable.fadeState == 0
                        || scrollable.fadeState == 1
                    ) {
                        scrollable.fadeTo(1)
                    }
                } else {
                    // Fades out only when not already at state 0.
                    if (scrollable.fadeState != 0) {
                        scrollable.fadeTo(0)
                    }
                }
            }

            else -> {
                // Any other kind expects a BernerProgressBar or null. A null target makes
                // scrolling a no-op.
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
