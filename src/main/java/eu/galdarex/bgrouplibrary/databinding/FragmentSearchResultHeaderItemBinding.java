/*
 * Binds the views of the fragment_search_result_header_item layout to typed public fields, so
 * callers reach each view without repeated lookups. inflate builds the view tree from the layout,
 * optionally adds it to a parent, and hands the inflated root to bind. bind looks up each required
 * child by id in a fixed order and builds the holder only when every lookup succeeds; otherwise it
 * throws, naming the first missing id. The root must be a ConstraintLayout, and it is exposed both
 * through getRoot and through the fragmentProductSearchResultsHeader field.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.localization.ButtonLocalizable;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;

/**
 * Every field is final and assigned once by the private constructor, so only bind can create an
 * instance, and a created instance has all fourteen public views present.
 */
public final class FragmentSearchResultHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView altNamesTradeMarkHint;

  @NonNull
  public final AppCompatImageView altNamesTradeMarkIcon;

  @NonNull
  public final ButtonLocalizable btnStartFactFinder;

  @NonNull
  public final LinearLayout facetSearchContainer;

  @NonNull
  public final TextViewFont fragmentProductSearchLayoutCategories;

  @NonNull
  public final AppCompatImageView fragmentProductSearchLayoutDecline;

  @NonNull
  public final TextViewFont fragmentProductSearchLayoutFilter;

  /**
   * Refers to the same object as rootView: bind fills it by casting the root instead of searching
   * by id, so it can never trigger the missing-id error.
   */
  @NonNull
  public final ConstraintLayout fragmentProductSearchResultsHeader;

  @NonNull
  public final TextViewFont fragmentProductSearchResultsHeaderResults;

  @NonNull
  public final RelativeLayout fragmentProductSearchResultsHeaderResultsAltNamesTradeMarkWrapper;

  @NonNull
  public final TextViewLocalizable fragmentProductSearchResultsHeaderTax;

  @NonNull
  public final View sep0;

  @NonNull
  public final View sep1;

  @NonNull
  public final View sep2;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no argument is null
   * when it is stored.
   */
  private FragmentSearchResultHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView altNamesTradeMarkHint,
      @NonNull AppCompatImageView altNamesTradeMarkIcon,
      @NonNull ButtonLocalizable btnStartFactFinder, @NonNull LinearLayout facetSearchContainer,
      @NonNull TextViewFont fragmentProductSearchLayoutCategories,
      @NonNull AppCompatImageView fragmentProductSearchLayoutDecline,
      @NonNull TextViewFont fragmentProductSearchLayoutFilter,
      @NonNull ConstraintLayout fragmentProductSearchResultsHeader,
      @NonNull TextViewFont fragmentProductSearchResultsHeaderResults,
      @NonNull RelativeLayout fragmentProductSearchResultsHeaderResultsAltNamesTradeMarkWrapper,
      @NonNull TextViewLocalizable fragmentProductSearchResultsHeaderTax, @NonNull View sep0,
      @NonNull View sep1, @NonNull View sep2) {
    this.rootView = rootView;
    this.altNamesTradeMarkHint = altNamesTradeMarkHint;
    this.altNamesTradeMarkIcon = altNamesTradeMarkIcon;
    this.btnStartFactFinder = btnStartFactFinder;
    this.facetSearchContainer = facetSearchContainer;
    this.fragmentProductSearchLayoutCategories = fragmentProductSearchLayoutCategories;
    this.fragmentProductSearchLayoutDecline = fragmentProductSearchLayoutDecline;
    this.fragmentProductSearchLayoutFilter = fragmentProductSearchLayoutFilter;
    this.fragmentProductSearchResultsHeader = fragmentProductSearchResultsHeader;
    this.fragmentProductSearchResultsHeaderResults = fragmentProductSearchResultsHeaderResults;
    this.fragmentProductSearchResultsHeaderResultsAltNamesTradeMarkWrapper = fragmentProductSearchResultsHeaderResultsAltNamesTradeMarkWrapper;
    this.fragmentProductSearchResultsHeaderTax = fragmentProductSearchResultsHeaderTax;
    this.sep0 = sep0;
    this.sep1 = sep1;
    this.sep2 = sep2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that bind received, which is the same object held in
    // fragmentProductSearchResultsHeader.
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout is inflated on its own and nothing is attached; the caller
    // must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the inflater returns the layout's
    // own root rather than the parent, which is what bind needs; the parent is still used for the
    // root's layout parameters, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_search_result_header_item, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultHeaderItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its resource id in id before searching. When a lookup returns null, the
    // break leaves id holding exactly that view's id for the error below, and the later lookups
    // are skipped.
    missingId: {
      id = R.id.altNamesTradeMarkHint;
      // findChildViewById searches the descendants of rootView for the id; the result is assigned
      // to the declared type, so a view of another class with this id fails with
      // ClassCastException rather than a null.
      AppCompatTextView altNamesTradeMarkHint = ViewBindings.findChildViewById(rootView, id);
      if (altNamesTradeMarkHint == null) {
        break missingId;
      }

      id = R.id.altNamesTradeMarkIcon;
      AppCompatImageView altNamesTradeMarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (altNamesTradeMarkIcon == null) {
        break missingId;
      }

      id = R.id.btnStartFactFinder;
      ButtonLocalizable btnStartFactFinder = ViewBindings.findChildViewById(rootView, id);
      if (btnStartFactFinder == null) {
        break missingId;
      }

      id = R.id.facetSearchContainer;
      LinearLayout facetSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (facetSearchContainer == null) {
        break missingId;
      }

      id = R.id.fragment_product_search_layout_categories;
      TextViewFont fragmentProductSearchLayoutCategories = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProductSearchLayoutCategories == null) {
        break missingId;
      }

      id = R.id.fragment_product_search_layout_decline;
      AppCompatImageView fragmentProductSearchLayoutDecline = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProductSearchLayoutDecline == null) {
        break missingId;
      }

      id = R.id.fragment_product_search_layout_filter;
      TextViewFont fragmentProductSearchLayoutFilter = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProductSearchLayoutFilter == null) {
        break missingId;
      }

      // The root is cast rather than searched, so a root that is not a ConstraintLayout fails here
      // with ClassCastException, not with the missing-id message; id still holds the filter view's
      // id, but nothing on this line can break.
      ConstraintLayout fragmentProductSearchResultsHeader = (ConstraintLayout) rootView;

      id = R.id.fragment_product_search_results_header_results;
      TextViewFont fragmentProductSearchResultsHeaderResults = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProductSearchResultsHeaderResults == null) {
        break missingId;
      }

      id = R.id.fragmentProductSearchResultsHeaderResultsAltNamesTradeMarkWrapper;
      RelativeLayout fragmentProductSearchResultsHeaderResultsAltNamesTradeMarkWrapper = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProductSearchResultsHeaderResultsAltNamesTradeMarkWrapper == null) {
        break missingId;
      }

      id = R.id.fragment_product_search_results_header_tax;
      TextViewLocalizable fragmentProductSearchResultsHeaderTax = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProductSearchResultsHeaderTax == null) {
        break missingId;
      }

      id = R.id.sep0;
      View sep0 = ViewBindings.findChildViewById(rootView, id);
      if (sep0 == null) {
        break missingId;
      }

      id = R.id.sep1;
      View sep1 = ViewBindings.findChildViewById(rootView, id);
      if (sep1 == null) {
        break missingId;
      }

      id = R.id.sep2;
      View sep2 = ViewBindings.findChildViewById(rootView, id);
      if (sep2 == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the root is passed twice, once as
      // rootView and once as fragmentProductSearchResultsHeader.
      return new FragmentSearchResultHeaderItemBinding((ConstraintLayout) rootView,
          altNamesTradeMarkHint, altNamesTradeMarkIcon, btnStartFactFinder, facetSearchContainer,
          fragmentProductSearchLayoutCategories, fragmentProductSearchLayoutDecline,
          fragmentProductSearchLayoutFilter, fragmentProductSearchResultsHeader,
          fragmentProductSearchResultsHeaderResults,
          fragmentProductSearchResultsHeaderResultsAltNamesTradeMarkWrapper,
          fragmentProductSearchResultsHeaderTax, sep0, sep1, sep2);
    }
    // Example: if the layout has no sep1, the first eleven lookups succeed, id is R.id.sep1 when
    // the break happens, and getResourceName turns it into a full name of the form package:id/sep1
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and of both inflate
    // methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
