/*
 * Holds a settings row: a ConstraintLayout root with a checkbox and its text label, all passed in
 * ready-made, with getRoot returning that root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import eu.galdarex.bgrouplibrary.views.TextViewFont;

public final class SettingsRowBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;

   @NonNull
   public final AppCompatCheckBox checkBox;

   @NonNull
   public final TextViewFont label;

   /**
    * No lookups or checks happen here, so callers supply views they have already found.
    */
   public SettingsRowBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatCheckBox checkBox, @NonNull TextViewFont label) {
      this.rootView = rootView;
      this.checkBox = checkBox;
      this.label = label;
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
