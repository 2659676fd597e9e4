package app.ui.items;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder that carries the ItemHost passed at construction.
 */
public abstract class HostViewHolder extends RecyclerView.ViewHolder {
    public final ItemHost host;

    public HostViewHolder(View view, ItemHost host) {
        super(view);
        this.host = host;
    }
}
