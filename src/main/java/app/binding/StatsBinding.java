/*
 * Holds a statistics card with a CutCornerView root, two icon-text buttons and six text views, all
 * passed in already found; getRoot returns the root card.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import eu.galdarex.bgrouplibrary.views.CutCornerView;
import eu.galdarex.bgrouplibrary.views.IconTextButton;

public final class StatsBinding implements ViewBinding {
   @NonNull
   public final CutCornerView rootView;

   @NonNull
   public final IconTextButton primaryButton;

   @NonNull
   public final IconTextButton secondaryButton;

   @NonNull
   public final TextView text1;

   @NonNull
   public final TextView text2;

   @NonNull
   public final TextView text3;

   @NonNull
   public final TextView text4;

   @NonNull
   public final TextView text5;

   @NonNull
   public final TextView text6;

   /**
    * Stores each view under the field of the same name with no checks. Callers must keep the
    * argument order: primary button, secondary button, then text1 through text6.
    */
   public StatsBinding(@NonNull CutCornerView rootView, @NonNull IconTextButton primaryButton, @NonNull IconTextButton secondaryButton, @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView text4, @NonNull TextView text5, @NonNull TextView text6) {
      this.rootView = rootView;
      this.primaryButton = primaryButton;
      this.secondaryButton = secondaryButton;
      this.text1 = text1;
      this.text2 = text2;
      this.text3 = text3;
      this.text4 = text4;
      this.text5 = text5;
      this.text6 = text6;
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
