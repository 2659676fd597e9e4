/*
 * Grid span lookup that delegates to its owner, whose expected type depends on mode. Mode 0
 * expects a FactFinderAdviceStepFragment, mode 1 a ProductHeaderFragment, and any other mode a
 * CartEntryViewHolder.
 */
package app.ui2;

import app.checkout.entry.CartEntryViewHolder;
import eu.galdarex.bgrouplibrary.fragments.FactFinderAdviceStepFragment;
import eu.galdarex.bgrouplibrary.fragments.ProductHeaderFragment;

public final class SpanSizeResolver extends androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup {

  /*
   * convenience class to calculate span size for grid item views
   */

  public final Object owner;
  public final int    mode;

  public SpanSizeResolver(Object owner, int mode) {
    super();
    this.mode = mode;
    this.owner = owner;
  }

  @Override
  public final int getSpanSize(int position) {

			switch (mode) {
				case 0:
					// Positions before dualColumnsFrom take two spans; for example, with
					// dualColumnsFrom 3, positions 0 to 2 span 2 and later positions span 1.
					return position < ((FactFinderAdviceStepFragment) owner).dualColumnsFrom ? 2 : 1;
				case 1:
					return ((ProductHeaderFragment) owner).materialUnitSelectionAdapter.getSpanSize(position);
			}

			return ((CartEntryViewHolder) owner).lazyBinding.getSpanSize(position);
	}
}
