/*
 * Generic BaseAdapter backed by a list that is created on the first addItem or swapped whole with
 * setItems; getCount reports 0 while no list exists.
 */
package eu.galdarex.bgrouplibrary.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ArrayListAdapter<E> extends BaseAdapter {
    protected List<E> mItems;

    /**
     * Adds the item to the adapter, unless it is already contained
     *
     * @param item Item object to be added
     */
    public void addItem(E item) {
        if (mItems == null) {
            mItems = new ArrayList<>();
        }
        if (mItems.contains(item)) {
            return;
        }
        mItems.add(item);
        notifyDataSetChanged();
    }

    public void setItems (List<E> items) {
        // The caller's list is kept by reference, not copied, so later changes to it show after
        // the next notify.
        mItems = items;
        notifyDataSetChanged();
    }

    public List<E> getItems(){
        return mItems;
    }

    @Override
    public int getCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public E getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the row id.
        return position;
    }

}
