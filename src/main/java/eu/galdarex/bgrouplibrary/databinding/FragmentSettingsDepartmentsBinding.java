/*
 * Gives typed access to the department settings layout: a spinner, its progress indicator, several
 * text views, a separator and an apply button. Both inflate overloads end in bind, which resolves
 * eight child views by ID and hands them to the private constructor. The root view is cast to
 * ConstraintLayout, so the layout must use that as its top element. A returned instance never has
 * a null field.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.CustomProgressBar;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;

/**
 * Instances are immutable; the spinner here is a plain AppCompatSpinner, unlike the
 * NoSelectionSpinner used by the country and language binding.
 */
public final class FragmentSettingsDepartmentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleProgressButton btnApply;

  @NonNull
  public final CustomProgressBar progressDepartment;

  @NonNull
  public final View separatorTwo;

  @NonNull
  public final AppCompatSpinner spinnerDepartment;

  @NonNull
  public final TextViewFont tvDepartment;

  @NonNull
  public final TextViewFont tvDepartmentChoose;

  @NonNull
  public final TextViewLocalizable tvDescription;

  @NonNull
  public final TextViewFont tvTitle;

  private FragmentSettingsDepartmentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleProgressButton btnApply, @NonNull CustomProgressBar progressDepartment,
      @NonNull View separatorTwo, @NonNull AppCompatSpinner spinnerDepartment,
      @NonNull TextViewFont tvDepartment, @NonNull TextViewFont tvDepartmentChoose,
      @NonNull TextViewLocalizable tvDescription, @NonNull TextViewFont tvTitle) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.progressDepartment = progressDepartment;
    this.separatorTwo = separatorTwo;
    this.spinnerDepartment = spinnerDepartment;
    this.tvDepartment = tvDepartment;
    this.tvDepartmentChoose = tvDepartmentChoose;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsDepartmentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflation with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsDepartmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root; the parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_settings_departments, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsDepartmentsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out with id set to that view's ID; for example, with
    // spinnerDepartment absent the first three lookups pass and id is R.id.spinnerDepartment at
    // the throw.
    missingId: {
      id = R.id.btnApply;
      SimpleProgressButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.progressDepartment;
      CustomProgressBar progressDepartment = ViewBindings.findChildViewById(rootView, id);
      if (progressDepartment == null) {
        break missingId;
      }

      id = R.id.separator_two;
      View separatorTwo = ViewBindings.findChildViewById(rootView, id);
      if (separatorTwo == null) {
        break missingId;
      }

      id = R.id.spinnerDepartment;
      AppCompatSpinner spinnerDepartment = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDepartment == null) {
        break missingId;
      }

      id = R.id.tvDepartment;
      TextViewFont tvDepartment = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartment == null) {
        break missingId;
      }

      id = R.id.tvDepartmentChoose;
      TextViewFont tvDepartmentChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartmentChoose == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextViewLocalizable tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewFont tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All eight views were found; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new FragmentSettingsDepartmentsBinding((ConstraintLayout) rootView, btnApply,
          progressDepartment, separatorTwo, spinnerDepartment, tvDepartment, tvDepartmentChoose,
          tvDescription, tvTitle);
    }
    // getResourceName gives a name of the form package:type/entry, which makes the error readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
