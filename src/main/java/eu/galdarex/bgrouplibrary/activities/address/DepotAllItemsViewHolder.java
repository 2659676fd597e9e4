/*
 * Item holder for depot delivery lists that takes all behaviour from SameDayDeliveryViewHolder and
 * changes only the available and not-available captions to the depot "all items" localization
 * keys.
 */
package eu.galdarex.bgrouplibrary.activities.address;

import app.ui.items.ItemHost;

import app.cart.ui.SameDayDeliveryViewHolder;

import android.view.View;

import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

public class DepotAllItemsViewHolder extends SameDayDeliveryViewHolder {

    public DepotAllItemsViewHolder(View itemView, ItemHost host) {
        super(itemView, host);
    }

    @Override
    public final String getAvailableText() {
        return LocalizationManager.localize("depot_delivery_item_all_items_available").toString();
    }

    @Override
    public final String getUnavailableText() {
        return LocalizationManager.localize("depot_delivery_item_all_items_not_available").toString();
    }
}
