/*
 * Reacts to LiveData results for the order list screen, and kind decides how the ResultWrapper is
 * read. Kind 0 turns a loaded order list into sorted OrderHistoryItem rows in the activity's
 * adapter, and sets which of the list, the empty view and the bottom bar are visible. Kind 1 keeps
 * only the MYAPPROVE status option from a loaded filter selection and stores it. It then sets up
 * and shows the filter view and reloads orders. Any other kind, created by OrderListClickListener
 * with kind 2, handles the approve response by reloading orders and showing messages.
 */
package app.orders;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import eu.galdarex.bgrouplibrary.utils.StringUtils;

import app.cart2.OrderUtils;

import app.common2.CommonUtils;

import app.order.history.OrderHistoryItem;

import app.util.SortComparator;

import app.util2.AppUtils;

import eu.galdarex.bgrouplibrary.activities.order.OrderListActivity;
import eu.galdarex.bgrouplibrary.data.order.MultipleOrderApproveResponse;
import com.calvitro.mobile.lib.commerce.data.order.Option;
import com.calvitro.mobile.lib.commerce.data.order.OrderHistory;
import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryDetail;
import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryFilterSelection;
import com.calvitro.mobile.lib.commerce.data.product.Price;
import eu.galdarex.bgrouplibrary.repository.ResultWrapper;
import eu.galdarex.bgrouplibrary.tools.storage.OptionsList;
import eu.galdarex.bgrouplibrary.tools.storage.OrderHistoryStorage;
import eu.galdarex.bgrouplibrary.tools.storage.OrderList;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;
import eu.galdarex.bgrouplibrary.views.order.FilterView;

import java.util.ArrayList;
import java.util.List;

public final class OrderListObserver implements Observer {
    /**
     * 0 handles the order list, 1 handles the filter selection, and any other value handles the
     * multiple order approve response.
     */
    public final int kind;
    public final OrderListActivity activity;

    public OrderListObserver(OrderListActivity orderListActivity, int kind) {
        this.kind = kind;
        this.activity = orderListActivity;
    }

    @Override
    public final void onChanged(Object object) {
        OrderListActivity orderListActivity = this.activity;
        int kind = this.kind;
        ResultWrapper result = (ResultWrapper) object;
        switch (kind) {
            case 0: {
                int mode = OrderListActivity.MODE_NONE;
                // Loading is hidden first, so every exit from this case, including the error
                // dialog, leaves the loading state off.
                orderListActivity.showLoadingState(false);
                if (result != null) {
                    Object data = result.data;
                    if (data != null) {
                        OrderList orderListData = (OrderList) data;
                        // A null wrapper, null data or a null order list all fall through to the
                        // error dialog below.
                        if (orderListData.getOrderList() != null) {
                            ((SwipeRefreshLayout) orderListActivity.binding.refreshLayout).setRefreshing(false);
                            List orderList = orderListData.getOrderList();
                            // The list held by OrderList is sorted in place before the empty check
                            // and the mapping, so the rows keep the SortComparator(10) order.
                            orderList.sort(new SortComparator(10));
                            boolean empty = orderList.isEmpty();
                            // Exactly one of the recycler view and the empty view is visible. With
                            // an empty list the adapter is not touched.
                            AppUtils.setVisibleOrGone((RecyclerView) orderListActivity.binding.recyclerView, !empty);
                            AppUtils.setVisibleOrGone((TextViewLocalizable) orderListActivity.binding.emptyView, empty);
                            if (!empty) {
                                ArrayList histories = new ArrayList<>();
                                // Each order is copied into an OrderHistory. The department id
                                // goes into the guid field, and the status supplies both the
                                // display text and the raw value.
                                for (OrderHistoryDetail.Order order : (List<OrderHistoryDetail.Order>) orderList) {
                                    OrderHistory orderHistory = new OrderHistory();
                                    orderHistory.setCode(OrderUtils.getDisplayOrderNumber(order));
                                    orderHistory.setGuid(order.getDepartmentId());
                                    orderHistory.setPurchaserName(order.getPurchaserName());
                                    Price price = new Price();
                                    Price totalPrice = order.getTotalPrice();
                                    // When the order has no total price, or the price has no
                                    // formatted value, the localized cart_no_price text is used
                                    // instead.
                                    price.setFormattedValue(totalPrice != null
                                            && totalPrice.getFormattedValue() != null
                                            ? totalPrice.getFormattedValue() : LocalizationManager.localize("cart_no_price").toString());
                                    orderHistory.setTotal(price);
                                    orderHistory.setPlaced(order.getDate().getValue());
                                    orderHistory.setStatusDisplay(order.getStatus().getFormattedValue());
                                    orderHistory.setStatus(order.getStatus().getValue());
                                    orderHistory.setCanApprove(order.canApprove());
                                    orderHistory.setDeliveryPredictAddress(order.getDeliveryPredictAddress());
                                    orderHistory.setCustomerOrderId(order.getCustomerOrderId());
                                    orderHistory.setOrderType(order.getOrderType());
                                    orderHistory.setDeliveries(order.getDeliveries());
                                    histories.add(orderHistory);
                                }
                                ArrayList items = new ArrayList<>();
                                for (OrderHistory orderHistory : (ArrayList<OrderHistory>) histories) {
                                    items.add(new OrderHistoryItem(orderHistory));
                                }
                                orderListActivity.orderAdapter.clearItems();
                                orderListActivity.orderAdapter.enqueueList(items);
                                // The bottom bar is visible only while at least one order is
                                // checked after the new rows are loaded.
                                AppUtils.setVisibleOrGone((ConstraintLayout) orderListActivity.binding.bottomBar,
                                        !OrderUtils.getCheckedItemValues(orderListActivity.orderAdapter).isEmpty());
                            }
                            orderListActivity.showLoadingState(false);
                            return;
                        }
                    }
                }
                orderListActivity.showErrorDialog(true);
                return;
            }
            case 1: {
                int mode = OrderListActivity.MODE_NONE;
                // A null wrapper and a wrapper with null data both end in the error dialog, with
                // loading hidden first.
                if (result == null) {
                    orderListActivity.showLoadingState(false);
                    orderListActivity.showErrorDialog(true);
                } else {
                    OrderHistoryFilterSelection selection = (OrderHistoryFilterSelection) result.data;
                    orderListActivity.showLoadingState(false);
                    if (selection == null) {
                        orderListActivity.showErrorDialog(true);
                    } else {
                        List<Option> options = selection.getOrderStatus().getOptions();
                        ArrayList<Option> approveOptions = new ArrayList<>();
                        for (Option option : options) {
                            // Only the MYAPPROVE status option is kept. Null options and options
                            // without an id are skipped, and each kept option gets the filter type
                            // name as its group.
                            if (option != null && option.getId() != null && option.getId().equals("MYAPPROVE")) {
                                option.setGroup(OrderUtils.getFilterTypeName(selection.getOrderStatus()));
                                approveOptions.add(option);
                            }
                        }
                        // With no MYAPPROVE option nothing is stored and only the error dialog is
                        // shown.
                        if (approveOptions.size() == 0) {
                            orderListActivity.showErrorDialog(true);
                        } else {
                            // The filter is saved before loadFilterData and updateFilterView run.
                            // The activity is registered as both FilterView listeners before the
                            // view is made visible and orders are loaded.
                            new OrderHistoryStorage(orderListActivity).storeSpecificFilter(orderListActivity, new OptionsList(approveOptions));
                            orderListActivity.loadFilterData();
                            ((FilterView) orderListActivity.binding.filterView).setListeners(orderListActivity, orderListActivity);
                            orderListActivity.updateFilterView();
                            ((FilterView) orderListActivity.binding.filterView).setVisibility(View.VISIBLE);
                            orderListActivity.loadOrders(false);
                            ((FilterView) orderListActivity.binding.filterView).contentView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                return;
            }
            default: {
                int mode = OrderListActivity.MODE_NONE;
                orderListActivity.showLoadingState(false);
                // Reads result.data and result.state without a null check, so this case needs a
                // non-null wrapper.
                MultipleOrderApproveResponse response = (MultipleOrderApproveResponse) result.data;
                // Success with a response reloads the orders. That response can still carry an
                // error message, which is shown after the reload is requested.
                if (result.state.success && response != null) {
                    orderListActivity.loadOrders(false);
                    if (StringUtils.isNotEmpty(response.getErrorMessage())) {
                        CommonUtils.showMessage(orderListActivity, response.getErrorMessage(), null, null);
                    }
                } else {
                    // A failed state or a missing response shows the generic localized
                    // common_error text.
                    CommonUtils.showMessage(orderListActivity, LocalizationManager.localize("common_error").toString(), null, null);
                }
                return;
            }
        }
    }
}
