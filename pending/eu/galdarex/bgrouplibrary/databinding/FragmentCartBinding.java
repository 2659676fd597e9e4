/*
 * Wraps the view tree of the cart fragment layout and gives typed, non-null access to its named
 * views. Both inflate overloads end in bind, and callers holding an already inflated tree call
 * bind directly. bind looks up each required id in a fixed order and builds the binding only when
 * all of them are present. Two entries, buttonRowWrapper and recyclerViewWrapper, are included
 * layouts exposed through their own binding objects. The root FrameLayout also serves as
 * fragmentCartContent. The first absent id stops the lookup and is reported in a
 * NullPointerException.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;
import eu.galdarex.bgrouplibrary.views.DepartmentView;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.GiftCampaignLayout;
import eu.galdarex.bgrouplibrary.views.cms.NotificationBar;

/**
 * Every field is final and set once by the private constructor, so a binding stays tied to the one
 * view tree it was built from.
 */
public final class FragmentCartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the binding of an included layout rather than a View; the included layout's views are
   * reached through that binding's own fields.
   */
  @NonNull
  public final CartBottomButtonRowBinding buttonRowWrapper;

  @NonNull
  public final RelativeLayout cartFreedeliveryTeaserContainer;

  @NonNull
  public final AppCompatTextView cartFreedeliveryTeaserMessage;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final FrameLayout flyoutContainer;

  /**
   * The same object as rootView, because the layout's root carries this id; bind takes it from the
   * root instead of searching for it.
   */
  @NonNull
  public final FrameLayout fragmentCartContent;

  @NonNull
  public final LinearLayout fragmentCartFooter;

  @NonNull
  public final TextViewFont fragmentCartHeaderTitle;

  @NonNull
  public final SwipeRefreshLayout fragmentCartRefresh;

  @NonNull
  public final AdvancedToolbar fragmentCartToolbar;

  @NonNull
  public final TextViewFont fragmentCartWarning;

  @NonNull
  public final FrameLayout fragmentCheckoutCartOverviewPrices;

  @NonNull
  public final GiftCampaignLayout giftCampaignLayout;

  @NonNull
  public final NotificationBar notificationBar;

  @NonNull
  public final RecyclerViewEmptyTextViewBinding recyclerViewWrapper;

  @NonNull
  public final DepartmentView toolbarDepartment;

  /**
   * Private, so bind is the only caller, and bind calls it only after every lookup has succeeded;
   * this is what keeps each field non-null.
   */
  private FragmentCartBinding(@NonNull FrameLayout rootView,
      @NonNull CartBottomButtonRowBinding buttonRowWrapper,
      @NonNull RelativeLayout cartFreedeliveryTeaserContainer,
      @NonNull AppCompatTextView cartFreedeliveryTeaserMessage, @NonNull NestedScrollView content,
      @NonNull FrameLayout flyoutContainer, @NonNull FrameLayout fragmentCartContent,
      @NonNull LinearLayout fragmentCartFooter, @NonNull TextViewFont fragmentCartHeaderTitle,
      @NonNull SwipeRefreshLayout fragmentCartRefresh, @NonNull AdvancedToolbar fragmentCartToolbar,
      @NonNull TextViewFont fragmentCartWarning,
      @NonNull FrameLayout fragmentCheckoutCartOverviewPrices,
      @NonNull GiftCampaignLayout giftCampaignLayout, @NonNull NotificationBar notificationBar,
      @NonNull RecyclerViewEmptyTextViewBinding recyclerViewWrapper,
      @NonNull DepartmentView toolbarDepartment) {
    this.rootView = rootView;
    this.buttonRowWrapper = buttonRowWrapper;
    this.cartFreedeliveryTeaserContainer = cartFreedeliveryTeaserContainer;
    this.cartFreedeliveryTeaserMessage = cartFreedeliveryTeaserMessage;
    this.content = content;
    this.flyoutContainer = flyoutContainer;
    this.fragmentCartContent = fragmentCartContent;
    this.fragmentCartFooter = fragmentCartFooter;
    this.fragmentCartHeaderTitle = fragmentCartHeaderTitle;
    this.fragmentCartRefresh = fragmentCartRefresh;
    this.fragmentCartToolbar = fragmentCartToolbar;
    this.fragmentCartWarning = fragmentCartWarning;
    this.fragmentCheckoutCartOverviewPrices = fragmentCheckoutCartOverviewPrices;
    this.giftCampaignLayout = giftCampaignLayout;
    this.notificationBar = notificationBar;
    this.recyclerViewWrapper = recyclerViewWrapper;
    this.toolbarDepartment = toolbarDepartment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The root is returned already typed as FrameLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false gives a detached tree with no parent to supply its
    // layout parameters; the caller adds it to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the new root rather than the parent; a
    // given parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_cart, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Any failed lookup breaks out of this labelled block, skips the constructor and falls through
    // to the throw below. Because the checks run in the listed order, only the first absent id is
    // reported. For example, if both content and notificationBar are absent, id stays at
    // R.id.content, and that name appears in the message.
    missingId: {
      id = R.id.buttonRowWrapper;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when none of them carries the id.
      View buttonRowWrapper = ViewBindings.findChildViewById(rootView, id);
      if (buttonRowWrapper == null) {
        break missingId;
      }
      // The found view is the root of an included layout; the binding built from it is kept, not
      // the view.
      CartBottomButtonRowBinding binding_buttonRowWrapper = CartBottomButtonRowBinding.bind(buttonRowWrapper);

      id = R.id.cartFreedeliveryTeaserContainer;
      RelativeLayout cartFreedeliveryTeaserContainer = ViewBindings.findChildViewById(rootView, id);
      if (cartFreedeliveryTeaserContainer == null) {
        break missingId;
      }

      id = R.id.cartFreedeliveryTeaserMessage;
      AppCompatTextView cartFreedeliveryTeaserMessage = ViewBindings.findChildViewById(rootView, id);
      if (cartFreedeliveryTeaserMessage == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.flyoutContainer;
      FrameLayout flyoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (flyoutContainer == null) {
        break missingId;
      }

      // There is no lookup or null check here, because the root itself carries this id and
      // findChildViewById does not match the root. The cast depends on the layout's root element
      // being a FrameLayout.
      FrameLayout fragmentCartContent = (FrameLayout) rootView;

      id = R.id.fragment_cart_footer;
      LinearLayout fragmentCartFooter = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartFooter == null) {
        break missingId;
      }

      id = R.id.fragment_cart_header_title;
      TextViewFont fragmentCartHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartHeaderTitle == null) {
        break missingId;
      }

      id = R.id.fragment_cart_refresh;
      SwipeRefreshLayout fragmentCartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartRefresh == null) {
        break missingId;
      }

      id = R.id.fragment_cart_toolbar;
      AdvancedToolbar fragmentCartToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartToolbar == null) {
        break missingId;
      }

      id = R.id.fragment_cart_warning;
      TextViewFont fragmentCartWarning = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartWarning == null) {
        break missingId;
      }

      id = R.id.fragment_checkout_cart_overview_prices;
      FrameLayout fragmentCheckoutCartOverviewPrices = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckoutCartOverviewPrices == null) {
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

      id = R.id.recyclerViewWrapper;
      // Fetched as a plain View because only the binding built from it on the next step is stored.
      View recyclerViewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewWrapper == null) {
        break missingId;
      }
      RecyclerViewEmptyTextViewBinding binding_recyclerViewWrapper = RecyclerViewEmptyTextViewBinding.bind(recyclerViewWrapper);

      id = R.id.toolbarDepartment;
      DepartmentView toolbarDepartment = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDepartment == null) {
        break missingId;
      }

      // Reached only when every required view was found; the same root is passed twice, once as
      // rootView and once as fragmentCartContent.
      return new FragmentCartBinding((FrameLayout) rootView, binding_buttonRowWrapper,
          cartFreedeliveryTeaserContainer, cartFreedeliveryTeaserMessage, content, flyoutContainer,
          fragmentCartContent, fragmentCartFooter, fragmentCartHeaderTitle, fragmentCartRefresh,
          fragmentCartToolbar, fragmentCartWarning, fragmentCheckoutCartOverviewPrices,
          giftCampaignLayout, notificationBar, binding_recyclerViewWrapper, toolbarDepartment);
    }
    // Turns the numeric id into its resource name in package:type/entry form, e.g.
    // "eu.galdarex.bgrouplibrary:id/content", so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
