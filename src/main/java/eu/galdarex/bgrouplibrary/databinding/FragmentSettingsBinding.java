/*
 * Binds the views of the fragment_settings layout, whose root is a FrameLayout, to typed public
 * fields. inflate creates the view tree from the layout, optionally adds it to a parent and passes
 * the root to bind. bind resolves nine children by id in a fixed order, and either builds the
 * holder or throws with the resource name of the first missing id. The root itself fills both
 * rootView and fragmentSettingsFrameLayout.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout catalogContainer;

  @NonNull
  public final FrameLayout costCenterContainer;

  @NonNull
  public final FrameLayout departmentContainer;

  @NonNull
  public final LinearLayout fragmentSettingsCostCenterManagement;

  /**
   * Same object as rootView, filled by the cast in bind rather than by an id lookup.
   */
  @NonNull
  public final FrameLayout fragmentSettingsFrameLayout;

  @NonNull
  public final FrameLayout languageContainer;

  @NonNull
  public final FrameLayout securityContainer;

  @NonNull
  public final TextViewLocalizable tvDescription;

  @NonNull
  public final TextViewLocalizable tvNoCostCenter;

  @NonNull
  public final TextViewLocalizable tvNoStandartCostCenter;

  /**
   * Private, so instances come only from bind, once all nine lookups have returned views.
   */
  private FragmentSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout catalogContainer, @NonNull FrameLayout costCenterContainer,
      @NonNull FrameLayout departmentContainer,
      @NonNull LinearLayout fragmentSettingsCostCenterManagement,
      @NonNull FrameLayout fragmentSettingsFrameLayout, @NonNull FrameLayout languageContainer,
      @NonNull FrameLayout securityContainer, @NonNull TextViewLocalizable tvDescription,
      @NonNull TextViewLocalizable tvNoCostCenter,
      @NonNull TextViewLocalizable tvNoStandartCostCenter) {
    this.rootView = rootView;
    this.catalogContainer = catalogContainer;
    this.costCenterContainer = costCenterContainer;
    this.departmentContainer = departmentContainer;
    this.fragmentSettingsCostCenterManagement = fragmentSettingsCostCenterManagement;
    this.fragmentSettingsFrameLayout = fragmentSettingsFrameLayout;
    this.languageContainer = languageContainer;
    this.securityContainer = securityContainer;
    this.tvDescription = tvDescription;
    this.tvNoCostCenter = tvNoCostCenter;
    this.tvNoStandartCostCenter = tvNoStandartCostCenter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the caller must place getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated root, not the parent, so bind gets
    // the FrameLayout it casts; attaching is left to the explicit step below.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // With attachToParent true the parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup so that, after a break, it names the view that was not
    // found.
    missingId: {
      id = R.id.catalog_container;
      FrameLayout catalogContainer = ViewBindings.findChildViewById(rootView, id);
      if (catalogContainer == null) {
        break missingId;
      }

      id = R.id.costCenterContainer;
      FrameLayout costCenterContainer = ViewBindings.findChildViewById(rootView, id);
      if (costCenterContainer == null) {
        break missingId;
      }

      id = R.id.departmentContainer;
      FrameLayout departmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (departmentContainer == null) {
        break missingId;
      }

      id = R.id.fragment_settings_cost_center_management;
      LinearLayout fragmentSettingsCostCenterManagement = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSettingsCostCenterManagement == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException instead of the
      // missing-id error, but only if the four lookups before it succeeded.
      FrameLayout fragmentSettingsFrameLayout = (FrameLayout) rootView;

      id = R.id.languageContainer;
      FrameLayout languageContainer = ViewBindings.findChildViewById(rootView, id);
      if (languageContainer == null) {
        break missingId;
      }

      id = R.id.securityContainer;
      FrameLayout securityContainer = ViewBindings.findChildViewById(rootView, id);
      if (securityContainer == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextViewLocalizable tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvNoCostCenter;
      TextViewLocalizable tvNoCostCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCostCenter == null) {
        break missingId;
      }

      id = R.id.tvNoStandartCostCenter;
      TextViewLocalizable tvNoStandartCostCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvNoStandartCostCenter == null) {
        break missingId;
      }

      return new FragmentSettingsBinding((FrameLayout) rootView, catalogContainer, costCenterContainer,
          departmentContainer, fragmentSettingsCostCenterManagement, fragmentSettingsFrameLayout,
          languageContainer, securityContainer, tvDescription, tvNoCostCenter,
          tvNoStandartCostCenter);
    }
    // Example: if tvDescription is absent, the first six lookups succeed, the break leaves id as
    // R.id.tvDescription, and the message ends with its full resource name; tvNoCostCenter and
    // tvNoStandartCostCenter are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
