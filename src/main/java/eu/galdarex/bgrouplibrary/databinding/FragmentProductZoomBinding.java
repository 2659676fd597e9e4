/*
 * Holds typed references to the product zoom layout's FrameLayout root and its four required
 * descendants: a HorizontalScrollView, a ProductTabContainer, a LinearLayout and a ViewPagerFix.
 * Both inflate overloads end in bind, and a caller can also call bind directly on a view it has
 * already inflated. bind looks up each child id in a fixed order and throws on the first id it
 * cannot find. Once an instance is built, it only hands out the same final references.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.ProductTabContainer;
import eu.galdarex.bgrouplibrary.views.ViewPagerFix;

public final class FragmentProductZoomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HorizontalScrollView fragmentProductZoomHorizontalScrollView;

  @NonNull
  public final ProductTabContainer fragmentZoomImageContainer;

  @NonNull
  public final LinearLayout fragmentZoomParentScrollView;

  @NonNull
  public final ViewPagerFix fragmentZoomViewPager;

  private FragmentProductZoomBinding(@NonNull FrameLayout rootView,
      @NonNull HorizontalScrollView fragmentProductZoomHorizontalScrollView,
      @NonNull ProductTabContainer fragmentZoomImageContainer,
      @NonNull LinearLayout fragmentZoomParentScrollView,
      @NonNull ViewPagerFix fragmentZoomViewPager) {
    this.rootView = rootView;
    this.fragmentProductZoomHorizontalScrollView = fragmentProductZoomHorizontalScrollView;
    this.fragmentZoomImageContainer = fragmentZoomImageContainer;
    this.fragmentZoomParentScrollView = fragmentZoomParentScrollView;
    this.fragmentZoomViewPager = fragmentZoomViewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductZoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's own root and not parent, because
    // bind needs that root. Attaching is done by hand on the next line.
    View root = inflater.inflate(R.layout.fragment_product_zoom, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException. bind
    // runs after addView, so a missing child is reported only after the view has already been
    // attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductZoomBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Each lookup sets id before it searches, so a break leaves id naming exactly the missing
    // view. Lookups stop at the first miss: if both the image container and the view pager are
    // absent, only the image container's id is reported.
    missingId: {
      id = R.id.fragment_product_zoom_horizontal_scroll_view;
      HorizontalScrollView fragmentProductZoomHorizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProductZoomHorizontalScrollView == null) {
        break missingId;
      }

      id = R.id.fragment_zoom_image_container;
      ProductTabContainer fragmentZoomImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentZoomImageContainer == null) {
        break missingId;
      }

      id = R.id.fragment_zoom_parent_scroll_view;
      LinearLayout fragmentZoomParentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentZoomParentScrollView == null) {
        break missingId;
      }

      id = R.id.fragment_zoom_view_pager;
      ViewPagerFix fragmentZoomViewPager = ViewBindings.findChildViewById(rootView, id);
      if (fragmentZoomViewPager == null) {
        break missingId;
      }

      // The cast runs only after all four children are found, so a root that is not a FrameLayout
      // fails here with ClassCastException instead of the missing-id error.
      return new FragmentProductZoomBinding((FrameLayout) rootView,
          fragmentProductZoomHorizontalScrollView, fragmentZoomImageContainer,
          fragmentZoomParentScrollView, fragmentZoomViewPager);
    }
    // getResourceName expands the numeric id into its full package:type/entry name, so the message
    // names the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
