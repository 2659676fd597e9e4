/*
 * Binds the activity_orderhistory_specific_filtering layout, with a RelativeLayout root, into
 * typed references for five required views. These are an app bar, a toolbar, a content wrapper, a
 * loading container and an expandable list. inflate builds the view tree and calls bind. bind
 * looks up each id in a fixed order and returns the populated object, or throws naming the first
 * missing id.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;

public final class ActivityOrderhistorySpecificFilteringBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RelativeLayout contentWrapper;

  @NonNull
  public final FrameLayout loadingRoot;

  /**
   * The only list in this layout. It is typed as ExpandableListView, so bind requires that type
   * (or a subclass) under R.id.orderSpecificList.
   */
  @NonNull
  public final ExpandableListView orderSpecificList;

  @NonNull
  public final AdvancedToolbar toolbar;

  /**
   * Reached only from bind once all five views are non-null. contentWrapper shares the
   * RelativeLayout type with the root, so argument order matters.
   */
  private ActivityOrderhistorySpecificFilteringBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RelativeLayout contentWrapper,
      @NonNull FrameLayout loadingRoot, @NonNull ExpandableListView orderSpecificList,
      @NonNull AdvancedToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.contentWrapper = contentWrapper;
    this.loadingRoot = loadingRoot;
    this.orderSpecificList = orderSpecificList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderhistorySpecificFilteringBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderhistorySpecificFilteringBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params, but the inflater never attaches; addView below
    // does, so a true attachToParent adds the root once.
    View root = inflater.inflate(R.layout.activity_orderhistory_specific_filtering, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderhistorySpecificFilteringBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id always holds the id currently being searched. If contentWrapper is missing, the block
    // exits with R.id.contentWrapper, and loadingRoot and the later views are not searched.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.contentWrapper;
      RelativeLayout contentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (contentWrapper == null) {
        break missingId;
      }

      id = R.id.loadingRoot;
      FrameLayout loadingRoot = ViewBindings.findChildViewById(rootView, id);
      if (loadingRoot == null) {
        break missingId;
      }

      id = R.id.orderSpecificList;
      ExpandableListView orderSpecificList = ViewBindings.findChildViewById(rootView, id);
      if (orderSpecificList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AdvancedToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout requires the layout to declare that type at its top.
      return new ActivityOrderhistorySpecificFilteringBinding((RelativeLayout) rootView,
          appBarLayout, contentWrapper, loadingRoot, orderSpecificList, toolbar);
    }
    // The exception message carries the resource name of the first missing view, not its numeric
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
