/*
 * Binds the view_product_label layout, whose single required child is the TextView label. inflate
 * adds the layout's views directly to the given parent and then binds that parent. As a result,
 * getRoot returns the caller's own ViewGroup rather than a newly created view.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;

import java.util.Objects;

public final class ViewProductLabelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView label;

  private ViewProductLabelBinding(@NonNull View rootView, @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductLabelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, LayoutInflater attaches the inflated content to parent, which is why
    // bind is then called on parent itself.
    inflater.inflate(R.layout.view_product_label, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewProductLabelBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root is kept as the View passed in, so no cast can fail here.
      return new ViewProductLabelBinding(rootView, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
