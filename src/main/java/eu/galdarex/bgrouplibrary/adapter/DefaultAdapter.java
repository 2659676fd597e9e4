/*
 * Provides the shared RecyclerView adapter base. It owns a private item list, exposes add, set,
 * find, replace and remove operations that each send the matching change notification, and wires
 * row clicks to a three-method listener. Subclasses supply createMyViewHolder and the binding;
 * onCreateViewHolder wraps each holder with a click handler that looks up the clicked item by
 * adapter position. DefaultViewHolder carries ids of image and price requests, which
 * onViewRecycled passes to ApiClient.client.cancel when a row is recycled.
 */
package eu.galdarex.bgrouplibrary.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.common.ApiClient;
import eu.galdarex.utils.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public abstract class DefaultAdapter<T, VH extends DefaultAdapter.DefaultViewHolder>
        extends RecyclerView.Adapter<VH> {

    private static final String TAG = DefaultAdapter.class.getSimpleName();

    protected final Context context;

    /**
     * May be null, in which case clicks are ignored.
     */
    protected OnAdapterItemClickListenerInterface<T> onAdapterItemClickListener;

    /**
     * Final and never null; setItems and addItems copy into it, so callers' lists are not kept.
     */
    private final List<T> itemsList = new ArrayList<>();

    public DefaultAdapter(Context context,
                          OnAdapterItemClickListenerInterface<T> onAdapterItemClickListener) {
        this.context = context;
        this.onAdapterItemClickListener = onAdapterItemClickListener;
    }

    public abstract VH createMyViewHolder(ViewGroup parent, int viewType);

    @Override
    public VH onCreateViewHolder(final ViewGroup parent, int viewType) {
        final VH holder = createMyViewHolder(parent, viewType);
        // The click handler is attached once per holder here, so subclasses binding rows need not
        // set one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public synchronized void onClick(View view) {
                if (onAdapterItemClickListener == null) {
                    return;
                }

                // The position is taken at click time, not at creation, because the holder may
                // since have been rebound to another row; a view no longer in the adapter yields
                // -1, getItem then returns null and only a warning is logged.
                int clickedPosition = ((RecyclerView) parent).getChildAdapterPosition(view);
                T item = getItem(clickedPosition);
                if (item != null) {
                    // All three callback forms fire, in this order, for a single click;
                    // OnAdapterItemClickListener lets callers override only the one they need.
                    onAdapterItemClickListener.onItemClicked(DefaultAdapter.this, item);
                    onAdapterItemClickListener.onItemClicked(item);
                    onAdapterItemClickListener.onItemClicked(item, clickedPosition);
                } else {
                    Logger.w(TAG, "click on invalid position: " + clickedPosition);
                }
            }
        });
        return holder;
    }

    @Override
    public void onViewRecycled(VH holder) {
        // Each request id is checked for null because a holder may never have started that
        // request.
        String imageRequestId = holder.getImageRequestId();
        if (imageRequestId != null) {
            ApiClient.client.cancel(imageRequestId);
        }

        String priceRequestId = holder.getPriceRequestId();
        if (priceRequestId != null) {
            ApiClient.client.cancel(priceRequestId);
        }

        super.onViewRecycled(holder);
    }

    public List<T> getItems() {
        return itemsList;
    }

    @SafeVarargs
    public final void setItems(T... items) {
        setItems(Arrays.asList((items)));
    }

    /**
     * Passing null just clears the list; the whole list is redrawn with notifyDataSetChanged.
     */
    public void setItems(List<T> itemsList) {
        this.itemsList.clear();
        if (itemsList != null) {
            this.itemsList.addAll(itemsList);
        }

        notifyDataSetChanged();
    }

    @SafeVarargs
    public final void addItems(T... items) {
        addItems(Arrays.asList((items)));
    }

    public void addItems(List<T> items) {
        if (items == null) {
            return;
        }

        // The start position is read before addAll: with 5 items and 3 added, this reports an
        // insert of 3 rows at position 5, covering 5 to 7.
        int insertedRangePosition = this.itemsList.size();
        int insertedItemCount = items.size();
        this.itemsList.addAll(items);

        notifyItemRangeInserted(insertedRangePosition, insertedItemCount);
    }

    /**
     * Searches for an item equal to the given {@code item} and replaces this item.
     * This method does nothing, if no such item can be found.
     *
     * @param item the item to be replaced
     * @return true of a replacement was done, otherwise false
     */
    public boolean replaceItem(T item) {
        // The lookup uses equals, so item can be a new object equal to the stored one; the stored
        // match is then swapped for item at the same position.
        T find = findItem(item);
        if (find != null) {
            replaceItem(find, item);
            return true;
        }

        return false;
    }

    /**
     * Searches for the given item and returns the matching item.
     *
     * @param item the search prototype
     * @return the matching item or null, if nothing was found
     */
    public T findItem(T item) {
        int index = itemsList.indexOf(item);
        return (index >= 0) ? itemsList.get(index) : null;
    }

    public synchronized T getItem(int position) {
        if (position >= 0 && position < this.itemsList.size()) {
            return this.itemsList.get(position);
        }

        return null;
    }

    @Override
    public int getItemCount() {
        // itemsList is never null, so this is simply its size.
        return CollectionUtils.isEmpty(this.itemsList) ? 0 : this.itemsList.size();
    }

    public int getItemPosition(T item) {
        // Gives the first position whose element equals item, or -1.
        return this.itemsList.contains(item) ? this.itemsList.indexOf(item) : -1;
    }

    public boolean removeItem(T item) {
        final int removePosition = getItemPosition(item);
        if (removePosition == -1) {
            return false;
        }

        // Removes by index, so only the first equal element goes, and the notification names that
        // index.
        this.itemsList.remove(removePosition);
        notifyItemRemoved(removePosition);

        return true;
    }

    /**
     * Replaces a single item of the current list with another item.
     * This method does nothing, if the oldItem could not be found
     *
     * @param oldItem the item to be replaced
     * @param newItem the item replacing the old item
     * @return the position of the replaced item or -1, if the item could no be found
     */
    public int replaceItem(T oldItem, T newItem) {
        // A null oldItem returns -1 at once without a lookup.
        if (oldItem == null) {
            return -1;
        }

        final int replacePosition = getItemPosition(oldItem);
        if (replacePosition == -1) {
            return -1;
        }

        this.itemsList.set(replacePosition, newItem);
        notifyItemChanged(replacePosition);

        return replacePosition;
    }

    public interface OnAdapterItemClickListenerInterface<T> {
        void onItemClicked(DefaultAdapter<T, ?> adapter, T item);

        void onItemClicked(T item);

        void onItemClicked(T item, int pos);
    }

    /**
     * Empty implementation of all three callbacks, meant for subclassing.
     */
    public static class OnAdapterItemClickListener<T> implements OnAdapterItemClickListenerInterface<T> {
        @Override
        public void onItemClicked(DefaultAdapter<T, ?> adapter, T item) {

        }
        @Override
        public void onItemClicked(T item) {

        }
        @Override
        public void onItemClicked(T item, int pos) {

        }
    }

    public static class DefaultViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set by subclasses when they start loads for this row, then read by onViewRecycled.
         */
        private String imageRequestId;
        private String priceRequestId;
        private final View view;

        public DefaultViewHolder(View itemView) {
            super(itemView);
            view = itemView;
        }

        public View getView() {
            return view;
        }

        public String getImageRequestId() {
            return imageRequestId;
        }

        public void setImageRequestId(String imageRequestId) {
            this.imageRequestId = imageRequestId;
        }

        public String getPriceRequestId() {
            return priceRequestId;
        }

        public void setPriceRequestId(String requestIdPrice) {
            this.priceRequestId = requestIdPrice;
        }
    }
}
