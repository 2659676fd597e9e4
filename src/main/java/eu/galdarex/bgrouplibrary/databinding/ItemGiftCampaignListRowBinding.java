/*
 * Binds the item_gift_campaign_list_row layout: a LinearLayout root holding three included gift
 * elements. bind finds each element by ID and immediately binds it with
 * ItemGiftCampaignListRowParentElementBinding, which in turn binds its own inner element. One call
 * therefore builds the whole nested holder tree, and listRoot is the root itself.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;

public final class ItemGiftCampaignListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemGiftCampaignListRowParentElementBinding giftOne;

  @NonNull
  public final ItemGiftCampaignListRowParentElementBinding giftThree;

  @NonNull
  public final ItemGiftCampaignListRowParentElementBinding giftTwo;

  /**
   * Same object as the private root; it is not looked up by ID.
   */
  @NonNull
  public final LinearLayout listRoot;

  private ItemGiftCampaignListRowBinding(@NonNull LinearLayout rootView,
      @NonNull ItemGiftCampaignListRowParentElementBinding giftOne,
      @NonNull ItemGiftCampaignListRowParentElementBinding giftThree,
      @NonNull ItemGiftCampaignListRowParentElementBinding giftTwo,
      @NonNull LinearLayout listRoot) {
    this.rootView = rootView;
    this.giftOne = giftOne;
    this.giftThree = giftThree;
    this.giftTwo = giftTwo;
    this.listRoot = listRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftCampaignListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftCampaignListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gift_campaign_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftCampaignListRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gift_one;
      View giftOne = ViewBindings.findChildViewById(rootView, id);
      if (giftOne == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup and can throw its own missing-view exception.
      // A missing inner element in gift_one is therefore reported even when gift_three is also
      // absent.
      ItemGiftCampaignListRowParentElementBinding binding_giftOne = ItemGiftCampaignListRowParentElementBinding.bind(giftOne);

      // Lookups go one, three, two, the same order as the constructor parameters, so when several
      // elements are missing the first in this sequence is reported.
      id = R.id.gift_three;
      View giftThree = ViewBindings.findChildViewById(rootView, id);
      if (giftThree == null) {
        break missingId;
      }
      ItemGiftCampaignListRowParentElementBinding binding_giftThree = ItemGiftCampaignListRowParentElementBinding.bind(giftThree);

      id = R.id.gift_two;
      View giftTwo = ViewBindings.findChildViewById(rootView, id);
      if (giftTwo == null) {
        break missingId;
      }
      ItemGiftCampaignListRowParentElementBinding binding_giftTwo = ItemGiftCampaignListRowParentElementBinding.bind(giftTwo);


      // The root is passed twice, as the private root and as listRoot. Both casts require the
      // inflated root to be a LinearLayout.
      return new ItemGiftCampaignListRowBinding((LinearLayout) rootView,
          binding_giftOne,
          binding_giftThree,
          binding_giftTwo,
          (LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
