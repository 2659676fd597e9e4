package app.ui2;

import android.view.View;

import c1.l0_2;

/**
 * Wraps the item view only, with no extra fields or binding.
 */
public final class PlaceholderViewHolder extends l0_2 {

  public PlaceholderViewHolder(View itemView) {
    super(itemView);
  }
}
