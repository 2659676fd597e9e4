/*
 * Handles an item click by casting the clicked object to OrderEntry, and does nothing more with
 * it.
 */
package app.pickup;

import com.calvitro.mobile.lib.commerce.data.order.OrderEntry;

import app.tiles.AdapterConfig;

public final class OrderEntryHandler extends AdapterConfig {

@Override
public final void onItemClick(Object orderEntry) {
  OrderEntry entry = (OrderEntry) orderEntry;
}

}
