package app.ui2;

import android.widget.TextView;

/**
 * View-tag holder of a spinner's prompt row (see NoSelectionSpinner): the row's text view.
 */
public final class ItemViewHolder {

  public TextView textView;
}
