/*
 * Binds the views of the fragment_checkout_cart_overview_prices layout to typed final fields, so
 * callers reach each view without repeated lookups. Callers get an instance either from inflate,
 * which inflates the layout and then hands its root to bind, or from bind directly on a view tree
 * that is already inflated. bind looks up thirty child ids in a fixed order and builds the object
 * only after every lookup has returned a view, so every public field of a built instance is
 * non-null. If an id is missing, construction stops with a NullPointerException that names that
 * id, and the root itself must be a LinearLayout.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.CustomProgressBar;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;

/**
 * The constructor is private, so bind is the only place instances are created and the only place
 * their invariants are checked.
 */
public final class FragmentCheckoutCartOverviewPricesBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its type is LinearLayout because bind casts the
   * root it receives to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Value and name views come in separate pairs, such as this one with
   * fragmentCartDeliveryCostName, and each id is checked on its own, so both ids of a pair must
   * exist in the layout for bind to succeed.
   */
  @NonNull
  public final TextView fragmentCartDeliveryCost;

  @NonNull
  public final TextView fragmentCartDeliveryCostName;

  @NonNull
  public final RelativeLayout fragmentCartError;

  @NonNull
  public final AppCompatTextView fragmentCartErrorFailureText;

  @NonNull
  public final TextView fragmentCartExtraExpressDeliveryCost;

  @NonNull
  public final TextView fragmentCartExtraExpressDeliveryCostName;

  /**
   * fragmentCartLoading, fragmentCartError and fragmentCartLoadingErrorWrapper are all required by
   * bind, so a layout variant that lacks any one of them cannot be bound with this class.
   */
  @NonNull
  public final LinearLayout fragmentCartLoading;

  @NonNull
  public final RelativeLayout fragmentCartLoadingErrorWrapper;

  @NonNull
  public final TextView fragmentCartPackagingCost;

  @NonNull
  public final TextView fragmentCartPackagingCostName;

  @NonNull
  public final TextViewFont fragmentCartPriceTotal;

  @NonNull
  public final View fragmentCartPriceTotalDivider;

  @NonNull
  public final TextViewFont fragmentCartPriceTotalName;

  @NonNull
  public final LinearLayout fragmentCartSapPrices;

  @NonNull
  public final TextView fragmentCartSmallVolumesCost;

  @NonNull
  public final TextView fragmentCartSmallVolumesCostName;

  @NonNull
  public final RelativeLayout fragmentCartTotalPriceOfArticles;

  @NonNull
  public final LinearLayout fragmentCartVoucherFrame;

  @NonNull
  public final TextView fragmentCartVoucherTotalDiscounts;

  @NonNull
  public final TextView fragmentCartVoucherTotalDiscountsName;

  @NonNull
  public final TextView fragmentCartVoucherTotalPriceOfArticles;

  @NonNull
  public final TextView fragmentCartVoucherTotalPriceOfArticlesName;

  @NonNull
  public final TextView fragmentCartVoucherVat;

  @NonNull
  public final TextView fragmentCartVoucherVatForCharges;

  @NonNull
  public final TextView fragmentCartVoucherVatForChargesName;

  @NonNull
  public final TextView fragmentCartVoucherVatName;

  /**
   * Bound like the other fields; nothing in this class attaches listeners or sets text, which is
   * left to the caller.
   */
  @NonNull
  public final TextViewFont marketingCampaignRetry;

  @NonNull
  public final RelativeLayout priceTotalWrapper;

  @NonNull
  public final CustomProgressBar progressBarIndeterminate;

  @NonNull
  public final TextViewLocalizable progressBarText;

  /**
   * Only stores views that bind has already verified and performs no checks of its own, which is
   * why it stays private.
   */
  private FragmentCheckoutCartOverviewPricesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fragmentCartDeliveryCost, @NonNull TextView fragmentCartDeliveryCostName,
      @NonNull RelativeLayout fragmentCartError,
      @NonNull AppCompatTextView fragmentCartErrorFailureText,
      @NonNull TextView fragmentCartExtraExpressDeliveryCost,
      @NonNull TextView fragmentCartExtraExpressDeliveryCostName,
      @NonNull LinearLayout fragmentCartLoading,
      @NonNull RelativeLayout fragmentCartLoadingErrorWrapper,
      @NonNull TextView fragmentCartPackagingCost, @NonNull TextView fragmentCartPackagingCostName,
      @NonNull TextViewFont fragmentCartPriceTotal, @NonNull View fragmentCartPriceTotalDivider,
      @NonNull TextViewFont fragmentCartPriceTotalName,
      @NonNull LinearLayout fragmentCartSapPrices,
      @NonNull TextView fragmentCartSmallVolumesCost,
      @NonNull TextView fragmentCartSmallVolumesCostName,
      @NonNull RelativeLayout fragmentCartTotalPriceOfArticles,
      @NonNull LinearLayout fragmentCartVoucherFrame,
      @NonNull TextView fragmentCartVoucherTotalDiscounts,
      @NonNull TextView fragmentCartVoucherTotalDiscountsName,
      @NonNull TextView fragmentCartVoucherTotalPriceOfArticles,
      @NonNull TextView fragmentCartVoucherTotalPriceOfArticlesName,
      @NonNull TextView fragmentCartVoucherVat,
      @NonNull TextView fragmentCartVoucherVatForCharges,
      @NonNull TextView fragmentCartVoucherVatForChargesName,
      @NonNull TextView fragmentCartVoucherVatName, @NonNull TextViewFont marketingCampaignRetry,
      @NonNull RelativeLayout priceTotalWrapper,
      @NonNull CustomProgressBar progressBarIndeterminate,
      @NonNull TextViewLocalizable progressBarText) {
    // Each field is assigned exactly once here and, being final, can never be rebound, so a new
    // view tree needs a new binding object.
    this.rootView = rootView;
    this.fragmentCartDeliveryCost = fragmentCartDeliveryCost;
    this.fragmentCartDeliveryCostName = fragmentCartDeliveryCostName;
    this.fragmentCartError = fragmentCartError;
    this.fragmentCartErrorFailureText = fragmentCartErrorFailureText;
    this.fragmentCartExtraExpressDeliveryCost = fragmentCartExtraExpressDeliveryCost;
    this.fragmentCartExtraExpressDeliveryCostName = fragmentCartExtraExpressDeliveryCostName;
    this.fragmentCartLoading = fragmentCartLoading;
    this.fragmentCartLoadingErrorWrapper = fragmentCartLoadingErrorWrapper;
    this.fragmentCartPackagingCost = fragmentCartPackagingCost;
    this.fragmentCartPackagingCostName = fragmentCartPackagingCostName;
    this.fragmentCartPriceTotal = fragmentCartPriceTotal;
    this.fragmentCartPriceTotalDivider = fragmentCartPriceTotalDivider;
    this.fragmentCartPriceTotalName = fragmentCartPriceTotalName;
    this.fragmentCartSapPrices = fragmentCartSapPrices;
    this.fragmentCartSmallVolumesCost = fragmentCartSmallVolumesCost;
    this.fragmentCartSmallVolumesCostName = fragmentCartSmallVolumesCostName;
    this.fragmentCartTotalPriceOfArticles = fragmentCartTotalPriceOfArticles;
    this.fragmentCartVoucherFrame = fragmentCartVoucherFrame;
    this.fragmentCartVoucherTotalDiscounts = fragmentCartVoucherTotalDiscounts;
    this.fragmentCartVoucherTotalDiscountsName = fragmentCartVoucherTotalDiscountsName;
    this.fragmentCartVoucherTotalPriceOfArticles = fragmentCartVoucherTotalPriceOfArticles;
    this.fragmentCartVoucherTotalPriceOfArticlesName = fragmentCartVoucherTotalPriceOfArticlesName;
    this.fragmentCartVoucherVat = fragmentCartVoucherVat;
    this.fragmentCartVoucherVatForCharges = fragmentCartVoucherVatForCharges;
    this.fragmentCartVoucherVatForChargesName = fragmentCartVoucherVatForChargesName;
    this.fragmentCartVoucherVatName = fragmentCartVoucherVatName;
    this.marketingCampaignRetry = marketingCampaignRetry;
    this.priceTotalWrapper = priceTotalWrapper;
    this.progressBarIndeterminate = progressBarIndeterminate;
    this.progressBarText = progressBarText;
  }

  /**
   * Returns the same root instance that bind received, and the covariant LinearLayout return type
   * spares callers a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflater has no parent from which to build LayoutParams
   * and the view is left detached; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentCheckoutCartOverviewPricesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with false at the inflater and attaches by hand afterwards. This keeps the
   * LayoutParams derived from parent, and it makes sure bind receives the layout's own root rather
   * than parent, which inflating with true would return.
   */
  @NonNull
  public static FragmentCheckoutCartOverviewPricesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_checkout_cart_overview_prices, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly; for example, inflate(inflater, container, true) adds the new root as container's
    // last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing id still throws even though the view has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view tree, but succeeds only if its root is a LinearLayout and all thirty ids
   * below are found beneath it.
   */
  @NonNull
  public static FragmentCheckoutCartOverviewPricesBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // The labeled block gives one exit for every failed lookup: a break jumps to the error path at
    // the end instead of repeating the throw at each step, and the block's last statement is a
    // return.
    missingId: {
      // Each step assigns id before the lookup, and that order is what lets the error path report
      // the exact id; the first null result skips all later lookups.
      id = R.id.fragment_cart_delivery_cost;
      TextView fragmentCartDeliveryCost = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartDeliveryCost == null) {
        break missingId;
      }

      id = R.id.fragment_cart_delivery_cost_name;
      TextView fragmentCartDeliveryCostName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartDeliveryCostName == null) {
        break missingId;
      }

      // Example: if both delivery cost views are found but fragment_cart_error is absent, the
      // break leaves id equal to R.id.fragment_cart_error, the exception names that resource, and
      // the remaining ids are never checked.
      id = R.id.fragment_cart_error;
      RelativeLayout fragmentCartError = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartError == null) {
        break missingId;
      }

      id = R.id.fragment_cart_error_failureText;
      AppCompatTextView fragmentCartErrorFailureText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartErrorFailureText == null) {
        break missingId;
      }

      id = R.id.fragment_cart_extra_express_delivery_cost;
      TextView fragmentCartExtraExpressDeliveryCost = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartExtraExpressDeliveryCost == null) {
        break missingId;
      }

      id = R.id.fragment_cart_extra_express_delivery_cost_name;
      TextView fragmentCartExtraExpressDeliveryCostName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartExtraExpressDeliveryCostName == null) {
        break missingId;
      }

      id = R.id.fragment_cart_loading;
      LinearLayout fragmentCartLoading = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartLoading == null) {
        break missingId;
      }

      id = R.id.fragment_cart_loading_error_wrapper;
      RelativeLayout fragmentCartLoadingErrorWrapper = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartLoadingErrorWrapper == null) {
        break missingId;
      }

      id = R.id.fragment_cart_packaging_cost;
      TextView fragmentCartPackagingCost = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartPackagingCost == null) {
        break missingId;
      }

      id = R.id.fragment_cart_packaging_cost_name;
      TextView fragmentCartPackagingCostName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartPackagingCostName == null) {
        break missingId;
      }

      id = R.id.fragment_cart_price_total;
      // The lookup result is assigned to TextViewFont, so a view of a different class under this
      // id throws ClassCastException here instead of the missing-view exception.
      TextViewFont fragmentCartPriceTotal = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartPriceTotal == null) {
        break missingId;
      }

      id = R.id.fragment_cart_price_total_divider;
      // Declared as a plain View, so any view class under fragment_cart_price_total_divider
      // satisfies this lookup.
      View fragmentCartPriceTotalDivider = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartPriceTotalDivider == null) {
        break missingId;
      }

      id = R.id.fragment_cart_price_total_name;
      TextViewFont fragmentCartPriceTotalName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartPriceTotalName == null) {
        break missingId;
      }

      id = R.id.fragment_cart_sapPrices;
      LinearLayout fragmentCartSapPrices = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartSapPrices == null) {
        break missingId;
      }

      id = R.id.fragment_cart_small_volumes_cost;
      TextView fragmentCartSmallVolumesCost = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartSmallVolumesCost == null) {
        break missingId;
      }

      id = R.id.fragment_cart_small_volumes_cost_name;
      TextView fragmentCartSmallVolumesCostName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartSmallVolumesCostName == null) {
        break missingId;
      }

      id = R.id.fragment_cart_totalPrice_of_articles;
      RelativeLayout fragmentCartTotalPriceOfArticles = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartTotalPriceOfArticles == null) {
        break missingId;
      }

      id = R.id.fragment_cart_voucher_frame;
      LinearLayout fragmentCartVoucherFrame = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartVoucherFrame == null) {
        break missingId;
      }

      id = R.id.fragment_cart_voucher_total_discounts;
      TextView fragmentCartVoucherTotalDiscounts = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartVoucherTotalDiscounts == null) {
        break missingId;
      }

      id = R.id.fragment_cart_voucher_total_discounts_name;
      TextView fragmentCartVoucherTotalDiscountsName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartVoucherTotalDiscountsName == null) {
        break missingId;
      }

      id = R.id.fragment_cart_voucher_total_price_of_articles;
      TextView fragmentCartVoucherTotalPriceOfArticles = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartVoucherTotalPriceOfArticles == null) {
        break missingId;
      }

      id = R.id.fragment_cart_voucher_total_price_of_articles_name;
      TextView fragmentCartVoucherTotalPriceOfArticlesName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartVoucherTotalPriceOfArticlesName == null) {
        break missingId;
      }

      id = R.id.fragment_cart_voucher_vat;
      TextView fragmentCartVoucherVat = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartVoucherVat == null) {
        break missingId;
      }

      id = R.id.fragment_cart_voucher_vat_for_charges;
      TextView fragmentCartVoucherVatForCharges = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartVoucherVatForCharges == null) {
        break missingId;
      }

      id = R.id.fragment_cart_voucher_vat_for_charges_name;
      TextView fragmentCartVoucherVatForChargesName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartVoucherVatForChargesName == null) {
        break missingId;
      }

      id = R.id.fragment_cart_voucher_vat_name;
      TextView fragmentCartVoucherVatName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartVoucherVatName == null) {
        break missingId;
      }

      id = R.id.marketing_campaign_retry;
      TextViewFont marketingCampaignRetry = ViewBindings.findChildViewById(rootView, id);
      if (marketingCampaignRetry == null) {
        break missingId;
      }

      id = R.id.priceTotalWrapper;
      RelativeLayout priceTotalWrapper = ViewBindings.findChildViewById(rootView, id);
      if (priceTotalWrapper == null) {
        break missingId;
      }

      id = R.id.progress_bar_indeterminate;
      CustomProgressBar progressBarIndeterminate = ViewBindings.findChildViewById(rootView, id);
      if (progressBarIndeterminate == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means no break occurred.
      id = R.id.progress_bar_text;
      TextViewLocalizable progressBarText = ViewBindings.findChildViewById(rootView, id);
      if (progressBarText == null) {
        break missingId;
      }

      // Reached only when all thirty lookups have returned non-null. The cast throws
      // ClassCastException if the root is not a LinearLayout, even though every child was found.
      return new FragmentCheckoutCartOverviewPricesBinding((LinearLayout) rootView,
          fragmentCartDeliveryCost, fragmentCartDeliveryCostName, fragmentCartError,
          fragmentCartErrorFailureText, fragmentCartExtraExpressDeliveryCost,
          fragmentCartExtraExpressDeliveryCostName, fragmentCartLoading,
          fragmentCartLoadingErrorWrapper, fragmentCartPackagingCost,
          fragmentCartPackagingCostName, fragmentCartPriceTotal, fragmentCartPriceTotalDivider,
          fragmentCartPriceTotalName, fragmentCartSapPrices, fragmentCartSmallVolumesCost,
          fragmentCartSmallVolumesCostName, fragmentCartTotalPriceOfArticles,
          fragmentCartVoucherFrame, fragmentCartVoucherTotalDiscounts,
          fragmentCartVoucherTotalDiscountsName, fragmentCartVoucherTotalPriceOfArticles,
          fragmentCartVoucherTotalPriceOfArticlesName, fragmentCartVoucherVat,
          fragmentCartVoucherVatForCharges, fragmentCartVoucherVatForChargesName,
          fragmentCartVoucherVatName, marketingCampaignRetry, priceTotalWrapper,
          progressBarIndeterminate, progressBarText);
    }
    // Converts the numeric id into its full resource name (package, type and entry) so that the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException whose message is the fixed prefix
    // followed by that name, for example ending in id/fragment_cart_error in the case traced
    // above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
