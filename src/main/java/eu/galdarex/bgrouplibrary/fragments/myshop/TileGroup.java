/*
 * Holds one tile group: its id, view type, icon, active and show-icon flags, items, and the data
 * its loader last produced. loadData runs the TileDataLoader, stores the result, calls the
 * invalidate hook and then hands the data to every item. getIntent, shouldAnimate, getBarrier and
 * getBarrierTitle delegate to the TileIntentProvider, and the first two pass it that stored data.
 */
package eu.galdarex.bgrouplibrary.fragments.myshop;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LifecycleOwner;

import eu.galdarex.utils.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class TileGroup<T> implements Iterable<TileItem<T>>{
    private static final String TAG = TileGroup.class.getSimpleName();

    private final int mId;
    private final int mViewType;
    private final int mIcon;
    private final TileIntentProvider<T> mIntentProvider;
    private final TileDataLoader<T> mLoader;
    private boolean showIcon = true;
    private boolean mIsActive;
    private T mData;
    protected final List<TileItem<T>> mItems;

    /**
     * The varargs items are copied into a new list, so the group owns its item list.
     */
    TileGroup(
            int id,
            int viewType,
            boolean isActive,
            int icon,
            TileDataLoader<T> loader,
            TileIntentProvider<T> intentProvider,
            TileItem<T>... items) {
        this.mId = id;
        this.mViewType = viewType;
        this.mIcon = icon;
        this.mIsActive = isActive;
        this.mIntentProvider = intentProvider;
        this.mLoader = loader;
        mItems = new ArrayList<>();
        mItems.addAll(Arrays.asList(items));
    }

    public boolean isShowIcon() {
        return showIcon;
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }

    public boolean isActive() {
        return this.mIsActive;
    }

    public void setIsActive(boolean isActive) {
        this.mIsActive = isActive;
    }

    public int getCount() {
        return mItems.size();
    }

    public TileItem getTileAt(int position) {
        return mItems.get(position);
    }

    public int getId() {
        return mId;
    }

    public int getViewType() {
        return mViewType;
    }

    /**
     * Until a load succeeds, mData is null and the provider receives null.
     */
    public Intent getIntent(Context context) {
        return mIntentProvider.getIntent(context, mData);
    }

    public int getBarrier() {
        return mIntentProvider.getBarrier();
    }

    public int getIcon() {
        return mIcon;
    }

    /**
     * On an exception the error is logged and false is returned, leaving the previous data and
     * items untouched. On success, invalidate runs before the items receive the data, and the
     * iteration covers all items, not only those a subclass filters.
     */
    boolean loadData(LifecycleOwner lifecycleOwner, boolean forceRefresh) {
        try {
            mData = mLoader.loadData(this, forceRefresh);
        } catch (Exception e) {
            Logger.e(TAG, "loadData: " + e.getMessage());
            return false;
        }
        invalidate();
        for (TileItem<T> item : this) {
            item.onDataLoaded(mData);
        }
        return true;
    }

    /**
     * Hook for subclasses to drop state derived from the items; StateTileGroup clears its cached
     * active list here.
     */
    public void invalidate() {
        // template method
    }

    public String getBarrierTitle() {
        return mIntentProvider.getBarrierTitle();
    }

    @Override
    public Iterator<TileItem<T>> iterator() {
        return mItems.iterator();
    }

    public boolean shouldAnimate() {
        return mIntentProvider.shouldAnimate(mData);
    }
}
