/*
 * Runs one tile group's data load on a loader worker thread and returns whether it succeeded as
 * the loader result. Starting the load is left to the Callback, which receives this loader and the
 * tile id.
 */
package eu.galdarex.bgrouplibrary.fragments.myshop;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.loader.content.AsyncTaskLoader;

import eu.galdarex.utils.Logger;

public class TileLoader extends AsyncTaskLoader<Boolean> {
    private static final String TAG = "TileLoader";
    private final LifecycleOwner owner;

    public interface Callback {
        void onStartLoading(TileLoader loader, int tileId);
    }

    private final Callback callback;
    private final TileGroup tileItem;
    private final boolean forceRefresh;

    public TileLoader(Context context, LifecycleOwner owner, TileGroup tileItem, boolean forceRefresh, final Callback callback) {
        super(context);
        this.owner = owner;
        this.tileItem = tileItem;
        this.forceRefresh = forceRefresh;
        this.callback = callback;
    }

    @Override
    public Boolean loadInBackground() {
        Logger.i(TAG, "loading Data for tile");
        // The lifecycle owner and forceRefresh are passed on to TileGroup.loadData, and its
        // boolean becomes the loader result.
        boolean dataLoaded = tileItem.loadData(owner, forceRefresh);
        Logger.i(TAG, String.format("loaded tileData (%b)", dataLoaded));
        return dataLoaded;
    }

    @Override
    protected void onStartLoading(){
        super.onStartLoading();
        // Loader's base onStartLoading starts no work, so background loading runs only after
        // forceLoad is called; the callback gets this loader for that.
        callback.onStartLoading(this, tileItem.getId());
    }
}
