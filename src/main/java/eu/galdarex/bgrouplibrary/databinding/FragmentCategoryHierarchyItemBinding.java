/*
 * Holds direct references to the four child views of the category hierarchy item layout: a
 * divider, a subtitle, a title and an ImageViewProgress. Either inflate overload builds the view
 * tree and passes its root to bind, which finds each required child by ID and creates the binding
 * through the private constructor. bind can also be called on a view that is already inflated. The
 * binding keeps only these final references, so each instance belongs to one inflated view tree.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.ImageViewProgress;
import eu.galdarex.bgrouplibrary.views.TextViewFont;

/**
 * The layout binding for the category hierarchy item.
 */
public final class FragmentCategoryHierarchyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View fragmentCategoryHierarchyDivider;

  @NonNull
  public final TextView fragmentCategoryHierarchySubtitle;

  @NonNull
  public final TextViewFont fragmentCategoryHierarchyTitle;

  @NonNull
  public final ImageViewProgress imageViewProgress;

  private FragmentCategoryHierarchyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View fragmentCategoryHierarchyDivider,
      @NonNull TextView fragmentCategoryHierarchySubtitle,
      @NonNull TextViewFont fragmentCategoryHierarchyTitle,
      @NonNull ImageViewProgress imageViewProgress) {
    this.rootView = rootView;
    this.fragmentCategoryHierarchyDivider = fragmentCategoryHierarchyDivider;
    this.fragmentCategoryHierarchySubtitle = fragmentCategoryHierarchySubtitle;
    this.fragmentCategoryHierarchyTitle = fragmentCategoryHierarchyTitle;
    this.imageViewProgress = imageViewProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryHierarchyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryHierarchyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters and attachToRoot is false, so the inflater
    // returns this layout's own root rather than the parent, which bind needs in order to find the
    // children.
    View root = inflater.inflate(R.layout.fragment_category_hierarchy_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryHierarchyItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so when any lookup returns null the break leaves
    // id holding exactly the missing view's ID for the error below.
    missingId: {
      id = R.id.fragment_category_hierarchy_divider;
      View fragmentCategoryHierarchyDivider = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCategoryHierarchyDivider == null) {
        break missingId;
      }

      id = R.id.fragment_category_hierarchy_subtitle;
      TextView fragmentCategoryHierarchySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCategoryHierarchySubtitle == null) {
        break missingId;
      }

      id = R.id.fragment_category_hierarchy_title;
      TextViewFont fragmentCategoryHierarchyTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCategoryHierarchyTitle == null) {
        break missingId;
      }

      id = R.id.image_view_progress;
      ImageViewProgress imageViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProgress == null) {
        break missingId;
      }

      return new FragmentCategoryHierarchyItemBinding((ConstraintLayout) rootView,
          fragmentCategoryHierarchyDivider, fragmentCategoryHierarchySubtitle,
          fragmentCategoryHierarchyTitle, imageViewProgress);
    }
    // Turns the numeric ID into its resource name so the message names the view, for example
    // eu.galdarex.bgrouplibrary:id/image_view_progress when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
