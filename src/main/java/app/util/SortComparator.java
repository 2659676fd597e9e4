package app.util;

import java.util.Comparator;

import com.calvitro.mobile.lib.commerce.data.Date;
import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryDetail;

/**
 * Comparator chosen by kind. Kind 10 orders the order history: newest order date first, orders
 * without a date last.
 */
public final class SortComparator implements Comparator<Object> {

    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        Date firstDate = ((OrderHistoryDetail.Order) first).getDate();
        Date secondDate = ((OrderHistoryDetail.Order) second).getDate();
        if (firstDate == null || secondDate == null) {
            return firstDate == secondDate ? 0 : firstDate == null ? 1 : -1;
        }
        return Long.compare(secondDate.getValue(), firstDate.getValue());
    }
}
