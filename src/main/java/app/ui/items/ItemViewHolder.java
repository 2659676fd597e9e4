package app.ui.items;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton;

/**
 * Holds a ProgressButtonItem row (also the address list's, AddressAdapter); item is the item it is
 * bound to.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {
    final MultiTypeAdapter adapter;
    final SimpleProgressButton button;
    ProgressButtonItem item;

    public ItemViewHolder(MultiTypeAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        button = view.findViewById(R.id.button);
        // A tap reports the bound item's id (the action, e.g. "addAll") to the adapter.
        button.setOnClickListener(v -> adapter.showError(item.id));
    }
}
