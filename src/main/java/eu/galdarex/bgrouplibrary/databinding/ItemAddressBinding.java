/*
 * Binds an address item layout whose root ConstraintLayout holds a divider View, two ImageViews
 * and five TextViews. bind looks up all eight by id in the order they are declared and builds the
 * binding only when every one is found. Otherwise the first missing id stops the lookups and is
 * named in a NullPointerException. Both inflate overloads inflate the layout and pass its root to
 * bind.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;

public final class ItemAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final TextView tvPostalCode;

  @NonNull
  public final TextView tvStreet;

  @NonNull
  public final TextView tvTown;

  /**
   * Private, so each instance comes from bind after all eight views were found.
   */
  private ItemAddressBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView ivDelete, @NonNull ImageView ivEdit, @NonNull TextView tvCompany,
      @NonNull TextView tvDefault, @NonNull TextView tvPostalCode, @NonNull TextView tvStreet,
      @NonNull TextView tvTown) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.tvCompany = tvCompany;
    this.tvDefault = tvDefault;
    this.tvPostalCode = tvPostalCode;
    this.tvStreet = tvStreet;
    this.tvTown = tvTown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; it is attached below, and
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Each break leaves id at the lookup that failed. For example, if divider, ivDelete and ivEdit
    // are found but tvCompany is missing, the message names tvCompany, and tvDefault through
    // tvTown are never searched.
    missingId: {
      id = R.id.divider;
      // Typed as plain View, so a view of any class with this id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      // The typed lookups here and below cast on assignment, so a view with a matching id but the
      // wrong class throws ClassCastException rather than breaking out of the block.
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.tvCompany;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tvDefault;
      TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tvPostalCode;
      TextView tvPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPostalCode == null) {
        break missingId;
      }

      id = R.id.tvStreet;
      TextView tvStreet = ViewBindings.findChildViewById(rootView, id);
      if (tvStreet == null) {
        break missingId;
      }

      id = R.id.tvTown;
      TextView tvTown = ViewBindings.findChildViewById(rootView, id);
      if (tvTown == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even after all eight
      // children were found.
      return new ItemAddressBinding((ConstraintLayout) rootView, divider, ivDelete, ivEdit,
          tvCompany, tvDefault, tvPostalCode, tvStreet, tvTown);
    }
    // getResourceName turns the failing numeric id into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
