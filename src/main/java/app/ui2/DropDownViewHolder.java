/*
 * Holds the label TextView of a spinner row, stored as that view's tag.
 */
package app.ui2;

import android.widget.TextView;

public final class DropDownViewHolder {

  public TextView label;
}
