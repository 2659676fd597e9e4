/*
 * Click listener that forwards a click, with its fragment and view, to a static BaustellenFragment
 * handler chosen by the construction index. Index 0 calls onDetailsClicked, and any other value,
 * including a negative one, calls onMoreClicked.
 */
package app.ui2;

import android.view.View;

import eu.galdarex.bgrouplibrary.fragments.BaustellenFragment;

public final class ConstructionClickListener implements android.view.View.OnClickListener {

  /*
   * convenience class to forward click events to fragment
   */

  public final BaustellenFragment fragment;
  public final int                index;

  public ConstructionClickListener(BaustellenFragment fragment, int index) {
    this.index = index;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    switch (index) {
      case 0:
        BaustellenFragment.onDetailsClicked(fragment, view);
        break;
      default:
        BaustellenFragment.onMoreClicked(fragment, view);
    }
  }
}
