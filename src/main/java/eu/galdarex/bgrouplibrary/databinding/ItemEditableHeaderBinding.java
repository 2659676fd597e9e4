/*
 * Holds the views of the item_editable_header layout: a ConstraintLayout root with an EditText, a
 * TextView and two image views. Both inflate overloads create the tree and pass its root to bind.
 * bind looks up each required child in turn and builds the binding only when all four are present;
 * otherwise it throws, naming the first absent one.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;

public final class ItemEditableHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final TextView tvTitle;

  private ItemEditableHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etTitle,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivEdit,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etTitle = etTitle;
    this.ivClose = ivClose;
    this.ivEdit = ivEdit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditableHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditableHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout root. With attachToParent true
    // the root is added to parent afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_editable_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditableHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etTitle;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemEditableHeaderBinding((ConstraintLayout) rootView, etTitle, ivClose, ivEdit,
          tvTitle);
    }
    // Reached only through break, so id still holds the lookup that failed. If etTitle is found
    // but ivClose is not, id is R.id.ivClose and the message carries that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
