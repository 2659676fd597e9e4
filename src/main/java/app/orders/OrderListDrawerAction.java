/*
 * Runs one of two navigation drawer actions as a Kotlin Function0, chosen by kind. Kind 0 closes
 * the drawers, reloads filter data, refreshes the filter view and reloads orders. Any other kind
 * only closes the drawers.
 */
package app.orders;

import androidx.drawerlayout.widget.DrawerLayout;

import kotlin.jvm.functions.Function0;

import eu.galdarex.bgrouplibrary.activities.order.OrderListActivity;

public final class OrderListDrawerAction implements Function0 {
    public final int kind;
    public final OrderListActivity activity;

    public OrderListDrawerAction(OrderListActivity orderListActivity, int kind) {
        this.kind = kind;
        this.activity = orderListActivity;
    }

    @Override
    public final Object invoke() {
        OrderListActivity orderListActivity = this.activity;
        switch (this.kind) {
            case 0: {
                ((DrawerLayout) orderListActivity.binding.drawerLayout).closeDrawers();
                orderListActivity.loadFilterData();
                orderListActivity.updateFilterView();
                orderListActivity.loadOrders(false);
                // Returns null because the action is used only for its side effects on the
                // activity.
                return null;
            }
            default: {
                ((DrawerLayout) orderListActivity.binding.drawerLayout).closeDrawers();
                return null;
            }
        }
    }
}
