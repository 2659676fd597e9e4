package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A regular side menu entry: icon, title and badge.
 */
public class MenuItemViewHolder extends MenuViewHolder {

    public TextView titleView;
    public ImageView iconView;
    public ImageView badgeView;

    public MenuItemViewHolder(View itemView) {
        super(itemView);
    }
}
