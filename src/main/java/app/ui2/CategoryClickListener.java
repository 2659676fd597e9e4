/*
 * Click listener that forwards a click, with its fragment and view, to a static
 * ProductSearchCategoryFragment handler chosen by the index given at construction. Index 0 calls
 * onDeclineClicked, and any other value, including a negative one, calls onCloseClicked.
 */
package app.ui2;

import android.view.View;

import eu.galdarex.bgrouplibrary.fragments.ProductSearchCategoryFragment;

public final class CategoryClickListener implements View.OnClickListener {

  /*
   * convenience class to forward click events to fragment
   */

  public final ProductSearchCategoryFragment fragment;
  public final int                           index;

  public CategoryClickListener(ProductSearchCategoryFragment fragment, int index) {
    this.index = index;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    switch (index) {
      case 0:
        ProductSearchCategoryFragment.onDeclineClicked(fragment, view);
        break;
      default:
        ProductSearchCategoryFragment.onCloseClicked(fragment, view);
    }
  }
}
