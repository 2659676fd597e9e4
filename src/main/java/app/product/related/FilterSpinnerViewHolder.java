/*
 * Recycler row holder for a product filter. Its constructor looks up the row's container, name
 * label, value spinner, decline button and one more view a single time, so binding code can reach
 * them later without searching the view tree again.
 */
package app.product.related;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;
import eu.galdarex.bgrouplibrary.R;

public final class FilterSpinnerViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout container;
    public final TextView textView;
    public final AppCompatSpinner spinner;
    public final AppCompatImageButton menuButton;
    public final View separatorView;

    public FilterSpinnerViewHolder( View view) {
        super(view);
        this.container = (LinearLayout) view.findViewById(R.id.product_filter_container);
        this.textView = (TextView) view.findViewById(R.id.product_filter_name);
        this.spinner = (AppCompatSpinner) view.findViewById(R.id.product_filter_value);
        this.menuButton = (AppCompatImageButton) view.findViewById(R.id.product_filter_decline);
        // The view kept as separatorView is the one with the id product_filter_progress, just as
        // menuButton is the one with product_filter_decline.
        this.separatorView = view.findViewById(R.id.product_filter_progress);
    }
}
