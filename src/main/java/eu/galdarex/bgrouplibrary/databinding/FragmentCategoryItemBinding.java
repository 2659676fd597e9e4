/*
 * Binds the category item layout's thumbnail image and title to typed fields. inflate builds the
 * view tree and hands its root to bind, which checks the image first and then the title, and fails
 * on the first one missing.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.ThumbnailView;

/**
 * The layout binding for the category item.
 */
public final class FragmentCategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ThumbnailView fragmentCategoryImage;

  @NonNull
  public final TextViewFont fragmentCategoryTitle;

  private FragmentCategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ThumbnailView fragmentCategoryImage,
      @NonNull TextViewFont fragmentCategoryTitle) {
    this.rootView = rootView;
    this.fragmentCategoryImage = fragmentCategoryImage;
    this.fragmentCategoryTitle = fragmentCategoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout parameters and stays detached, so callers
    // must add it to a hierarchy themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_category_item, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_category_image;
      ThumbnailView fragmentCategoryImage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCategoryImage == null) {
        break missingId;
      }

      id = R.id.fragment_category_title;
      TextViewFont fragmentCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCategoryTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, because a different root type fails this cast with a
      // ClassCastException.
      return new FragmentCategoryItemBinding((ConstraintLayout) rootView, fragmentCategoryImage,
          fragmentCategoryTitle);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
