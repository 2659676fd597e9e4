/*
 * Supplies a two-page bookmark pager. Page 0 lists user bookmarks and page 1 lists shared
 * bookmarks. Each page is created by the list fragment factory for its bookmark type, and its
 * title comes from a localized string.
 */
package eu.galdarex.bgrouplibrary.activities.bookmarks;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import eu.galdarex.bgrouplibrary.data.db.bookmarks.BookmarkType;

import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

public final class BookmarkPagerAdapter extends FragmentStatePagerAdapter {

    public BookmarkPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public final int getCount() {
        // getPageTitle and getItem handle only positions 0 and 1, so changing this count means
        // adding a case to both switches.
        return 2;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return LocalizationManager.localize("bookmarks_title_user").toString();
            case 1:
                return LocalizationManager.localize("bookmarks_title_shared").toString();
            default:
                // Positions outside 0–1 get an empty title rather than an exception.
                return "";
        }
    }

    @Override
    public final Fragment getItem(int position) {

        switch (position) {
            case 0:
                return BookmarkListActivity.ListFragment.Factory.newInstance(BookmarkType.USER);
            case 1:
                return BookmarkListActivity.ListFragment.Factory.newInstance(BookmarkType.SHARED);
            default:
                // not possible
                return BookmarkListActivity.ListFragment.Factory.newInstance(BookmarkType.USER);
        }
    }

}
