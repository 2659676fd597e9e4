/*
 * Turns cart edits from the cart screen into server requests and reports each outcome through a
 * new LiveData of Callback that the caller observes. The edits are removals, quantity, material
 * and comment changes, cost centers, vouchers, quick-add article IDs and clearing. Entry edits are
 * made on a copy from getQueryObject and sent through updateCartItems as one updateCartEntries
 * request. In that request, entries the server rejects are merged into one localized error message
 * using CartValidationError. The department, cost-center management and modification listener are
 * set on the controller beforehand and read each time a request is built. getOrderId returns null
 * here, so requests carry no order id unless a subclass overrides it.
 */
package eu.galdarex.bgrouplibrary.tools;

import eu.galdarex.bgrouplibrary.fragments.QuickArticleAddFragment;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.calvitro.mobile.lib.commerce.data.EmptyResponse;
import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenter;
import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenterManagement;
import com.calvitro.mobile.lib.commerce.data.order.CartModification;
import com.calvitro.mobile.lib.commerce.data.order.CartModificationList;
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry;
import com.calvitro.mobile.lib.commerce.data.order.OrderEntryList;
import com.calvitro.mobile.lib.commerce.data.order.UpdateCostCentersQuery;
import com.calvitro.mobile.lib.commerce.data.product.MaterialVariantOption;
import com.calvitro.mobile.lib.commerce.data.user.Department;
import com.calvitro.mobile.lib.commerce.data.user.User;
import com.calvitro.mobile.lib.commerce.data.voucher.Voucher;
import com.calvitro.mobile.lib.commerce.query.QueryVoucher;
import com.calvitro.mobile.lib.http.error.Error;
import com.calvitro.mobile.lib.http.error.ErrorList;
import com.calvitro.mobile.lib.http.listener.OnRequestListener;
import com.calvitro.mobile.lib.http.response.Response;

import eu.galdarex.bgrouplibrary.extensions.bgroup.CartFragmentExtensions;
import eu.galdarex.bgrouplibrary.extensions.bgroup.TrackingExtensionsKt;
import eu.galdarex.bgrouplibrary.repository.OrderRepository2;
import eu.galdarex.bgrouplibrary.repository.Repository;
import app.ui.common.ApiClient;
import eu.galdarex.bgrouplibrary.utils.SaferResponseReceiver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class DefaultCartEntryController extends AbstractCartEntryController {
    private final Context context;
    private final OnRequestListener requestListener;
    private final OrderRepository2 orderRepository;
    /**
     * Optional. It is only called from onAdded, on success, with the repository's
     * CartModificationList, before the cart-changed event fires.
     */
    private CartModificationListListener cartModificationListListener;
    /**
     * May stay null. onCostCenterChanged then sends 0 in place of getKsm().
     */
    protected CostCenterManagement costCenterManagement;
    /**
     * When null, getDepartmentId returns null, and that null is passed to every cart request built
     * here.
     */
    private Department department;
    /**
     * The quick-add fragment of the cart screen this controller serves; null when the screen has
     * none.
     */
    public QuickArticleAddFragment quickArticleAddFragment;

    public DefaultCartEntryController(Context context, OnRequestListener requestListener) {
        super();
        this.context = context;
        this.requestListener = requestListener;
        // The repository is obtained with the application context rather than the context passed
        // in.
        orderRepository = OrderRepository2.getInstance(context.getApplicationContext());
    }

    @Override
    public LiveData<Callback> onRemoved(OrderEntry entry) {
        // Each call gets its own LiveData. postValue lets the network callback deliver the result
        // from any thread, and observers receive it on the main thread.
        final MutableLiveData<Callback> data = new MutableLiveData<>();

        final OrderEntry queryObject = entry.getQueryObject();
        // Removal is sent as a quantity update to zero on the copied entry, not as a separate
        // delete call.
        queryObject.setQuantity(0L);
        updateCartItem(queryObject, data);

        return data;
    }

    @Override
    public LiveData<Callback> onAmountChanged(OrderEntry entry, long amount) {
        final MutableLiveData<Callback> data = new MutableLiveData<>();

        final OrderEntry queryObject = entry.getQueryObject();
        queryObject.setQuantity(amount);
        updateCartItem(queryObject, data);

        return data;
    }

    @Override
    public LiveData<Callback> onAdded(final User user, List<String> articleIds) {
        final MutableLiveData<Callback> data = new MutableLiveData<>();

        // The observer stays registered with observeForever. A null result is ignored, so the
        // returned LiveData posts nothing in that case.
        orderRepository.addArticleIdsToCart(articleIds, user, getOrderId(), getDepartmentId()).observeForever(new Observer<Repository.Result<CartModificationList>>() {
            @Override
            public void onChanged(Repository.Result<CartModificationList> result) {
                // On success the order is: the listener gets the modification list, then the
                // cart-changed event fires, then success is posted, then the modifications are
                // tracked.
                if (result != null && result.getStatus().isSuccess()) {
                    if (cartModificationListListener != null) {
                        cartModificationListListener.onCartModificationList(result.getData());
                    }
                    fireOnCartChanged();
                    data.postValue(Callback.createSuccess());

                    TrackingExtensionsKt.trackCartModificationList(result.getData());
                } else if (result != null && !result.getStatus().isSuccess()) {
                    Repository.Error error = result.getStatus().getError();
                    if (error instanceof Repository.ErrorListError) {
                        data.postValue(Callback.createError(((Repository.ErrorListError) error).getList()));
                    } else {
                        data.postValue(Callback.createError(new ErrorList(new Error(LocalizationManager.localizeWithArgs("cart_quick_add_error_message").toString()))));
                    }
                }
            }
        });

        return data;
    }

    @Override
    public LiveData<Callback> onMaterialChanged(OrderEntry orderEntry, MaterialVariantOption material) {
        final MutableLiveData<Callback> data = new MutableLiveData<>();
        final OrderEntry queryObject = orderEntry.getQueryObject();
        // Only the product code of the copy changes, so the server sees the same entry with the
        // new variant code.
        queryObject.getProduct().setCode(material.getCode());
        updateCartItem(queryObject, data);

        return data;
    }

    @Override
    public LiveData<Callback> onCommentChanged(OrderEntry orderEntry, String comment) {
        final MutableLiveData<Callback> data = new MutableLiveData<>();
        final OrderEntry queryObject = orderEntry.getQueryObject();
        queryObject.setComment(comment);
        updateCartItem(queryObject, data);
        return data;
    }

    @Override
    public LiveData<Callback> onCostCenterChanged(List<OrderEntry> entries, CostCenter costCenter) {
        final MutableLiveData<Callback> data = new MutableLiveData<>();

        // One query covers all the given entries, the management's getKsm() value (or 0 without
        // management) and the chosen cost center.
        updateCartItemsCostCenter(
                UpdateCostCentersQuery.create(
                        entries,
                        costCenterManagement != null ? costCenterManagement.getKsm() : 0,
                        costCenter
                ),
                data);

        return data;
    }

    @Override
    public LiveData<Callback> onVoucherAdded(String voucherCode) {
        final MutableLiveData<Callback> data = new MutableLiveData<>();

        QueryVoucher voucher = new QueryVoucher();
        voucher.setVoucherId(voucherCode);
        voucher.setOrderCode(getOrderId());

        // A voucher response only posts success or the server's error list. It does not inspect
        // cart modifications the way updateCartItems does.
        ApiClient.getOccServiceHelper().setCartVoucher(
                new SaferResponseReceiver<EmptyResponse>() {
                    @Override
                    public void onSaferResponse(Response<EmptyResponse> response) {
                        // Here success is posted before the cart-changed event, the reverse of
                        // updateCartItems.
                        data.postValue(Callback.createSuccess());
                        fireOnCartChanged();
                    }

                    @Override
                    public void onSaferError(Response<ErrorList> response) {
                        data.postValue(Callback.createError(response.getData()));
                    }

                    @Override
                    public Context getContext() {
                        return context;
                    }
                },
                null,
                voucher,
                getDepartmentId(),
                null,
                false,
                null,
                requestListener
        );


        return data;
    }

    @Override
    public LiveData<Callback> onVoucherRemoved(String voucherCode) {
        final MutableLiveData<Callback> data = new MutableLiveData<>();

        Voucher voucher = new Voucher();
        voucher.setVoucherCode(voucherCode);

        // deleteCartVoucher takes the department id and order id ahead of the voucher, unlike
        // setCartVoucher's argument order.
        ApiClient.getOccServiceHelper().deleteCartVoucher(
                new SaferResponseReceiver<EmptyResponse>() {
                    @Override
                    public void onSaferResponse(Response<EmptyResponse> response) {
                        data.postValue(Callback.createSuccess());
                        fireOnCartChanged();
                    }

                    @Override
                    public void onSaferError(Response<ErrorList> response) {
                        data.postValue(Callback.createError(response.getData()));
                    }

                    @Override
                    public Context getContext() {
                        return context;
                    }
                },
                getDepartmentId(),
                getOrderId(),
                voucher,
                false,
                requestListener
        );


        return data;
    }

    @Override
    public LiveData<Callback> onClear(List<OrderEntry> entries) {
        // The default keeps the same true flag that single-entry updates use.
        return onClear(entries, true);
    }

    public LiveData<Callback> onClear(List<OrderEntry> entries, boolean doNotChangeSelectedDepartmentUidOnCart) {
        final MutableLiveData<Callback> data = new MutableLiveData<>();

        List<OrderEntry> newEntries = new ArrayList<>();

        // Every entry is zeroed on its own copy. An empty list still sends one request with no
        // entries.
        for (OrderEntry entry : entries) {
            final OrderEntry queryObject = entry.getQueryObject();
            queryObject.setQuantity(0L);
            newEntries.add(queryObject);
        }

        updateCartItems(newEntries, data, doNotChangeSelectedDepartmentUidOnCart);

        return data;
    }

    private void updateCartItem(final OrderEntry orderEntry, final MutableLiveData<Callback> callback) {
        // Single-entry edits always pass true for doNotChangeSelectedDepartmentUidOnCart.
        updateCartItems(Collections.singletonList(orderEntry), callback, true);
    }

    private void updateCartItems(final List<OrderEntry> orderEntries, final MutableLiveData<Callback> callback, final boolean doNotChangeSelectedDepartmentUidOnCart) {
        OrderEntryList list = new OrderEntryList();
        list.setOrderEntries(orderEntries);
        ApiClient.getOccServiceHelper().updateCartEntries(new SaferResponseReceiver<CartModificationList>() {
            @Override
            public void onSaferResponse(Response<CartModificationList> response) {
                // Messages of rejected modifications are joined with a blank line. For example,
                // noStock then lowStock gives "A\n\nB\n\n", which is trimmed below to "A\n\nB". A
                // rejection with an unknown status code adds only "\n\n".
                StringBuilder builder = new StringBuilder();
                for (CartModification item : response.getData().getCartModifications()) {
                    if (!item.isSuccessFul()) {
                        builder.append(CartValidationError.getCartValidationError(item));
                        builder.append("\n\n");
                    }
                }

                // Whitespace-only text counts as blank. So if every rejection has an unknown
                // status code, the builder holds only separators and the response is handled as a
                // success.
                if (StringUtils.isNotBlank(builder.toString())) {
                    // Drops the trailing separator. The length is at least 2 whenever this branch
                    // runs.
                    builder.setLength(builder.length() - 2);
                    Error error = new Error();
                    error.setMessage(builder.toString());
                    ErrorList errorList = new ErrorList();
                    errorList.setErrors(Collections.singletonList(error));
                    // Reports the rejected entries through the same error path as a failed
                    // request. The cart change is still fired, and no success is posted after it.
                    onSaferError(Response.createResponse(errorList, null, false));
                    fireOnCartChanged();
                    return;
                }

                fireOnCartChanged();

                // A removed gift is reported with its own Callback kind instead of plain success.
                if (CartFragmentExtensions.hasGiftRemoved(response.getData())) {
                    callback.postValue(Callback.createGiftRemoved());
                } else {
                    callback.postValue(Callback.createSuccess());
                }
            }

            @Override
            public void onSaferError(Response<ErrorList> response) {
                callback.postValue(Callback.createError(response.getData()));
            }

            @Override
            public Context getContext() {
                return context;
            }
        }, null, list, getOrderId(), getDepartmentId(), null, requestListener, doNotChangeSelectedDepartmentUidOnCart);
    }

    private void updateCartItemsCostCenter(final UpdateCostCentersQuery orderEntries, final MutableLiveData<Callback> callback) {
        ApiClient.getOccServiceHelper().updateCartEntriesCostCenter(new SaferResponseReceiver<CartModificationList>() {
            @Override
            public void onSaferResponse(Response<CartModificationList> response) {
                StringBuilder builder = new StringBuilder();
                // Same rejection handling as updateCartItems, but without the gift-removed check.
                for (CartModification item : response.getData().getCartModifications()) {
                    if (!item.isSuccessFul()) {
                        builder.append(CartValidationError.getCartValidationError(item));
                        builder.append("\n\n");
                    }
                }

                if (StringUtils.isNotBlank(builder.toString())) {
                    builder.setLength(builder.length() - 2);
                    Error error = new Error();
                    error.setMessage(builder.toString());
                    ErrorList errorList = new ErrorList();
                    errorList.setErrors(Collections.singletonList(error));
                    // Rejections go through the same error path as a failed request, and the
                    // cart-changed event still fires afterwards.
                    onSaferError(Response.createResponse(errorList, null, false));
                    fireOnCartChanged();
                    return;
                }

                fireOnCartChanged();
                callback.postValue(Callback.createSuccess());
            }

            @Override
            public void onSaferError(Response<ErrorList> response) {
                callback.postValue(Callback.createError(response.getData()));
            }

            @Override
            public Context getContext() {
                return context;
            }
        }, null, orderEntries, getOrderId(), getDepartmentId(), null, requestListener);
    }

    public String getDepartmentId() {
        return department != null ? department.getUid() : null;
    }

    public void setCostCenterManagement(CostCenterManagement costCenterManagement) {
        this.costCenterManagement = costCenterManagement;
    }

    public void setCartModificationListListener(CartModificationListListener cartModificationListListener) {
        this.cartModificationListListener = cartModificationListListener;
    }

    public CartModificationListListener getCartModificationListListener() {
        return cartModificationListListener;
    }

    public void setDepartment(Department department) {
        this.department = department;
    }

    protected String getOrderId() {
        // Hook for subclasses. This class sends a null order id in every request, and the voucher
        // request copies it into the QueryVoucher.
        return null;
    }

    public interface CartModificationListListener {
        void onCartModificationList(CartModificationList cartModificationList);
    }

    /**
     * Maps server status codes of rejected cart modifications to localization keys. The key's text
     * gets the rejected product's code as a format argument.
     */
    public enum CartValidationError {
        NO_STOCK("noStock", "cart_validation_no_stock"),
        LOW_STOCK("lowStock", "cart_validation_low_stock"),
        INVALID_COST_CENTER_BOOKINGS("invalidCostCenterBookings", "cart_validation_invalid_cost_center_bookings"),
        INVALID_MATERIAL_SUBSTITUTION("invalidMaterialSubstitutions", "cart_validation_invalid_material_subsitutions"),
        MINIMUM_ORDER_AMOUNT("minimumOrderAmount", "cart_validation_minimum_order_amount"),
        USER_CART_NOT_ALLOWED("useCartNotAllowed", "cart_validation_use_cart_not_allowed"),
        GIFT_CHANGED("giftChanged", "cart_validation_gift_changed"),
        VOUCHER_CHANGED("voucherChanged", "cart_validation_voucher_changed"),
        EMPLOYEE_ORDER_LIMIT_EXCEEDED("employeeOrderLimitExceeded", "cart_validation_employee_order_limit_exceeded");

        private final String statusCode;
        private final String localizationKey;

        CartValidationError(String statusCode, String localizationKey) {
            this.statusCode = statusCode;
            this.localizationKey = localizationKey;
        }

        public static String getCartValidationError(CartModification cartModification) {
            // When the modification has an entry, its product code is the only format argument.
            // Otherwise the message is localized with no arguments.
            return getCartValidationError(cartModification.getStatusCode(), cartModification.getEntry() != null ? new Object[]{cartModification.getEntry().getProduct().getCode()} : new Object[]{});
        }

        private static String getCartValidationError(String statusCode, Object[] args) {
            // Linear search that returns the first code that matches. An unknown or null status
            // code returns "", which the callers treat as no message.
            for (CartValidationError error : CartValidationError.values()) {
                if (error.statusCode.equals(statusCode)) {
                    return LocalizationManager.localizeWithArgs(error.localizationKey, args).toString();
                }
            }

            return "";
        }
    }
}
