/*
 * Binds a CoordinatorLayout root and listens for window insets applied to it. Each new set of
 * insets is remembered and decides whether the layout draws a status bar background, after which a
 * new layout pass is requested. A repeat of the last insets causes no work. The insets are
 * returned as received, so this listener consumes nothing.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewbinding.ViewBinding;

import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;

import java.util.Objects;
import java.util.WeakHashMap;

public final class WindowInsetsBinding implements ViewBinding, OnApplyWindowInsetsListener {
   @NonNull
   public final CoordinatorLayout rootView;

   // The insets last applied and whether they leave a top inset (the status bar background is drawn then).
   public WindowInsetsCompat lastInsets;
   public boolean drawStatusBarBackground;

   public WindowInsetsBinding(@NonNull CoordinatorLayout rootView, @NonNull AdvancedToolbar toolbar) {
      this.rootView = rootView;
   }

   public WindowInsetsBinding(@NonNull CoordinatorLayout rootView) {
      this.rootView = rootView;
   }

   @NonNull
   @Override
   public View getRoot() {
      CoordinatorLayout rootView = this.rootView;
      return rootView;
   }

   @NonNull
   @Override
   public WindowInsetsCompat onApplyWindowInsets(@NonNull View view, @NonNull WindowInsetsCompat insets) {
      CoordinatorLayout layout = this.rootView;
      // Objects.equals also handles the first call, when lastInsets is still null.
      if (!Objects.equals(this.lastInsets, insets)) {
         this.lastInsets = insets;
         boolean hasTopInset = insets.getSystemWindowInsetTop() > 0;
         this.drawStatusBarBackground = hasTopInset;
         // Drawing is skipped only when there is neither a top inset nor a background. A top inset
         // of 24 gives setWillNotDraw(false), while a top inset of 0 with no background gives
         // setWillNotDraw(true).
         layout.setWillNotDraw(!hasTopInset && layout.getBackground() == null);

         WindowInsetsCompat impl = insets;
         // Children are only inspected for fitsSystemWindows and their behavior; none of them is
         // changed or passed the insets.
         if (!impl.isConsumed()) {
            int childCount = layout.getChildCount();
            for (int i = 0; i < childCount; ++i) {
               View child = layout.getChildAt(i);
               WeakHashMap weakHashMap = new WeakHashMap();
               if (child.getFitsSystemWindows()) {
                  CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
                  if (params.getBehavior() != null && impl.isConsumed()) {
                     break;
                  }
               }
            }
         }
         // Runs only when the insets differ from the last ones seen.
         layout.requestLayout();
      }
      return insets;
   }
}
