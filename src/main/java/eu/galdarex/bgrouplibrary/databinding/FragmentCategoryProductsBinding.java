/*
 * Binds the category products layout, whose LinearLayout root holds one required child, the
 * progress container FrameLayout. inflate creates the layout and passes the root to bind, which
 * looks up that one child and throws if it is absent.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;

/**
 * the layout binding for the category products.
 */
public final class FragmentCategoryProductsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout progressContainer;

  private FragmentCategoryProductsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout progressContainer) {
    this.rootView = rootView;
    this.progressContainer = progressContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_category_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryProductsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progress_container;
      // The lookup searches below rootView; a null result means no view with this ID was found,
      // and the break jumps to the error path.
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new FragmentCategoryProductsBinding((LinearLayout) rootView, progressContainer);
    }
    // Example: with the container absent, the message ends with the resource name of
    // progress_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
