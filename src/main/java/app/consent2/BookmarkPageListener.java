package app.consent2;

import android.view.KeyEvent;

import androidx.viewpager.widget.ViewPager;

import eu.galdarex.bgrouplibrary.activities.bookmarks.BookmarkListActivity;

/**
 * The bookmark list's page listener; the callback is the BookmarkListActivity.
 */
public final class BookmarkPageListener implements ViewPager.OnPageChangeListener {
    public final KeyEvent.Callback callback;
    public final int kind;

    public BookmarkPageListener(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    /**
     * The bookmark list's own listener.
     */
    public BookmarkPageListener(BookmarkListActivity activity) {
        this(activity, 1);
    }

    private final void handleScrollOffset( float offset, int position, int offsetPixels) {
    }

    private final void handleScrollProgress( float offset, int position, int offsetPixels) {
    }

    private final void handleStateDragging( int state) {
    }

    private final void handleStateIdle( int state) {
    }

    @Override
    public final void onPageScrollStateChanged( int state) {
        int kind = this.kind;
    }

    @Override
    public final void onPageScrolled( int position, float positionOffset, int positionOffsetPixels) {
        int kind = this.kind;
    }

    @Override
    public final void onPageSelected( int position) {
        KeyEvent.Callback callback = this.callback;
        // The callback's real type must match kind, or the cast below throws ClassCastException.
        switch (this.kind) {
            // Kind 0 kept the selected page of the consent SDK's pager (not served); nothing of the
            // app builds it.
            default: {
                BookmarkListActivity bookmarkListActivity = (BookmarkListActivity) callback;
                // Leaving the first page ends the selection mode
                if (position == 1 && bookmarkListActivity.inSelectionMode) {
                    bookmarkListActivity.exitSelectionMode();
                }
                int pageIndex = position;
                // Runs on every page change, so the select-all control follows the current page.
                bookmarkListActivity.updateSelectAllVisibility();
                return;
            }
        }

    }
}
