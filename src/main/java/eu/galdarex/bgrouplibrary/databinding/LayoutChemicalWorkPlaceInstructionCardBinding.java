/*
 * Wraps the work place instruction card layout, whose root is itself the only bound view. bind
 * casts the root to FrameLayout and stores it both as the root and as the container field, so the
 * two always refer to the same view. The inflate methods inflate the layout and pass the root to
 * bind.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import eu.galdarex.bgrouplibrary.R;

public final class LayoutChemicalWorkPlaceInstructionCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout workPlaceInstructionCardContainer;

  private LayoutChemicalWorkPlaceInstructionCardBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout workPlaceInstructionCardContainer) {
    this.rootView = rootView;
    this.workPlaceInstructionCardContainer = workPlaceInstructionCardContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChemicalWorkPlaceInstructionCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChemicalWorkPlaceInstructionCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_chemical_work_place_instruction_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChemicalWorkPlaceInstructionCardBinding bind(@NonNull View rootView) {
    // bind does no child lookup, so a null root is rejected here directly, with the parameter name
    // as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as rootView; a root of another type throws ClassCastException here.
    FrameLayout workPlaceInstructionCardContainer = (FrameLayout) rootView;

    return new LayoutChemicalWorkPlaceInstructionCardBinding((FrameLayout) rootView,
        workPlaceInstructionCardContainer);
  }
}
