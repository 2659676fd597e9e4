/*
 * Holds the views of one product list row, looked up by id once when the holder is created. The
 * fields are package-private so the adapter in this package can set them directly on each bind.
 */
package eu.galdarex.bgrouplibrary.adapter.product;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.adapter.DefaultAdapter;
import eu.galdarex.bgrouplibrary.views.CustomProgressBar;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.ThumbnailView;

public class ProductReferenceViewHolder extends DefaultAdapter.DefaultViewHolder {
  ThumbnailView imageViewProgress;
  TextViewFont code;
  TextViewFont title;
  TextViewFont subtitle;
  TextViewFont quantity;
  AppCompatImageView cart;
  CustomProgressBar progress;

  public ProductReferenceViewHolder(View itemView) {
    super(itemView);

    imageViewProgress = (ThumbnailView) itemView.findViewById(R.id.image);
    code = (TextViewFont) itemView.findViewById(R.id.code);
    title = (TextViewFont) itemView.findViewById(R.id.title);
    subtitle = (TextViewFont) itemView.findViewById(R.id.subtitle);
    quantity = (TextViewFont) itemView.findViewById(R.id.quantity);
    // The adapter hides cart and shows progress while an add-to-cart request runs, then swaps them
    // back when it finishes.
    cart = (AppCompatImageView) itemView.findViewById(R.id.cart);
    progress = (CustomProgressBar) itemView.findViewById(R.id.cart_progress);
  }
}
