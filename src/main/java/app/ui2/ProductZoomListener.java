/*
 * Forwards each index selection to ProductZoomFragment.onTabSelected, passing the held fragment
 * and the selected position.
 */
package app.ui2;

import app.gift.IndexCallback;
import app.notification.IndexSelectionListener;
import eu.galdarex.bgrouplibrary.fragments.ProductZoomFragment;

public final class ProductZoomListener implements IndexCallback, IndexSelectionListener {

  public final ProductZoomFragment fragment;

  public ProductZoomListener(ProductZoomFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onIndexSelected(int position) {
    ProductZoomFragment.onTabSelected(fragment, position);
  }
}
