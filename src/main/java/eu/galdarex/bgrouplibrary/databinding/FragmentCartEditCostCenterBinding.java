/*
 * Binds the cost center editing layout, with its toolbar, department view, counter text and assign
 * button, to typed fields. inflate creates the tree and passes it to bind, which resolves each id
 * in order. The binding is built only if every child lookup succeeds. The root FrameLayout doubles
 * as fragmentCartEditCostCenter and is taken by cast rather than by lookup. The first id that is
 * not found is reported by resource name in a NullPointerException.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;
import eu.galdarex.bgrouplibrary.views.DepartmentView;
import eu.galdarex.bgrouplibrary.views.localization.ButtonLocalizable;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;

public final class FragmentCartEditCostCenterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ButtonLocalizable fragmentCartCostCenterAssign;

  @NonNull
  public final TextViewLocalizable fragmentCartCostCenterNumberSelected;

  /**
   * The same object as rootView, because the layout's root carries this id.
   */
  @NonNull
  public final FrameLayout fragmentCartEditCostCenter;

  @NonNull
  public final TextViewLocalizable textView5;

  @NonNull
  public final AdvancedToolbar toolbar;

  @NonNull
  public final DepartmentView toolbarDepartment;

  /**
   * Private; bind constructs it only after every child was found, so the root appears here both as
   * rootView and as fragmentCartEditCostCenter.
   */
  private FragmentCartEditCostCenterBinding(@NonNull FrameLayout rootView,
      @NonNull ButtonLocalizable fragmentCartCostCenterAssign,
      @NonNull TextViewLocalizable fragmentCartCostCenterNumberSelected,
      @NonNull FrameLayout fragmentCartEditCostCenter, @NonNull TextViewLocalizable textView5,
      @NonNull AdvancedToolbar toolbar, @NonNull DepartmentView toolbarDepartment) {
    this.rootView = rootView;
    this.fragmentCartCostCenterAssign = fragmentCartCostCenterAssign;
    this.fragmentCartCostCenterNumberSelected = fragmentCartCostCenterNumberSelected;
    this.fragmentCartEditCostCenter = fragmentCartEditCostCenter;
    this.textView5 = textView5;
    this.toolbar = toolbar;
    this.toolbarDepartment = toolbarDepartment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartEditCostCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartEditCostCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, is returned; a given parent
    // still supplies its layout parameters, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cart_edit_cost_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartEditCostCenterBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a break leaves it naming the view that was not found.
    int id;
    // Lookups run top to bottom and stop at the first null. For example, with both textView5 and
    // toolbar absent, id is left at R.id.textView5 and only that name is reported.
    missingId: {
      id = R.id.fragment_cart_cost_center_assign;
      ButtonLocalizable fragmentCartCostCenterAssign = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartCostCenterAssign == null) {
        break missingId;
      }

      id = R.id.fragment_cart_cost_center_number_selected;
      TextViewLocalizable fragmentCartCostCenterNumberSelected = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartCostCenterNumberSelected == null) {
        break missingId;
      }

      // The root carries this id, and findChildViewById only searches beneath the root, so the
      // root is cast directly with no null check. The cast depends on the root element being a
      // FrameLayout.
      FrameLayout fragmentCartEditCostCenter = (FrameLayout) rootView;

      id = R.id.textView5;
      TextViewLocalizable textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AdvancedToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarDepartment;
      DepartmentView toolbarDepartment = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDepartment == null) {
        break missingId;
      }

      // Reached only when all five child lookups have returned non-null views.
      return new FragmentCartEditCostCenterBinding((FrameLayout) rootView,
          fragmentCartCostCenterAssign, fragmentCartCostCenterNumberSelected,
          fragmentCartEditCostCenter, textView5, toolbar, toolbarDepartment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the resource name of the first absent id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
