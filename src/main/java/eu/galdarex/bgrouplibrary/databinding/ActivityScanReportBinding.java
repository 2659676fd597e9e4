/*
 * Binds activity_scan_report: inflate parses it with no parent, then bind fetches the custom tab
 * layout and the pager by id and wraps them with the LinearLayout root.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.AdvancedTabLayout;

/**
 * Holds the views of activity_scan_report: the tabs and their pager.
 */
public final class ActivityScanReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdvancedTabLayout tabs;

  @NonNull
  public final ViewPager viewPager;

  private ActivityScanReportBinding(@NonNull LinearLayout rootView, @NonNull AdvancedTabLayout tabs,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are dropped, and it gets default params
    // once added to a container.
    return bind(inflater.inflate(R.layout.activity_scan_report, null, false));
  }

  @NonNull
  public static ActivityScanReportBinding bind(@NonNull View rootView) {
    int id = R.id.tabs;
    AdvancedTabLayout tabs = ViewBindings.findChildViewById(rootView, id);
    // id is reassigned just before each lookup, so when the tabs are found but the pager is not,
    // id holds R.id.viewPager and the exception names that view.
    if (tabs != null) {
      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager != null) {
        return new ActivityScanReportBinding((LinearLayout) rootView, tabs, viewPager);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
