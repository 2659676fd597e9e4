/*
 * Tile group whose getCount and getTileAt see only enabled items. It caches that filtered list
 * until invalidate, which TileGroup.loadData calls after each successful load.
 */
package eu.galdarex.bgrouplibrary.fragments.myshop;

import java.util.ArrayList;
import java.util.List;

public class StateTileGroup<T> extends TileGroup<T> {

    private List<TileItem<T>> mActiveTiles = null;

    public StateTileGroup(
            int id,
            int viewType,
            boolean isActive,
            int icon,
            TileDataLoader<T> loader,
            TileIntentProvider<T> intentProvider,
            TileItem<T>... items) {

        super(id, viewType, isActive, icon, loader, intentProvider, items);
    }

    /**
     * Builds the list on first use and checks isEnabled only then. For example, items A enabled, B
     * disabled and C enabled give a count of 2, and position 1 is C.
     */
    private List<TileItem<T>> getActiveTiles() {
        if (mActiveTiles == null) {
            List<TileItem<T>> activeTiles = new ArrayList<>(mItems.size());
            for (TileItem<T> tile : mItems) {
                if (tile.isEnabled()) activeTiles.add(tile);
            }
            mActiveTiles = activeTiles;
        }
        return mActiveTiles;
    }

    @Override
    public int getCount() {
        return getActiveTiles().size();
    }

    @Override
    public TileItem getTileAt(int position) {
        return getActiveTiles().get(position);
    }

    @Override
    public void invalidate() {
        super.invalidate();
        mActiveTiles = null;
    }
}
