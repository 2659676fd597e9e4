/*
 * Binds the zoom tab layout, a LinearLayout root holding two required children: an
 * ImageViewProgress and a plain View. inflate creates the layout and passes its root to bind. bind
 * finds the image first and the indicator second, and throws a NullPointerException naming the
 * first id it misses.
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
import eu.galdarex.bgrouplibrary.views.ImageViewProgress;

public final class FragmentProductZoomTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewProgress fragmentProductZoomImage;

  /**
   * This field is typed only as View, so the indicator offers no widget-specific methods without a
   * cast.
   */
  @NonNull
  public final View fragmentProductZoomIndicator;

  private FragmentProductZoomTabBinding(@NonNull LinearLayout rootView,
      @NonNull ImageViewProgress fragmentProductZoomImage,
      @NonNull View fragmentProductZoomIndicator) {
    this.rootView = rootView;
    this.fragmentProductZoomImage = fragmentProductZoomImage;
    this.fragmentProductZoomIndicator = fragmentProductZoomIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductZoomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductZoomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the tab's own LinearLayout root, which
    // bind needs. Attaching is done by hand below, and that needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_product_zoom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductZoomTabBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Lookups run in order, image then indicator. A break leaves id set to the lookup that failed,
    // and the code after the block turns it into the exception message.
    missingId: {
      id = R.id.fragment_product_zoom_image;
      ImageViewProgress fragmentProductZoomImage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProductZoomImage == null) {
        break missingId;
      }

      id = R.id.fragment_product_zoom_indicator;
      View fragmentProductZoomIndicator = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProductZoomIndicator == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new FragmentProductZoomTabBinding((LinearLayout) rootView, fragmentProductZoomImage,
          fragmentProductZoomIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
