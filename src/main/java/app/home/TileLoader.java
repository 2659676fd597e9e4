package app.home;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.loader.content.AsyncTaskLoader;

/**
 * Loads one tile group off the main thread and yields whether its data was loaded. The screen
 * hears when the load starts (the tile shows its skeleton) and when a started load is dropped.
 */
public class TileLoader extends AsyncTaskLoader<Boolean> {
    private final LifecycleOwner owner;
    private final TileList tile;
    private final boolean forceRefresh;
    private final TileLoaderCallback callback;

    public TileLoader(Context context, LifecycleOwner owner, TileList tile, boolean forceRefresh, TileLoaderCallback callback) {
        super(context);
        this.owner = owner;
        this.tile = tile;
        this.forceRefresh = forceRefresh;
        this.callback = callback;
    }

    @Override
    public Boolean loadInBackground() {
        return tile.refresh(forceRefresh);
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        callback.onTileReady(tile.getId());
        forceLoad();
    }

    @Override
    public void onCanceled(Boolean data) {
        super.onCanceled(data);
        callback.onTileExpired(tile.getId());
    }
}
