/*
 * Wraps the LinearLayout root of several empty-state style layouts and records which one through
 * variant. The constructors take the layouts' child views but keep only the root. bind() checks
 * that a title and a description view exist under the root before wrapping it as variant 4.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.util.BaseDecoder;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.localization.ButtonLocalizable;

public final class EmptyStateBinding implements ViewBinding {
   /**
    * 0 for the history list constructor, 3 for the menu one, 4 for the root-only one that bind()
    * uses; the first constructor takes its value from the caller.
    */
   public final int variant;
   @NonNull
   public final LinearLayout rootView;

   public EmptyStateBinding(@NonNull LinearLayout rootView, @NonNull ViewGroup emptyPreview, @NonNull ViewGroup emptyLocations, @NonNull ViewGroup emptyDetails, int variant) {
      this.variant = variant;
      this.rootView = rootView;
   }

   public EmptyStateBinding(@NonNull LinearLayout rootView) {
      this.variant = 4;
      this.rootView = rootView;
   }

   public EmptyStateBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView historyRecycler) {
      this.variant = 0;
      this.rootView = rootView;
   }

   public EmptyStateBinding(@NonNull LinearLayout rootView, @NonNull ButtonLocalizable menuButtonX, @NonNull TextView menuLabel, @NonNull TextView menuNumber, @NonNull AdvancedToolbar menu) {
      this.variant = 3;
      this.rootView = rootView;
   }

   @NonNull
   public static EmptyStateBinding bind(@NonNull View rootView) {
      // id is set before each lookup so that, if a view is absent, the message names the view that
      // failed. A missing title reports tv_empty_state_title, and a missing description reports
      // tv_empty_state_description.
      int id = R.id.tv_empty_state_title;
      TextViewFont title = BaseDecoder.<TextViewFont>findDescendantView(rootView, R.id.tv_empty_state_title);
      if (title != null) {
         id = R.id.tv_empty_state_description;
         TextViewFont description = BaseDecoder.<TextViewFont>findDescendantView(rootView, R.id.tv_empty_state_description);
         if (description != null) {
            // The title and description are only checked, not kept. A root that is not a
            // LinearLayout throws ClassCastException here.
            return new EmptyStateBinding((LinearLayout)rootView);
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   @Override
   public final View getRoot() {
      // Every case returns rootView, so the result does not depend on variant.
      switch (this.variant) {
         case 0:
         default:
            return this.rootView;
         case 1:
            return this.rootView;
         case 2:
            return this.rootView;
         case 3:
            return this.rootView;
         case 4:
            return this.rootView;
      }
   }
}
