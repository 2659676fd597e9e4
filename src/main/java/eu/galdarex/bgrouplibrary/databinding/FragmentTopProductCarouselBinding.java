/*
 * Binds a layout whose root ScrollView holds a FrameLayout, a LinearLayout and a TextProgress.
 * bind looks these up by id in the fixed order container, llMore, product_carousel_progress. The
 * first missing one stops the search and is named in a NullPointerException. Both inflate
 * overloads inflate the layout and pass its root to bind, so they fail the same way.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.TextProgress;

public final class FragmentTopProductCarouselBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final TextProgress productCarouselProgress;

  private FragmentTopProductCarouselBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout container, @NonNull LinearLayout llMore,
      @NonNull TextProgress productCarouselProgress) {
    this.rootView = rootView;
    this.container = container;
    this.llMore = llMore;
    this.productCarouselProgress = productCarouselProgress;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopProductCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopProductCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached by the inflater; the manual addView
    // below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_top_product_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopProductCarouselBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Each break leaves id at the lookup that failed. For example, if container and llMore are
    // found but product_carousel_progress is not, the message names product_carousel_progress.
    // Once an earlier view is missing, the later ones are never searched.
    missingId: {
      id = R.id.container;
      // findChildViewById returns null rather than throwing when the id is absent, which is what
      // drives the break.
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.llMore;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.product_carousel_progress;
      TextProgress productCarouselProgress = ViewBindings.findChildViewById(rootView, id);
      if (productCarouselProgress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ScrollView, after all three
      // children have been found.
      return new FragmentTopProductCarouselBinding((ScrollView) rootView, container, llMore,
          productCarouselProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
