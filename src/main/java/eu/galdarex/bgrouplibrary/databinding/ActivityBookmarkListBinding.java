/*
 * Binds the activity_bookmark_list layout to typed fields: inflate parses the layout, and bind
 * looks up the toolbar, the tab row and the pager by id in that order and fails on the first one
 * absent. The root must be a LinearLayout, because bind casts it.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;

/**
 * Holds the views of R.layout.activity_bookmark_list: the toolbar, the tabs of the bookmark lists
 * and their pager.
 */
public final class ActivityBookmarkListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdvancedToolbar toolbar;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager pager;

  private ActivityBookmarkListBinding(@NonNull LinearLayout rootView,
      @NonNull AdvancedToolbar toolbar, @NonNull TabLayout tabs, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tabs = tabs;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookmarkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookmarkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the parent still supplies layout params, then attaches by
    // hand; with attachToParent true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_bookmark_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookmarkListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still naming the missing view,
    // so the message below names the first one absent: with no pager, it reads Missing required
    // view with ID: followed by the package:id/pager resource name.
    missingId: {
      id = R.id.toolbar;
      AdvancedToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Reached only when all three views were found; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivityBookmarkListBinding((LinearLayout) rootView, toolbar, tabs, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
