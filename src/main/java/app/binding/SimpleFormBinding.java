/*
 * Binds a linear form with one localizable edit text and one progress action button. The
 * constructor sets both along with the root, and getRoot returns the outer layout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import eu.galdarex.bgrouplibrary.views.localization.EditTextLocalizable;
import eu.galdarex.bgrouplibrary.views.localization.ProgressButtonLocalizable;
import androidx.viewbinding.ViewBinding;

public final class SimpleFormBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ProgressButtonLocalizable actionButton;

  public final EditTextLocalizable inputField;

  /**
   * Takes the action button before the input field.
   */
  public SimpleFormBinding(LinearLayout rootView,
      ProgressButtonLocalizable actionButton, EditTextLocalizable inputField) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.inputField = inputField;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
