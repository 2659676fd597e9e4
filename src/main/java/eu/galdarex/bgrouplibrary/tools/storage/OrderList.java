package eu.galdarex.bgrouplibrary.tools.storage;

import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryDetail;

import java.io.Serializable;
import java.util.List;

/**
 * The orders of a unit that match the order list filter, as the backend answers the filter
 * request.
 */
public class OrderList implements Serializable {

    private List<OrderHistoryDetail.Order> orderList;

    public List<OrderHistoryDetail.Order> getOrderList() {
        return orderList;
    }
}
