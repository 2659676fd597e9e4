/*
 * Wraps the LinearLayout root of one of several list-item layouts, marked by variant. The child
 * views passed to the constructors are not kept, so getRoot is the only way to reach the layout.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ListItemBinding implements ViewBinding {
   public final int variant;
   @NonNull
   public final LinearLayout rootView;

   /**
    * variant comes from the caller here and in the next constructor; the root-only constructor
    * fixes it at 2.
    */
   public ListItemBinding(@NonNull LinearLayout rootView, @NonNull View trailing, @NonNull View line, int variant) {
      this.variant = variant;
      this.rootView = rootView;
   }

   public ListItemBinding(@NonNull LinearLayout rootView, @NonNull ViewGroup content, int variant) {
      this.variant = variant;
      this.rootView = rootView;
   }

   public ListItemBinding(@NonNull LinearLayout rootView) {
      this.variant = 2;
      this.rootView = rootView;
   }

   @NonNull
   @Override
   public final View getRoot() {
      // Every case returns rootView, so variant does not change the result.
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
         case 5:
            return this.rootView;
      }
   }
}
