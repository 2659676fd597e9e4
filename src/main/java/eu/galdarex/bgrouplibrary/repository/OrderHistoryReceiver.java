/*
 * Turns an order history response into its first order. It copies the list's preview image onto
 * that order, stores the order in the repository's historyCache under the order number, and
 * returns it from transform for the base receiver.
 */
package eu.galdarex.bgrouplibrary.repository;

import androidx.lifecycle.MutableLiveData;

import com.calvitro.mobile.lib.commerce.data.order.OrderHistory;
import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryList;
import eu.galdarex.bgrouplibrary.repository.receivers.DataResponseReceiver;

import java.util.List;

public final class OrderHistoryReceiver extends DataResponseReceiver {

    public final OrderRepository2 repository;
    public final String orderKey;

    public OrderHistoryReceiver(OrderRepository2 orderRepository, MutableLiveData dataHolder, String orderNumber) {
        super(dataHolder);
        repository = orderRepository;
        orderKey = orderNumber;
    }

    @Override
    public final Object transform(Object data) {
        OrderHistoryList history = (OrderHistoryList) data;
        List<OrderHistory> orders = history.getOrders();
        // A missing or empty list gives null and leaves the cache untouched; only the order at
        // index 0 is kept.
        if (orders != null && orders.isEmpty() == false) {
            orders.get(0).setPreviewImage(history.getPreviewImage());
            repository.historyCache.put(orderKey, orders.get(0));

            return orders.get(0);
        }
        return null;
    }
}
