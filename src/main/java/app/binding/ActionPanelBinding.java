/*
 * Holds a panel layout whose root is a ConstraintLayout with a divider. Five constructors each
 * take a different set of child views, and every one of them stores just the root and the divider.
 * Each also records in variant which layout it stands for: four constructors fix a value from 0 to
 * 3, and the first takes the value from the caller. getRoot hands back the root whatever the
 * variant is.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import eu.galdarex.bgrouplibrary.views.CustomProgressBar;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;
import androidx.viewbinding.ViewBinding;

public final class ActionPanelBinding implements ViewBinding {
  // Tells apart the layouts that share this binding class.
  public final int variant;

  public final ConstraintLayout rootView;

  public final View divider;

  /**
   * This is the only constructor that takes the variant from the caller, so any int, including 4
   * or a negative value, can end up in the field.
   */
  public ActionPanelBinding(ConstraintLayout rootView, SimpleProgressButton button, View divider,
      SwitchCompat firstSwitch, SwitchCompat secondSwitch, TextViewLocalizable label,
      int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.divider = divider;
  }

  /**
   * Fixes variant at 2, whatever the button and divider are.
   */
  public ActionPanelBinding(ConstraintLayout rootView, AppCompatButton button, View divider) {
    this.variant = 2;
    this.rootView = rootView;
    this.divider = divider;
  }

  public ActionPanelBinding(ConstraintLayout rootView, View divider, TextViewLocalizable title,
      TextViewLocalizable label) {
    this.variant = 3;
    this.rootView = rootView;
    this.divider = divider;
  }

  public ActionPanelBinding(ConstraintLayout rootView, SimpleProgressButton button,
      AppCompatSpinner spinner, View divider) {
    this.variant = 0;
    this.rootView = rootView;
    this.divider = divider;
  }

  public ActionPanelBinding(ConstraintLayout rootView, SimpleProgressButton button,
      CustomProgressBar progressBar, View divider, AppCompatSpinner spinner,
      TextViewFont label) {
    this.variant = 1;
    this.rootView = rootView;
    this.divider = divider;
  }

  @Override
  public View getRoot() {
    // Every branch, default included, returns rootView, so the result never depends on variant.
    // For example, variant 3 from the title-label constructor still yields the same root.
    switch (variant) {
      case 0:
        return rootView;
      case 1:
        return rootView;
      case 2:
        return rootView;
      case 3:
        return rootView;
      case 4:
        return rootView;
      default:
        return rootView;
    }
  }
}
