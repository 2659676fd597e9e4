package app.home;

import com.calvitro.mobile.lib.commerce.data.order.OrderHistory;
import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryDetail;

/** The last-order tiles' data: the last order and its detail. */
public final class OrderHistoryPair {
    public OrderHistory history;
    public OrderHistoryDetail detail;
}
