/*
 * A response receiver whose transform returns the data unchanged, cast to OrderList; data of any
 * other type throws ClassCastException.
 */
package eu.galdarex.bgrouplibrary.repository;

import androidx.lifecycle.MutableLiveData;

import eu.galdarex.bgrouplibrary.repository.receivers.DataResponseReceiver;
import eu.galdarex.bgrouplibrary.tools.storage.OrderList;

public final class OrderListReceiver extends DataResponseReceiver {

    public OrderListReceiver(MutableLiveData dataHolder) {
        super(dataHolder);
    }

    @Override
    public final Object transform(Object data) {
        return (OrderList) data;
    }
}
