/*
 * Declares the calls without implementing them. Most take a request id, which is the handle
 * cancel(requestId) later uses, plus a synchronous flag, a list of views and an OnRequestListener,
 * and deliver their result or error to a ResponseReceiver. The same interface also reads and
 * writes the configuration, the catalog sync date and the data converter.
 */
package com.calvitro.mobile.lib.commerce.service;

import android.view.View;
import com.calvitro.mobile.lib.commerce.Configuration;
import com.calvitro.mobile.lib.commerce.data.EmptyResponse;
import com.calvitro.mobile.lib.commerce.data.company.CustomerRuleSet;
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany;
import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenterManagement;
import com.calvitro.mobile.lib.commerce.data.order.Cart;
import com.calvitro.mobile.lib.commerce.data.order.DeliveryForm;
import com.calvitro.mobile.lib.commerce.data.order.DeliveryModeList;
import com.calvitro.mobile.lib.commerce.data.order.Order;
import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryDetail;
import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryList;
import com.calvitro.mobile.lib.commerce.data.user.Department;
import com.calvitro.mobile.lib.commerce.data.user.User;
import com.calvitro.mobile.lib.commerce.data.voucher.Voucher;
import com.calvitro.mobile.lib.commerce.query.IQueryLogin;
import com.calvitro.mobile.lib.commerce.query.QueryAddress;
import com.calvitro.mobile.lib.commerce.query.QueryApproveOrder;
import com.calvitro.mobile.lib.commerce.query.QueryOrder;
import com.calvitro.mobile.lib.commerce.query.QueryOrders;
import com.calvitro.mobile.lib.commerce.query.QueryPlaceOrder;
import com.calvitro.mobile.lib.commerce.query.QueryVoucher;
import com.calvitro.mobile.lib.commerce.query.SpecificCart;
import com.calvitro.mobile.lib.commerce.query.SpecificUser;
import eu.galdarex.bgrouplibrary.data.response.ResponseReceiver;
import com.calvitro.mobile.lib.http.converter.DataConverter;
import com.calvitro.mobile.lib.http.listener.OnRequestListener;
import java.util.List;

/**
 * The commerce calls a service helper offers: login and logout, the user profile, the cart and its
 * delivery, vouchers, orders, the sales company and its rule set, plus request cancelling and the
 * configuration. Calls answer through the receiver they are given and return whether they started.
 */
public interface ContentServiceHelper {

    /**
     * Takes both the voucher code and a Voucher body, plus a useCache flag; unlike most calls it
     * has no synchronous flag or views list.
     */
    boolean deleteCartVoucher(ResponseReceiver<EmptyResponse> receiver, String requestId, String voucherCode, Voucher body, boolean useCache, OnRequestListener requestListener);

    /**
     * Accepts any IQueryLogin, such as a password login (QueryLogin) or an employee login for a
     * customer (QueryCCLogin); the receiver is typed EmptyResponse, so success carries no data.
     */
    boolean authenticate(ResponseReceiver<EmptyResponse> responseReceiver, String requestId, IQueryLogin queryLogin, boolean synchronous, List<View> viewsToDisable, OnRequestListener onRequestListener);

    /**
     * Takes no receiver or request id, so its boolean is the only result a caller gets.
     */
    boolean logout();

    /**
     * One call feeds two receivers, one for the user and one for the cost center management.
     */
    boolean getUserProfile(ResponseReceiver<User> userRoleResponseReceiver, ResponseReceiver<CostCenterManagement> costCenterManagementResponseReceiver, String requestId, SpecificUser specificUser, boolean synchronous, List<View> viewsToDisable, OnRequestListener onRequestListener);

    /**
     * reducedCart comes last, after the listener, unlike the flags of most calls here.
     */
    boolean getCart(ResponseReceiver<Cart> responseReceiver, String requestId, SpecificCart specificCart, boolean synchronous, List<View> viewsToDisable, OnRequestListener onRequestListener, boolean reducedCart);

    boolean updateCartDeliveryAddress(ResponseReceiver<EmptyResponse> responseReceiver, String requestId, QueryAddress queryAddress, SpecificCart specificCart, boolean synchronous, List<View> viewsToDisable, OnRequestListener onRequestListener);

    /**
     * Takes no request id, so cancel(requestId) has no id to stop this call by.
     */
    boolean updatedDeliveryModeData(ResponseReceiver<EmptyResponse> responseReceiver, DeliveryForm deliveryForm, OnRequestListener listener);

    boolean getCartDeliveryModes(ResponseReceiver<DeliveryModeList> responseReceiver, String requestId, SpecificCart specificCart, boolean synchronous, List<View> viewsToDisable, OnRequestListener onRequestListener);

    /**
     * Takes the address id directly as a string, with no cart or user selector.
     */
    boolean setDeliveryPredictData(ResponseReceiver<EmptyResponse> responseReceiver, String requestId, String predictAddressId, boolean synchronous);

    /**
     * returnSalesOrderCode is passed beside the QueryVoucher, whose own orderCode field also names
     * an order.
     */
    boolean setCartVoucher(ResponseReceiver<EmptyResponse> responseReceiver, String requestId, QueryVoucher queryVoucher, String returnSalesOrderCode, SpecificCart specificCart, boolean synchronous, List<View> viewsToDisable, OnRequestListener onRequestListener);

    /**
     * Takes the User as well as the cart, and answers with the placed Order.
     */
    boolean placeOrder(ResponseReceiver<Order> responseReceiver, String requestId, QueryPlaceOrder queryPlaceOrder, SpecificCart specificCart, boolean synchronous, List<View> viewsToDisable, OnRequestListener onRequestListener, User userRole);

    /**
     * ignoreCache is the last argument; deleteCartVoucher takes a useCache flag instead, whose
     * true has the opposite sense.
     */
    boolean getOrder(ResponseReceiver<OrderHistoryDetail> responseReceiver, String requestId, QueryOrder queryOrder, SpecificUser specificUser, boolean synchronous, List<View> viewsToDisable, OnRequestListener onRequestListener, boolean ignoreCache);

    /**
     * The Department sits between the views list and the listener in this signature.
     */
    boolean getOrders(ResponseReceiver<OrderHistoryList> responseReceiver, String requestId, QueryOrders queryOrders, SpecificUser specificUser, boolean synchronous, List<View> viewsToDisable, Department mCurrentDepartment, OnRequestListener onRequestListener);

    /**
     * The receiver is typed Void, so a success delivers no data.
     */
    boolean approveOrder(ResponseReceiver<Void> responseReceiver, String requestId, QueryApproveOrder queryOrder, SpecificUser specificUser, boolean synchronous, List<View> viewsToDisable, OnRequestListener onRequestListener);

    /**
     * This call and getCustomerRuleSet take no request id or user selector, so cancel(requestId)
     * cannot name them.
     */
    boolean getSalesCompany(ResponseReceiver<SalesCompany> responseReceiver, boolean synchronous, OnRequestListener onRequestListener);

    boolean getCustomerRuleSet(ResponseReceiver<CustomerRuleSet> responseReceiver, boolean synchronous, OnRequestListener onRequestListener);

    /**
     * Cancels by the id a call was started with; calls that take no id cannot be named here.
     */
    void cancel(String requestId);

    void cancelAll();

    DataConverter getDataConverter();

    Configuration getConfiguration();

    void saveCatalogLastSyncDate(long millisecond);

    /**
     * All five parameters are strings, so the compiler cannot catch arguments given in the wrong
     * order.
     */
    void updateConfiguration(String instanceUrl, String catalog, String catalogId, String catalogVersionId, String catalogIdMainCategory);

    /**
     * Takes the quantity as a string and has no request id or listener.
     */
    boolean replaceOrderItem(ResponseReceiver<Cart> responseReceiver, String code, String itemNumber, String quantity);
}
