/*
 * Binds the fragment_product_carousel layout, a LinearLayout root, to its two required children, a
 * FrameLayout container and a TextProgress view; inflate loads the layout and bind resolves both
 * by id, throwing with the first id not found.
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
import eu.galdarex.bgrouplibrary.views.TextProgress;

public final class FragmentProductCarouselBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextProgress productCarouselProgress;

  private FragmentProductCarouselBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull TextProgress productCarouselProgress) {
    this.rootView = rootView;
    this.container = container;
    this.productCarouselProgress = productCarouselProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_product_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so the returned binding's root may already have a parent.
    return bind(root);
  }

  @NonNull
  public static FragmentProductCarouselBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and its id is reported.
    int id;
    // container is checked before product_carousel_progress, so when both are missing the message
    // names container only.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.product_carousel_progress;
      TextProgress productCarouselProgress = ViewBindings.findChildViewById(rootView, id);
      if (productCarouselProgress == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after both lookups succeed, so a wrong root type
      // surfaces as ClassCastException, not as a missing-id message.
      return new FragmentProductCarouselBinding((LinearLayout) rootView, container,
          productCarouselProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
