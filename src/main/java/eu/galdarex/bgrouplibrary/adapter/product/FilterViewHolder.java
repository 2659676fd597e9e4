/*
 * Looks up, once per inflated row, the views a filter row binds: the filter name, the option
 * spinner, the decline button, the progress view and the clickable row layout.
 */
package eu.galdarex.bgrouplibrary.adapter.product;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import eu.galdarex.bgrouplibrary.R;

/**
 * The view holder that displays filter list on product filter page.
 */
public class FilterViewHolder extends RecyclerView.ViewHolder {

    public TextView name;

    public AppCompatSpinner values;

    public AppCompatImageButton decline;

    /**
     * Package-private; FilterAdapter attaches its reset click listener to this layout.
     */
    LinearLayout productFilterLayout;

    public View progress;

    public FilterViewHolder(final View v) {
        super(v);
        productFilterLayout = v.findViewById(R.id.product_filter_layout);
        name = v.findViewById(R.id.product_filter_name);
        values = v.findViewById(R.id.product_filter_value);
        decline = v.findViewById(R.id.product_filter_decline);
        progress = v.findViewById(R.id.product_filter_progress);
    }
}
