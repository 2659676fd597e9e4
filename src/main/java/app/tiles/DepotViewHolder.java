package app.tiles;

import android.view.View;

/**
 * The depot delivery row: laid out and bound like the same-day row.
 */
public final class DepotViewHolder extends SameDayViewHolder {

    public DepotViewHolder(View view) {
        super(view);
    }
}
