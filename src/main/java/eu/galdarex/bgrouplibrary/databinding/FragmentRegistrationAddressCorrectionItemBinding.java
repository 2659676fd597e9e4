/*
 * Binds one address correction item, a RelativeLayout root with six required children: an
 * ImageView, a TextViewFont title and four TextViews for company name, name, street, and postal
 * code with town. Both inflate overloads inflate the item detached, optionally add it to parent,
 * and finish in bind. bind looks up the six ids in a fixed order (company name, image, name,
 * postal code and town, street, title) and stops at the first one that is absent, throwing a
 * NullPointerException with its resource name. When all six are found, it returns a binding whose
 * fields stay fixed for its lifetime.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.TextViewFont;

public final class FragmentRegistrationAddressCorrectionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView fragmentRegistrationAddressCorrectionItemCompanyName;

  @NonNull
  public final ImageView fragmentRegistrationAddressCorrectionItemImage;

  @NonNull
  public final TextView fragmentRegistrationAddressCorrectionItemName;

  @NonNull
  public final TextView fragmentRegistrationAddressCorrectionItemPostalCodeAndTown;

  @NonNull
  public final TextView fragmentRegistrationAddressCorrectionItemStreet;

  /**
   * The title is a TextViewFont while the other text fields are plain TextView, so title-specific
   * methods are available without a cast.
   */
  @NonNull
  public final TextViewFont fragmentRegistrationAddressCorrectionItemTitle;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every child argument is non-null before calling it.
   */
  private FragmentRegistrationAddressCorrectionItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView fragmentRegistrationAddressCorrectionItemCompanyName,
      @NonNull ImageView fragmentRegistrationAddressCorrectionItemImage,
      @NonNull TextView fragmentRegistrationAddressCorrectionItemName,
      @NonNull TextView fragmentRegistrationAddressCorrectionItemPostalCodeAndTown,
      @NonNull TextView fragmentRegistrationAddressCorrectionItemStreet,
      @NonNull TextViewFont fragmentRegistrationAddressCorrectionItemTitle) {
    this.rootView = rootView;
    this.fragmentRegistrationAddressCorrectionItemCompanyName = fragmentRegistrationAddressCorrectionItemCompanyName;
    this.fragmentRegistrationAddressCorrectionItemImage = fragmentRegistrationAddressCorrectionItemImage;
    this.fragmentRegistrationAddressCorrectionItemName = fragmentRegistrationAddressCorrectionItemName;
    this.fragmentRegistrationAddressCorrectionItemPostalCodeAndTown = fragmentRegistrationAddressCorrectionItemPostalCodeAndTown;
    this.fragmentRegistrationAddressCorrectionItemStreet = fragmentRegistrationAddressCorrectionItemStreet;
    this.fragmentRegistrationAddressCorrectionItemTitle = fragmentRegistrationAddressCorrectionItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationAddressCorrectionItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add getRoot to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationAddressCorrectionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the returned view is the item's RelativeLayout
    // root, which bind needs. A non-null parent still lets inflation take its layout params from
    // parent.
    View root = inflater.inflate(R.layout.fragment_registration_address_correction_item, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException. bind
    // runs only after the add, so a missing child is reported after the view has already been
    // attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationAddressCorrectionItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Each lookup assigns id before searching. For example, if both street and title are missing,
    // the break after the street lookup fires and only the street id is reported, because the
    // title is never looked up.
    missingId: {
      id = R.id.fragment_registration_address_correction_item_company_name;
      TextView fragmentRegistrationAddressCorrectionItemCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegistrationAddressCorrectionItemCompanyName == null) {
        break missingId;
      }

      id = R.id.fragment_registration_address_correction_item_image;
      ImageView fragmentRegistrationAddressCorrectionItemImage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegistrationAddressCorrectionItemImage == null) {
        break missingId;
      }

      id = R.id.fragment_registration_address_correction_item_name;
      TextView fragmentRegistrationAddressCorrectionItemName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegistrationAddressCorrectionItemName == null) {
        break missingId;
      }

      id = R.id.fragment_registration_address_correction_item_postal_code_and_town;
      TextView fragmentRegistrationAddressCorrectionItemPostalCodeAndTown = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegistrationAddressCorrectionItemPostalCodeAndTown == null) {
        break missingId;
      }

      id = R.id.fragment_registration_address_correction_item_street;
      TextView fragmentRegistrationAddressCorrectionItemStreet = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegistrationAddressCorrectionItemStreet == null) {
        break missingId;
      }

      id = R.id.fragment_registration_address_correction_item_title;
      TextViewFont fragmentRegistrationAddressCorrectionItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegistrationAddressCorrectionItemTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all six children are found. A root of another type
      // then fails with ClassCastException instead of the missing-id error.
      return new FragmentRegistrationAddressCorrectionItemBinding((RelativeLayout) rootView,
          fragmentRegistrationAddressCorrectionItemCompanyName,
          fragmentRegistrationAddressCorrectionItemImage, fragmentRegistrationAddressCorrectionItemName,
          fragmentRegistrationAddressCorrectionItemPostalCodeAndTown,
          fragmentRegistrationAddressCorrectionItemStreet,
          fragmentRegistrationAddressCorrectionItemTitle);
    }
    // This point is reached only through a break. getResourceName expands the stored id into its
    // full package:type/entry name for the message, so this path always ends in the throw below
    // and never returns a binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
