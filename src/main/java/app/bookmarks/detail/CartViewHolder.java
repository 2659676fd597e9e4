/*
 * An ItemViewHolder for a row showing a CartOverviewView; cartOverview starts null and is assigned
 * outside the constructor.
 */
package app.bookmarks.detail;

import android.view.View;

import eu.galdarex.bgrouplibrary.views.cart.CartOverviewView;

import app.tiles.ItemViewHolder;

public final class CartViewHolder extends ItemViewHolder {

    public CartOverviewView cartOverview;

    public CartViewHolder(View itemView) {
        super(itemView);
    }
}
