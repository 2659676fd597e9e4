/*
 * Binds the view_stoerer_group layout into a given parent, exposing a StoererView and a
 * ProductLabelView. inflate adds the layout content to parent and binds that parent. The parent
 * thus becomes the root, and both custom views must be found beneath it or bind throws.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.ProductLabelView;
import eu.galdarex.bgrouplibrary.views.StoererView;

import java.util.Objects;

public final class ViewStoererGroupBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final StoererView layoutStoerer;

  @NonNull
  public final ProductLabelView productLabel;

  private ViewStoererGroupBinding(@NonNull View rootView, @NonNull StoererView layoutStoerer,
      @NonNull ProductLabelView productLabel) {
    this.rootView = rootView;
    this.layoutStoerer = layoutStoerer;
    this.productLabel = productLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStoererGroupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent cannot be null here, because inflation attaches into it and bind then uses it as the
    // root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_stoerer_group, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewStoererGroupBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // layout_stoerer is checked before product_label, so if both are absent only layout_stoerer is
    // reported.
    missingId: {
      id = R.id.layout_stoerer;
      StoererView layoutStoerer = ViewBindings.findChildViewById(rootView, id);
      if (layoutStoerer == null) {
        break missingId;
      }

      id = R.id.product_label;
      ProductLabelView productLabel = ViewBindings.findChildViewById(rootView, id);
      if (productLabel == null) {
        break missingId;
      }

      // The root is stored as the plain View given, so no cast can fail here.
      return new ViewStoererGroupBinding(rootView, layoutStoerer, productLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
