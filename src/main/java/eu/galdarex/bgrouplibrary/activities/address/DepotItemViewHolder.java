/*
 * Depot counterpart of SameDayDeliveryItemHolder that differs only in the localization keys used
 * for its available and not-available captions.
 */
package eu.galdarex.bgrouplibrary.activities.address;

import app.ui.items.ItemHost;

import app.cart.ui.SameDayDeliveryItemHolder;

import android.view.View;

import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

public class DepotItemViewHolder extends SameDayDeliveryItemHolder {

    public DepotItemViewHolder(View itemView, ItemHost host) {
        super(itemView, host);
    }

    @Override
    public final String getAvailableText() {
        return LocalizationManager.localize("depot_delivery_item_available").toString();
    }

    @Override
    public final String getUnavailableText() {
        return LocalizationManager.localize("depot_delivery_item_not_available").toString();
    }
}
