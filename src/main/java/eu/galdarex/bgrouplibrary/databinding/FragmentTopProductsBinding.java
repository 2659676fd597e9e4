/*
 * Gives typed access to a layout whose top view is a TitleContentProgress. The inflate overloads
 * feed bind, which only rejects null and casts the root, so the binding holds one view under two
 * names.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.TitleContentProgress;

public final class FragmentTopProductsBinding implements ViewBinding {
  @NonNull
  private final TitleContentProgress rootView;

  /**
   * This is the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final TitleContentProgress carouselTitle;

  private FragmentTopProductsBinding(@NonNull TitleContentProgress rootView,
      @NonNull TitleContentProgress carouselTitle) {
    this.rootView = rootView;
    this.carouselTitle = carouselTitle;
  }

  @Override
  @NonNull
  public TitleContentProgress getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching it by hand below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_top_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopProductsBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop a null at runtime, so it is rejected here by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root view is not a TitleContentProgress.
    TitleContentProgress carouselTitle = (TitleContentProgress) rootView;

    return new FragmentTopProductsBinding((TitleContentProgress) rootView, carouselTitle);
  }
}
