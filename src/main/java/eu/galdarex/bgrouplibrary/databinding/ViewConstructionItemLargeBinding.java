/*
 * Binds the view_construction_item_large layout, rooted at a ConstraintLayout, to its two
 * AppCompatImageView children. inflate builds the view tree, can add it to a parent, then passes
 * it to bind. bind looks up both children and casts the root; any failure surfaces as an exception
 * rather than a partly filled binding.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;

public final class ViewConstructionItemLargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBorder;

  @NonNull
  public final AppCompatImageView ivIcon;

  private ViewConstructionItemLargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBorder, @NonNull AppCompatImageView ivIcon) {
    this.rootView = rootView;
    this.ivBorder = ivBorder;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConstructionItemLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no layout params from a container until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConstructionItemLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_construction_item_large, parent, false);
    // When this is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConstructionItemLargeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.ivBorder;
      AppCompatImageView ivBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivBorder == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // Both lookups succeeded here; the cast throws ClassCastException when the root is not a
      // ConstraintLayout.
      return new ViewConstructionItemLargeBinding((ConstraintLayout) rootView, ivBorder, ivIcon);
    }
    // id names the lookup that failed; ivBorder is checked before ivIcon, so if both are missing
    // the message names ivBorder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
