/*
 * Binds the item_chemical_filter_item layout, exposing an ImageView ivClear, a plain View
 * separator and a TextViewFont tvName under a ConstraintLayout root. inflate builds the layout and
 * calls bind. bind finds the three views in that order and throws a NullPointerException naming
 * the first absent one.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.TextViewFont;

public final class ItemChemicalFilterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClear;

  /**
   * Declared as View, so any view class with ID separator satisfies the lookup.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextViewFont tvName;

  private ItemChemicalFilterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClear, @NonNull View separator, @NonNull TextViewFont tvName) {
    this.rootView = rootView;
    this.ivClear = ivClear;
    this.separator = separator;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChemicalFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChemicalFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching to addView below, while parent still shapes the root's layout
    // params. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chemical_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChemicalFilterItemBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps straight to the throw with id unchanged. If ivClear exists but separator does
    // not, the message names R.id.separator and tvName is never looked up.
    missingId: {
      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextViewFont tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemChemicalFilterItemBinding((ConstraintLayout) rootView, ivClear, separator,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
