/*
 * RecyclerView holder built from a PredictDateContainerBinding whose root, cast to FrameLayout,
 * becomes the item view; the callback starts null and is set later.
 */
package adapter.order.detail;

import android.widget.FrameLayout;

import layouts.PredictDateContainerBinding;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import checkout.predict.PredictAddressSection;

public final class FrameHolder extends ViewHolder {
  public final PredictDateContainerBinding binding;

  public PredictAddressSection callback;

  public FrameHolder(PredictDateContainerBinding item) {
    super((FrameLayout)item.root);
    binding = item;
  }
}
