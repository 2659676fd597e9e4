/*
 * RecyclerView holder that adds nothing to the view it wraps.
 */
package app.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {

  public PlaceholderViewHolder(View itemView) {
    super(itemView);
  }
}
