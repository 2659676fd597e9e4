package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A side menu row; spacer, link, separator and footer rows have nothing to bind.
 */
public class MenuViewHolder extends RecyclerView.ViewHolder {

    public MenuViewHolder(View itemView) {
        super(itemView);
    }
}
