/*
 * Builds the cart, order history, order detail and order filter requests. Each is handed to the
 * BgroupApiClient or to ApiClient.getOccServiceHelper(), with a receiver bound to a new live data.
 * History and detail answers go through one-hour TimedCaches, keyed by user uid and by user id
 * plus order code, and are read back only when the caller allows it. Cart additions share one
 * gate: the default cost center from the COST_CENTER_MANAGEMENT preference is used only when the
 * user has cost center management and the stored data is valid for that user. The shared instance
 * is built once, from the context of the first getInstance call.
 */
package eu.galdarex.bgrouplibrary.repository;

import android.content.Context;

import com.google.gson.Gson;
import com.calvitro.mobile.lib.http.error.ErrorList;

import app.api3.BgroupApiClient;
import app.api3.CartModificationReceiver;
import app.collections2.CollectionUtils;
import app.common.ResourceFormatter;
import app.ui.common.ApiClient;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.utils.UserUtils;
import app.ui.common.JsonUtils;
import app.ui.common.ValidationConstants;
import app.user.PreferencesHolder;
import cache.TimedCache;
import config.ServiceConfig;
import com.calvitro.mobile.lib.commerce.data.UserInformation;
import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenter;
import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenterManagement;
import com.calvitro.mobile.lib.commerce.data.costcenter.CostObject;
import com.calvitro.mobile.lib.commerce.data.costcenter.PurchaseReason;
import eu.galdarex.bgrouplibrary.data.db.ScanProduct;
import com.calvitro.mobile.lib.commerce.data.order.CartModificationList;
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry;
import com.calvitro.mobile.lib.commerce.data.order.OrderEntryList;
import com.calvitro.mobile.lib.commerce.data.order.OrderHistory;
import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryDetail;
import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryFilterSelection;
import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryList;
import com.calvitro.mobile.lib.commerce.data.product.Product;
import com.calvitro.mobile.lib.commerce.query.QueryCartAddEntry;
import com.calvitro.mobile.lib.commerce.query.QueryOrder;
import com.calvitro.mobile.lib.commerce.query.QueryOrders;
import com.calvitro.mobile.lib.commerce.data.user.Department;
import com.calvitro.mobile.lib.commerce.data.user.User;
import eu.galdarex.bgrouplibrary.repository.receivers.CacheWritingReceiver;
import eu.galdarex.bgrouplibrary.tools.ResponseType;
import eu.galdarex.bgrouplibrary.extensions.bgroup.CostCenterManagementExtensions;
import eu.galdarex.bgrouplibrary.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Repository for cart, order history, order detail and order filter requests. Each public request
 * method creates and returns a new MutableLiveData per call; resultLiveData (the same as orderApprovalPreview)
 * is the only one created once.
 */
public final class OrderRepository2 extends BaseRepository {
    /**
     * Set by the first getInstance call and reused afterwards, so contexts passed later are
     * ignored.
     */
    public static OrderRepository2 instance;
    /**
     * Read from ApiClient.client in the constructor, so it is the client that existed at that
     * moment.
     */
    public final BgroupApiClient api;
    public final TimedCache cartCache;
    /**
     * Order details keyed by user id directly followed by order code; getOrderDetail gives it to
     * its CacheWritingReceiver.
     */
    public final TimedCache detailCache;
    /**
     * Order histories keyed by the user uid as text, e.g. uid 42 gives "42"; getOrderHistory reads
     * it and gives the key to OrderHistoryReceiver.
     */
    public final TimedCache historyCache;
    public final androidx.lifecycle.MutableLiveData resultLiveData;

    /**
     * The latest count of orders awaiting the user's approval (a ResultWrapper of
     * OrderApprovalPreview); an approval decision lowers it by one.
     */
    public final androidx.lifecycle.MutableLiveData orderApprovalPreview = new androidx.lifecycle.MutableLiveData();

    public OrderRepository2(Context context) {
        super(context);
        // All three caches are built with this same one-hour duration.
        long cacheDuration = ValidationConstants.oneHourMillis;
        historyCache = new TimedCache(cacheDuration);
        cartCache = new TimedCache(cacheDuration);
        detailCache = new TimedCache(cacheDuration);
        // The approval count: the side menu reads it as resultLiveData, the tiles and approvals post it.
        resultLiveData = orderApprovalPreview;
        api = ApiClient.client;
    }

    /**
     * Returns the shared repository, building it on the first call; the context is only used then.
     */
    public static OrderRepository2 getInstance(Context context) {
        if (instance == null) {
            instance = new OrderRepository2(context);
        }
        return instance;
    }

    /**
     * Adds the scanned product's code with the given quantity through sendCartAddEntry, so the
     * cost center gate applies.
     */
    public final androidx.lifecycle.MutableLiveData addScannedProductToCart(ScanProduct scanProduct, int entryQuantity, User user) {
        QueryCartAddEntry queryCartAddEntry = new QueryCartAddEntry();
        queryCartAddEntry.setCode(scanProduct.getCode());
        queryCartAddEntry.setQuantity(entryQuantity);
        return sendCartAddEntry(queryCartAddEntry, user);
    }

    /**
     * Re-adds a past order line: its material number becomes the code and the amount originally
     * ordered becomes the quantity.
     */
    public final androidx.lifecycle.MutableLiveData addOrderEntryToCart(OrderHistoryDetail.Entry entry, User user) {
        QueryCartAddEntry queryCartAddEntry = new QueryCartAddEntry();
        queryCartAddEntry.setCode(entry.getMaterialNumber());
        queryCartAddEntry.setQuantity(entry.getAmountOrdered());
        return sendCartAddEntry(queryCartAddEntry, user);
    }

    /**
     * origin is sent as the origin of the cart entry.
     */
    public final androidx.lifecycle.MutableLiveData addProductToCart(Product product, int quantity, User user, String origin) {
        QueryCartAddEntry queryCartAddEntry = new QueryCartAddEntry();
        queryCartAddEntry.setCode(product.getCode());
        queryCartAddEntry.setQuantity(quantity);
        queryCartAddEntry.setOrigin(origin);
        return sendCartAddEntry(queryCartAddEntry, user);
    }

    /**
     * Changes the given query in place, adding the default cost center when the gate passes, then
     * sends it. The live data is filled by a CacheWritingReceiver built with only that live data.
     */
    public final androidx.lifecycle.MutableLiveData sendCartAddEntry(QueryCartAddEntry queryCartAddEntry, User user) {
        CostCenterManagement costCenterManagement = (CostCenterManagement) PreferencesHolder.get("COST_CENTER_MANAGEMENT", CostCenterManagement.class, null);
        // All three conditions must hold. A missing preference (null) skips the cost center and
        // the entry goes out without it. The last argument tells setDefaultCostCenter whether cost
        // center management is active.
        if (UserUtils.hasCostCenterManagement(user) && costCenterManagement != null && CostCenterManagementExtensions.hasValidCostCenterManagementData(costCenterManagement, user)) {
            queryCartAddEntry.setDefaultCostCenter(costCenterManagement, user, UserUtils.isCostCenterManagmentActive());
        }
        androidx.lifecycle.MutableLiveData liveData = new androidx.lifecycle.MutableLiveData();
        this.api.addCartEntry(new CacheWritingReceiver(liveData), queryCartAddEntry, null);
        return liveData;
    }

    /**
     * Gives every entry the default cost center data allowed by the ksm level, then posts the
     * entries as modifications to cartId with skipRelease false.
     */
    public final androidx.lifecycle.MutableLiveData submitCartEntries(ArrayList<OrderEntry> orderEntries, User user, String cartId) {
        CostCenterManagement costCenterManagement = (CostCenterManagement) PreferencesHolder.get("COST_CENTER_MANAGEMENT", CostCenterManagement.class, null);
        if (UserUtils.hasCostCenterManagement(user) && costCenterManagement != null && CostCenterManagementExtensions.hasValidCostCenterManagementData(costCenterManagement, user)) {
            CostCenter defaultCostCenter = costCenterManagement.getDefaultCostCenter();
            // ksm is read as a level. Above 0 sets the center code, above 1 adds the default cost
            // object, and above 2 adds the default purchase reason. For example, ksm 2 with a
            // default center that has a default cost object gives code and cost object but no
            // purchase reason. ksm 0 leaves the CostCenter empty, but it is still attached.
            int ksm = costCenterManagement.getKsm();
            CostCenter costCenter = new CostCenter();
            if (ksm > 0 && defaultCostCenter != null) {
                costCenter.setCode(defaultCostCenter.getCode());
            }
            if (ksm > 1 && defaultCostCenter != null && defaultCostCenter.getDefaultCostObject() != null) {
                costCenter.setCostObjectSelected(new CostObject(defaultCostCenter.getDefaultCostObject().getId()));
            }
            if (ksm > 2 && costCenterManagement.getDefaultPurchaseReason() != null) {
                costCenter.setPurchaseReasonSelected(new PurchaseReason(costCenterManagement.getDefaultPurchaseReason().getId()));
            }
            // The same CostCenter object is set on all entries, so they share it, and any cost
            // center an entry already had is replaced.
            Iterator<OrderEntry> it = orderEntries.iterator();
            while (it.hasNext()) {
                it.next().setCostCenter(costCenter);
            }
        }
        // Runs whether or not the gate passed; without it the entries keep their own cost centers.
        return postCartModifications(cartId, orderEntries, false);
    }

    /**
     * When useCache is true and this user's history entry is fresh, the cached history is returned and no
     * request is sent.
     */
    public final androidx.lifecycle.MutableLiveData getOrderHistory(Department department, User user, boolean useCache) {
        androidx.lifecycle.MutableLiveData liveData = new androidx.lifecycle.MutableLiveData();
        // A missing or anonymous user gets code 1003 "not logged in" at once, and no request is
        // sent.
        if (user == null || user.isAnonymous()) {
            liveData.postValue(new ResultWrapper(ResultStatus.ofError(new DefaultRepositoryError(1)), null));
            return liveData;
        }
        Locale locale = Locale.ENGLISH;
        String cacheKey = "" + user.getUid();
        // With useCache false the cache is not read, but the request still goes out with the key
        // for OrderHistoryReceiver.
        if (useCache && this.historyCache.isFresh(cacheKey)) {
            liveData.postValue(new ResultWrapper(ResultStatus.ofSuccess(true), (OrderHistory) this.historyCache.get(cacheKey)));
            return liveData;
        }
        QueryOrders queryOrders = new QueryOrders();
        // Asks for page 0 with a page size of 1 and with preview images.
        queryOrders.setPageSize(1);
        queryOrders.setCurrentPage(0);
        queryOrders.setWithPreviewImage(true);
        OrderHistoryReceiver orderHistoryReceiver = new OrderHistoryReceiver(this, liveData, cacheKey);
        BgroupApiClient bgroupApiClient = this.api;
        // The user id in the path is resolved by the client, not taken from user; user only drives
        // the anonymous check and the cache key.
        Object[] urlArgs = {bgroupApiClient.resolveUserId(null)};
        ServiceConfig serviceConfig = bgroupApiClient.config;
        // The caller's department is appended to the orders path.
        String url = ResourceFormatter.appendDepartment(ResourceFormatter.formatResource(bgroupApiClient.context, serviceConfig, R.string.path_orders, urlArgs), department);
        // The query fields travel as a map built by JsonUtils.convertToMap, and useCache is passed
        // on to sendRequest too.
        bgroupApiClient.sendRequest(orderHistoryReceiver, new ResponseType(20, OrderHistoryList.class, ErrorList.class), useCache, null, url, JsonUtils.convertToMap(queryOrders), null, "GET", null, null);
        return liveData;
    }

    /**
     * orderCode is the order code, useCache allows a cached answer, and noBackendCache adds a random query parameter. The
     * cache key is the user id directly followed by the order code: user "42" with order "100"
     * gives "42100".
     */
    public final androidx.lifecycle.MutableLiveData getOrderDetail(String orderCode, boolean useCache, boolean noBackendCache) {
        androidx.lifecycle.MutableLiveData liveData = new androidx.lifecycle.MutableLiveData();
        BgroupApiClient bgroupApiClient = this.api;
        UserInformation userInformation = bgroupApiClient.userInfo;
        // The login check uses the client's userInfo, not a user from the caller; null or
        // anonymous falls through to the 1003 error at the end.
        if (userInformation != null && !userInformation.isAnonymous()) {
            TimedCache timedCache = this.detailCache;
            if (useCache && timedCache.isFresh(userInformation.getUserId() + orderCode)) {
                liveData.postValue(new ResultWrapper(ResultStatus.ofSuccess(true), (OrderHistoryDetail) timedCache.get(userInformation.getUserId() + orderCode)));
                return liveData;
            }
            QueryOrder queryOrder = new QueryOrder();
            queryOrder.setCode(orderCode);
            // The receiver gets detailCache and the same key used for the lookup above.
            CacheWritingReceiver cacheWritingReceiver = new CacheWritingReceiver(timedCache, userInformation.getUserId() + orderCode, liveData);
            // A null or empty order code throws IllegalArgumentException to the caller. No request
            // is sent and no live data is returned.
            if (StringUtils.isEmpty(queryOrder.getCode())) {
                throw new IllegalArgumentException("The code parameter is missing from the query");
            }
            Object[] urlArgs = {bgroupApiClient.resolveUserId(null), queryOrder.getCode()};
            ServiceConfig serviceConfig = bgroupApiClient.config;
            // Here the client's own department is appended, while getOrderHistory takes the
            // department from its caller.
            String appendDepartment = ResourceFormatter.appendDepartment(ResourceFormatter.formatResource(bgroupApiClient.context, serviceConfig, R.string.path_order, urlArgs), bgroupApiClient.department);
            // Applied only to a non-empty URL. The number is one element of the shuffled list 1 to
            // 100000, so it always lies in that range, and it is joined to the URL with &.
            if (noBackendCache && appendDepartment != null && !StringUtils.isEmpty(appendDepartment)) {
                // Random query parameter so the backend does not answer from its cache
                List list = CollectionUtils.toList(new kotlin.ranges.IntRange(1, 100000));
                Collections.shuffle(list);
                appendDepartment = appendDepartment + "&noHybrisCache=" + ((Number) CollectionUtils.getRandomElement(list)).intValue();
            }
            // The same useCache value as the lookup above is passed on to sendRequest.
            bgroupApiClient.sendRequest(cacheWritingReceiver, new ResponseType(20, OrderHistoryDetail.class, ErrorList.class), useCache, null, appendDepartment, null, null, "GET", null, null);
            return liveData;
        }
        liveData.postValue(new ResultWrapper(ResultStatus.ofError(new DefaultRepositoryError(1)), null));
        return liveData;
    }

    /**
     * Follows the same anonymous-user rule as getOrderHistory. unitUid is the only argument formatted
     * into the URL.
     */
    public final androidx.lifecycle.MutableLiveData getOrderFilters(User user, String unitUid) {
        androidx.lifecycle.MutableLiveData liveData = new androidx.lifecycle.MutableLiveData();
        if (user == null || user.isAnonymous()) {
            liveData.postValue(new ResultWrapper(ResultStatus.ofError(new DefaultRepositoryError(1)), null));
            return liveData;
        }
        // Built with only the live data, so no repository cache or key is given.
        CacheWritingReceiver cacheWritingReceiver = new CacheWritingReceiver(liveData);
        Object[] urlArgs = {unitUid};
        BgroupApiClient bgroupApiClient = this.api;
        String url = ResourceFormatter.formatResource(bgroupApiClient.context, bgroupApiClient.config, R.string.url_order_history_filterselections, urlArgs);
        // The third sendRequest argument is fixed to true here, where getOrderHistory and
        // getOrderDetail pass the caller's useCache; no department is appended to this URL.
        bgroupApiClient.sendRequest(cacheWritingReceiver, new ResponseType(20, OrderHistoryFilterSelection.class, ErrorList.class), true, null, url, null, null, "GET", null, null);
        return liveData;
    }

    /**
     * cartId is a cart id. When it is non-null it is appended as a path segment; when it is null the
     * current department is appended instead.
     */
    public final androidx.lifecycle.MutableLiveData postCartModifications(String cartId, List entryList, boolean skipRelease) {
        androidx.lifecycle.MutableLiveData liveData = new androidx.lifecycle.MutableLiveData();
        CacheWritingReceiver cacheWritingReceiver = new CacheWritingReceiver(liveData);
        BgroupApiClient bgroupApiClient = this.api;
        boolean hasExistingEntries = false;
        // hasExistingEntries is true when at least one entry has an id. For example, ids [null,
        // "7"] give true, while all null or an empty list give false.
        for (OrderEntry entry : (List<OrderEntry>) entryList) {
            hasExistingEntries |= entry.getId() != null;
        }
        // The CartModificationReceiver is built around that flag and the receiver that fills the
        // live data.
        CartModificationReceiver cartModificationReceiver = new CartModificationReceiver(hasExistingEntries, cacheWritingReceiver);
        ResponseType responseType = new ResponseType(20, CartModificationList.class, ErrorList.class);
        // The cart id inside the path comes from the client's resolveCartId(null); the cartId
        // argument only decides the extra segment below.
        Object[] urlArgs = {bgroupApiClient.resolveUserId(null), bgroupApiClient.resolveCartId(null)};
        String format = ResourceFormatter.formatResource(bgroupApiClient.context, bgroupApiClient.config, R.string.path_cart_entries, urlArgs);
        Department department = bgroupApiClient.department;
        // For example, cartId "c1" adds the segment c1 to the URL, while null appends the client's
        // department instead.
        String appendSegment = cartId != null ? ResourceFormatter.appendSegment(format, cartId) : ResourceFormatter.appendDepartment(format, department);
        HashMap releaseParams;
        // isReleaseOfCart=true is sent only with a cartId and skipRelease false. submitCartEntries
        // always passes false, so it sends the flag whenever its cartId is non-null.
        if (!skipRelease && cartId != null) {
            releaseParams = new HashMap<>();
            releaseParams.put("isReleaseOfCart", "true");
        } else {
            releaseParams = null;
        }
        OrderEntryList orderEntryList = new OrderEntryList();
        orderEntryList.setOrderEntries(entryList);
        // The entries go as one Gson-serialized OrderEntryList, inside a single-entry map keyed
        // "application/json", as a POST with the third argument false.
        bgroupApiClient.sendRequest(cartModificationReceiver, responseType, false, null, appendSegment, JsonUtils.singletonMap("application/json", new Gson().toJson(orderEntryList)), releaseParams, "POST", null, null);
        return liveData;
    }

    /**
     * Adds each article once to the cart, with the default cost center under the same gate as
     * sendCartAddEntry. A given order id names the cart the articles go to. The live data gets one
     * Result: the modifications, or the backend's error list.
     */
    public final androidx.lifecycle.LiveData<Repository.Result<CartModificationList>> addArticleIdsToCart(List<String> articleIds, User user, String orderId, String departmentId) {
        final androidx.lifecycle.MutableLiveData<Repository.Result<CartModificationList>> data = new androidx.lifecycle.MutableLiveData<>();
        CostCenterManagement costCenterManagement = (CostCenterManagement) PreferencesHolder.get("COST_CENTER_MANAGEMENT", CostCenterManagement.class, null);
        // The gate is checked once, before the loop, so every entry gets the same treatment.
        boolean withCostCenter = UserUtils.hasCostCenterManagement(user) && costCenterManagement != null && CostCenterManagementExtensions.hasValidCostCenterManagementData(costCenterManagement, user);
        List<QueryCartAddEntry> entries = new ArrayList<>();
        for (String articleId : articleIds) {
            QueryCartAddEntry entry = new QueryCartAddEntry();
            entry.setArticleCode(articleId);
            // Each id becomes its own entry with quantity 1, so a duplicate id adds two entries.
            entry.setQuantity(1);
            if (withCostCenter) {
                entry.setDefaultCostCenter(costCenterManagement, user, UserUtils.isCostCenterManagmentActive());
            }
            entries.add(entry);
        }
        com.calvitro.mobile.lib.commerce.query.SpecificCart cart = null;
        // Without orderId no specific cart is named and cart stays null.
        if (orderId != null) {
            cart = new com.calvitro.mobile.lib.commerce.query.SpecificCart();
            cart.setCartId(orderId);
        }
        ApiClient.getOccServiceHelper().addAllCartEntry(new eu.galdarex.bgrouplibrary.data.response.ResponseReceiver<CartModificationList>() {
            @Override
            public void onResponse(com.calvitro.mobile.lib.http.response.Response<CartModificationList> response) {
                // A null response still posts a success status, with null data.
                data.postValue(new Repository.Result<>(Repository.Status.createSuccess(false), response != null ? response.getData() : null));
            }

            @Override
            public void onError(com.calvitro.mobile.lib.http.response.Response<ErrorList> response) {
                // Without an error list (null response or null data), the generic ERROR_UNKOWN is
                // posted in place of an ErrorListError.
                Repository.Error error = response != null && response.getData() != null ? new Repository.ErrorListError(response.getData()) : Repository.ERROR_UNKOWN;
                data.postValue(new Repository.Result<>(Repository.Status.createError(error), null));
            }
        }, null, entries, departmentId, cart, false, null, null);
        return data;
    }

    /**
     * Adds the entries to the cart of the given department (null: the current one) and keeps the
     * cart's department, as the order screens do.
     */
    public final androidx.lifecycle.LiveData<Repository.Result<CartModificationList>> addToCart(List<OrderEntry> entries, User user, String departmentUid) {
        return pureAddToCart(entries, user, departmentUid, true);
    }

    /**
     * One entry with the given quantity; the result carries the modification of that entry (the
     * first of the list), or none when the backend sent none.
     */
    public final androidx.lifecycle.LiveData<Repository.Result<com.calvitro.mobile.lib.commerce.data.order.CartModification>> addToCart(OrderEntry entry, int quantity, User user) {
        // Writes the new quantity into the passed entry before sending, so the caller's object
        // keeps it.
        entry.setQuantity((long) quantity);
        // The request starts now, inside addToCart. Transformations.map applies the function to
        // each posted result only while the returned live data is observed.
        return androidx.lifecycle.Transformations.map(addToCart(java.util.Collections.singletonList(entry), user, null), result -> {
            CartModificationList list = result.getData();
            List<com.calvitro.mobile.lib.commerce.data.order.CartModification> modifications = list != null ? list.getCartModifications() : null;
            // The status is kept as it is. For example, three modifications give the first one,
            // and an empty or missing list gives null data even on success.
            return new Repository.Result<>(result.getStatus(), modifications != null && !modifications.isEmpty() ? modifications.get(0) : null);
        });
    }

    /**
     * Replaces the entry entryId of the cart orderCode by the article material, through the
     * service's replace call for order items. The live data gets one Result: the updated cart, or
     * the backend's error list.
     */
    public final androidx.lifecycle.LiveData<Repository.Result<com.calvitro.mobile.lib.commerce.data.order.Cart>> replace(String orderCode, String entryId, String material) {
        final androidx.lifecycle.MutableLiveData<Repository.Result<com.calvitro.mobile.lib.commerce.data.order.Cart>> data = new androidx.lifecycle.MutableLiveData<>();
        // The receiver posts exactly as in addArticleIdsToCart: success with the response data, or
        // an ErrorListError or ERROR_UNKOWN.
        ApiClient.getOccServiceHelper().replaceOrderItem(new eu.galdarex.bgrouplibrary.data.response.ResponseReceiver<com.calvitro.mobile.lib.commerce.data.order.Cart>() {
            @Override
            public void onResponse(com.calvitro.mobile.lib.http.response.Response<com.calvitro.mobile.lib.commerce.data.order.Cart> response) {
                data.postValue(new Repository.Result<>(Repository.Status.createSuccess(false), response != null ? response.getData() : null));
            }

            @Override
            public void onError(com.calvitro.mobile.lib.http.response.Response<ErrorList> response) {
                Repository.Error error = response != null && response.getData() != null ? new Repository.ErrorListError(response.getData()) : Repository.ERROR_UNKOWN;
                data.postValue(new Repository.Result<>(Repository.Status.createError(error), null));
            }
        }, orderCode, entryId, material);
        return data;
    }

    /**
     * Sends the given entries to the cart as they are, without adding any cost center. The request
     * goes out for the client's current user; user is not sent. keepDepartment is passed on as
     * doNotChangeSelectedDepartmentUidOnCart. The live data gets one Result.
     */
    public final androidx.lifecycle.LiveData<Repository.Result<CartModificationList>> pureAddToCart(List<OrderEntry> entries, User user, String departmentUid, boolean keepDepartment) {
        final androidx.lifecycle.MutableLiveData<Repository.Result<CartModificationList>> data = new androidx.lifecycle.MutableLiveData<>();
        // Same receiver pattern as replace and addArticleIdsToCart, with CartModificationList
        // data.
        ApiClient.getOccServiceHelper().addCartEntry(new eu.galdarex.bgrouplibrary.data.response.ResponseReceiver<CartModificationList>() {
            @Override
            public void onResponse(com.calvitro.mobile.lib.http.response.Response<CartModificationList> response) {
                data.postValue(new Repository.Result<>(Repository.Status.createSuccess(false), response != null ? response.getData() : null));
            }

            @Override
            public void onError(com.calvitro.mobile.lib.http.response.Response<ErrorList> response) {
                Repository.Error error = response != null && response.getData() != null ? new Repository.ErrorListError(response.getData()) : Repository.ERROR_UNKOWN;
                data.postValue(new Repository.Result<>(Repository.Status.createError(error), null));
            }
        }, null, entries, departmentUid, null, false, null, null, keepDepartment);
        return data;
    }
}
