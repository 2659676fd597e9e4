/*
 * Refreshes a filtered tile list whose tiles are created from the loaded result. On a successful
 * load into an empty list it adds one DepotViewHolder per result entry, up to 100, then binds the
 * whole result to every tile. A failed load returns false and leaves tiles and cachedResult
 * untouched.
 */
package app.home;

import app.metadata.MetadataParser;
import app.resolver.ConsentIdResolver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ProgressiveTileList extends FilteredTileList {

    public ProgressiveTileList(int columns, boolean expanded, int columnCount, ConsentIdResolver dataLoader, MetadataParser metadataParser, ArrayList initialTiles) {
        super(columns, expanded, columnCount, dataLoader, metadataParser, initialTiles);
    }

    @Override
    public final boolean refresh(boolean reload) {
        Object result;
        try {
            result = this.dataLoader.load(this, reload);
            this.cachedResult = result;
        } catch (Exception exception) {
            exception.getMessage();
            return false;
        }
        invalidateCache();
        // One placeholder tile per loaded entry, capped at 100.
        int count = 100;
        // The result must be a List; e.g. 30 entries give 30 tiles, 250 entries give 100, and a
        // null result also gives 100.
        if (result != null && ((List) result).size() < 100) {
            count = ((List) cachedResult).size();
        }
        // Tiles are created only when the list is empty, so later refreshes keep the first count
        // even if the result size changes.
        if (tiles.isEmpty()) {
            ArrayList arrayList = new ArrayList(count);

            for (int i = 0; i < count; ++i) {
                arrayList.add(new DepotViewHolder(i));
            }

            tiles.addAll(arrayList);
        }

        Iterator iterator = tiles.iterator();
        while (iterator.hasNext()) {
            TileLoadCallback tileLoadCallback = (TileLoadCallback) iterator.next();
            // Each tile receives the whole result, not the entry at its own position.
            tileLoadCallback.bindContent(this.cachedResult);
        }

        return true;
    }
}
