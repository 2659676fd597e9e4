/*
 * Loads the user's USER-type bookmarks for a dashboard tile when the loader is enabled, waiting
 * for the repository's LiveData through the manager's handler. It sets the tile's isPending flag
 * as a side effect and returns the list.
 */
package app.home;

import async.SubscriptionTextUtils;
import app.resolver.ConsentIdResolver;

import androidx.lifecycle.MutableLiveData;

import com.calvitro.mobile.lib.http.utils.AppUtils;

import eu.galdarex.bgrouplibrary.data.db.bookmarks.BookmarkType;
import eu.galdarex.bgrouplibrary.repository.BookmarkRepository;

import java.util.ArrayList;
import java.util.List;

public final class BookmarkListLoader extends ConsentIdResolver {
    public final DashboardTileManager owner;
    public final boolean enabled;

    public BookmarkListLoader(DashboardTileManager owner, boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public final Object load(TileList tile, boolean fromServer) {
        DashboardTileManager manager = owner;
        boolean enabled = this.enabled;
        // A disabled loader never touches the repository and returns null rather than an empty
        // list.
        if (!enabled) {
            tile.isPending = false;
            return null;
        }
        boolean expanded = false;
        List result = new ArrayList();
        try {
            MutableLiveData liveData = ((BookmarkRepository) BookmarkRepository.Companion.getInstance(manager.context)).fetchBookmarkList(manager.user.getUid(), BookmarkType.USER);
            // Any failure while fetching or waiting leaves result as the empty list, so isPending
            // ends up false.
            result = (List) SubscriptionTextUtils.awaitLiveData(manager.handler, liveData);
        } catch (Exception e) {
            // keeps the empty list
        }
        // Pending needs at least one bookmark and a false AppUtils.isChemicalDatabaseOnly check.
        if (!AppUtils.isChemicalDatabaseOnly(manager.user) && !result.isEmpty())
            expanded = true;
        tile.isPending = expanded;
        return result;
    }
}
