/*
 * Handles clicks on the order list screen in one of two ways, chosen by kind. Kind 0 marks every
 * order that awaits approval and is not yet selected as selected, then refreshes each changed row.
 * Any other kind collects the codes of the checked orders, shows the loading state and launches
 * ApproveOrdersCoroutine on the IO dispatcher in the cart view model's scope. It then observes the
 * coroutine's result LiveData with an OrderListObserver of kind 2.
 */
package app.orders;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.order.history.OrderHistoryAdapter;
import app.order.history.OrderHistoryItem;

import app.viewmodels.ApproveOrdersCoroutine;
import eu.galdarex.bgrouplibrary.viewmodels.order.cart.CartViewModel;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;

import app.cart2.OrderUtils;

import kotlin.collections.CollectionsKt;

import eu.galdarex.bgrouplibrary.activities.order.OrderListActivity;
import com.calvitro.mobile.lib.commerce.data.order.OrderHistory;

import java.util.ArrayList;
import java.util.List;

public final class OrderListClickListener implements View.OnClickListener {
    /**
     * Picks the click behaviour: 0 selects pending orders, and every other value approves the
     * checked orders.
     */
    public final int kind;
    public final OrderListActivity activity;

    public OrderListClickListener(OrderListActivity orderListActivity, int kind) {
        this.kind = kind;
        this.activity = orderListActivity;
    }

    @Override
    public final void onClick(View view) {
        // This starts as an empty list and is replaced only when the adapter and its items exist, so the
        // loops below fall back to an empty list otherwise.
        List checkedItemValues = CollectionsKt.emptyList();
        OrderListActivity orderListActivity = this.activity;
        switch (this.kind) {
            case 0: {
                // Case 0: a null adapter or a null item list leaves checkedItemValues empty, so
                // the click changes nothing.
                OrderHistoryAdapter adapter = orderListActivity.orderAdapter;
                List returnOrderTypeCodes = OrderUtils.returnOrderTypeCodes;
                if (adapter != null) {
                    ArrayList items = adapter.items;
                    if (items != null) {
                        // The adapter list can hold rows of other types, so only OrderHistoryItem
                        // entries are considered.
                        ArrayList historyItems = new ArrayList<>();
                        for (Object item : items) {
                            if (item instanceof OrderHistoryItem) {
                                historyItems.add(item);
                            }
                        }
                        ArrayList pendingItems = new ArrayList<>();
                        for (Object item : historyItems) {
                            OrderHistoryItem orderHistoryItem = (OrderHistoryItem) item;
                            // Rows that are already selected are left out, so notifications go
                            // only to rows whose state actually changes.
                            if (OrderUtils.isAwaitingApproval(orderHistoryItem.orderHistory) && !orderHistoryItem.selected) {
                                pendingItems.add(item);
                            }
                        }
                        checkedItemValues = pendingItems;
                    }
                }
                for (OrderHistoryItem orderHistoryItem : (List<OrderHistoryItem>) checkedItemValues) {
                    orderHistoryItem.selected = true;
                    if (adapter != null) {
                        ArrayList items = adapter.items;
                        if (items != null) {
                            // indexOf searches the unfiltered adapter list, so the notified
                            // position counts rows of every type and matches the adapter's own
                            // positions.
                            adapter.notifyItemChanged(items.indexOf(orderHistoryItem));
                        }
                    }
                }
                return;
            }
            default: {
                OrderHistoryAdapter adapter = orderListActivity.orderAdapter;
                if (adapter != null) {
                    // Default case: the checked orders become their codes. collectionSizeOrDefault
                    // presizes the list with the iterable's size when it is a Collection, and with
                    // 10 otherwise.
                    Iterable iterable = (Iterable) OrderUtils.getCheckedItemValues(adapter);
                    ArrayList codes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    for (OrderHistory orderHistory : (Iterable<OrderHistory>) iterable) {
                        codes.add(orderHistory.getCode());
                    }
                    checkedItemValues = codes;
                } else {
                    List returnOrderTypeCodes = OrderUtils.returnOrderTypeCodes;
                }
                // With no checked orders nothing is sent and the loading state is left as it was.
                if (!checkedItemValues.isEmpty()) {
                    orderListActivity.showLoadingState(true);
                    CartViewModel cartViewModel = orderListActivity.cartViewModel;
                    // The coroutine posts its outcome into this LiveData. It is observed with the
                    // activity as lifecycle owner, so the kind 2 observer only receives it while
                    // the activity is active.
                    MutableLiveData approveResult = new MutableLiveData();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(cartViewModel), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ApproveOrdersCoroutine(approveResult, cartViewModel, checkedItemValues, null));
                    approveResult.observe(orderListActivity, new OrderListObserver(orderListActivity, 2));
                }
                return;
            }
        }
    }
}
