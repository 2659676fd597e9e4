/*
 * Binds a linear detail form with two progress action buttons and three input fields, each paired
 * with a font text label. Every reference is a final field assigned once by the constructor, and
 * getRoot returns the outer layout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.localization.EditTextLocalizable;
import eu.galdarex.bgrouplibrary.views.localization.ProgressButtonLocalizable;
import androidx.viewbinding.ViewBinding;

public final class DetailFormBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ProgressButtonLocalizable firstAction;

  public final EditTextLocalizable firstField;

  public final TextViewFont firstLabel;

  public final EditTextLocalizable secondField;

  public final TextViewFont secondLabel;

  public final EditTextLocalizable thirdField;

  public final TextViewFont thirdLabel;

  public final ProgressButtonLocalizable secondAction;

  /**
   * Both actions come first, firstAction before secondAction. The first two pairs arrive label
   * then field, but the third pair comes field then label.
   */
  public DetailFormBinding(LinearLayout rootView,
      ProgressButtonLocalizable firstAction, ProgressButtonLocalizable secondAction,
      TextViewFont firstLabel, EditTextLocalizable firstField,
      TextViewFont secondLabel, EditTextLocalizable secondField,
      EditTextLocalizable thirdField, TextViewFont thirdLabel) {
    this.rootView = rootView;
    this.firstAction = firstAction;
    this.secondAction = secondAction;
    this.firstLabel = firstLabel;
    this.firstField = firstField;
    this.secondLabel = secondLabel;
    this.secondField = secondField;
    this.thirdField = thirdField;
    this.thirdLabel = thirdLabel;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
