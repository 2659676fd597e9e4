package eu.galdarex.bgrouplibrary.repository;

import androidx.lifecycle.K_2;

import eu.galdarex.bgrouplibrary.repository.receivers.DataResponseReceiver;
import eu.galdarex.bgrouplibrary.tools.storage.OrderList;

public final class OrderListReceiver extends DataResponseReceiver {

    public OrderListReceiver(K_2 dataHolder) {
        super(dataHolder);
    }

    @Override
    public final Object transform(Object data) {
        // Passes the response through. A response of another type fails here with
        // ClassCastException.
        return (OrderList) data;
    }
}
