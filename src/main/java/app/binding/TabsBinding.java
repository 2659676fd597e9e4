/*
 * Holds a LinearLayout root and the ViewPager inside it. The TabLayout argument is accepted but
 * not stored, so the pager and getRoot are all a caller can reach.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class TabsBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final ViewPager pager;

   public TabsBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabs, @NonNull ViewPager pager) {
      this.rootView = rootView;
      this.pager = pager;
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
