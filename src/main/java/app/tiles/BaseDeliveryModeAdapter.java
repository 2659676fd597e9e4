package app.tiles;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base list adapter that keeps its own items and hands row clicks to its AdapterCallbacks.
 * Subclasses create their rows in n (or override onCreateViewHolder) and bind them in
 * onBindViewHolder.
 */
public abstract class BaseDeliveryModeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final Context context;

    protected AdapterCallbacks onAdapterItemClickListener;

    private final List<Object> items = new ArrayList<>();

    public BaseDeliveryModeAdapter(Context context, AdapterCallbacks onAdapterItemClickListener) {
        this.context = context;
        this.onAdapterItemClickListener = onAdapterItemClickListener;
    }

    /**
     * Sets the row's click listener, then binds through onBindViewHolder, so a listener the
     * subclass sets on the row while binding takes its place.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        holder.itemView.setOnClickListener(this::onRowClicked);
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * A click during a layout change has no position and no item, and is dropped.
     */
    private void onRowClicked(View view) {
        if (onAdapterItemClickListener == null || !(view.getParent() instanceof RecyclerView)) {
            return;
        }
        int position = ((RecyclerView) view.getParent()).getChildAdapterPosition(view);
        Object item = getItem(position);
        if (item != null) {
            onAdapterItemClickListener.onAdapterItemClick(this, item);
            onAdapterItemClickListener.onItemClick(item);
            onAdapterItemClickListener.onItemClickAt(item, position);
        }
    }

    public List<Object> getItems() {
        return items;
    }

    /**
     * Copies the list; null empties the adapter.
     */
    public void setItems(List items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addItems(List items) {
        if (items == null) {
            return;
        }
        int start = this.items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    /**
     * Null for a position outside the list, -1 included.
     */
    public Object getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Rebinds every row, e.g. after the prices or the user changed.
     */
    public void refresh() {
        notifyDataSetChanged();
    }
}
