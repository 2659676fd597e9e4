/*
 * Binds the cart gift-campaign layout to typed fields. inflate turns the layout resource into a
 * view tree and hands its root to bind. bind looks up each required child by id in a fixed order
 * and passes them to the private constructor. The first child that is not found stops the lookups
 * and ends in a NullPointerException naming its id, so a caller gets either a binding with every
 * field set or no binding at all. The three space views are wrapped in ItemSpaceBinding objects,
 * and giftParent is the root view itself rather than a child.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.localization.ButtonLocalizable;

public final class LayoutCartGiftcampaignsBinding implements ViewBinding {
  /**
   * Same object as giftParent, since bind casts one rootView for both; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ButtonLocalizable buttonExpand;

  @NonNull
  public final AppCompatTextView end;

  @NonNull
  public final RelativeLayout giftButtonWrapper;

  /**
   * Not looked up by id: bind assigns the root view here, so changes to giftParent also change the
   * view returned by getRoot.
   */
  @NonNull
  public final RelativeLayout giftParent;

  @NonNull
  public final TextViewFont giftcampaignSubtitle;

  @NonNull
  public final TextViewFont giftcampaignSubtitleVoucherError;

  @NonNull
  public final TextViewFont giftcampaignTitle;

  @NonNull
  public final LinearLayout giftsWrapper;

  @NonNull
  public final LinearLayout giftsWrapperExpanded;

  @NonNull
  public final RelativeLayout giftsWrapperExpandleLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressWrapper;

  /**
   * Holds a nested binding built from the view found under id space1, not the bare view; space2
   * and space3 follow the same pattern.
   */
  @NonNull
  public final ItemSpaceBinding space1;

  @NonNull
  public final ItemSpaceBinding space2;

  @NonNull
  public final ItemSpaceBinding space3;

  @NonNull
  public final AppCompatTextView start;

  @NonNull
  public final RelativeLayout titleWrapper;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every parameter;
   * the fields are final and never change afterwards.
   */
  private LayoutCartGiftcampaignsBinding(@NonNull RelativeLayout rootView,
      @NonNull ButtonLocalizable buttonExpand, @NonNull AppCompatTextView end,
      @NonNull RelativeLayout giftButtonWrapper, @NonNull RelativeLayout giftParent,
      @NonNull TextViewFont giftcampaignSubtitle,
      @NonNull TextViewFont giftcampaignSubtitleVoucherError,
      @NonNull TextViewFont giftcampaignTitle, @NonNull LinearLayout giftsWrapper,
      @NonNull LinearLayout giftsWrapperExpanded,
      @NonNull RelativeLayout giftsWrapperExpandleLayout, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout progressWrapper, @NonNull ItemSpaceBinding space1,
      @NonNull ItemSpaceBinding space2, @NonNull ItemSpaceBinding space3,
      @NonNull AppCompatTextView start, @NonNull RelativeLayout titleWrapper) {
    this.rootView = rootView;
    this.buttonExpand = buttonExpand;
    this.end = end;
    this.giftButtonWrapper = giftButtonWrapper;
    this.giftParent = giftParent;
    this.giftcampaignSubtitle = giftcampaignSubtitle;
    this.giftcampaignSubtitleVoucherError = giftcampaignSubtitleVoucherError;
    this.giftcampaignTitle = giftcampaignTitle;
    this.giftsWrapper = giftsWrapper;
    this.giftsWrapperExpanded = giftsWrapperExpanded;
    this.giftsWrapperExpandleLayout = giftsWrapperExpandleLayout;
    this.progressBar = progressBar;
    this.progressWrapper = progressWrapper;
    this.space1 = space1;
    this.space2 = space2;
    this.space3 = space3;
    this.start = start;
    this.titleWrapper = titleWrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is built without layout params from a container; the caller sets
   * those when it adds the view.
   */
  @NonNull
  public static LayoutCartGiftcampaignsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCartGiftcampaignsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for that container.
    // attachToParent is kept false here so inflate returns the inflated root and not the parent.
    View root = inflater.inflate(R.layout.layout_cart_giftcampaigns, parent, false);
    // When attachToParent is true, the caller must also supply a parent, because addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCartGiftcampaignsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Any break leaves this block with id still set to the lookup that failed, and control goes to
    // the exception below. The return inside the block is reached only when all sixteen lookups
    // succeed.
    missingId: {
      id = R.id.button_expand;
      // findChildViewById is generic, so a view of a different class under this id fails the
      // assignment with ClassCastException instead of the missing-view path.
      ButtonLocalizable buttonExpand = ViewBindings.findChildViewById(rootView, id);
      if (buttonExpand == null) {
        break missingId;
      }

      id = R.id.end;
      AppCompatTextView end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.gift_button_wrapper;
      RelativeLayout giftButtonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (giftButtonWrapper == null) {
        break missingId;
      }

      // This cast runs after the first three lookups. A root that is not a RelativeLayout throws
      // ClassCastException here, but only if those three views were found.
      RelativeLayout giftParent = (RelativeLayout) rootView;

      id = R.id.giftcampaign_subtitle;
      TextViewFont giftcampaignSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (giftcampaignSubtitle == null) {
        break missingId;
      }

      id = R.id.giftcampaign_subtitle_voucher_error;
      TextViewFont giftcampaignSubtitleVoucherError = ViewBindings.findChildViewById(rootView, id);
      if (giftcampaignSubtitleVoucherError == null) {
        break missingId;
      }

      id = R.id.giftcampaign_title;
      TextViewFont giftcampaignTitle = ViewBindings.findChildViewById(rootView, id);
      if (giftcampaignTitle == null) {
        break missingId;
      }

      id = R.id.giftsWrapper;
      LinearLayout giftsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (giftsWrapper == null) {
        break missingId;
      }

      id = R.id.giftsWrapperExpanded;
      LinearLayout giftsWrapperExpanded = ViewBindings.findChildViewById(rootView, id);
      if (giftsWrapperExpanded == null) {
        break missingId;
      }

      id = R.id.giftsWrapperExpandleLayout;
      RelativeLayout giftsWrapperExpandleLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftsWrapperExpandleLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressWrapper;
      RelativeLayout progressWrapper = ViewBindings.findChildViewById(rootView, id);
      if (progressWrapper == null) {
        break missingId;
      }

      id = R.id.space1;
      View space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }
      // Runs only after the null check above, so ItemSpaceBinding.bind always receives a view.
      ItemSpaceBinding binding_space1 = ItemSpaceBinding.bind(space1);

      id = R.id.space2;
      View space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }
      ItemSpaceBinding binding_space2 = ItemSpaceBinding.bind(space2);

      id = R.id.space3;
      View space3 = ViewBindings.findChildViewById(rootView, id);
      if (space3 == null) {
        break missingId;
      }
      ItemSpaceBinding binding_space3 = ItemSpaceBinding.bind(space3);

      id = R.id.start;
      AppCompatTextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.titleWrapper;
      RelativeLayout titleWrapper = ViewBindings.findChildViewById(rootView, id);
      if (titleWrapper == null) {
        break missingId;
      }

      // rootView is cast again for the root field; it is the same object already stored as
      // giftParent.
      return new LayoutCartGiftcampaignsBinding((RelativeLayout) rootView, buttonExpand, end,
          giftButtonWrapper, giftParent, giftcampaignSubtitle, giftcampaignSubtitleVoucherError,
          giftcampaignTitle, giftsWrapper, giftsWrapperExpanded, giftsWrapperExpandleLayout,
          progressBar, progressWrapper, binding_space1, binding_space2, binding_space3, start,
          titleWrapper);
    }
    // Example: if button_expand and end are found but gift_button_wrapper is not, id still holds
    // R.id.gift_button_wrapper. getResourceName then turns it into a name of the form
    // package:id/gift_button_wrapper for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
