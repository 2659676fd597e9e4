/*
 * Grid span lookup whose behaviour is chosen by mode.
 */
package app.ui2;

public final class SpanSizeLookup extends androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup {

  /*
   * convenience class providing span sizes for the grid
   */

  public final int mode;

  public SpanSizeLookup(int mode) {
    super();
    this.mode = mode;
  }

  @Override
  public int getSpanIndex(int position, int spanCount) {
    switch (mode) {
      case 1:
        // In mode 1, an item's column is its position modulo the span count; for example, position
        // 5 with 2 spans lands in column 1.
        return position % spanCount;
      default:
        return super.getSpanIndex(position, spanCount);
    }
  }

  @Override
  public final int getSpanSize(int position) {

    switch (mode) {
      case 0:
        // In mode 0, the first item spans two columns and all others one; every other mode gives
        // each item one span.
        return position == 0 ? 2 : 1;
      default:
        return 1;
    }
  }
}
