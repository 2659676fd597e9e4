/*
 * Looks up the views of one pickup address row once, when the holder is created, so binding code
 * can use the final fields without further lookups. PickupAddressAdapter inflates the matching row
 * layout.
 */
package app.pickup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.tiles.ItemViewHolder;
import eu.galdarex.bgrouplibrary.R;

public final class PickupServiceViewHolder extends ItemViewHolder {
   public final AppCompatTextView cityText;
   public final TextView detailsText;
   public final TextView distanceText;
   public final AppCompatImageView logoImage;
   public final TextView nameText;
   public final ViewGroup rowLayout;
   public final AppCompatImageView selectButton;
   public final AppCompatImageView statusIcon;
   public final AppCompatTextView streetText;

   public PickupServiceViewHolder(View view) {
      super(view);

         // Field names and ids differ: statusIcon uses the accept id, distanceText the price id,
         // detailsText the distance id and selectButton the info id. Each cast throws if the
         // layout holds another view type.
         this.statusIcon = (AppCompatImageView) view.findViewById(R.id.fragment_checkout_edit_address_item_accept);
         this.nameText = (TextView) view.findViewById(R.id.fragment_checkout_edit_address_item_companyName);
         this.streetText = (AppCompatTextView) view.findViewById(R.id.fragment_checkout_edit_address_item_line1);
         this.cityText = (AppCompatTextView) view.findViewById(R.id.fragment_checkout_edit_address_item_address);
         this.logoImage = (AppCompatImageView) view.findViewById(R.id.fragment_checkout_edit_address_item_icon);
         this.distanceText = (TextView) view.findViewById(R.id.fragment_checkout_edit_address_item_price);
         this.detailsText = (TextView) view.findViewById(R.id.fragment_checkout_edit_address_item_distance);
         this.selectButton = (AppCompatImageView) view.findViewById(R.id.fragment_checkout_edit_address_item_info);
         ViewGroup containerLayout = (ViewGroup) view.findViewById(R.id.fragment_checkout_edit_item_address_wrapper);
      // rowLayout is the wrapper around the accept icon and price, which the adapter centers or
      // un-centers.
      this.rowLayout = (ViewGroup) view.findViewById(R.id.fragment_checkout_edit_address_item_accept_price_wrapper);
   }
}
