/*
 * Loads the data behind one dashboard tile, chosen by the kind passed to the constructor, and
 * records in tile.isPending whether the tile has something to show. Remote fetches are
 * synchronous. Either a repository's LiveData or a Retrofit call result posted into a new LiveData
 * is awaited through SubscriptionTextUtils.awaitLiveData on the manager's handler. Checks on the
 * manager's user (anonymous, temp customer, guest or chemical-database-only) decide whether a
 * fetch is attempted at all. Exceptions are caught inside each kind and give a null value rather
 * than propagating.
 */
package app.home;

import app.api2.ChemicalApi;
import app.api2.OrderApi;
import app.api2.SalesRepApi;
import app.api2.SubscriptionApi;
import async.SubscriptionTextUtils;
import app.common2.CommonUtils;
import app.resolver.ConsentIdResolver;
import retrofit2.Call;
import app.ui.common.ApiClient;
import eu.galdarex.bgrouplibrary.utils.StringUtils;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.calvitro.mobile.lib.http.utils.AppUtils;

import eu.galdarex.bgrouplibrary.data.chemical.ChemicalProductsCount;
import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenter;
import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenterManagement;
import eu.galdarex.bgrouplibrary.data.order.OrderApprovalPreview;
import com.calvitro.mobile.lib.commerce.data.order.OrderHistory;
import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryDetail;
import eu.galdarex.bgrouplibrary.data.ssp.CustomerServiceData;
import eu.galdarex.bgrouplibrary.data.subscription.SubscriptionPreviewData;
import com.calvitro.mobile.lib.commerce.data.user.Address;
import com.calvitro.mobile.lib.commerce.data.user.Department;
import com.calvitro.mobile.lib.commerce.data.user.Principal;
import com.calvitro.mobile.lib.commerce.data.user.User;
import eu.galdarex.bgrouplibrary.repository.BaseRepository;
import eu.galdarex.bgrouplibrary.repository.ChemicalRepository;
import eu.galdarex.bgrouplibrary.repository.CompanyRepository;
import eu.galdarex.bgrouplibrary.repository.CostCenterRepository;
import eu.galdarex.bgrouplibrary.repository.OrderRepository2;
import eu.galdarex.bgrouplibrary.repository.SelfServicePortalRepository;
import eu.galdarex.bgrouplibrary.repository.SubscriptionRepository;

public final class TileDataLoader extends ConsentIdResolver {
    public final DashboardTileManager owner;
    /**
     * Selects the branch in load; any value outside 0..11 runs the default branch.
     */
    public final int kind;  // 0..11

    public TileDataLoader(DashboardTileManager owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object load(TileList tile, boolean fromServer) {
        switch (kind) {
            case 0: {
                DashboardTileManager manager = owner;
                User user = manager.user;
                // A null user counts as a temp customer, so no count is requested for it.
                boolean tempCustomer = user != null ? user.isTempCustomer() : true;
                ChemicalProductsCount count = null;
                if (!tempCustomer && !AppUtils.isAnonymous(manager.user)) {
                    ChemicalProductsCount loadedCount;
                    try {
                        // The unit uid is preferred, falling back to the user's own uid when the
                        // user has no unit.
                        String unitId = manager.user.getUnit() != null ? manager.user.getUnit().getUid() : manager.user.getUid();
                        ChemicalRepository.Companion.getInstance(manager.context);
                        Call<ChemicalProductsCount> call = ((ChemicalApi) BaseRepository.createApi(ChemicalApi.class)).getChemicalProductsCount(unitId);
                        MutableLiveData liveData = new MutableLiveData();
                        // The executed call's value is posted into a fresh LiveData so the same
                        // awaitLiveData wait used for repository LiveData can return it.
                        liveData.postValue(BaseRepository.execute(call));
                        loadedCount = (ChemicalProductsCount) SubscriptionTextUtils.awaitLiveData(manager.handler, liveData);
                    } catch (Exception e) {
                        e.getMessage();
                        loadedCount = null;
                    }
                    User currentUser = manager.user;
                    // Pending depends only on hasChemicalDatabase, so a request that threw still
                    // marks the tile pending, with a null count. Without the chemical database,
                    // the loaded count is discarded.
                    if (currentUser != null && currentUser.hasChemicalDatabase()) {
                        tile.isPending = true;
                        count = loadedCount;
                    } else {
                        tile.isPending = false;
                    }
                } else {
                    tile.isPending = false;
                }
                return count;
            }
            case 1: {
                DashboardTileManager manager = owner;
                // Returns the manager's user as is; the tile is pending for anyone the manager
                // does not treat as a guest.
                tile.isPending = !manager.isGuestUser();
                return manager.user;
            }
            case 2: {
                DashboardTileManager manager = owner;
                User user = manager.user;
                Department department = manager.department;
                Address defaultShippingAddress;
                if (user != null && !user.isAnonymous()) {
                    defaultShippingAddress = user.getDefaultShippingAddress();
                    // The shipping address is preferred; when the user has none, the default
                    // billing address for the manager's department is used. Anonymous or missing
                    // users get null.
                    if (defaultShippingAddress == null) {
                        defaultShippingAddress = user.getDefaultBillingAddress(department);
                    }
                } else {
                    defaultShippingAddress = null;
                }
                // For example, a user with a shipping address who is not chemical-database-only is
                // pending, while the same user with neither address is not.
                tile.isPending = !AppUtils.isChemicalDatabaseOnly(manager.user) && defaultShippingAddress != null;
                Principal principal = manager.user;
                // The editable flag is true only for a signed-in user with customer data
                // administration, and it travels with the address in AddressInfo.
                boolean editable = principal != null && !principal.isAnonymous() && manager.user.isCustomerDataAdministration();
                return new AddressInfo(defaultShippingAddress, editable);
            }
            case 3: {
                DashboardTileManager manager = owner;
                boolean restricted = AppUtils.isChemicalDatabaseOnly(manager.user);
                Address address = null;
                Object result = null;
                // Chemical-database-only users get a null result. The other path always returns an
                // AddressInfo, even when the address inside it is null.
                if (restricted) {
                    tile.isPending = false;
                } else {
                    User user = manager.user;
                    if (user != null) {
                        address = user.getDefaultBillingAddress(manager.department);
                        result = address;
                    }
                    // result holds the raw address here only so it can be tested. It is then
                    // replaced by the wrapper, whose editable flag is always false for this kind.
                    tile.isPending = result != null && !manager.isGuestUser();
                    result = new AddressInfo(address, false);
                }
                return result;
            }
            case 4: {
                DashboardTileManager manager = owner;
                CostCenterManagement management = null;
                CostCenterManagement loadedManagement;
                try {
                    CostCenterRepository repository = CostCenterRepository.getInstance(manager.context);
                    User user = manager.user;
                    // fromServer is inverted into the repository flag, so a server load passes
                    // false and a normal load passes true; the order history requests below do the
                    // same.
                    MutableLiveData liveData = repository.getCostCenterManagement(manager.department, user, !fromServer);
                    loadedManagement = (CostCenterManagement) SubscriptionTextUtils.awaitLiveData(manager.handler, liveData);
                } catch (Exception e) {
                    e.getMessage();
                    loadedManagement = null;
                }
                CostCenter defaultCostCenter = loadedManagement != null ? loadedManagement.getDefaultCostCenter() : null;
                if (AppUtils.isChemicalDatabaseOnly(manager.user)) {
                    tile.isPending = false;
                } else {
                    // Pending requires an active management with a default cost center.
                    // Chemical-database-only users always get null and a false flag, even when the
                    // load succeeded.
                    tile.isPending = loadedManagement != null && loadedManagement.isActive() && defaultCostCenter != null;
                    management = loadedManagement;
                }
                return management;
            }
            case 5: {
                // Pending needs a non-empty display phone and net price mode off; the phone string
                // is returned either way, possibly null or empty.
                String displayPhone = CompanyRepository.getInstance(owner.context).getCompany().getDisplayPhone();
                tile.isPending = !StringUtils.isNullOrEmpty(displayPhone) && !CommonUtils.isNetPriceMode();
                return displayPhone;
            }
            case 6: {
                DashboardTileManager manager = owner;
                User user = manager.user;
                Handler handler = manager.handler;
                Context context = manager.context;
                // Anonymous or chemical users skip both order requests.
                boolean noOrders = AppUtils.isAnonymousOrChemical(user);
                OrderHistoryPair pair = null;
                if (noOrders) {
                    tile.isPending = false;
                } else {
                    OrderHistory history;
                    try {
                        OrderRepository2 repository = OrderRepository2.getInstance(context.getApplicationContext());
                        User currentUser = manager.user;
                        history = (OrderHistory) SubscriptionTextUtils.awaitLiveData(handler, repository.getOrderHistory(manager.department, currentUser, !fromServer));
                    } catch (Exception e) {
                        e.getMessage();
                        history = null;
                    }
                    String code = history != null ? history.getCode() : null;
                    OrderHistoryDetail detail;
                    // The detail request is made only for a non-empty order code taken from the
                    // history; a null history or empty code leaves detail null.
                    if (!TextUtils.isEmpty(code)) {
                        try {
                            detail = (OrderHistoryDetail) SubscriptionTextUtils.awaitLiveData(handler,
                                    OrderRepository2.getInstance(context.getApplicationContext()).getOrderDetail(code, !fromServer, false));
                        } catch (Exception e) {
                            e.getMessage();
                            detail = null;
                        }
                    } else {
                        detail = null;
                    }
                    OrderHistoryPair loadedPair = new OrderHistoryPair();
                    loadedPair.history = history;
                    loadedPair.detail = detail;
                    // A pair is returned only when both parts loaded, matching the flag; otherwise
                    // null is returned even if the history alone succeeded.
                    tile.isPending = history != null && detail != null;
                    if (history != null && detail != null) {
                        pair = loadedPair;
                    }
                }
                return pair;
            }
            case 7: {
                if (!AppUtils.isAnonymousOrChemical(owner.user)) {
                    try {
                        // A null preview still returns a wrapper around null, with the flag false.
                        OrderApprovalPreview preview = loadOrderApprovalPreview();
                        tile.isPending = preview != null;
                        return new ApprovalPreviewInfo(preview);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
                // Anonymous or chemical users, and any exception thrown while building the
                // wrapper, reach this null without the flag being set.
                return null;
            }
            case 8: {
                DashboardTileManager manager = owner;
                CustomerServiceData data = null;
                try {
                    if (AppUtils.isAnonymous(manager.user)) {
                        tile.isPending = false;
                    } else {
                        SelfServicePortalRepository.Companion.getInstance(manager.context);
                        // The user id sent to the API comes from
                        // ApiClient.client.resolveUserId(null), not from the manager's user.
                        Call<CustomerServiceData> call = ((SalesRepApi) BaseRepository.createApi(SalesRepApi.class)).getCustomerServices(ApiClient.client.resolveUserId(null));
                        MutableLiveData liveData = new MutableLiveData();
                        liveData.postValue(BaseRepository.execute(call));
                        CustomerServiceData loadedData = (CustomerServiceData) SubscriptionTextUtils.awaitLiveData(manager.handler, liveData);
                        tile.isPending = loadedData != null;
                        data = loadedData;
                    }
                } catch (Exception e) {
                    // the tile is left without data
                }
                return data;
            }
            case 9: {
                DashboardTileManager manager = owner;
                SubscriptionPreviewData data = null;
                try {
                    User user = manager.user;
                    // A null user is treated like a temp customer and gets no subscription
                    // request.
                    if ((user != null ? !user.isTempCustomer() : false) && !AppUtils.isAnonymous(manager.user)) {
                        SubscriptionRepository.Companion.getInstance(manager.context);
                        Call<SubscriptionPreviewData> call = ((SubscriptionApi) BaseRepository.createApi(SubscriptionApi.class)).getSubscriptionPreview(ApiClient.client.resolveUserId(null));
                        MutableLiveData liveData = new MutableLiveData();
                        liveData.postValue(BaseRepository.execute(call));
                        SubscriptionPreviewData loadedData = (SubscriptionPreviewData) SubscriptionTextUtils.awaitLiveData(manager.handler, liveData);
                        tile.isPending = loadedData != null;
                        data = loadedData;
                    } else {
                        tile.isPending = false;
                    }
                } catch (Exception e) {
                    // the tile is left without data
                }
                return data;
            }
            case 10: {
                // short delay before the tile state is evaluated
                try {
                    Thread.sleep(200L);
                } catch (InterruptedException e) {
                    // Restoring the interrupt status lets the caller still see the interruption
                    // after the flag is computed.
                    Thread.currentThread().interrupt();
                }
                // Returns no data; the tile is pending only in net price mode.
                tile.isPending = CommonUtils.isNetPriceMode();
                return null;
            }
            case 11: {
                DashboardTileManager manager = owner;
                try {
                    Thread.sleep(200L);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                Principal principal = manager.user;
                // Here pending means the user is missing or anonymous, the reverse of the guest
                // checks in other kinds.
                tile.isPending = principal == null || principal.isAnonymous();
                return null;
            }
            default: {
                DashboardTileManager manager = owner;
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                // Waits 100 ms, then is pending only for guests outside net price mode, again
                // returning no data.
                tile.isPending = manager.isGuestUser() && !CommonUtils.isNetPriceMode();
                return null;
            }
        }
    }

    /**
     * Fetches the approval count for the manager's department and posts it into the repository's
     * shared orderApprovalPreview LiveData before waiting, so other observers of that LiveData
     * also receive it. A missing department sends an empty unit id, and any exception yields null.
     */
    public OrderApprovalPreview loadOrderApprovalPreview() {
        DashboardTileManager manager = owner;
        try {
            OrderRepository2 repository = OrderRepository2.getInstance(manager.context.getApplicationContext());
            Department department = manager.department;
            String userId = ApiClient.client.resolveUserId(null);
            String unitId = department != null ? department.getUid() : "";
            Call<OrderApprovalPreview> call = ((OrderApi) BaseRepository.createApi(OrderApi.class)).getOrderApprovalCount(userId, unitId);
            MutableLiveData liveData = repository.orderApprovalPreview;
            liveData.postValue(BaseRepository.execute(call));
            return (OrderApprovalPreview) SubscriptionTextUtils.awaitLiveData(manager.handler, liveData);
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }
}
