/*
 * Row holder base that keeps a typed ItemHost reference, set once at construction, alongside its
 * view.
 */
package app.ui.items;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class HostViewHolder<H extends ItemHost> extends RecyclerView.ViewHolder {
    public final H host;

    public HostViewHolder(View view, H host) {
        super(view);
        this.host = host;
    }
}
