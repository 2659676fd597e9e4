/*
 * Binds the category products header, a layout whose root view is itself the title TextViewFont,
 * so there is no child to look up. bind therefore needs no ID search and only checks for null and
 * casts.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.TextViewFont;

/**
 * the header binding for the category products.
 */
public final class FragmentCategoryProductsHeaderBinding implements ViewBinding {
  @NonNull
  private final TextViewFont rootView;

  /**
   * The same object as rootView, exposed under the title's name.
   */
  @NonNull
  public final TextViewFont fragmentCategoryProductsTitle;

  private FragmentCategoryProductsHeaderBinding(@NonNull TextViewFont rootView,
      @NonNull TextViewFont fragmentCategoryProductsTitle) {
    this.rootView = rootView;
    this.fragmentCategoryProductsTitle = fragmentCategoryProductsTitle;
  }

  @Override
  @NonNull
  public TextViewFont getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryProductsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryProductsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_category_products_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryProductsHeaderBinding bind(@NonNull View rootView) {
    // A null rootView fails with a NullPointerException naming the parameter before the cast can
    // run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextViewFont fails here with a ClassCastException, and the same cast is
    // repeated for the root field.
    TextViewFont fragmentCategoryProductsTitle = (TextViewFont) rootView;

    return new FragmentCategoryProductsHeaderBinding((TextViewFont) rootView, fragmentCategoryProductsTitle);
  }
}
