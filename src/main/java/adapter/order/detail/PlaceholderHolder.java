/*
 * Placeholder row that adds nothing to TwoTextViewHolder's behaviour.
 */
package adapter.order.detail;

import android.view.View;

public final class PlaceholderHolder extends TwoTextViewHolder {
  public PlaceholderHolder(View itemView) {
    super(itemView);
  }
}
