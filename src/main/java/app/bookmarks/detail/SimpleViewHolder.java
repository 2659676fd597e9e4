/*
 * An ItemViewHolder that adds nothing to the view it wraps.
 */
package app.bookmarks.detail;

import android.view.View;

import app.tiles.ItemViewHolder;

public final class SimpleViewHolder extends ItemViewHolder {

    public SimpleViewHolder(View itemView) {
        super(itemView);
    }
}
