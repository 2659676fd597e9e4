/*
 * Ties the views of the inflated cart screen to typed fields so the screen code reaches them
 * without repeated lookups. bind is the way in: it resolves each view by its id below the given
 * root, wraps the checkout row and its price note into a CartCheckoutBinding, and calls the
 * constructor only once every lookup has succeeded. The constructor just stores the references.
 * Because the fields are final, a binding stands for one inflated tree and must be built again for
 * a newly inflated layout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;
import eu.galdarex.bgrouplibrary.views.DepartmentView;
import eu.galdarex.bgrouplibrary.views.FootnoteView;
import eu.galdarex.bgrouplibrary.views.GiftCampaignLayout;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.cms.NotificationBar;
import layoutbinding.CartCheckoutBinding;

/**
 * Binding for the cart screen (R.layout.fragment_cart): toolbar and department, the scrolling
 * content with header, warning, banners, free-delivery teaser and gift campaign, and the footer
 * with the checkout row.
 */
public final class CartFragmentBinding implements ViewBinding {
  /**
   * Outermost view of the layout; bind casts the given root to FrameLayout, so a root of another
   * type fails with a ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Checkout row of the footer, assembled in bind from buttonRowWrapper and the price-list
   * footnote found inside it.
   */
  @NonNull
  public final CartCheckoutBinding footer;

  @NonNull
  public final RelativeLayout freeDeliveryTeaserContainer;

  @NonNull
  public final AppCompatTextView freeDeliveryTeaserMessage;

  @NonNull
  public final View freeDeliveryTeaserSeparator;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextViewFont headerTitle;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AdvancedToolbar toolbar;

  @NonNull
  public final TextViewFont warningMessage;

  @NonNull
  public final GiftCampaignLayout giftCampaignLayout;

  @NonNull
  public final NotificationBar notificationBar;

  @NonNull
  public final RecyclerView shoppingBannerList;

  @NonNull
  public final DepartmentView departmentView;

  /**
   * Receives the views already resolved by bind and performs no checks of its own, so a caller
   * constructing it directly must supply every view itself.
   */
  public CartFragmentBinding(@NonNull FrameLayout rootView, @NonNull CartCheckoutBinding footer,
      @NonNull RelativeLayout freeDeliveryTeaserContainer,
      @NonNull AppCompatTextView freeDeliveryTeaserMessage,
      @NonNull View freeDeliveryTeaserSeparator, @NonNull NestedScrollView content,
      @NonNull LinearLayout footerLayout, @NonNull TextViewFont headerTitle,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull AdvancedToolbar toolbar,
      @NonNull TextViewFont warningMessage, @NonNull GiftCampaignLayout giftCampaignLayout,
      @NonNull NotificationBar notificationBar, @NonNull RecyclerView shoppingBannerList,
      @NonNull DepartmentView departmentView) {
    this.rootView = rootView;
    this.footer = footer;
    this.freeDeliveryTeaserContainer = freeDeliveryTeaserContainer;
    this.freeDeliveryTeaserMessage = freeDeliveryTeaserMessage;
    this.freeDeliveryTeaserSeparator = freeDeliveryTeaserSeparator;
    this.content = content;
    this.footerLayout = footerLayout;
    this.headerTitle = headerTitle;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.warningMessage = warningMessage;
    this.giftCampaignLayout = giftCampaignLayout;
    this.notificationBar = notificationBar;
    this.shoppingBannerList = shoppingBannerList;
    this.departmentView = departmentView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds the inflated fragment_cart tree. Every view is required; a missing one throws naming
   * its resource.
   */
  @NonNull
  public static CartFragmentBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when one fails and the block is left, it still holds
    // the identifier that was not found.
    int id;
    // Labeled block: any failed lookup breaks out to the error path after it; the block itself
    // always ends in the return, so the code after it runs only for a missing view.
    missingId: {
      id = R.id.buttonRowWrapper;
      View buttonRowWrapper = ViewBindings.findChildViewById(rootView, id);
      if (buttonRowWrapper == null) {
        break missingId;
      }
      id = R.id.tvPriceListInfo;
      // The price note is searched under buttonRowWrapper rather than the root, so it has to sit
      // inside the checkout row for this lookup to succeed.
      FootnoteView priceListInfo = ViewBindings.findChildViewById(buttonRowWrapper, id);
      if (priceListInfo == null) {
        break missingId;
      }
      // The wrapper is cast to ConstraintLayout because it becomes the root of the nested checkout
      // binding.
      CartCheckoutBinding footer = new CartCheckoutBinding((ConstraintLayout) buttonRowWrapper, priceListInfo);
      id = R.id.cartFreedeliveryTeaserContainer;
      // ViewBindings.findChildViewById looks through the root's children and their descendants,
      // not at the root view itself.
      RelativeLayout freeDeliveryTeaserContainer = ViewBindings.findChildViewById(rootView, id);
      if (freeDeliveryTeaserContainer == null) {
        break missingId;
      }
      id = R.id.cartFreedeliveryTeaserMessage;
      AppCompatTextView freeDeliveryTeaserMessage = ViewBindings.findChildViewById(rootView, id);
      if (freeDeliveryTeaserMessage == null) {
        break missingId;
      }
      id = R.id.cart_freedelivery_teaser_separator;
      View freeDeliveryTeaserSeparator = ViewBindings.findChildViewById(rootView, id);
      if (freeDeliveryTeaserSeparator == null) {
        break missingId;
      }
      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.fragment_cart_footer;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }
      id = R.id.fragment_cart_header_title;
      TextViewFont headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }
      id = R.id.fragment_cart_refresh;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }
      id = R.id.fragment_cart_toolbar;
      AdvancedToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.fragment_cart_warning;
      TextViewFont warningMessage = ViewBindings.findChildViewById(rootView, id);
      if (warningMessage == null) {
        break missingId;
      }
      id = R.id.giftCampaignLayout;
      GiftCampaignLayout giftCampaignLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftCampaignLayout == null) {
        break missingId;
      }
      id = R.id.notificationBar;
      NotificationBar notificationBar = ViewBindings.findChildViewById(rootView, id);
      if (notificationBar == null) {
        break missingId;
      }
      id = R.id.cart_banner_list;
      RecyclerView shoppingBannerList = ViewBindings.findChildViewById(rootView, id);
      if (shoppingBannerList == null) {
        break missingId;
      }
      id = R.id.toolbarDepartment;
      DepartmentView departmentView = ViewBindings.findChildViewById(rootView, id);
      if (departmentView == null) {
        break missingId;
      }
      // Reached only when all fifteen lookups, the two of the checkout row included, returned a
      // view.
      return new CartFragmentBinding((FrameLayout) rootView, footer, freeDeliveryTeaserContainer,
          freeDeliveryTeaserMessage, freeDeliveryTeaserSeparator, content, footerLayout,
          headerTitle, swipeRefreshLayout, toolbar, warningMessage, giftCampaignLayout,
          notificationBar, shoppingBannerList, departmentView);
    }
    // Example: if fragment_cart_warning is absent, the break leaves id at
    // R.id.fragment_cart_warning, and getResourceName turns it into the full name in the form
    // package:id/fragment_cart_warning for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a caller binding an incomplete layout gets this
    // exception type, with the missing view named, rather than a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
