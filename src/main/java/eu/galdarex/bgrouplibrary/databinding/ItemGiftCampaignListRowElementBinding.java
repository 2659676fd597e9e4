/*
 * Binds the item_gift_campaign_list_row_element layout: a RelativeLayout root with an image, its
 * wrapper, a name text, a title text and a selection view. It is used standalone through inflate
 * and also as the inner element that ItemGiftCampaignListRowParentElementBinding binds, so each
 * gift slot in a list row ends up with one instance of these five fields. bind checks the children
 * one by one and throws on the first absent ID.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;

public final class ItemGiftCampaignListRowElementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView giftImage;

  @NonNull
  public final RelativeLayout giftImageWrapper;

  @NonNull
  public final AppCompatTextView giftName;

  @NonNull
  public final RelativeLayout giftSelectedView;

  @NonNull
  public final AppCompatTextView giftTitle;

  private ItemGiftCampaignListRowElementBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView giftImage, @NonNull RelativeLayout giftImageWrapper,
      @NonNull AppCompatTextView giftName, @NonNull RelativeLayout giftSelectedView,
      @NonNull AppCompatTextView giftTitle) {
    this.rootView = rootView;
    this.giftImage = giftImage;
    this.giftImageWrapper = giftImageWrapper;
    this.giftName = giftName;
    this.giftSelectedView = giftSelectedView;
    this.giftTitle = giftTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftCampaignListRowElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftCampaignListRowElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns this layout's root, which bind casts to
    // RelativeLayout. Attaching happens afterwards, only when requested.
    View root = inflater.inflate(R.layout.item_gift_campaign_list_row_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftCampaignListRowElementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gift_image;
      AppCompatImageView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.gift_image_wrapper;
      // The declared type sets the cast applied to the found view, so gift_image_wrapper must be a
      // RelativeLayout in the layout or this line throws ClassCastException.
      RelativeLayout giftImageWrapper = ViewBindings.findChildViewById(rootView, id);
      if (giftImageWrapper == null) {
        break missingId;
      }

      id = R.id.gift_name;
      AppCompatTextView giftName = ViewBindings.findChildViewById(rootView, id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.gift_selectedView;
      RelativeLayout giftSelectedView = ViewBindings.findChildViewById(rootView, id);
      if (giftSelectedView == null) {
        break missingId;
      }

      id = R.id.gift_title;
      AppCompatTextView giftTitle = ViewBindings.findChildViewById(rootView, id);
      if (giftTitle == null) {
        break missingId;
      }

      return new ItemGiftCampaignListRowElementBinding((RelativeLayout) rootView, giftImage,
          giftImageWrapper, giftName, giftSelectedView, giftTitle);
    }
    // id still holds the failing lookup. For example, with image, wrapper and name present but no
    // gift_selectedView, the message names gift_selectedView's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
