/*
 * Holds one localizable text view, which is assigned after construction.
 */
package app.ui2;

import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;

public final class LocalizableTextHolder {

  public TextViewLocalizable textView;
}
