/*
 * Presents only the enabled tiles of a TileList to index and count lookups, building the filtered
 * list lazily and keeping it until invalidateCache clears it. The base refresh calls
 * invalidateCache after loading, so the next getCount or getTile rebuilds the list from the
 * current enabled flags.
 */
package app.home;

import app.metadata.MetadataParser;
import app.resolver.ConsentIdResolver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FilteredTileList extends TileList {
    public ArrayList filteredTiles = null;

    public FilteredTileList(int columns, boolean expanded, int columnCount, ConsentIdResolver dataLoader, MetadataParser metadataParser, ArrayList initialTiles) {
        super(columns, expanded, columnCount, dataLoader, metadataParser, initialTiles);
    }

    @Override
    public final TileLoadCallback getTile(int index) {
        // The index counts positions among enabled tiles, not positions in the full tiles list.
        return (TileLoadCallback) ((ArrayList) getVisibleTiles()).get(index);
    }

    @Override
    public final void invalidateCache() {
        filteredTiles = null;
    }

    @Override
    public final int getCount() {
        return getVisibleTiles().size();
    }

    // Enabled tiles, cached until invalidateCache() is called.
    public final List getVisibleTiles() {
        // A change to a tile's enabled flag shows up only after invalidateCache has cleared the
        // cached list.
        if (filteredTiles == null) {
            ArrayList arrayList = new ArrayList(tiles.size());
            Iterator iterator = tiles.iterator();

            while (iterator.hasNext()) {
                TileLoadCallback tileLoadCallback = (TileLoadCallback) iterator.next();
                if (tileLoadCallback.enabled) {
                    arrayList.add(tileLoadCallback);
                }
            }
            filteredTiles = arrayList;
        }

        return filteredTiles;
    }
}
