/*
 * Binds the fragment_carousel layout: a FrameLayout root holding an ImageViewAbo and a
 * StoererGroupView, both required. Callers get instances from inflate, which adds the root to a
 * parent only on request, or from bind on an existing view. bind either returns a binding with
 * both fields set or throws a NullPointerException naming the absent id. The fields are final and
 * public, and callers read them directly.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.ImageViewAbo;
import eu.galdarex.bgrouplibrary.views.StoererGroupView;

public final class FragmentCarouselBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageViewAbo fragmentCarouselAbo;

  @NonNull
  public final StoererGroupView stoererGroupView;

  private FragmentCarouselBinding(@NonNull FrameLayout rootView,
      @NonNull ImageViewAbo fragmentCarouselAbo, @NonNull StoererGroupView stoererGroupView) {
    this.rootView = rootView;
    this.fragmentCarouselAbo = fragmentCarouselAbo;
    this.stoererGroupView = stoererGroupView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new root rather than the parent, which bind
    // needs so that it searches below the right view.
    View root = inflater.inflate(R.layout.fragment_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarouselBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // If the layout lacks fragment_carousel_abo, the block exits here with id still holding that
      // value, so the message names it and stoererGroupView is never searched.
      id = R.id.fragment_carousel_abo;
      ImageViewAbo fragmentCarouselAbo = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCarouselAbo == null) {
        break missingId;
      }

      id = R.id.stoererGroupView;
      StoererGroupView stoererGroupView = ViewBindings.findChildViewById(rootView, id);
      if (stoererGroupView == null) {
        break missingId;
      }

      // The FrameLayout cast matches the declared root type; a root of any other type throws
      // ClassCastException.
      return new FragmentCarouselBinding((FrameLayout) rootView, fragmentCarouselAbo,
          stoererGroupView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
