/*
 * Binds the item_factfinder_advice_step_spacer layout, whose root is itself the spacer. No child
 * lookup happens, and both fields point to one view of any type.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import eu.galdarex.bgrouplibrary.R;

public final class ItemFactfinderAdviceStepSpacerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View spacer;

  private ItemFactfinderAdviceStepSpacerBinding(@NonNull View rootView, @NonNull View spacer) {
    this.rootView = rootView;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFactfinderAdviceStepSpacerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFactfinderAdviceStepSpacerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the layout's own root, which here becomes
    // both fields of the binding.
    View root = inflater.inflate(R.layout.item_factfinder_advice_step_spacer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFactfinderAdviceStepSpacerBinding bind(@NonNull View rootView) {
    // With no child to look up, this explicit check is what rejects a null root. It throws a
    // NullPointerException with message rootView instead of building a binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }


    View spacer = rootView;

    return new ItemFactfinderAdviceStepSpacerBinding(rootView, spacer);
  }
}
