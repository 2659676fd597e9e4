/*
 * Binds the category products progress layout, a LinearLayout root with a title and a progress bar
 * text, both TextViewFont. inflate creates the view tree and passes its root to bind, which finds
 * the title first and the progress text second, so if both are absent the error names the title.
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

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.TextViewFont;

/**
 * the layout binding for the category products progress.
 */
public final class FragmentCategoryProductsProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewFont fragmentCategoryProductsProgressTitle;

  @NonNull
  public final TextViewFont progressBarText;

  private FragmentCategoryProductsProgressLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewFont fragmentCategoryProductsProgressTitle,
      @NonNull TextViewFont progressBarText) {
    this.rootView = rootView;
    this.fragmentCategoryProductsProgressTitle = fragmentCategoryProductsProgressTitle;
    this.progressBarText = progressBarText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryProductsProgressLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryProductsProgressLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's root and not the parent, which
    // bind requires to find the children.
    View root = inflater.inflate(R.layout.fragment_category_products_progress_layout, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryProductsProgressLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_category_products_progress_title;
      // Setting id before each lookup is what lets the shared error path below report which view
      // was missing.
      TextViewFont fragmentCategoryProductsProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCategoryProductsProgressTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar_text;
      TextViewFont progressBarText = ViewBindings.findChildViewById(rootView, id);
      if (progressBarText == null) {
        break missingId;
      }

      // Both children were found, so the binding is complete; the root cast requires a
      // LinearLayout.
      return new FragmentCategoryProductsProgressLayoutBinding((LinearLayout) rootView,
          fragmentCategoryProductsProgressTitle, progressBarText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
