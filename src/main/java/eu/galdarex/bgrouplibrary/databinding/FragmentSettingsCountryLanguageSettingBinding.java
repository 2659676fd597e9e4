/*
 * Holds typed references to the views of the country and language settings layout, built either by
 * inflating that layout or by binding an existing view tree. Both inflate overloads end in bind,
 * which looks up every required child by resource ID, and the private constructor only stores what
 * bind found. The root must be a ConstraintLayout, because bind casts it to that type. All fields
 * are final, so a binding stays tied to the one view tree it was built from.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.CustomProgressBar;
import eu.galdarex.bgrouplibrary.views.NoSelectionSpinner;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;

/**
 * Every public field is non-null once an instance exists, because bind throws before construction
 * if any lookup fails.
 */
public final class FragmentSettingsCountryLanguageSettingBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleProgressButton btnApply;

  @NonNull
  public final CustomProgressBar progressCountry;

  @NonNull
  public final CustomProgressBar progressLanguage;

  @NonNull
  public final View separatorOne;

  @NonNull
  public final View separatorTwo;

  @NonNull
  public final NoSelectionSpinner spinnerCountry;

  @NonNull
  public final NoSelectionSpinner spinnerLanguage;

  @NonNull
  public final TextViewFont tvCountry;

  @NonNull
  public final TextViewFont tvCountryChoose;

  @NonNull
  public final TextViewLocalizable tvDescription;

  @NonNull
  public final TextViewFont tvLanguage;

  @NonNull
  public final TextViewFont tvLanguageChoose;

  @NonNull
  public final TextViewFont tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found in the tree.
   */
  private FragmentSettingsCountryLanguageSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleProgressButton btnApply, @NonNull CustomProgressBar progressCountry,
      @NonNull CustomProgressBar progressLanguage, @NonNull View separatorOne,
      @NonNull View separatorTwo, @NonNull NoSelectionSpinner spinnerCountry,
      @NonNull NoSelectionSpinner spinnerLanguage, @NonNull TextViewFont tvCountry,
      @NonNull TextViewFont tvCountryChoose, @NonNull TextViewLocalizable tvDescription,
      @NonNull TextViewFont tvLanguage, @NonNull TextViewFont tvLanguageChoose,
      @NonNull TextViewFont tvTitle) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.progressCountry = progressCountry;
    this.progressLanguage = progressLanguage;
    this.separatorOne = separatorOne;
    this.separatorTwo = separatorTwo;
    this.spinnerCountry = spinnerCountry;
    this.spinnerLanguage = spinnerLanguage;
    this.tvCountry = tvCountry;
    this.tvCountryChoose = tvCountryChoose;
    this.tvDescription = tvDescription;
    this.tvLanguage = tvLanguage;
    this.tvLanguageChoose = tvLanguageChoose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsCountryLanguageSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsCountryLanguageSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when a parent is given: the parent still supplies layout params, and
    // attaching happens explicitly below, so this call always returns the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_settings_country_language_setting, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here, so callers must pass a parent
      // whenever they ask for attachment.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsCountryLanguageSettingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the ID that was not found; for example, if only tvCountry is absent, the first seven
    // lookups pass and id equals R.id.tvCountry when control leaves the block.
    missingId: {
      id = R.id.btnApply;
      // The generic result is cast at this assignment, so a view with this ID but a different
      // class fails with a ClassCastException rather than returning null.
      SimpleProgressButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.progressCountry;
      CustomProgressBar progressCountry = ViewBindings.findChildViewById(rootView, id);
      if (progressCountry == null) {
        break missingId;
      }

      id = R.id.progressLanguage;
      CustomProgressBar progressLanguage = ViewBindings.findChildViewById(rootView, id);
      if (progressLanguage == null) {
        break missingId;
      }

      id = R.id.separator_one;
      View separatorOne = ViewBindings.findChildViewById(rootView, id);
      if (separatorOne == null) {
        break missingId;
      }

      id = R.id.separator_two;
      View separatorTwo = ViewBindings.findChildViewById(rootView, id);
      if (separatorTwo == null) {
        break missingId;
      }

      id = R.id.spinnerCountry;
      NoSelectionSpinner spinnerCountry = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCountry == null) {
        break missingId;
      }

      id = R.id.spinnerLanguage;
      NoSelectionSpinner spinnerLanguage = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLanguage == null) {
        break missingId;
      }

      id = R.id.tvCountry;
      TextViewFont tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tvCountryChoose;
      TextViewFont tvCountryChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryChoose == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextViewLocalizable tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvLanguage;
      TextViewFont tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tvLanguageChoose;
      TextViewFont tvLanguageChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageChoose == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewFont tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast assumes the layout's top
      // element is a ConstraintLayout.
      return new FragmentSettingsCountryLanguageSettingBinding((ConstraintLayout) rootView,
          btnApply, progressCountry, progressLanguage, separatorOne, separatorTwo, spinnerCountry,
          spinnerLanguage, tvCountry, tvCountryChoose, tvDescription, tvLanguage, tvLanguageChoose,
          tvTitle);
    }
    // Turns the numeric ID into its resource name so the message names the missing view instead of
    // showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is ever returned with a missing view, which is what keeps the @NonNull promise on
    // the fields true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
