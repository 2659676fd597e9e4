/*
 * List item view holder that keeps a typed reference to its root view.
 */
package app.checkout.entry;

import android.view.View;

import app.tiles.ItemViewHolder;

public final class EntryViewHolder extends ItemViewHolder {
    public final View rootView;

    public EntryViewHolder(View rootView) {
        super(rootView);
        this.rootView = rootView;
    }
}
