/*
 * RecyclerView holder for one search history row; SearchHistoryAdapter assigns textView after
 * construction.
 */
package app.ui2;

import android.view.View;
import android.widget.TextView;

import app.tiles.ItemViewHolder;

public final class HistoryViewHolder extends ItemViewHolder {

  public TextView textView;

  public HistoryViewHolder(View v) {
    super(v);
  }
}
