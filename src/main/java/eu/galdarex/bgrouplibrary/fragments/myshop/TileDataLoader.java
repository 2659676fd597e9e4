/*
 * Produces a tile group's data; an exception thrown here makes TileGroup.loadData return false.
 */
package eu.galdarex.bgrouplibrary.fragments.myshop;

public abstract class TileDataLoader<T> {
    abstract T loadData(TileGroup group, boolean forceRefresh);
}
