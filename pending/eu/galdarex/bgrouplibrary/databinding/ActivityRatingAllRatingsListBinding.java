/*
 * Wraps the inflated rating-list layout in an object holding typed references to its root and five
 * required descendant views. Callers either inflate the layout through one of the two inflate
 * overloads or hand an already inflated root to bind. Both paths end in bind, which looks each
 * view up once, so later access is a plain field read. If any required view is absent, no binding
 * is built and bind throws instead.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;

public final class ActivityRatingAllRatingsListBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed only through getRoot; bind casts whatever root it
   * receives to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A descendant found by id, not the root itself: the lookup helper searches only below the root.
   */
  @NonNull
  public final RelativeLayout allRatingRoot;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout loadingRoot;

  @NonNull
  public final TextViewLocalizable ratingAllTitle;

  @NonNull
  public final AdvancedToolbar toolbar;

  private ActivityRatingAllRatingsListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout allRatingRoot, @NonNull AppBarLayout appBarLayout,
      @NonNull FrameLayout loadingRoot, @NonNull TextViewLocalizable ratingAllTitle,
      @NonNull AdvancedToolbar toolbar) {
    this.rootView = rootView;
    this.allRatingRoot = allRatingRoot;
    this.appBarLayout = appBarLayout;
    this.loadingRoot = loadingRoot;
    this.ratingAllTitle = ratingAllTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRatingAllRatingsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root receives no layout params from a container and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRatingAllRatingsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params while attaching stays under
    // this method's control; when attachToParent is true, parent must be non-null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.activity_rating_all_ratings_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRatingAllRatingsListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every lookup stores its id before searching, and the checks run top to bottom, so if both
    // allRatingRoot and toolbar are missing, allRatingRoot is the one reported.
    missingId: {
      id = R.id.allRatingRoot;
      RelativeLayout allRatingRoot = ViewBindings.findChildViewById(rootView, id);
      if (allRatingRoot == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.loadingRoot;
      FrameLayout loadingRoot = ViewBindings.findChildViewById(rootView, id);
      if (loadingRoot == null) {
        break missingId;
      }

      id = R.id.ratingAllTitle;
      TextViewLocalizable ratingAllTitle = ViewBindings.findChildViewById(rootView, id);
      if (ratingAllTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AdvancedToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; another root type fails here with
      // ClassCastException even after every lookup has succeeded.
      return new ActivityRatingAllRatingsListBinding((RelativeLayout) rootView, allRatingRoot,
          appBarLayout, loadingRoot, ratingAllTitle, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing toolbar
    // gives a message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
