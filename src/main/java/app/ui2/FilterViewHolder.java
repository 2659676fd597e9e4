/*
 * Holds the views of a filter panel: a progress bar, a title, a spinner and a submit button. All
 * fields stay null until they are assigned from outside.
 */
package app.ui2;

import androidx.appcompat.widget.AppCompatSpinner;

import eu.galdarex.bgrouplibrary.views.CustomProgressBar;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton;

public final class FilterViewHolder {

  public CustomProgressBar      progressBar;
  public TextViewFont           title;
  public AppCompatSpinner       spinner;
  public SimpleProgressButton   submitButton;
}
