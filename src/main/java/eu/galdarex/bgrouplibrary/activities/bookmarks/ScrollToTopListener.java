package eu.galdarex.bgrouplibrary.activities.bookmarks;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollToTopListener extends RecyclerView.AdapterDataObserver {

    public final BookmarkListActivity.ListFragment fragment;

    public ScrollToTopListener(BookmarkListActivity.ListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only updates starting at position 0 move the list. Updates further down keep the current
     * scroll position.
     */
    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount) {
        if (positionStart == 0) {
            // scroll back to the top when the update starts at the first item
            fragment.getList().scrollToPosition(0);
        }
    }

}
