/*
 * Binds an EditText and a NumberPicker from view_number_picker under a ConstraintLayout root.
 * inflate creates the tree, can attach it, and hands the root to bind. bind locates etPicker and
 * then npPicker, and returns a binding only when both exist.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;

public final class ViewNumberPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etPicker;

  @NonNull
  public final NumberPicker npPicker;

  private ViewNumberPickerBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etPicker,
      @NonNull NumberPicker npPicker) {
    this.rootView = rootView;
    this.etPicker = etPicker;
    this.npPicker = npPicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNumberPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNumberPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater set the root's layout params; attaching is left to the flag below.
    View root = inflater.inflate(R.layout.view_number_picker, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNumberPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.etPicker;
      EditText etPicker = ViewBindings.findChildViewById(rootView, id);
      if (etPicker == null) {
        break missingId;
      }

      id = R.id.npPicker;
      NumberPicker npPicker = ViewBindings.findChildViewById(rootView, id);
      if (npPicker == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless it is a ConstraintLayout.
      return new ViewNumberPickerBinding((ConstraintLayout) rootView, etPicker, npPicker);
    }
    // Example: if npPicker is absent, etPicker was found, id is R.id.npPicker, and that resource
    // name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
