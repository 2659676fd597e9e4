package app.home;

import eu.galdarex.bgrouplibrary.data.db.bookmarks.Bookmark;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

import java.util.List;

/**
 * The bookmark tile at one position of the loaded bookmark list; it is enabled only while the
 * list reaches its position.
 */
public final class DepotViewHolder extends TileLoadCallback {
    private final int index;

    public DepotViewHolder(int index) {
        super(LocalizationManager.localize("bookmarks_tile_title").toString());
        this.index = index;
    }

    @Override
    public void onLoaded(Object result) {
        List bookmarks = (List) result;
        if (bookmarks != null && bookmarks.size() > index) {
            Bookmark bookmark = (Bookmark) bookmarks.get(index);
            contentTitle = bookmark.getName();
            subtitle = LocalizationManager.localizeWithArgs("bookmarks_tile_content_subtitle", bookmark.getCount()).toString();
            enabled = true;
        } else {
            enabled = false;
        }
    }
}
