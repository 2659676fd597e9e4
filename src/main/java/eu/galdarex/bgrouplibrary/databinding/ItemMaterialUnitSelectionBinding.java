/*
 * Gives typed access to the single button of a unit selection item. Both inflate overloads end in
 * bind, which looks up secondary below the root and then casts the root to FrameLayout. A missing
 * button ends in a NullPointerException that names its id.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import eu.galdarex.bgrouplibrary.R;

/**
 * Binding for one unit button of the material unit selection grid. Its FrameLayout root must
 * contain secondary.
 */
public final class ItemMaterialUnitSelectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton secondary;

  private ItemMaterialUnitSelectionBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton secondary) {
    this.rootView = rootView;
    this.secondary = secondary;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaterialUnitSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaterialUnitSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with the parent only supplying layout params. It is added by
    // hand afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_material_unit_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaterialUnitSelectionBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup leave with id still set to the missing view's id.
    // The code after the block turns that id into the error message.
    missingId: {
      id = R.id.secondary;
      AppCompatButton secondary = ViewBindings.findChildViewById(rootView, id);
      if (secondary == null) {
        break missingId;
      }
      return new ItemMaterialUnitSelectionBinding((FrameLayout) rootView, secondary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
