/*
 * Shared supertype for the header and entry row holders of the cost center bulk-edit list.
 */
package app.cart3;

import android.view.View;

import app.tiles.ItemViewHolder;

public abstract class CostCenterBaseViewHolder extends ItemViewHolder {
    public CostCenterBaseViewHolder(View view) {
        super(view);
    }
}
