/*
 * Holds the views of the country and language picker: two no-selection spinners, a title and a
 * submit button.
 */
package app.ui2;

import eu.galdarex.bgrouplibrary.views.NoSelectionSpinner;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton;

public final class LocalizationViewHolder {

  public NoSelectionSpinner      countrySpinner;
  public NoSelectionSpinner      languageSpinner;
  public TextViewFont     title;
  public SimpleProgressButton submitButton;
}
