/*
 * Holds typed references to the ConstraintLayout root of view_numpad, its five Guideline children
 * and the image view ivRemove. Both inflate overloads create the layout detached, add it to a
 * parent only on request, and hand it to bind, which finds each child by id and either builds the
 * instance or throws.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;

public final class ViewNumpadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline glh0;

  @NonNull
  public final Guideline glh1;

  @NonNull
  public final Guideline glv0;

  @NonNull
  public final Guideline glv1;

  @NonNull
  public final Guideline glv2;

  @NonNull
  public final AppCompatImageView ivRemove;

  private ViewNumpadBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline glh0,
      @NonNull Guideline glh1, @NonNull Guideline glv0, @NonNull Guideline glv1,
      @NonNull Guideline glv2, @NonNull AppCompatImageView ivRemove) {
    this.rootView = rootView;
    this.glh0 = glh0;
    this.glh1 = glh1;
    this.glv0 = glv0;
    this.glv1 = glv1;
    this.glv2 = glv2;
    this.ivRemove = ivRemove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNumpadBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false skips addView, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNumpadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; attaching happens below through addView, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_numpad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNumpadBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Lookups follow field order, and the first null one breaks out with id still set. If glh0 and
    // glh1 are found but glv0 is not, id is R.id.glv0, the later lookups are skipped and the
    // message names glv0.
    missingId: {
      id = R.id.glh0;
      Guideline glh0 = ViewBindings.findChildViewById(rootView, id);
      if (glh0 == null) {
        break missingId;
      }

      id = R.id.glh1;
      Guideline glh1 = ViewBindings.findChildViewById(rootView, id);
      if (glh1 == null) {
        break missingId;
      }

      id = R.id.glv0;
      Guideline glv0 = ViewBindings.findChildViewById(rootView, id);
      if (glv0 == null) {
        break missingId;
      }

      id = R.id.glv1;
      Guideline glv1 = ViewBindings.findChildViewById(rootView, id);
      if (glv1 == null) {
        break missingId;
      }

      id = R.id.glv2;
      Guideline glv2 = ViewBindings.findChildViewById(rootView, id);
      if (glv2 == null) {
        break missingId;
      }

      id = R.id.ivRemove;
      AppCompatImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ViewNumpadBinding((ConstraintLayout) rootView, glh0, glh1, glv0, glv1, glv2,
          ivRemove);
    }
    // getResourceName turns the numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
