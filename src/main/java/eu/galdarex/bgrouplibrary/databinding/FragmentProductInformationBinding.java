/*
 * Gives typed, final references to the views of the product information layout, whose root is a
 * BgroupFrameLayout. Either inflate overload creates the view tree and hands its root to bind, and
 * callers that already hold a tree call bind directly. bind looks up each required child by ID,
 * wraps the reload child in its own nested binding, and passes everything to the private
 * constructor. An instance therefore exists only after every view was found.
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
import eu.galdarex.bgrouplibrary.views.BgroupFrameLayout;

public final class FragmentProductInformationBinding implements ViewBinding {
  @NonNull
  private final BgroupFrameLayout rootView;

  @NonNull
  public final FrameLayout errorMessageContainer;

  @NonNull
  public final LinearLayout fragmentProductInformationContainer;

  @NonNull
  public final FullscreenReloadOpaqueBinding fragmentProductInformationReload;

  /**
   * Refers to the same object as rootView, because bind fills both from one cast of the root.
   */
  @NonNull
  public final BgroupFrameLayout frameLayout;

  private FragmentProductInformationBinding(@NonNull BgroupFrameLayout rootView,
      @NonNull FrameLayout errorMessageContainer,
      @NonNull LinearLayout fragmentProductInformationContainer,
      @NonNull FullscreenReloadOpaqueBinding fragmentProductInformationReload,
      @NonNull BgroupFrameLayout frameLayout) {
    this.rootView = rootView;
    this.errorMessageContainer = errorMessageContainer;
    this.fragmentProductInformationContainer = fragmentProductInformationContainer;
    this.fragmentProductInformationReload = fragmentProductInformationReload;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public BgroupFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and the root's layout attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters. Attaching
    // is done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_product_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductInformationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id holding the first
    // view that was not found. For example, if only the error container exists, the block is left
    // with id equal to fragment_product_information_container.
    missingId: {
      id = R.id.error_message_container;
      FrameLayout errorMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageContainer == null) {
        break missingId;
      }

      id = R.id.fragment_product_information_container;
      LinearLayout fragmentProductInformationContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProductInformationContainer == null) {
        break missingId;
      }

      id = R.id.fragment_product_information_reload;
      View fragmentProductInformationReload = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProductInformationReload == null) {
        break missingId;
      }
      // The raw reload view is not kept; only the nested binding built from it is stored in the
      // field.
      FullscreenReloadOpaqueBinding binding_fragmentProductInformationReload = FullscreenReloadOpaqueBinding.bind(fragmentProductInformationReload);

      BgroupFrameLayout frameLayout = (BgroupFrameLayout) rootView;

      return new FragmentProductInformationBinding((BgroupFrameLayout) rootView, errorMessageContainer,
          fragmentProductInformationContainer, binding_fragmentProductInformationReload, frameLayout);
    }
    // This line is reached only through a break. The ID is turned into its full resource name, of
    // the form package:id/entry, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
