/*
 * Wraps the amount, unit and bin row layout and exposes its root and three child widgets as typed
 * final fields. The inflate overloads create the view tree from the layout resource, and bind can
 * also take a tree inflated elsewhere. Both paths end in bind, which looks up each child by id and
 * calls the private constructor only after every lookup has succeeded. Because a missing child
 * stops binding with a NullPointerException that names the missing id, a returned binding never
 * holds a null field.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.BgroupSpinner;
import eu.galdarex.bgrouplibrary.views.CartAmountButtonView;

public final class LayoutArticleAmountUnitBinContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final ConstraintLayout amountContainer;

  @NonNull
  public final CartAmountButtonView buttonAmount;

  @NonNull
  public final AppCompatImageView fragmentCartBin;

  @NonNull
  public final BgroupSpinner fragmentCartProductUnit;

  private LayoutArticleAmountUnitBinContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout amountContainer, @NonNull CartAmountButtonView buttonAmount,
      @NonNull AppCompatImageView fragmentCartBin,
      @NonNull BgroupSpinner fragmentCartProductUnit) {
    this.rootView = rootView;
    this.amountContainer = amountContainer;
    this.buttonAmount = buttonAmount;
    this.fragmentCartBin = fragmentCartBin;
    this.fragmentCartProductUnit = fragmentCartProductUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutArticleAmountUnitBinContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the layout attributes on the layout's root are not turned into layout
    // params, and the view is returned without being attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutArticleAmountUnitBinContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that suit it, but attachToRoot
    // is false, so attaching happens only through addView below. When attachToParent is true,
    // parent must not be null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.layout_article_amount_unit_bin_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutArticleAmountUnitBinContainerBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // The root view itself serves as amountContainer.
      ConstraintLayout amountContainer = (ConstraintLayout) rootView;

      // The lookups run in field order, so the message names the first missing id. For example, if
      // both button_amount and fragment_cart_bin are absent, only button_amount is reported.
      id = R.id.button_amount;
      CartAmountButtonView buttonAmount = ViewBindings.findChildViewById(rootView, id);
      if (buttonAmount == null) {
        break missingId;
      }

      id = R.id.fragment_cart_bin;
      AppCompatImageView fragmentCartBin = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartBin == null) {
        break missingId;
      }

      id = R.id.fragment_cart_product_unit;
      BgroupSpinner fragmentCartProductUnit = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartProductUnit == null) {
        break missingId;
      }

      // Reached only after all three lookups have succeeded. Any root that is not a
      // ConstraintLayout has already failed at the amountContainer cast, before the first lookup.
      return new LayoutArticleAmountUnitBinContainerBinding((ConstraintLayout) rootView,
          amountContainer, buttonAmount, fragmentCartBin, fragmentCartProductUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
