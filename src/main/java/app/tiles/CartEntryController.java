package app.tiles;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import eu.galdarex.bgrouplibrary.R;

/**
 * Base of the delivery-mode rows: the row's clickable layout and its title.
 */
public abstract class CartEntryController extends RecyclerView.ViewHolder {

    public final View itemLayout;
    public final TextView titleText;

    protected CartEntryController(View view) {
        super(view);
        this.itemLayout = view.findViewById(R.id.delivery_mode_item_layout);
        this.titleText = view.findViewById(R.id.delivery_mode_title);
    }
}
