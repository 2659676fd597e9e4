/*
 * Binds the views of the checkout summary layout to typed, final fields, so callers can reach each
 * widget without repeating lookups. Control enters through inflate, which builds the view tree
 * from R.layout.fragment_checkout_summary and hands its root to bind, or directly through bind for
 * a tree that already exists. bind searches for each required child by resource ID in a fixed
 * order and wraps included sub-layouts in their own binding objects. It then passes everything to
 * the private constructor in one positional call. If a required view is absent, no binding is
 * created, and a NullPointerException names the first missing ID.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;
import eu.galdarex.bgrouplibrary.views.BgroupEditText;
import eu.galdarex.bgrouplibrary.views.DepartmentView;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.localization.ButtonLocalizable;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;

/**
 * Implements ViewBinding so generic code can get the root through getRoot; instances come only
 * from bind, because the constructor is private.
 */
public final class FragmentCheckoutSummaryBinding implements ViewBinding {
  /**
   * The root LinearLayout of the inflated layout, kept private and exposed through getRoot;
   * fragmentCheckoutSummary refers to the very same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout billingWrapper;

  /**
   * Held as a NestedScrollView, so scrolling methods such as scrollTo can be called on it directly
   * without a cast.
   */
  @NonNull
  public final NestedScrollView collapsingToolbarImage;

  @NonNull
  public final RelativeLayout deliveryModeWrapper;

  /**
   * Holds a binding for an included layout rather than a raw view: bind wraps the found child with
   * ItemDividerBinding.bind, and its inner views are reached through this object; dividerShipping
   * follows the same pattern with its own separate instance.
   */
  @NonNull
  public final ItemDividerBinding dividerBilling;

  @NonNull
  public final ItemDividerBinding dividerShipping;

  @NonNull
  public final TextViewFont fragmentCheckoutBillingTitle;

  @NonNull
  public final FrameLayout fragmentCheckoutCheckoutPriceOverview;

  @NonNull
  public final TextViewFont fragmentCheckoutDeliveryPickupTitle;

  @NonNull
  public final AppCompatTextView fragmentCheckoutDeliveryPredictContent;

  @NonNull
  public final AppCompatTextView fragmentCheckoutDeliveryPredictTitle;

  /**
   * One of four fields typed FragmentCheckoutShippingHeaderBinding, together with the comment,
   * internal order number and order entries headers; each wraps a different included view found
   * under its own ID.
   */
  @NonNull
  public final FragmentCheckoutShippingHeaderBinding fragmentCheckoutPaymentHeaderPaymentMode;

  @NonNull
  public final AppCompatTextView fragmentCheckoutPlannedOrderContent;

  @NonNull
  public final AppCompatTextView fragmentCheckoutPlannedOrderTitle;

  /**
   * This switch and fragmentCheckoutSummarySwitch are distinct SwitchCompat fields found under
   * different IDs, so code has to pick the one that belongs to the row it is handling.
   */
  @NonNull
  public final SwitchCompat fragmentCheckoutPrivacySwitch;

  @NonNull
  public final TextViewFont fragmentCheckoutShippingWrapperTitle;

  /**
   * Not looked up by ID: bind casts the root view itself into this field, so it is the same object
   * as rootView and as the value getRoot returns.
   */
  @NonNull
  public final LinearLayout fragmentCheckoutSummary;

  @NonNull
  public final ButtonLocalizable fragmentCheckoutSummaryFinalize;

  @NonNull
  public final TextViewLocalizable fragmentCheckoutSummaryPrivacy;

  @NonNull
  public final RelativeLayout fragmentCheckoutSummaryPrivacyContainer;

  @NonNull
  public final SwitchCompat fragmentCheckoutSummarySwitch;

  @NonNull
  public final TextViewLocalizable fragmentCheckoutSummaryTerms;

  @NonNull
  public final RelativeLayout fragmentCheckoutSummaryTermsContainer;

  /**
   * The two BgroupEditText fields, this one and fragmentCheckoutSummeryInternalOrderNumber, each
   * sit next to a matching header binding field that wraps a separate view.
   */
  @NonNull
  public final BgroupEditText fragmentCheckoutSummeryComment;

  @NonNull
  public final FragmentCheckoutShippingHeaderBinding fragmentCheckoutSummeryCommentHeader;

  @NonNull
  public final BgroupEditText fragmentCheckoutSummeryInternalOrderNumber;

  @NonNull
  public final FragmentCheckoutShippingHeaderBinding fragmentCheckoutSummeryInternalOrderNumberHeader;

  @NonNull
  public final FragmentCheckoutShippingHeaderBinding fragmentCheckoutSummeryOrderEntriesHeader;

  /**
   * First of eight address fields that all share the plain TextView type (shipping here, billing
   * below), so passing two of them to the constructor in the wrong order would still compile.
   */
  @NonNull
  public final TextView fragmentSummaryAddressName;

  @NonNull
  public final TextView fragmentSummaryAddressPostalCode;

  @NonNull
  public final TextView fragmentSummaryAddressStreet;

  @NonNull
  public final TextView fragmentSummaryAddressTown;

  @NonNull
  public final TextView fragmentSummaryBillingAddressName;

  @NonNull
  public final TextView fragmentSummaryBillingAddressPostalCode;

  @NonNull
  public final TextView fragmentSummaryBillingAddressStreet;

  @NonNull
  public final TextView fragmentSummaryBillingAddressTown;

  /**
   * The three delivery-mode fields are AppCompatTextView rather than plain TextView, so
   * AppCompat-specific methods are available on them without casting.
   */
  @NonNull
  public final AppCompatTextView fragmentSummaryDeliveryMode;

  @NonNull
  public final AppCompatTextView fragmentSummaryDeliveryModeExpress;

  @NonNull
  public final AppCompatTextView fragmentSummaryDeliveryModeTitle;

  /**
   * Unlike the four shipping-style headers, this header wraps its included view in
   * FragmentCheckoutBillingShippingHeaderBinding.
   */
  @NonNull
  public final FragmentCheckoutBillingShippingHeaderBinding fragmentSummaryHeaderBillingAddress;

  @NonNull
  public final TextView fragmentSummaryPaymentMode;

  /**
   * Holds a CheckoutEditButtonBinding around an included view, not the view itself; reach its
   * inner views through this object.
   */
  @NonNull
  public final CheckoutEditButtonBinding fragmentSummaryPaymentModeEdit;

  /**
   * AdvancedToolbar here and DepartmentView in toolbarDepartment are project view types; bind
   * finds and requires them exactly like the standard widgets.
   */
  @NonNull
  public final AdvancedToolbar fragmentSummaryToolbar;

  /**
   * First of five FragmentSummaryMissingValueBinding fields; each wraps its own included view
   * found under its own ID, so the same sub-layout type appears five times as independent
   * instances.
   */
  @NonNull
  public final FragmentSummaryMissingValueBinding missingInternalOrderNumber;

  @NonNull
  public final FragmentSummaryMissingValueBinding missingPaymendMode;

  @NonNull
  public final FragmentSummaryMissingValueBinding missingPrivacyStatement;

  @NonNull
  public final FragmentSummaryMissingValueBinding missingShippingAddress;

  @NonNull
  public final FragmentSummaryMissingValueBinding missingTermsOfService;

  /**
   * paymentContainer and the wrapper fields are held as their concrete LinearLayout or
   * RelativeLayout types, so layout-specific methods can be used on them without a cast.
   */
  @NonNull
  public final RelativeLayout paymentContainer;

  @NonNull
  public final LinearLayout shippingAddressWrapper;

  @NonNull
  public final LinearLayout shippingWrapper;

  @NonNull
  public final LinearLayout termsAndPrivacyWrapper;

  @NonNull
  public final DepartmentView toolbarDepartment;

  /**
   * Private so that every instance comes from bind, which only calls it after each lookup has
   * passed its null check. Parameters are positional and many share a type, so this list, the
   * assignments below and the call in bind must stay in the same order; swapping two same-typed
   * arguments compiles and binds the wrong widget.
   */
  private FragmentCheckoutSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout billingWrapper, @NonNull NestedScrollView collapsingToolbarImage,
      @NonNull RelativeLayout deliveryModeWrapper, @NonNull ItemDividerBinding dividerBilling,
      @NonNull ItemDividerBinding dividerShipping,
      @NonNull TextViewFont fragmentCheckoutBillingTitle,
      @NonNull FrameLayout fragmentCheckoutCheckoutPriceOverview,
      @NonNull TextViewFont fragmentCheckoutDeliveryPickupTitle,
      @NonNull AppCompatTextView fragmentCheckoutDeliveryPredictContent,
      @NonNull AppCompatTextView fragmentCheckoutDeliveryPredictTitle,
      @NonNull FragmentCheckoutShippingHeaderBinding fragmentCheckoutPaymentHeaderPaymentMode,
      @NonNull AppCompatTextView fragmentCheckoutPlannedOrderContent,
      @NonNull AppCompatTextView fragmentCheckoutPlannedOrderTitle,
      @NonNull SwitchCompat fragmentCheckoutPrivacySwitch,
      @NonNull TextViewFont fragmentCheckoutShippingWrapperTitle,
      @NonNull LinearLayout fragmentCheckoutSummary,
      @NonNull ButtonLocalizable fragmentCheckoutSummaryFinalize,
      @NonNull TextViewLocalizable fragmentCheckoutSummaryPrivacy,
      @NonNull RelativeLayout fragmentCheckoutSummaryPrivacyContainer,
      @NonNull SwitchCompat fragmentCheckoutSummarySwitch,
      @NonNull TextViewLocalizable fragmentCheckoutSummaryTerms,
      @NonNull RelativeLayout fragmentCheckoutSummaryTermsContainer,
      @NonNull BgroupEditText fragmentCheckoutSummeryComment,
      @NonNull FragmentCheckoutShippingHeaderBinding fragmentCheckoutSummeryCommentHeader,
      @NonNull BgroupEditText fragmentCheckoutSummeryInternalOrderNumber,
      @NonNull FragmentCheckoutShippingHeaderBinding fragmentCheckoutSummeryInternalOrderNumberHeader,
      @NonNull FragmentCheckoutShippingHeaderBinding fragmentCheckoutSummeryOrderEntriesHeader,
      @NonNull TextView fragmentSummaryAddressName,
      @NonNull TextView fragmentSummaryAddressPostalCode,
      @NonNull TextView fragmentSummaryAddressStreet, @NonNull TextView fragmentSummaryAddressTown,
      @NonNull TextView fragmentSummaryBillingAddressName,
      @NonNull TextView fragmentSummaryBillingAddressPostalCode,
      @NonNull TextView fragmentSummaryBillingAddressStreet,
      @NonNull TextView fragmentSummaryBillingAddressTown,
      @NonNull AppCompatTextView fragmentSummaryDeliveryMode,
      @NonNull AppCompatTextView fragmentSummaryDeliveryModeExpress,
      @NonNull AppCompatTextView fragmentSummaryDeliveryModeTitle,
      @NonNull FragmentCheckoutBillingShippingHeaderBinding fragmentSummaryHeaderBillingAddress,
      @NonNull TextView fragmentSummaryPaymentMode,
      @NonNull CheckoutEditButtonBinding fragmentSummaryPaymentModeEdit,
      @NonNull AdvancedToolbar fragmentSummaryToolbar,
      @NonNull FragmentSummaryMissingValueBinding missingInternalOrderNumber,
      @NonNull FragmentSummaryMissingValueBinding missingPaymendMode,
      @NonNull FragmentSummaryMissingValueBinding missingPrivacyStatement,
      @NonNull FragmentSummaryMissingValueBinding missingShippingAddress,
      @NonNull FragmentSummaryMissingValueBinding missingTermsOfService,
      @NonNull RelativeLayout paymentContainer, @NonNull LinearLayout shippingAddressWrapper,
      @NonNull LinearLayout shippingWrapper, @NonNull LinearLayout termsAndPrivacyWrapper,
      @NonNull DepartmentView toolbarDepartment) {
    // Each argument is stored unchanged with no further checks, so the fields refer to the live
    // views of the tree passed to bind.
    this.rootView = rootView;
    this.billingWrapper = billingWrapper;
    this.collapsingToolbarImage = collapsingToolbarImage;
    this.deliveryModeWrapper = deliveryModeWrapper;
    this.dividerBilling = dividerBilling;
    this.dividerShipping = dividerShipping;
    this.fragmentCheckoutBillingTitle = fragmentCheckoutBillingTitle;
    this.fragmentCheckoutCheckoutPriceOverview = fragmentCheckoutCheckoutPriceOverview;
    this.fragmentCheckoutDeliveryPickupTitle = fragmentCheckoutDeliveryPickupTitle;
    this.fragmentCheckoutDeliveryPredictContent = fragmentCheckoutDeliveryPredictContent;
    this.fragmentCheckoutDeliveryPredictTitle = fragmentCheckoutDeliveryPredictTitle;
    this.fragmentCheckoutPaymentHeaderPaymentMode = fragmentCheckoutPaymentHeaderPaymentMode;
    this.fragmentCheckoutPlannedOrderContent = fragmentCheckoutPlannedOrderContent;
    this.fragmentCheckoutPlannedOrderTitle = fragmentCheckoutPlannedOrderTitle;
    this.fragmentCheckoutPrivacySwitch = fragmentCheckoutPrivacySwitch;
    this.fragmentCheckoutShippingWrapperTitle = fragmentCheckoutShippingWrapperTitle;
    this.fragmentCheckoutSummary = fragmentCheckoutSummary;
    this.fragmentCheckoutSummaryFinalize = fragmentCheckoutSummaryFinalize;
    this.fragmentCheckoutSummaryPrivacy = fragmentCheckoutSummaryPrivacy;
    this.fragmentCheckoutSummaryPrivacyContainer = fragmentCheckoutSummaryPrivacyContainer;
    this.fragmentCheckoutSummarySwitch = fragmentCheckoutSummarySwitch;
    this.fragmentCheckoutSummaryTerms = fragmentCheckoutSummaryTerms;
    this.fragmentCheckoutSummaryTermsContainer = fragmentCheckoutSummaryTermsContainer;
    this.fragmentCheckoutSummeryComment = fragmentCheckoutSummeryComment;
    this.fragmentCheckoutSummeryCommentHeader = fragmentCheckoutSummeryCommentHeader;
    this.fragmentCheckoutSummeryInternalOrderNumber = fragmentCheckoutSummeryInternalOrderNumber;
    this.fragmentCheckoutSummeryInternalOrderNumberHeader = fragmentCheckoutSummeryInternalOrderNumberHeader;
    this.fragmentCheckoutSummeryOrderEntriesHeader = fragmentCheckoutSummeryOrderEntriesHeader;
    this.fragmentSummaryAddressName = fragmentSummaryAddressName;
    this.fragmentSummaryAddressPostalCode = fragmentSummaryAddressPostalCode;
    this.fragmentSummaryAddressStreet = fragmentSummaryAddressStreet;
    this.fragmentSummaryAddressTown = fragmentSummaryAddressTown;
    this.fragmentSummaryBillingAddressName = fragmentSummaryBillingAddressName;
    this.fragmentSummaryBillingAddressPostalCode = fragmentSummaryBillingAddressPostalCode;
    this.fragmentSummaryBillingAddressStreet = fragmentSummaryBillingAddressStreet;
    this.fragmentSummaryBillingAddressTown = fragmentSummaryBillingAddressTown;
    this.fragmentSummaryDeliveryMode = fragmentSummaryDeliveryMode;
    this.fragmentSummaryDeliveryModeExpress = fragmentSummaryDeliveryModeExpress;
    this.fragmentSummaryDeliveryModeTitle = fragmentSummaryDeliveryModeTitle;
    this.fragmentSummaryHeaderBillingAddress = fragmentSummaryHeaderBillingAddress;
    this.fragmentSummaryPaymentMode = fragmentSummaryPaymentMode;
    this.fragmentSummaryPaymentModeEdit = fragmentSummaryPaymentModeEdit;
    this.fragmentSummaryToolbar = fragmentSummaryToolbar;
    this.missingInternalOrderNumber = missingInternalOrderNumber;
    this.missingPaymendMode = missingPaymendMode;
    this.missingPrivacyStatement = missingPrivacyStatement;
    this.missingShippingAddress = missingShippingAddress;
    this.missingTermsOfService = missingTermsOfService;
    this.paymentContainer = paymentContainer;
    this.shippingAddressWrapper = shippingAddressWrapper;
    this.shippingWrapper = shippingWrapper;
    this.termsAndPrivacyWrapper = termsAndPrivacyWrapper;
    this.toolbarDepartment = toolbarDepartment;
  }

  /**
   * Fulfils the ViewBinding contract by returning the stored root, the same LinearLayout given to
   * bind and also held in fragmentCheckoutSummary.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload: with no parent, the inflated root gets no layout parameters from a
   * parent and is attached nowhere, so the caller must place the returned root itself.
   */
  @NonNull
  public static FragmentCheckoutSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the three-argument method never
    // calls addView on the null parent.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because parent.addView
   * is called on it directly; when attachToParent is false, parent may be null and only shapes the
   * layout parameters.
   */
  @NonNull
  public static FragmentCheckoutSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when the caller asked to attach, so that inflate
    // returns the layout's own root instead of parent; bind needs that root to find the children
    // and to cast it to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_checkout_summary, parent, false);
    // Attachment happens here by hand after inflation; when parent was given, inflate has already
    // set layout parameters on root that fit parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required view is missing, the exception is thrown with
    // root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view inflated from this layout or an equivalent tree; the root must be a
   * LinearLayout, or the casts below throw ClassCastException, and every required child ID must be
   * present beneath it.
   */
  @NonNull
  public static FragmentCheckoutSummaryBinding bind(@NonNull View rootView) {
    // Looks up every required child view in turn; the first one missing leaves the block
    // and is reported by its resource name.
    int id;
    // id is declared outside the labeled block so it still holds the ID whose lookup just failed
    // after any break; for example, if billing_wrapper is found but collapsing_toolbar_image is
    // not, id equals R.id.collapsing_toolbar_image when control reaches the resource-name lookup.
    missingId: {
      id = R.id.billing_wrapper;
      // findChildViewById returns the type the receiving variable expects, so if the view under
      // this ID has another class, the implicit cast throws ClassCastException here instead of
      // taking the missing-view path.
      LinearLayout billingWrapper = ViewBindings.findChildViewById(rootView, id);
      if (billingWrapper == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_image;
      NestedScrollView collapsingToolbarImage = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarImage == null) {
        break missingId;
      }

      id = R.id.delivery_mode_wrapper;
      RelativeLayout deliveryModeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (deliveryModeWrapper == null) {
        break missingId;
      }

      // For an included layout, the child is first found as a plain View and checked for null, and
      // only then wrapped, so the nested bind is never handed null.
      id = R.id.divider_billing;
      View dividerBilling = ViewBindings.findChildViewById(rootView, id);
      if (dividerBilling == null) {
        break missingId;
      }
      // The nested binding is created at once, before later lookups; if a later required view is
      // missing, this object is simply discarded along with the rest.
      ItemDividerBinding binding_dividerBilling = ItemDividerBinding.bind(dividerBilling);

      // Same pattern as divider_billing, with its own null check and its own ItemDividerBinding,
      // giving two independent divider bindings.
      id = R.id.divider_shipping;
      View dividerShipping = ViewBindings.findChildViewById(rootView, id);
      if (dividerShipping == null) {
        break missingId;
      }
      ItemDividerBinding binding_dividerShipping = ItemDividerBinding.bind(dividerShipping);

      id = R.id.fragment_checkout_billing_title;
      TextViewFont fragmentCheckoutBillingTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckoutBillingTitle == null) {
        break missingId;
      }

      id = R.id.fragment_checkout_checkout_price_overview;
      FrameLayout fragmentCheckoutCheckoutPriceOverview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckoutCheckoutPriceOverview == null) {
        break missingId;
      }

      id = R.id.fragment_checkout_delivery_pickup_title;
      TextViewFont fragmentCheckoutDeliveryPickupTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckoutDeliveryPickupTitle == null) {
        break missingId;
      }

      id = R.id.fragment_checkout_delivery_predict_content;
      AppCompatTextView fragmentCheckoutDeliveryPredictContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckoutDeliveryPredictContent == null) {
        break missingId;
      }

      id = R.id.fragment_checkout_delivery_predict_title;
      AppCompatTextView fragmentCheckoutDeliveryPredictTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckoutDeliveryPredictTitle == null) {
        break missingId;
      }

      // This lookup and the comment, internal order number and order entries header lookups all
      // wrap with FragmentCheckoutShippingHeaderBinding.bind, each on its own found view.
      id = R.id.fragment_checkout_payment_header_payment_mode;
      View fragmentCheckoutPaymentHeaderPaymentMode = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckoutPaymentHeaderPaymentMode == null) {
        break missingId;
      }
      FragmentCheckoutShippingHeaderBinding binding_fragmentCheckoutPaymentHeaderPaymentMode = FragmentCheckoutShippingHeaderBinding.bind(fragmentCheckoutPaymentHeaderPaymentMode);

      id = R.id.fragment_checkout_planned_order_content;
      AppCompatTextView fragmentCheckoutPlannedOrderContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckoutPlannedOrderContent == null) {
        break missingId;
      }

      id = R.id.fragment_checkout_planned_order_title;
      AppCompatTextView fragmentCheckoutPlannedOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckoutPlannedOrderTitle == null) {
        break missingId;
      }

      id = R.id.fragment_checkout_privacy_switch;
      SwitchCompat fragmentCheckoutPrivacySwitch = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckoutPrivacySwitch == null) {
        break missingId;
      }

      id = R.id.fragment_checkout_shipping_wrapper_title;
      TextViewFont fragmentCheckoutShippingWrapperTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckoutShippingWrapperTitle == null) {
        break missingId;
      }

      // No lookup and no null check: the root view is reused for this field, since rootView is
      // already a parameter; the cast throws ClassCastException when the root is not a
      // LinearLayout.
      LinearLayout fragmentCheckoutSummary = (LinearLayout) rootView;

      id = R.id.fragment_checkout_summary_finalize;
      ButtonLocalizable fragmentCheckoutSummaryFinalize = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckoutSummaryFinalize == null) {
        break missingId;
      }

      id = R.id.fragment_checkout_summary_privacy;
      TextViewLocalizable fragmentCheckoutSummaryPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckoutSummaryPrivacy == null) {
        break missingId;
      }

      id = R.id.fragment_checkout_summary_privacy_container;
      RelativeLayout fragmentCheckoutSummaryPrivacyContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckoutSummaryPrivacyContainer == null) {
        break missingId;
      }

      id = R.id.fragment_checkout_summary_switch;
      SwitchCompat fragmentCheckoutSummarySwitch = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckoutSummarySwitch == null) {
        break missingId;
      }

      id = R.id.fragment_checkout_summary_terms;
      TextViewLocalizable fragmentCheckoutSummaryTerms = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckoutSummaryTerms == null) {
        break missingId;
      }

      id = R.id.fragment_checkout_summary_terms_container;
      RelativeLayout fragmentCheckoutSummaryTermsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckoutSummaryTermsContainer == null) {
        break missingId;
      }

      id = R.id.fragment_checkout_summery_comment;
      BgroupEditText fragmentCheckoutSummeryComment = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckoutSummeryComment == null) {
        break missingId;
      }

      id = R.id.fragment_checkout_summery_comment_header;
      View fragmentCheckoutSummeryCommentHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckoutSummeryCommentHeader == null) {
        break missingId;
      }
      FragmentCheckoutShippingHeaderBinding binding_fragmentCheckoutSummeryCommentHeader = FragmentCheckoutShippingHeaderBinding.bind(fragmentCheckoutSummeryCommentHeader);

      id = R.id.fragment_checkout_summery_internal_order_number;
      BgroupEditText fragmentCheckoutSummeryInternalOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckoutSummeryInternalOrderNumber == null) {
        break missingId;
      }

      id = R.id.fragment_checkout_summery_internal_order_number_header;
      View fragmentCheckoutSummeryInternalOrderNumberHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckoutSummeryInternalOrderNumberHeader == null) {
        break missingId;
      }
      FragmentCheckoutShippingHeaderBinding binding_fragmentCheckoutSummeryInternalOrderNumberHeader = FragmentCheckoutShippingHeaderBinding.bind(fragmentCheckoutSummeryInternalOrderNumberHeader);

      id = R.id.fragment_checkout_summery_order_entries_header;
      View fragmentCheckoutSummeryOrderEntriesHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckoutSummeryOrderEntriesHeader == null) {
        break missingId;
      }
      FragmentCheckoutShippingHeaderBinding binding_fragmentCheckoutSummeryOrderEntriesHeader = FragmentCheckoutShippingHeaderBinding.bind(fragmentCheckoutSummeryOrderEntriesHeader);

      // The address lookups need no wrapping; each found TextView goes straight into the
      // constructor call.
      id = R.id.fragment_summary_address_name;
      TextView fragmentSummaryAddressName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSummaryAddressName == null) {
        break missingId;
      }

      id = R.id.fragment_summary_address_postal_code;
      TextView fragmentSummaryAddressPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSummaryAddressPostalCode == null) {
        break missingId;
      }

      id = R.id.fragment_summary_address_street;
      TextView fragmentSummaryAddressStreet = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSummaryAddressStreet == null) {
        break missingId;
      }

      id = R.id.fragment_summary_address_town;
      TextView fragmentSummaryAddressTown = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSummaryAddressTown == null) {
        break missingId;
      }

      id = R.id.fragment_summary_billing_address_name;
      TextView fragmentSummaryBillingAddressName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSummaryBillingAddressName == null) {
        break missingId;
      }

      id = R.id.fragment_summary_billing_address_postal_code;
      TextView fragmentSummaryBillingAddressPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSummaryBillingAddressPostalCode == null) {
        break missingId;
      }

      id = R.id.fragment_summary_billing_address_street;
      TextView fragmentSummaryBillingAddressStreet = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSummaryBillingAddressStreet == null) {
        break missingId;
      }

      id = R.id.fragment_summary_billing_address_town;
      TextView fragmentSummaryBillingAddressTown = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSummaryBillingAddressTown == null) {
        break missingId;
      }

      id = R.id.fragment_summary_delivery_mode;
      AppCompatTextView fragmentSummaryDeliveryMode = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSummaryDeliveryMode == null) {
        break missingId;
      }

      id = R.id.fragment_summary_delivery_mode_express;
      AppCompatTextView fragmentSummaryDeliveryModeExpress = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSummaryDeliveryModeExpress == null) {
        break missingId;
      }

      id = R.id.fragment_summary_delivery_mode_title;
      AppCompatTextView fragmentSummaryDeliveryModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSummaryDeliveryModeTitle == null) {
        break missingId;
      }

      // This header uses FragmentCheckoutBillingShippingHeaderBinding, a different binding type
      // from the shipping-style headers above, applied only after its null check.
      id = R.id.fragment_summary_header_billing_address;
      View fragmentSummaryHeaderBillingAddress = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSummaryHeaderBillingAddress == null) {
        break missingId;
      }
      FragmentCheckoutBillingShippingHeaderBinding binding_fragmentSummaryHeaderBillingAddress = FragmentCheckoutBillingShippingHeaderBinding.bind(fragmentSummaryHeaderBillingAddress);

      id = R.id.fragment_summary_payment_mode;
      TextView fragmentSummaryPaymentMode = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSummaryPaymentMode == null) {
        break missingId;
      }

      // The edit control is another included layout, wrapped in CheckoutEditButtonBinding once its
      // null check has passed.
      id = R.id.fragment_summary_payment_mode_edit;
      View fragmentSummaryPaymentModeEdit = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSummaryPaymentModeEdit == null) {
        break missingId;
      }
      CheckoutEditButtonBinding binding_fragmentSummaryPaymentModeEdit = CheckoutEditButtonBinding.bind(fragmentSummaryPaymentModeEdit);

      id = R.id.fragment_summary_toolbar;
      AdvancedToolbar fragmentSummaryToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSummaryToolbar == null) {
        break missingId;
      }

      // The five missing-value views share FragmentSummaryMissingValueBinding, and each gets its
      // own bind call on its own view, so the resulting objects are independent.
      id = R.id.missingInternalOrderNumber;
      View missingInternalOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (missingInternalOrderNumber == null) {
        break missingId;
      }
      FragmentSummaryMissingValueBinding binding_missingInternalOrderNumber = FragmentSummaryMissingValueBinding.bind(missingInternalOrderNumber);

      id = R.id.missingPaymendMode;
      View missingPaymendMode = ViewBindings.findChildViewById(rootView, id);
      if (missingPaymendMode == null) {
        break missingId;
      }
      FragmentSummaryMissingValueBinding binding_missingPaymendMode = FragmentSummaryMissingValueBinding.bind(missingPaymendMode);

      id = R.id.missingPrivacyStatement;
      View missingPrivacyStatement = ViewBindings.findChildViewById(rootView, id);
      if (missingPrivacyStatement == null) {
        break missingId;
      }
      FragmentSummaryMissingValueBinding binding_missingPrivacyStatement = FragmentSummaryMissingValueBinding.bind(missingPrivacyStatement);

      id = R.id.missingShippingAddress;
      View missingShippingAddress = ViewBindings.findChildViewById(rootView, id);
      if (missingShippingAddress == null) {
        break missingId;
      }
      FragmentSummaryMissingValueBinding binding_missingShippingAddress = FragmentSummaryMissingValueBinding.bind(missingShippingAddress);

      id = R.id.missingTermsOfService;
      View missingTermsOfService = ViewBindings.findChildViewById(rootView, id);
      if (missingTermsOfService == null) {
        break missingId;
      }
      FragmentSummaryMissingValueBinding binding_missingTermsOfService = FragmentSummaryMissingValueBinding.bind(missingTermsOfService);

      // The remaining lookups yield plain containers and project views, with no nested binding to
      // create.
      id = R.id.paymentContainer;
      RelativeLayout paymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentContainer == null) {
        break missingId;
      }

      id = R.id.shipping_address_wrapper;
      LinearLayout shippingAddressWrapper = ViewBindings.findChildViewById(rootView, id);
      if (shippingAddressWrapper == null) {
        break missingId;
      }

      id = R.id.shipping_wrapper;
      LinearLayout shippingWrapper = ViewBindings.findChildViewById(rootView, id);
      if (shippingWrapper == null) {
        break missingId;
      }

      id = R.id.termsAndPrivacyWrapper;
      LinearLayout termsAndPrivacyWrapper = ViewBindings.findChildViewById(rootView, id);
      if (termsAndPrivacyWrapper == null) {
        break missingId;
      }

      // Last required lookup; control reaches the constructor only when this succeeds, so a
      // returned binding has every field set.
      id = R.id.toolbarDepartment;
      DepartmentView toolbarDepartment = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDepartment == null) {
        break missingId;
      }

      // The root is cast again here, so rootView and fragmentCheckoutSummary end up the same
      // object. Arguments are positional and must match the constructor's parameter list exactly.
      return new FragmentCheckoutSummaryBinding((LinearLayout) rootView, billingWrapper,
          collapsingToolbarImage, deliveryModeWrapper, binding_dividerBilling,
          binding_dividerShipping, fragmentCheckoutBillingTitle, fragmentCheckoutCheckoutPriceOverview,
          fragmentCheckoutDeliveryPickupTitle, fragmentCheckoutDeliveryPredictContent,
          fragmentCheckoutDeliveryPredictTitle, binding_fragmentCheckoutPaymentHeaderPaymentMode,
          fragmentCheckoutPlannedOrderContent, fragmentCheckoutPlannedOrderTitle,
          fragmentCheckoutPrivacySwitch, fragmentCheckoutShippingWrapperTitle,
          fragmentCheckoutSummary, fragmentCheckoutSummaryFinalize, fragmentCheckoutSummaryPrivacy,
          fragmentCheckoutSummaryPrivacyContainer, fragmentCheckoutSummarySwitch,
          fragmentCheckoutSummaryTerms, fragmentCheckoutSummaryTermsContainer,
          fragmentCheckoutSummeryComment, binding_fragmentCheckoutSummeryCommentHeader,
          fragmentCheckoutSummeryInternalOrderNumber,
          binding_fragmentCheckoutSummeryInternalOrderNumberHeader,
          binding_fragmentCheckoutSummeryOrderEntriesHeader, fragmentSummaryAddressName,
          fragmentSummaryAddressPostalCode, fragmentSummaryAddressStreet, fragmentSummaryAddressTown,
          fragmentSummaryBillingAddressName, fragmentSummaryBillingAddressPostalCode,
          fragmentSummaryBillingAddressStreet, fragmentSummaryBillingAddressTown,
          fragmentSummaryDeliveryMode, fragmentSummaryDeliveryModeExpress,
          fragmentSummaryDeliveryModeTitle, binding_fragmentSummaryHeaderBillingAddress,
          fragmentSummaryPaymentMode, binding_fragmentSummaryPaymentModeEdit,
          fragmentSummaryToolbar, binding_missingInternalOrderNumber,
          binding_missingPaymendMode, binding_missingPrivacyStatement,
          binding_missingShippingAddress, binding_missingTermsOfService, paymentContainer,
          shippingAddressWrapper, shippingWrapper, termsAndPrivacyWrapper, toolbarDepartment);
    }
    // Reached only through a break. getResourceName turns the integer ID into a name in
    // package:type/entry form, ending in id/collapsing_toolbar_image for the earlier example; for
    // an unknown ID, getResourceName itself throws Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose message carries the resolved name, and
    // no partly filled binding is ever returned, so callers that must tolerate a layout without
    // some view have to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
