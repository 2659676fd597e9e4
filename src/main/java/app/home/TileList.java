/*
 * Groups tiles that share one data loader. refresh asks the loader for a result with the reload
 * flag, stores it in cachedResult, calls invalidateCache and then binds that same result to every
 * tile. getCount and getTile work on the full list here, and subclasses override them together
 * with invalidateCache to present a derived view. getId returns the columns value passed first to
 * the constructor.
 */
package app.home;

import app.metadata.MetadataParser;
import app.resolver.ConsentIdResolver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TileList implements Iterable {
    public final int columns;
    public final int columnCount;
    // Whether the group is shown; its loader sets it.
    public boolean isPending;
    public final MetadataParser tileStyle;
    public final ConsentIdResolver dataLoader;
    public final ArrayList tiles = new ArrayList();

    public boolean enabled = true;
    public Object cachedResult;

    /**
     * initialTiles is copied into tiles, so later changes to the passed list do not change which
     * tiles this group holds.
     */
    public TileList(int columns, boolean expanded, int columnCount, ConsentIdResolver dataLoader, MetadataParser metadataParser, List initialTiles) {
        this.columns = columns;
        this.columnCount = columnCount;
        this.isPending = expanded;
        this.tileStyle = metadataParser;
        this.dataLoader = dataLoader;
        tiles.addAll(initialTiles);
    }

    public TileLoadCallback getTile(int index) {
        return (TileLoadCallback) tiles.get(index);
    }

    // Hook for subclasses that keep state derived from the tiles.
    public void invalidateCache() {
    }

    public boolean refresh(boolean reload) {
        try {
            cachedResult = dataLoader.load(this, reload);
        } catch (Exception exception) {
            exception.getMessage();
            return false;
        }
        // invalidateCache runs before binding so a subclass rebuilds its view from the current
        // tiles.
        invalidateCache();
        Iterator iterator = tiles.iterator();

        while (iterator.hasNext()) {
            TileLoadCallback tileLoadCallback = (TileLoadCallback) iterator.next();
            tileLoadCallback.bindContent(cachedResult);
        }

        return true;
    }

    public int getCount() {
        return tiles.size();
    }

    public int getId() {
        return columns;
    }

    /**
     * Returns isPending, which starts as the expanded constructor argument.
     */
    public boolean isActive() {
        return isPending;
    }

    @Override
    public final Iterator iterator() {
        return tiles.iterator();
    }
}
