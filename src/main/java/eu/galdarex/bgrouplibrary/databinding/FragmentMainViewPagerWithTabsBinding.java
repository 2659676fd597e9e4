/*
 * The layout is a single BgroupViewPager that is itself the root, so bind only casts the given
 * view and stores that same object as both rootView and fragmentMainViewPager. inflate builds it
 * from R.layout.fragment_main_view_pager_with_tabs and then calls bind.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.BgroupViewPager;

public final class FragmentMainViewPagerWithTabsBinding implements ViewBinding {
  @NonNull
  private final BgroupViewPager rootView;

  @NonNull
  public final BgroupViewPager fragmentMainViewPager;

  private FragmentMainViewPagerWithTabsBinding(@NonNull BgroupViewPager rootView,
      @NonNull BgroupViewPager fragmentMainViewPager) {
    this.rootView = rootView;
    this.fragmentMainViewPager = fragmentMainViewPager;
  }

  @Override
  @NonNull
  public BgroupViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainViewPagerWithTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainViewPagerWithTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the pager itself rather than parent, and a manual attach follows, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_view_pager_with_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainViewPagerWithTabsBinding bind(@NonNull View rootView) {
    // There are no child lookups here, so this check alone rejects a null argument, with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a BgroupViewPager, and the same object is
    // then passed again as the root.
    BgroupViewPager fragmentMainViewPager = (BgroupViewPager) rootView;

    return new FragmentMainViewPagerWithTabsBinding((BgroupViewPager) rootView, fragmentMainViewPager);
  }
}
