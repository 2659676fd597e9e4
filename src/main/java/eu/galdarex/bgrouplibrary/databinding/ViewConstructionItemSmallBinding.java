/*
 * Binds the view_construction_item_small layout, whose root must be a ConstraintLayout, to two
 * AppCompatImageView children with the IDs ivBorder and ivIcon. Callers either call inflate, which
 * creates the tree, can attach it and then binds it, or call bind on a tree they already hold.
 * Both paths return a fully populated binding or throw.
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

public final class ViewConstructionItemSmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBorder;

  @NonNull
  public final AppCompatImageView ivIcon;

  private ViewConstructionItemSmallBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewConstructionItemSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConstructionItemSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; whether to attach is decided separately below.
    View root = inflater.inflate(R.layout.view_construction_item_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConstructionItemSmallBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be named in the error.
    int id;
    // A failed check breaks out of this block to the error lines after it and never reaches the
    // constructor.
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

      // Casting the root throws ClassCastException for any view that is not a ConstraintLayout.
      return new ViewConstructionItemSmallBinding((ConstraintLayout) rootView, ivBorder, ivIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
