/*
 * Holds typed references to the views of the fragment_construction_selection layout: a
 * ConstraintLayout root with seven ConstructionItemView buttons, seven TextViewLocalizable
 * captions, one TextViewFont report text and a Space. Callers either inflate the layout through
 * one of the two inflate overloads or pass an already inflated root to bind. Both paths end in
 * bind, which looks up every child by ID and calls the private constructor only when all of them
 * were found. The finished instance just exposes those views as final fields, so callers reach
 * each view without their own lookups.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.ConstructionItemView;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;

public final class FragmentConstructionSelectionBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot. Its type fixes the cast in bind, so a layout whose
   * top element is not a ConstraintLayout fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstructionItemView btnBasket;

  @NonNull
  public final ConstructionItemView btnChemicalDatabase;

  @NonNull
  public final ConstructionItemView btnDatasheetScan;

  @NonNull
  public final ConstructionItemView btnInfoScan;

  @NonNull
  public final ConstructionItemView btnOrderScan;

  @NonNull
  public final ConstructionItemView btnScanner;

  @NonNull
  public final ConstructionItemView btnSearch;

  @NonNull
  public final Space space;

  @NonNull
  public final TextViewLocalizable tvBasket;

  @NonNull
  public final TextViewLocalizable tvChemicalDatabase;

  @NonNull
  public final TextViewLocalizable tvDatasheetScan;

  @NonNull
  public final TextViewLocalizable tvInfoScan;

  @NonNull
  public final TextViewLocalizable tvOrderScan;

  @NonNull
  public final TextViewFont tvScanReport;

  @NonNull
  public final TextViewLocalizable tvScanner;

  @NonNull
  public final TextViewLocalizable tvSearch;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private FragmentConstructionSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstructionItemView btnBasket,
      @NonNull ConstructionItemView btnChemicalDatabase,
      @NonNull ConstructionItemView btnDatasheetScan, @NonNull ConstructionItemView btnInfoScan,
      @NonNull ConstructionItemView btnOrderScan, @NonNull ConstructionItemView btnScanner,
      @NonNull ConstructionItemView btnSearch, @NonNull Space space,
      @NonNull TextViewLocalizable tvBasket, @NonNull TextViewLocalizable tvChemicalDatabase,
      @NonNull TextViewLocalizable tvDatasheetScan, @NonNull TextViewLocalizable tvInfoScan,
      @NonNull TextViewLocalizable tvOrderScan, @NonNull TextViewFont tvScanReport,
      @NonNull TextViewLocalizable tvScanner, @NonNull TextViewLocalizable tvSearch) {
    this.rootView = rootView;
    this.btnBasket = btnBasket;
    this.btnChemicalDatabase = btnChemicalDatabase;
    this.btnDatasheetScan = btnDatasheetScan;
    this.btnInfoScan = btnInfoScan;
    this.btnOrderScan = btnOrderScan;
    this.btnScanner = btnScanner;
    this.btnSearch = btnSearch;
    this.space = space;
    this.tvBasket = tvBasket;
    this.tvChemicalDatabase = tvChemicalDatabase;
    this.tvDatasheetScan = tvDatasheetScan;
    this.tvInfoScan = tvInfoScan;
    this.tvOrderScan = tvOrderScan;
    this.tvScanReport = tvScanReport;
    this.tvScanner = tvScanner;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConstructionSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot build layout params for the root, so layout_
    // attributes on the root element are not applied and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConstructionSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching. The parent then only supplies layout params, and inflate
    // returns the layout's own root rather than the parent. Attaching happens separately below, so
    // bind always receives the real root.
    View root = inflater.inflate(R.layout.fragment_construction_selection, parent, false);
    if (attachToParent) {
      // parent is @Nullable, so a caller passing attachToParent true must also pass a non-null
      // parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConstructionSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Each step stores its ID in id before searching, so after a break id still names the view
    // that was not found. Checks run in field order: if both tvBasket and tvSearch are absent,
    // only tvBasket is reported.
    missingId: {
      id = R.id.btnBasket;
      // findChildViewById returns a generic type that is cast to the declared variable type. A
      // view that has the right ID but a different class therefore throws ClassCastException here
      // instead of taking the missing-ID path.
      ConstructionItemView btnBasket = ViewBindings.findChildViewById(rootView, id);
      if (btnBasket == null) {
        break missingId;
      }

      id = R.id.btnChemicalDatabase;
      ConstructionItemView btnChemicalDatabase = ViewBindings.findChildViewById(rootView, id);
      if (btnChemicalDatabase == null) {
        break missingId;
      }

      id = R.id.btnDatasheetScan;
      ConstructionItemView btnDatasheetScan = ViewBindings.findChildViewById(rootView, id);
      if (btnDatasheetScan == null) {
        break missingId;
      }

      id = R.id.btnInfoScan;
      ConstructionItemView btnInfoScan = ViewBindings.findChildViewById(rootView, id);
      if (btnInfoScan == null) {
        break missingId;
      }

      id = R.id.btnOrderScan;
      ConstructionItemView btnOrderScan = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderScan == null) {
        break missingId;
      }

      id = R.id.btnScanner;
      ConstructionItemView btnScanner = ViewBindings.findChildViewById(rootView, id);
      if (btnScanner == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      ConstructionItemView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvBasket;
      TextViewLocalizable tvBasket = ViewBindings.findChildViewById(rootView, id);
      if (tvBasket == null) {
        break missingId;
      }

      id = R.id.tvChemicalDatabase;
      TextViewLocalizable tvChemicalDatabase = ViewBindings.findChildViewById(rootView, id);
      if (tvChemicalDatabase == null) {
        break missingId;
      }

      id = R.id.tvDatasheetScan;
      TextViewLocalizable tvDatasheetScan = ViewBindings.findChildViewById(rootView, id);
      if (tvDatasheetScan == null) {
        break missingId;
      }

      id = R.id.tvInfoScan;
      TextViewLocalizable tvInfoScan = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoScan == null) {
        break missingId;
      }

      id = R.id.tvOrderScan;
      TextViewLocalizable tvOrderScan = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderScan == null) {
        break missingId;
      }

      id = R.id.tvScanReport;
      TextViewFont tvScanReport = ViewBindings.findChildViewById(rootView, id);
      if (tvScanReport == null) {
        break missingId;
      }

      id = R.id.tvScanner;
      TextViewLocalizable tvScanner = ViewBindings.findChildViewById(rootView, id);
      if (tvScanner == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextViewLocalizable tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null. The root cast happens after the
      // lookups, so a missing child is reported before a wrong root type.
      return new FragmentConstructionSelectionBinding((ConstraintLayout) rootView, btnBasket,
          btnChemicalDatabase, btnDatasheetScan, btnInfoScan, btnOrderScan, btnScanner, btnSearch,
          space, tvBasket, tvChemicalDatabase, tvDatasheetScan, tvInfoScan, tvOrderScan, tvScanReport,
          tvScanner, tvSearch);
    }
    // The block is left only by break, so this runs exactly when a lookup returned null.
    // getResourceName turns the numeric ID into the package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
