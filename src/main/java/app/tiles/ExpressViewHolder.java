package app.tiles;

import android.view.View;
import android.widget.ImageView;

import eu.galdarex.bgrouplibrary.R;

/**
 * A selectable delivery-mode row (standard or express) with the icon marking the selected mode.
 */
public class ExpressViewHolder extends CartEntryController {

    public final ImageView selectedIcon;

    public ExpressViewHolder(View view) {
        super(view);
        this.selectedIcon = view.findViewById(R.id.delivery_mode_selected_icon);
    }
}
