package app.consent2;

import android.view.KeyEvent;

import androidx.viewpager.widget.ViewPager;

import eu.galdarex.bgrouplibrary.activities.bookmarks.BookmarkListActivity;

/**
 * One class serves two hosts, chosen by kind: 0 means the callback is a PageSelectionHost, any
 * other value a BookmarkListActivity.
 */
public final class BookmarkPageListener implements ViewPager.OnPageChangeListener {
    public final KeyEvent.Callback callback;
    public final int kind;

    public /* synthetic */ BookmarkPageListener(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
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
            case 0: {
                ((PageSelectionHost) callback).selectedPage = Integer.valueOf(position);
                return;
            }
            default: {
                BookmarkListActivity bookmarkListActivity = (BookmarkListActivity) callback;
                // Leaving the first page ends the selection mode
                if (position == 1 && bookmarkListActivity.inSelectionMode) {
                    bookmarkListActivity.exitSelectionMode();
                }
                int pageIndex = BookmarkListActivity.pageIndex;
                // Runs on every page change, so the select-all control follows the current page.
                bookmarkListActivity.updateSelectAllVisibility();
                return;
            }
        }

    }
}
