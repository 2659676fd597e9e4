/*
 * Binds the start screen layout, whose root is a NestedScrollView. It exposes a header FrameLayout
 * and a TitleContentProgress view as final fields. Both inflate overloads route through bind,
 * which checks the header first and then the TitleContentProgress. bind returns only a fully
 * populated binding and otherwise throws a NullPointerException naming the missing id.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.TitleContentProgress;

public final class FragmentStartBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final TitleContentProgress mainscreenMarketing;

  private FragmentStartBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout headerContainer,
      @NonNull TitleContentProgress mainscreenMarketing) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.mainscreenMarketing = mainscreenMarketing;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater) {
    // The resulting tree is unattached, and the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the scroll view root without
    // attaching it. A true attachToParent attaches it by hand and needs the parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing header breaks out at once with id on the header's resource. The second view is
    // then never looked up.
    missingId: {
      id = R.id.header_container;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.mainscreen_marketing;
      TitleContentProgress mainscreenMarketing = ViewBindings.findChildViewById(rootView, id);
      if (mainscreenMarketing == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a NestedScrollView, or it throws a
      // ClassCastException.
      return new FragmentStartBinding((NestedScrollView) rootView, headerContainer,
          mainscreenMarketing);
    }
    // Reports the failing view by resource name rather than by raw int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
