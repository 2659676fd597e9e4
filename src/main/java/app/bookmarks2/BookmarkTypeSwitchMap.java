/*
 * Builds, once when the class loads, a table indexed by BookmarkType ordinal that yields 1 for
 * SHARED, 2 for USER and 0 for any other constant, so code can switch on these small fixed
 * numbers.
 */
package app.bookmarks2;

import eu.galdarex.bgrouplibrary.data.db.bookmarks.BookmarkType;

public abstract class BookmarkTypeSwitchMap {
    // Maps BookmarkType ordinals to switch case indices
    public static final int[] $SwitchMap$eu$bgroup$bgrouplibrary$data$db$bookmarks$BookmarkType;

    static {
        int[] is = new int[BookmarkType.values().length];
        // Each entry has its own try, so a constant missing at run time leaves only its own slot
        // at 0.
        try {
            is[BookmarkType.SHARED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[BookmarkType.USER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$eu$bgroup$bgrouplibrary$data$db$bookmarks$BookmarkType = is;
    }
}
