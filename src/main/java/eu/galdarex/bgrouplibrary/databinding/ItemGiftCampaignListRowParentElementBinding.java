/*
 * Binds the item_gift_campaign_list_row_parent_element layout, a RelativeLayout root wrapping one
 * element view. bind locates that element by ID and binds it with
 * ItemGiftCampaignListRowElementBinding, so the parent holder carries a fully resolved inner
 * holder. ItemGiftCampaignListRowBinding calls this bind for each of its three gifts.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;

public final class ItemGiftCampaignListRowParentElementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ItemGiftCampaignListRowElementBinding listRowElement;

  private ItemGiftCampaignListRowParentElementBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemGiftCampaignListRowElementBinding listRowElement) {
    this.rootView = rootView;
    this.listRowElement = listRowElement;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftCampaignListRowParentElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftCampaignListRowParentElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gift_campaign_list_row_parent_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftCampaignListRowParentElementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.listRowElement;
      // Found as a plain View because its children are resolved by the nested bind below, not
      // here.
      View listRowElement = ViewBindings.findChildViewById(rootView, id);
      if (listRowElement == null) {
        break missingId;
      }
      // A missing child inside the element surfaces as the element binding's own
      // NullPointerException, which names that child rather than listRowElement.
      ItemGiftCampaignListRowElementBinding binding_listRowElement = ItemGiftCampaignListRowElementBinding.bind(listRowElement);


      return new ItemGiftCampaignListRowParentElementBinding((RelativeLayout) rootView,
          binding_listRowElement);
    }
    // Reached only when listRowElement itself is absent, since it is the one lookup in this block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
