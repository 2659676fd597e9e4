/*
 * Row holder whose constructor only passes the view to ItemViewHolder. Its six mutable view fields
 * start null, so code binding rows must assign them before reading them.
 */
package app.pickup;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.tiles.ItemViewHolder;

import eu.galdarex.bgrouplibrary.views.CutCornerView;

public final class AddressViewHolder extends ItemViewHolder {
    public AppCompatTextView cityText;
    public AppCompatTextView detailsText;
    public CutCornerView cutCornerView;
    public TextView nameText;
    public AppCompatImageView statusIcon;
    public AppCompatTextView streetText;

    public AddressViewHolder(View view) {
        super(view);
    }
}
