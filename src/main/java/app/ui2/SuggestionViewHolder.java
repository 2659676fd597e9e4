/*
 * RecyclerView holder for one suggestion row; SuggestionAdapter assigns thumbnail and titleView
 * after construction.
 */
package app.ui2;

import android.view.View;
import android.widget.TextView;

import app.tiles.ItemViewHolder;
import eu.galdarex.bgrouplibrary.views.ThumbnailView;

public final class SuggestionViewHolder extends ItemViewHolder {

  public ThumbnailView   thumbnail;
  public TextView titleView;

  public SuggestionViewHolder(View v) {
    super(v);
  }
}
