/*
 * Binds the fragment_settings_cost_center_management layout, a LinearLayout root with three text
 * labels and three spinners, to typed public fields. inflate builds the tree from the layout and
 * attaches it only on request. bind then looks up the six children by id in order, building the
 * holder when all exist and otherwise throwing with the resource name of the first one missing.
 * Only rootView refers to the root itself.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.TextViewFont;

public final class FragmentSettingsCostCenterManagementBinding implements ViewBinding {
  /**
   * The LinearLayout root of the inflated layout; getRoot returns it, and the constructor receives
   * it from the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewFont costCenterLevelCostCenterLabel;

  @NonNull
  public final TextViewFont costCenterLevelCostObjectLabel;

  @NonNull
  public final TextViewFont costCenterLevelPurchaseReasonLabel;

  @NonNull
  public final AppCompatSpinner fragmentSettingsCostCenter;

  @NonNull
  public final AppCompatSpinner fragmentSettingsCostObject;

  @NonNull
  public final AppCompatSpinner fragmentSettingsPurchaseReason;

  /**
   * Private, so instances come only from bind, after all six lookups returned non-null views.
   */
  private FragmentSettingsCostCenterManagementBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewFont costCenterLevelCostCenterLabel,
      @NonNull TextViewFont costCenterLevelCostObjectLabel,
      @NonNull TextViewFont costCenterLevelPurchaseReasonLabel,
      @NonNull AppCompatSpinner fragmentSettingsCostCenter,
      @NonNull AppCompatSpinner fragmentSettingsCostObject,
      @NonNull AppCompatSpinner fragmentSettingsPurchaseReason) {
    this.rootView = rootView;
    this.costCenterLevelCostCenterLabel = costCenterLevelCostCenterLabel;
    this.costCenterLevelCostObjectLabel = costCenterLevelCostObjectLabel;
    this.costCenterLevelPurchaseReasonLabel = costCenterLevelPurchaseReasonLabel;
    this.fragmentSettingsCostCenter = fragmentSettingsCostCenter;
    this.fragmentSettingsCostObject = fragmentSettingsCostObject;
    this.fragmentSettingsPurchaseReason = fragmentSettingsPurchaseReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsCostCenterManagementBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is passed, so nothing is attached and the caller adds getRoot() where it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsCostCenterManagementBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so inflate returns the layout's
    // own root, which bind needs; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_settings_cost_center_management, parent, false);
    // A true attachToParent requires a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsCostCenterManagementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so the first lookup that returns null breaks out with
    // id still naming that view.
    missingId: {
      id = R.id.cost_center_level_cost_center_label;
      TextViewFont costCenterLevelCostCenterLabel = ViewBindings.findChildViewById(rootView, id);
      if (costCenterLevelCostCenterLabel == null) {
        break missingId;
      }

      id = R.id.cost_center_level_cost_object_label;
      TextViewFont costCenterLevelCostObjectLabel = ViewBindings.findChildViewById(rootView, id);
      if (costCenterLevelCostObjectLabel == null) {
        break missingId;
      }

      id = R.id.cost_center_level_purchase_reason_label;
      TextViewFont costCenterLevelPurchaseReasonLabel = ViewBindings.findChildViewById(rootView, id);
      if (costCenterLevelPurchaseReasonLabel == null) {
        break missingId;
      }

      id = R.id.fragment_settings_cost_center;
      AppCompatSpinner fragmentSettingsCostCenter = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSettingsCostCenter == null) {
        break missingId;
      }

      id = R.id.fragment_settings_cost_object;
      AppCompatSpinner fragmentSettingsCostObject = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSettingsCostObject == null) {
        break missingId;
      }

      id = R.id.fragment_settings_purchase_reason;
      AppCompatSpinner fragmentSettingsPurchaseReason = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSettingsPurchaseReason == null) {
        break missingId;
      }

      // The cast happens only after all lookups succeed, so a root that is not a LinearLayout gets
      // ClassCastException here; if a child is also missing, the missing-id error comes first.
      return new FragmentSettingsCostCenterManagementBinding((LinearLayout) rootView,
          costCenterLevelCostCenterLabel, costCenterLevelCostObjectLabel,
          costCenterLevelPurchaseReasonLabel, fragmentSettingsCostCenter,
          fragmentSettingsCostObject, fragmentSettingsPurchaseReason);
    }
    // Example: if fragment_settings_cost_object is missing, the three labels and the cost center
    // spinner are found, the fifth lookup returns null, and the message carries that id's full
    // resource name; the purchase reason spinner is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
