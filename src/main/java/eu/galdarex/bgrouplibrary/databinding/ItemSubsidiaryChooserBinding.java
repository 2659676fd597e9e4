/*
 * Binds one row of the subsidiary chooser: a ConstraintLayout root that holds an accept icon and a
 * department name text. inflate creates the row from item_subsidiary_chooser and hands it to bind.
 * bind resolves both children by id before calling the private constructor. The first missing
 * child stops binding with a NullPointerException naming its resource id, so no binding is ever
 * returned with a null field. The field names keep the spelling of the ids, as the id constants in
 * bind show.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;

public final class ItemSubsidiaryChooserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by R.id.fragmemt_subsidiary_chooser_department_accept. It is checked first, so it is
   * the id reported when both children are missing.
   */
  @NonNull
  public final AppCompatImageView fragmemtSubsidiaryChooserDepartmentAccept;

  @NonNull
  public final TextView fragmemtSubsidiaryChooserDepartmentName;

  private ItemSubsidiaryChooserBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView fragmemtSubsidiaryChooserDepartmentAccept,
      @NonNull TextView fragmemtSubsidiaryChooserDepartmentName) {
    this.rootView = rootView;
    this.fragmemtSubsidiaryChooserDepartmentAccept = fragmemtSubsidiaryChooserDepartmentAccept;
    this.fragmemtSubsidiaryChooserDepartmentName = fragmemtSubsidiaryChooserDepartmentName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubsidiaryChooserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so no layout params are resolved for the row's root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubsidiaryChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the addView call below alone decides attachment; parent
    // only supplies layout params and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_subsidiary_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubsidiaryChooserBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.fragmemt_subsidiary_chooser_department_accept;
      AppCompatImageView fragmemtSubsidiaryChooserDepartmentAccept = ViewBindings.findChildViewById(rootView, id);
      if (fragmemtSubsidiaryChooserDepartmentAccept == null) {
        break missingId;
      }

      // Reached only after the accept icon was found. A failure at this point therefore always
      // names the department name id.
      id = R.id.fragmemt_subsidiary_chooser_department_name;
      TextView fragmemtSubsidiaryChooserDepartmentName = ViewBindings.findChildViewById(rootView, id);
      if (fragmemtSubsidiaryChooserDepartmentName == null) {
        break missingId;
      }

      // Both lookups have succeeded by this point. The cast of rootView requires a
      // ConstraintLayout root, otherwise it throws ClassCastException.
      return new ItemSubsidiaryChooserBinding((ConstraintLayout) rootView,
          fragmemtSubsidiaryChooserDepartmentAccept, fragmemtSubsidiaryChooserDepartmentName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
