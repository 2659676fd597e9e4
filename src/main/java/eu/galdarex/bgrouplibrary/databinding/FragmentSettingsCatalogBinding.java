/*
 * Binds the fragment_settings_catalog layout, a ConstraintLayout root holding a spinner, a
 * separator view and three text views, to typed public fields. bind resolves the five children by
 * id in order, and either builds the holder or throws naming the first missing id. inflate feeds
 * bind a freshly inflated tree, which is added to a parent only when the caller asks.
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
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;

public final class FragmentSettingsCatalogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind takes it from the cast root, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout catalogContainer;

  @NonNull
  public final AppCompatSpinner catalogSpinner;

  @NonNull
  public final View separatorTwo;

  @NonNull
  public final TextViewFont tvCountry;

  @NonNull
  public final TextViewLocalizable tvDescription;

  @NonNull
  public final TextViewFont tvTitle;

  /**
   * Private, so an instance exists only after bind has found all five children.
   */
  private FragmentSettingsCatalogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout catalogContainer, @NonNull AppCompatSpinner catalogSpinner,
      @NonNull View separatorTwo, @NonNull TextViewFont tvCountry,
      @NonNull TextViewLocalizable tvDescription, @NonNull TextViewFont tvTitle) {
    this.rootView = rootView;
    this.catalogContainer = catalogContainer;
    this.catalogSpinner = catalogSpinner;
    this.separatorTwo = separatorTwo;
    this.tvCountry = tvCountry;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed: the root is not attached, and placing it is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings_catalog, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsCatalogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Done first and with no possible break, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any id lookup runs.
      ConstraintLayout catalogContainer = (ConstraintLayout) rootView;

      id = R.id.catalog_spinner;
      AppCompatSpinner catalogSpinner = ViewBindings.findChildViewById(rootView, id);
      if (catalogSpinner == null) {
        break missingId;
      }

      id = R.id.separator_two;
      View separatorTwo = ViewBindings.findChildViewById(rootView, id);
      if (separatorTwo == null) {
        break missingId;
      }

      id = R.id.tvCountry;
      TextViewFont tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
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

      return new FragmentSettingsCatalogBinding((ConstraintLayout) rootView, catalogContainer,
          catalogSpinner, separatorTwo, tvCountry, tvDescription, tvTitle);
    }
    // id holds the last id tried, which is the missing one. For example, with no tvCountry view,
    // the spinner and separator are found, the break comes at R.id.tvCountry, and tvDescription
    // and tvTitle are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
