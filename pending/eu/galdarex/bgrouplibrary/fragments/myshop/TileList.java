/*
 * Builds and holds the ordered list of account dashboard tiles for the current user and
 * department. Each tile is a TileGroup made from an id, an initial active flag, an icon, a
 * TileDataLoader, a TileIntentProvider and one or more TileItems. The loader fetches data,
 * sometimes by sleeping or waiting on LiveData through a main-looper Handler, and sets whether the
 * tile is active. The items render what was loaded, and the provider decides what a tap opens.
 * Loaders read the user and department fields when they run, but initial flags, intents and the
 * bookmark check are fixed when the tiles are built. Calling reset swaps those fields and rebuilds
 * the list; the info tile is built once and reused.
 */
package eu.galdarex.bgrouplibrary.fragments.myshop;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.calvitro.mobile.lib.commerce.data.company.SalesCompany;
import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenter;
import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenterManagement;
import com.calvitro.mobile.lib.commerce.data.costcenter.CostObject;
import com.calvitro.mobile.lib.commerce.data.costcenter.PurchaseReason;
import com.calvitro.mobile.lib.commerce.data.marketing.promotion.CrmPromotionData;
import com.calvitro.mobile.lib.commerce.data.order.Option;
import com.calvitro.mobile.lib.commerce.data.order.OrderHistory;
import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryDetail;
import com.calvitro.mobile.lib.commerce.data.user.Address;
import com.calvitro.mobile.lib.commerce.data.user.Department;
import com.calvitro.mobile.lib.commerce.data.user.User;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.BillingAddressTileDialogActivity;
import eu.galdarex.bgrouplibrary.activities.DialogActivity;
import eu.galdarex.bgrouplibrary.activities.SettingsActivity;
import eu.galdarex.bgrouplibrary.activities.address.DeliveryAddressesActivity;
import eu.galdarex.bgrouplibrary.activities.bookmarks.BookmarkListActivity;
import eu.galdarex.bgrouplibrary.activities.offers.PromotionListActivity;
import eu.galdarex.bgrouplibrary.activities.order.OrderListActivity;
import eu.galdarex.bgrouplibrary.activities.ssp.CustomerServiceActivity;
import eu.galdarex.bgrouplibrary.activities.user.AccountSettingsActivity;
import eu.galdarex.bgrouplibrary.data.db.bookmarks.Bookmark;
import eu.galdarex.bgrouplibrary.data.db.bookmarks.BookmarkType;
import eu.galdarex.bgrouplibrary.data.ssp.CustomerServiceData;
import eu.galdarex.bgrouplibrary.extensions.android.ContextExtensions;
import eu.galdarex.bgrouplibrary.extensions.bgroup.DateTimeExtensionsKt;
import eu.galdarex.bgrouplibrary.extensions.bgroup.PromotionExtensionsKt;
import eu.galdarex.bgrouplibrary.extensions.bgroup.SspExtensions;
import eu.galdarex.bgrouplibrary.extensions.bgroup.UserExtensions;
import eu.galdarex.bgrouplibrary.repository.BookmarkRepository;
import eu.galdarex.bgrouplibrary.repository.CompanyRepository;
import eu.galdarex.bgrouplibrary.repository.OrderRepository;
import eu.galdarex.bgrouplibrary.repository.PromotionRepository;
import eu.galdarex.bgrouplibrary.repository.Repository;
import eu.galdarex.bgrouplibrary.repository.SelfServicePortalRepository;
import eu.galdarex.bgrouplibrary.repository.UserRepository;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.tools.storage.OrderList;
import eu.galdarex.bgrouplibrary.tools.storage.SelectedItemsContainer;
import app.ui.common.ApiClient;
import eu.galdarex.bgrouplibrary.utils.LiveDataUtils;
import eu.galdarex.bgrouplibrary.views.order.BgroupDatePickerData;
import eu.galdarex.bgrouplibrary.views.order.BgroupDatePickerKt;
import eu.galdarex.utils.Logger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;

import org.apache.commons.lang3.StringUtils;

public class TileList {
    /**
     * Tag passed to Logger.e by the loaders; getSimpleName gives the runtime class name.
     */
    public final String TAG = getClass().getSimpleName();

    private final Context context;
    /**
     * Fetched once in the constructor. The offers right item uses it only as a null check, and the
     * orders right item fetches its own copy at render time.
     */
    private final SalesCompany salesCompany;

    /**
     * Mutable and shared by the loaders and items below, which read the field when they run. A
     * reset between building a tile and loading it therefore changes what that load sees.
     */
    private User user;
    private Department department;
    /**
     * Handler on the main looper. It is passed to LiveDataUtils.getResultValue and to the
     * promotion repository's load, which receive it alongside the LiveData the loaders wait on.
     */
    private Handler mHandler;

    /**
     * The twelve ids run from 100 to 111, one for each tile that create adds. getById matches on
     * them.
     */
    private static final int ID_LOGIN_TILE = 100;
    private static final int ID_INFO_TILE = 101;
    private static final int ID_DELIVERY_TILE = 102;
    private static final int ID_ORDERS_TILE = 103;
    private static final int ID_BILLING_TILE = 104;
    private static final int ID_COSTCENTER_TILE = 105;
    private static final int ID_SERVICE_TILE = 106;
    private static final int ID_ORDER_APPROVAL_TILE = 107;
    private static final int ID_USER_SETTINGS_TILE = 108;
    private static final int ID_BOOKMARK_TILE = 109;
    private static final int ID_OFFERS_TILE = 110;
    private static final int ID_CUSTOMER_SERVICE_TILE = 111;

    /**
     * Lazily built and kept across reset, so create adds the same instance each time. Its initial
     * active flag comes from isAnonymous at the first build only.
     */
    private TileGroup<Void> infoTile;

    /**
     * Kept in insertion order, which is the display order set by create. getTiles hands out this
     * list itself.
     */
    private final List<TileGroup> tiles = new LinkedList<>();

    /**
     * The fields must be assigned before create runs, because the tile builders read context, user
     * and department. They use them for isAnonymous, the bookmark check and the Intent factories.
     */
    public TileList(Context context, User user, Department department) {
        this.context = context;
        this.user = user;
        this.department = department;
        mHandler = new Handler(Looper.getMainLooper());

        salesCompany = CompanyRepository.getInstance(context.getApplicationContext()).getCompany();

        create();
    }

    /**
     * Clears and refills the list in a fixed order, so a rebuild replaces every tile object except
     * the cached info tile. init then receives the current fields, so they keep their values.
     */
    private void create() {
        tiles.clear();
        tiles.add(getLoginTile());
        tiles.add(getInfoTile());
        tiles.add(getUserSettingsTile());
        tiles.add(getDeliveryTile());
        tiles.add(getOrdersTile());
        tiles.add(getCustomerServicesTile());
        tiles.add(getBillingTile());
        tiles.add(getCcmTile());
        tiles.add(getServiceTile());
        tiles.add(getApprovalTile());
        tiles.add(getBookmarkTile());
        tiles.add(getOffersTile());

        init(user, department);
    }

    /**
     * A null user counts as anonymous, so the login and info tiles start active before any user is
     * known.
     */
    private boolean isAnonymous() {
        return user == null || user.isAnonymous();
    }

    private void init(User u, Department d) {
        this.user = u;
        this.department = d;
    }

    /**
     * Stores the new user and department first so that create builds the flags and intents from
     * them.
     */
    public void reset(final User user, final Department department) {
        this.user = user;
        this.department = department;
        create();
    }

    /**
     * Returns the internal list, not a copy. A caller holding it sees the clear and refill done by
     * reset.
     */
    public List<TileGroup> getTiles(){
        return tiles;
    }

    /**
     * Linear scan that returns the first tile with a matching id, or null. For example, 105 yields
     * the cost center tile and 999 yields null.
     */
    public TileGroup getById(final int id){
        for(TileGroup tileGroup : getTiles()){
            if(tileGroup.getId() == id){
                return tileGroup;
            }
        }
        return null;
    }

    //region info tile

    public TileGroup<Void> getInfoTile() {
        // Built only on the first call; later calls return the cached group unchanged.
        if (infoTile == null) {

            // Waits 200 ms, then marks the tile active only for a null or anonymous user. It
            // returns null because the item shows fixed texts.
            final TileDataLoader<Void> dataLoader = new TileDataLoader<Void>() {
                @Override
                Void loadData(TileGroup parent, boolean cached) {
                    sleepFor(200);
                    parent.setIsActive(user == null || user.isAnonymous());
                    return null;
                }
            };

            // The getters return the localized texts directly, so the texts do not depend on
            // onDataLoaded having run.
            final TileItem tileItem = new TileItem<Void>(LocalizationManager.localizeWithArgs("tile_info_title").toString()) {
                @Override
                public void onDataLoaded(Void data) {
                    setContentTitle(LocalizationManager.localizeWithArgs("tile_info_content_title").toString());
                    setContentSubtitle(LocalizationManager.localizeWithArgs("tile_info_content_subtitle").toString());
                }

                @Override
                public String getContentTitle() {
                    return LocalizationManager.localizeWithArgs("tile_info_content_title").toString();
                }

                @Override
                public String getContentSubtitle() {
                    return LocalizationManager.localizeWithArgs("tile_info_content_subtitle").toString();
                }

                @Override
                public int getBackGround() {
                    return R.drawable.tile_allgemeineinfos_background;
                }
            };

            // The NullIntentProvider gives no intent, barrier -1 and no animation, so tapping this
            // tile opens nothing.
            infoTile = new TileGroup<>(
                    ID_INFO_TILE,
                    1,
                    isAnonymous(),
                    R.drawable.icon_tile_info,
                    dataLoader,
                    new NullIntentProvider<Void>(),

                    tileItem
            );
        }
        return infoTile;
    }

    //endregion

    //region login tile

    private TileGroup<Void> getLoginTile() {
        // Waits 100 ms, then marks the tile active only while the user is null or anonymous.
        final TileDataLoader<Void> dataLoader = new TileDataLoader<Void>() {
            @Override
            Void loadData(TileGroup parent, boolean cached) {
                sleepFor(100);
                parent.setIsActive(isAnonymous());
                return null;
            }
        };

        final TileItem tileItem = new TileItem<Void>(LocalizationManager.localizeWithArgs("tile_login_title").toString()) {
            @Override
            public void onDataLoaded(Void data) {
                setContentTitle(LocalizationManager.localizeWithArgs("tile_login_content_title").toString());
                setContentSubtitle(LocalizationManager.localizeWithArgs("tile_login_content_subtitle").toString());
            }

            @Override
            public String getContentTitle() {
                return LocalizationManager.localizeWithArgs("tile_login_content_title").toString();
            }

            @Override
            public String getContentSubtitle() {
                return LocalizationManager.localizeWithArgs("tile_login_content_subtitle").toString();
            }

            @Override
            public int getBackGround() {
                return R.drawable.tile_orange_background;
            }
        };

        // The intent carries only the action "LOGIN" and no target class. The one-argument
        // constructor gives barrier -1 and no barrier title.
        return new TileGroup<>(
                ID_LOGIN_TILE, 2,
                isAnonymous(),
                R.drawable.icon_tile_login,
                dataLoader,
                new StaticIntentProvider<Void>(new Intent("LOGIN")),

                tileItem
        );
    }

    //endregion

    //region user settings

    private TileGroup<User> getUserSettingsTile() {
        // Waits 50 ms and returns the user field itself, which may be null. The tile is active
        // only for a logged-in user.
        final TileDataLoader<User> dataLoader = new TileDataLoader<User>() {
            @Override
            User loadData(TileGroup parent, boolean cached) {
                sleepFor(50);
                parent.setIsActive(!isAnonymous());
                return user;
            }
        };

        final TileItem tileItem = new TileItem<User>(LocalizationManager.localizeWithArgs("tile_user_information_title").toString()) {
            @Override
            public void onDataLoaded(User data) {
                // Null data leaves the texts untouched. The title is first name plus last name.
                // With an email, the subtitle has two lines: the email, then the localized unit
                // line. The unit uid is read from the user field, with "" when there is no unit.
                // Example: email "a@b" and unit uid "U1" give "a@b", a newline, then the unit line
                // filled with "U1".
                if (data != null) {
                    setContentTitle(String.format("%s %s", data.getFirstName(), data.getLastName()));
                    if (!TextUtils.isEmpty(data.getEmail())) {
                        setContentSubtitle(String.format("%s\n%s",
                                data.getEmail(),
                                LocalizationManager.localizeWithArgs("tile_user_information_content_subtitle_second_line", user.getUnit() != null ? user.getUnit().getUid() : "").toString()
                        ));
                    } else {
                        setContentSubtitle(String.format("%s",
                                LocalizationManager.localizeWithArgs("tile_user_information_content_subtitle_second_line", user.getUnit() != null ? user.getUnit().getUid() : "").toString()
                        ));
                    }
                }
            }

            @Override
            public int getBackGround() {
                return R.drawable.tile_orange_background;
            }
        };

        // The settings intent is created once at build time from the context and returned on every
        // tap.
        return new TileGroup<>(
                ID_USER_SETTINGS_TILE, 0,
                !isAnonymous(),
                R.drawable.icon_tile_user,
                dataLoader,
                new StaticIntentProvider<User>(AccountSettingsActivity.Factory.newInstance(context)),

                tileItem
        );
    }

    //endregion

    //region delivery tile

    private static class TileAddressData {
        public TileAddressData(Address address, boolean canModify) {
            this.address = address;
            this.canModify = canModify;
        }
        Address address;
        boolean canModify;
    }

    /**
     * Passes a null intent to the base class and replaces getIntent, so the choice is made from
     * the loaded data on each tap. The barrier stays -1.
     */
    private static class DeliveryIntentProvider extends StaticIntentProvider<TileAddressData> {
        private DeliveryIntentProvider() {
            super(null);
        }

        @Override
        Intent getIntent(Context context, TileAddressData data) {
            // Both intents are built, but only one is returned. A user who may modify goes to the
            // addresses screen; others get a dialog titled as the tile that shows the printed
            // address.
            if (data == null) {
                return null;
            }

            final Intent intent = DeliveryAddressesActivity.newIntent(context);
            final Intent dialog = DialogActivity.newIntent(
                    context,
                    LocalizationManager.localizeWithArgs("tile_shipping_address_title").toString(),
                    eu.galdarex.bgrouplibrary.utils.StringUtils.printAddress(data.address));

            return !data.canModify ? dialog : intent;
        }

        @Override
        boolean shouldAnimate(TileAddressData data) {
            // Only an editable address animates; null data or a read-only address does not.
            return data != null && data.canModify;
        }
    }

    private TileGroup<TileAddressData> getDeliveryTile() {
        final TileDataLoader<TileAddressData> dataLoader = new TileDataLoader<TileAddressData>() {
            @Override
            TileAddressData loadData(TileGroup parent, boolean cached) {
                // No sleep here. The tile is active when the user is not chem-only and an address,
                // the default or its fallback, exists. canModify needs a non-null, non-anonymous
                // user with customer data administration.
                final Address deliveryAddress = UserExtensions.getDefaultDeliveryAddressWithFallback(user, department);
                parent.setIsActive(!UserExtensions.isChemOnlyUser(user) && deliveryAddress != null);
                return new TileAddressData(deliveryAddress,
                        user != null && !user.isAnonymous() && user.isCustomerDataAdministration());
            }
        };

        final TileItem tileItem = new TileItem<TileAddressData>(LocalizationManager.localizeWithArgs("tile_shipping_address_title").toString()) {
            @Override
            public void onDataLoaded(TileAddressData data) {
                // The loader returns a TileAddressData on every path, so data is dereferenced
                // without a null check.
                fillAddressTile(this, data.address);
            }

            @Override
            public int getBackGround() {
                return R.drawable.tile_lieferadresse_background;
            }
        };

        return new TileGroup<>(
                ID_DELIVERY_TILE, 0,
                !isAnonymous(),
                R.drawable.icon_tile_delivery_adress,
                dataLoader,
                new DeliveryIntentProvider(),

                tileItem
        );
    }

    //endregion

    //region billing tile

    private static class BillingIntentProvider extends StaticIntentProvider<Address> {
        private BillingIntentProvider() {
            super(null);
        }

        @Override
        Intent getIntent(Context context, Address address) {
            final SalesCompany company = CompanyRepository.getInstance(ApiClient.instance).getCompany();

            final String email = company.getDisplayEmail();
            final String phone = company.getDisplayPhone();
            final String body = eu.galdarex.bgrouplibrary.utils.StringUtils.printAddress(address) + "\n\n"
                    + LocalizationManager.localizeWithArgs("tile_billing_address_dialog_contact_customer_service").toString();

            return BillingAddressTileDialogActivity.Companion.newIntent(context,  LocalizationManager.localizeWithArgs("tile_billing_address_dialog_title").toString(), body, email, phone);

        }

        @Override
        boolean shouldAnimate(Address data) {
            return false;
        }
    }

    private TileGroup getBillingTile() {
        final TileDataLoader<Address> dataLoader = new TileDataLoader<Address>() {
            @Override
            protected Address loadData(TileGroup parent, boolean cached) {
                // Waits 400 ms. Chem-only users get an inactive tile and null data. Otherwise the
                // department's default billing address is loaded, and the tile is active only when
                // it exists and the user is logged in.
                sleepFor(400);
                if(UserExtensions.isChemOnlyUser(user)){
                    parent.setIsActive(false);
                    return null;
                }
                final Address address = user != null ? user.getDefaultBillingAddress(department) : null;
                parent.setIsActive(address != null && !isAnonymous());
                return address;
            }
        };

        final TileItem tileItem = new TileItem<Address>(LocalizationManager.localizeWithArgs("tile_billing_address_title").toString()) {

            @Override
            public void onDataLoaded(Address address) {
                fillAddressTile(this, address);
            }

            @Override
            public int getBackGround() {
                return R.drawable.tile_rechnungsadresse_background;
            }
        };

        return new TileGroup<>(
                ID_BILLING_TILE, 0,
                !isAnonymous(),
                R.drawable.icon_tile_billing_adress,
                dataLoader,
                new BillingIntentProvider(), tileItem
        );
    }

    /**
     * Both texts are cleared first, so a null address leaves the tile blank instead of keeping
     * text from an earlier load. The title falls back from company name to "first last" trimmed.
     * For example, an empty company with "Ann" and "Lee" gives "Ann Lee", and "Ann" with "" gives
     * "Ann". Returns whether an address was applied.
     */
    private boolean fillAddressTile(TileItem tile, Address shippingAddress) {

        tile.setContentTitle(null);
        tile.setContentSubtitle(null);
        if (shippingAddress != null) {
            final String companyName = shippingAddress.getCompanyName();
            final String displayName = String.format("%s %s", shippingAddress.getFirstName(), shippingAddress.getLastName()).trim();

            tile.setContentTitle(TextUtils.isEmpty(companyName) ? displayName : companyName);
            tile.setContentSubtitle(shippingAddress.getStreet());
            return true;
        }

        return false;
    }

    /**
     * Blocks the thread running the loader for the given milliseconds. On interrupt it prints the
     * stack trace and returns early without restoring the interrupt flag.
     */
    private void sleepFor(int sleep) {
        try {
            Thread.sleep(sleep);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private TileGroup<CostCenterManagement> getCcmTile() {
        final TileDataLoader<CostCenterManagement> dataLoader = new TileDataLoader<CostCenterManagement>() {
            @Override
            CostCenterManagement loadData(TileGroup parent, boolean cached) {
                // Passes the negation of cached as the first repository argument and waits for the
                // result. Any exception is logged and leaves ccm null.
                CostCenterManagement ccm = null;

                try {
                    final LiveData<Repository.Result<CostCenterManagement>> data = UserRepository
                            .getInstance(context).getCostCenterManagement(!cached, user, department);

                    ccm = LiveDataUtils.getResultValue(mHandler, data);
                } catch (Exception exception) {
                    Logger.e(TAG, "loading costcenters: " + exception.getMessage());
                }

                final CostCenter costCenter = ccm != null ? ccm.getDefaultCostCenter() : null;

                // The chem-only check comes after the load, so the repository is still queried for
                // those users before the tile is deactivated. Otherwise the tile is active when
                // management is active and has a default cost center.
                if(UserExtensions.isChemOnlyUser(user)){
                    parent.setIsActive(false);
                    return null;
                }
                parent.setIsActive(ccm != null && ccm.isActive() && costCenter != null);

                return ccm;
            }
        };

        final TileItem tileItem = new TileItem<CostCenterManagement>(LocalizationManager.localizeWithArgs("tile_default_cost_center_title").toString()) {
            @Override
            public void onDataLoaded(CostCenterManagement costCenterManagement) {
                // Title is the default cost center name. The subtitle joins the cost object name
                // and, when non-blank, the purchase reason on a new line. Object "O1" with reason
                // "R" gives "O1\nR", and no object with reason "R" gives "\nR". Without a default
                // cost center nothing is set.
                if (costCenterManagement == null) {
                    return;
                }

                final CostCenter costCenter = costCenterManagement.getDefaultCostCenter();
                if (costCenter != null) {
                    setContentTitle(costCenter.getName());
                    final StringBuilder subtitle = new StringBuilder();
                    final CostObject costObject = costCenter.getDefaultCostObject();
                    if (costObject != null) {
                        subtitle.append(costObject.getName());
                    }

                    final PurchaseReason reason = costCenterManagement.getDefaultPurchaseReason();
                    if (reason != null && StringUtils.isNotBlank(reason.getName())) {
                        subtitle.append("\n");
                        subtitle.append(reason.getName());
                    }

                    setContentSubtitle(subtitle.toString());
                }
            }

            @Override
            public int getBackGround() {
                return R.drawable.tile_kostenstelle_background;
            }
        };

        // Opens the settings screen with barrier -1 from the one-argument constructor.
        return new TileGroup<>(
                ID_COSTCENTER_TILE, 0,
                !isAnonymous(),
                R.drawable.icon_tile_ccm,
                dataLoader,
                new StaticIntentProvider<>(new Intent(context, SettingsActivity.class)),
                tileItem
        );
    }

    //endregion

    //region service tile

    private TileGroup getServiceTile() {

        final TileDataLoader<String> dataLoader = new TileDataLoader<String>() {
            @Override
            String loadData(TileGroup parent, boolean cached) {
                // Reads the company's display phone on every load. Commons-lang isEmpty treats
                // null and "" alike, so either deactivates the tile.
                String phone = CompanyRepository.getInstance(context).getCompany().getDisplayPhone();
                parent.setIsActive(!StringUtils.isEmpty(phone));
                return phone;
            }
        };

        final TileItem tileItem = new TileItem<String>(LocalizationManager.localizeWithArgs("tile_service_center_title").toString()) {

            @Override
            public void onDataLoaded(String serviceNumber) {
                // The subtitle is always set; the title is replaced only by a non-blank number.
                setContentSubtitle(LocalizationManager.localizeWithArgs("tile_service_center_content_subtitle").toString());
                if (StringUtils.isNotBlank(serviceNumber)) {
                    setContentTitle(serviceNumber);
                }
            }

            @Override
            public int getBackGround() {
                return R.drawable.tile_servicecenter_background;
            }
        };

        // Barrier -1 and no animation. The tap opens the phone app with the loaded number, passing
        // "" when the number is null.
        final TileIntentProvider intentProvider = new TileIntentProvider<String>() {
            @Override
            int getBarrier() {
                return -1;
            }

            @Override
            String getBarrierTitle() {
                return null;
            }

            @Override
            boolean shouldAnimate(String data) {
                return false;
            }

            @Override
            Intent getIntent(Context context, String data) {
                return ContextExtensions.getIntentForPhoneApp(data == null ? "" : data);
            }
        };

        return new TileGroup<>(
                ID_SERVICE_TILE, 0,
                !isAnonymous(),
                R.drawable.icon_tile_service_center,
                dataLoader,
                intentProvider,

                tileItem
        );
    }

    //endregion

    //region orders tile

    private static class TileOrder {
        private OrderHistory order;
        private OrderHistoryDetail detail;
    }

    private TileGroup<TileOrder> getOrdersTile() {
        final TileDataLoader<TileOrder> dataLoader = new TileDataLoader<TileOrder>() {
            @Override
            TileOrder loadData(final TileGroup parent, boolean cached) {

                // Anonymous and chem-only users get an inactive tile with no repository calls.
                // Otherwise the last order is loaded, then its detail by code. Data is returned
                // only when both exist, which matches the active flag.
                if(UserExtensions.isAnonymousUserOrChemOnlyUser(user)){
                    parent.setIsActive(false);
                    return null;
                }
                final OrderHistory lastOrder = loadHistory(cached);
                final OrderHistoryDetail lastOrderDetail = loadDetail(lastOrder != null ? lastOrder.getCode() : null, cached);

                final TileOrder to = new TileOrder();
                to.order = lastOrder;
                to.detail = lastOrderDetail;

                parent.setIsActive(to.order != null && to.detail != null);

                return to.order == null || to.detail == null ? null : to;
            }

            // Passes the negation of cached to the repository and waits on the LiveData. An
            // exception is logged and yields null.
            private OrderHistory loadHistory(final boolean cached) {
                try {
                    final LiveData<OrderHistory> orderHistory = OrderRepository.getInstance(context.getApplicationContext())
                            .loadLastOrder(user, department, !cached);
                    return LiveDataUtils.getResultValue(mHandler, orderHistory);
                } catch (Exception exception) {
                    Logger.e(TAG, "loading order history: " + exception.getMessage());
                }

                return null;
            }

            private OrderHistoryDetail loadDetail(final String orderCode, boolean cached) {

                // A missing order code, which happens when the history load returned null, skips
                // the detail request.
                if (TextUtils.isEmpty(orderCode)) {
                    return null;
                }

                try {
                    final LiveData<OrderHistoryDetail> orderDetail = OrderRepository.getInstance(context.getApplicationContext())
                            .loadOrder(!cached, orderCode, false);

                    return LiveDataUtils.getResultValue(mHandler, orderDetail);
                } catch (Exception exception) {
                    Logger.e(TAG, "loading oder history detail: " + exception.getMessage());
                }

                return null;
            }
        };

        // The left half shows the order code and the placed date, formatted by the sales company's
        // pattern from the millisecond timestamp. The background comes from the order's preview
        // image when present.
        final TileItem<TileOrder> leftItem = new TileItem<TileOrder>(LocalizationManager.localizeWithArgs("tile_last_order_title").toString()) {
            @Override
            public void onDataLoaded(TileOrder data) {
                if (data == null || data.order == null || data.detail == null) {
                    return;
                }

                setContentTitle(data.order.getCode());
                setContentSubtitle(LocalizationManager.localizeWithArgs("tile_last_order_date", DateTimeExtensionsKt.getDateAsStringBySalesCompanyFormatPatternAndMillis(context, data.order.getPlaced())).toString());
                setBackgroundImageUrl(getOrderBackgroundImage(data.order));
            }

            @Override
            public int getBackGround() {
                return R.drawable.tile_servicecenter_background;
            }
        };

        final TileItem<TileOrder> rightItem = new TileItem<TileOrder>(LocalizationManager.localizeWithArgs("tile_last_order_title").toString()) {
            @Override
            public void onDataLoaded(TileOrder data) {
                if (data == null || data.order == null || data.detail == null) {
                    return;
                }

                // Fetches the company again at render time. When the user hides prices and a
                // company is known, the title is a placeholder with the currency symbol; otherwise
                // it is the formatted order total.
                final SalesCompany salesCompany = CompanyRepository.getInstance(context).getCompany();
                setContentTitle(
                        salesCompany != null && user != null && user.isHidePrices() ?
                                LocalizationManager.localizeWithArgs("hide_prices_placeholder", salesCompany.getCurrencySymbol()).toString() :
                                data.order.getTotal().getFormattedValue()
                );

                // Detail is non-null after the guard above, so entries becomes the detail's entry
                // count. Exactly 1 selects the singular key, and any other count, such as 3
                // formatted as "3", selects the plural key.
                int entries = 1;
                if (data.detail != null) {
                    entries = data.detail.getEntries().size();
                }

                setContentSubtitle(LocalizationManager.localizeWithArgs(entries == 1 ? "tile_last_order_number_of_entries_one" : "tile_last_order_number_of_entries", String.format(Locale.getDefault(), "%d", entries)).toString());
                setBackgroundImageUrl(getOrderBackgroundImage(data.order));
            }

            @Override
            public int getBackGround() {
                return R.drawable.tile_servicecenter_background;
            }
        };

        // Barrier 0 with a localized authentication reason. The group has two items sharing the
        // same data, and its icon is hidden.
        TileGroup<TileOrder> tile = new TileGroup<>(
                ID_ORDERS_TILE, 0,
                !isAnonymous(),
                R.drawable.ic_icon_orderhistory,
                dataLoader,
                new StaticIntentProvider<>(
                        OrderListActivity.newHistoryInstance(context),
                        0,
                        LocalizationManager.localizeWithArgs("local_authentication_reason_order_history").toString()
                ),

                leftItem, rightItem
        );

        tile.setShowIcon(false);
        return tile;
    }

    //endregion

    //region approval task

    private static class TileApproval {
        private List<OrderHistoryDetail.Order> entries;

        public TileApproval(List<OrderHistoryDetail.Order> data) {
            this.entries = data;
        }
    }

    private TileGroup<TileApproval> getApprovalTile() {
        final TileDataLoader<TileApproval> dataLoader = new TileDataLoader<TileApproval>() {
            @Override
            TileApproval loadData(final TileGroup parent, boolean cached) {
                // Active only when the list exists and is non-empty. loadApproval already turns an
                // empty list into null.
                final TileApproval approval = loadApproval();

                parent.setIsActive(approval != null && approval.entries != null && approval.entries.size() > 0);

                return approval;
            }

            private TileApproval loadApproval() {
                // Anonymous and chem-only users get null without a repository call.
                if(UserExtensions.isAnonymousUserOrChemOnlyUser(user)){
                    return null;
                }
                try {
                    // The filter asks for the status option MYAPPROVE within the date picker's
                    // default start and end, passed as strings. A null order list makes
                    // getOrderList throw, and the catch below turns that into null.
                    final SelectedItemsContainer filterContainer = new SelectedItemsContainer();
                    filterContainer.setOrderStatus(new Option("MYAPPROVE", "MYAPPROVE", ""));

                    final Pair<BgroupDatePickerData, BgroupDatePickerData> defaultDates = BgroupDatePickerKt.buildDefaultDatepickerValue();

                    filterContainer.setStart(defaultDates.getFirst().toString());
                    filterContainer.setEnd(defaultDates.getSecond().toString());

                    final LiveData<OrderList> orderList = OrderRepository.getInstance(context.getApplicationContext())
                            .filterOrders(department, filterContainer, null, false, user, true);

                    final OrderList oList = LiveDataUtils.getResultValue(mHandler, orderList);

                    final List<OrderHistoryDetail.Order> list = oList.getOrderList();
                    return list != null && !list.isEmpty() ? new TileApproval(list) : null;
                } catch (Exception exception) {
                    Logger.e(TAG, "loading oder approval list: " + exception.getMessage());
                }

                return null;
            }
        };

        final TileItem tileItem = new TileItem<TileApproval>(LocalizationManager.localizeWithArgs("tile_order_approval_title").toString()) {
            @Override
            public void onDataLoaded(TileApproval data) {
                if (data != null && data.entries != null && data.entries.size() > 0) {
                    // The title carries the entry count and the badge is set to 0. With no entries
                    // the texts stay as they were.
                    setContentTitle(LocalizationManager.localizeWithArgs("tile_order_approval_content_title", data.entries.size()).toString());
                    setContentSubtitle(LocalizationManager.localizeWithArgs("tile_order_approval_content_subtitle").toString());
                    setBadgeCount(0);
                }
            }

            @Override
            public int getBackGround() {
                return R.drawable.tile_order_approval_background;
            }
        };

        // Barrier 2 with its own localized authentication reason; the tap opens the approval list.
        return new TileGroup<>(
                ID_ORDER_APPROVAL_TILE, 0,
                !isAnonymous(),
                R.drawable.icon_tile_order_approval,
                dataLoader,
                new StaticIntentProvider<TileApproval>(
                        OrderListActivity.newApprovalInstance(context),
                        2,
                        LocalizationManager.localizeWithArgs("local_authentication_reason_order_approval").toString()
                ),

                tileItem
        );
    }


    //endregion

    //region bookmark tile
    private static class BookmarkTileItem extends TileItem<List<Bookmark>> {
        private final int index;

        private BookmarkTileItem(final int index, final String title) {
            super(title);
            this.index = index;
        }

        @Override
        public void onDataLoaded(List<Bookmark> bookmarks) {
            if(bookmarks != null && bookmarks.size() > index){
                setContentTitle(bookmarks.get(index).getName());
                setContentSubtitle(LocalizationManager.localizeWithArgs("bookmarks_tile_content_subtitle",bookmarks.get(index).getCount()).toString());
                setBadgeCount(0);
                setEnabled(true);
            }else{
                setEnabled(false);
            }
        }

        @Override
        public int getBackGround() {
            return R.drawable.tile_order_approval_background;
        }
    }

    private TileGroup<List<Bookmark>> getBookmarkTile() {

        final List<TileItem<List<Bookmark>>> tileItems = new ArrayList<>();
        // Checked once when the tile is built. If it is false, loads return early even after
        // bookmarks are added, until reset rebuilds the tile. It also feeds the initial active
        // flag.
        final boolean hasBookmark = BookmarkRepository.Companion.getInstance(context).hasBookmarks(user);

        final TileDataLoader<List<Bookmark>> dataLoader = new TileDataLoader<List<Bookmark>>() {
            @Override
            List<Bookmark> loadData(final TileGroup parent, boolean cached) {
                if(!hasBookmark){
                    parent.setIsActive(false);
                    return null;
                }
                List<Bookmark> bookmarks = null;
                try {
                    // An interrupt while waiting is printed and leaves bookmarks null, which
                    // deactivates the tile. The tile is also inactive for chem-only users and for
                    // an empty list.
                    bookmarks = LiveDataUtils.getResultValue(mHandler, BookmarkRepository.Companion.getInstance(context).load(
                            user.getUid(), BookmarkType.USER));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                parent.setIsActive(!UserExtensions.isChemOnlyUser(user) && bookmarks != null && bookmarks.size() > 0);
                return bookmarks;
            }
        };

        // one tile item per bookmark position, up to 100
        for(int i = 0; i < 100; ++i){
            tileItems.add(new BookmarkTileItem(i, LocalizationManager.localizeWithArgs("bookmarks_tile_title").toString()));
        }

        // The items are passed as an array. Each one selects its own bookmark index from the
        // shared list the loader returns.
        final TileGroup<List<Bookmark>> tile = new StateTileGroup<>(
                ID_BOOKMARK_TILE, 0, hasBookmark && !isAnonymous(),
                R.drawable.ic_bookmark_star, dataLoader,
                new StaticIntentProvider<>(BookmarkListActivity.Factory.newInstance(context)), tileItems.toArray(new TileItem[tileItems.size()])
        );

        return tile;
    }
    //endregion

    //region offers tile

    private TileGroup<CrmPromotionData> getOffersTile() {

        // Fetched once when the tile is built and reused by every later load.
        final PromotionRepository repo = PromotionRepository.FACTORY.getInstance(context.getApplicationContext());

        final TileDataLoader<CrmPromotionData> dataLoader = new TileDataLoader<CrmPromotionData>() {
            // Non-empty data sets the active flag by the same rule as its initial value, and an
            // interrupt returns null without deactivating. The
            // cached flag is not used, and the repository is cleared before every load.
            @Override
            CrmPromotionData loadData(TileGroup parent, boolean cached) {
                try {
                    repo.clear();
                    final CrmPromotionData data = repo.load(mHandler);
                    if(!PromotionExtensionsKt.isNullOrEmpty(data)) {
                        parent.setIsActive(UserExtensions.isNotAnonymousUserAndIsNotChemOnlyUser(user));
                        return data;
                    }
                } catch (InterruptedException e) {
                    return null;
                }
                parent.setIsActive(false);
                return null;
            }
        };

        // Example: badge 2 and shown 5 give the new-offers title with "2" and a subtitle with "5".
        // Badge 0 and shown 5 give the no-new-offers title with "5" and an empty subtitle, and
        // badge 0 with shown 0 empties both. A null badge with shown 3 sets only the title. A null
        // shown count sets only the image.
        final TileItem<CrmPromotionData> leftItem = new TileItem<CrmPromotionData>(LocalizationManager.localizeWithArgs("offers_tile_title").toString()) {
            @Override
            public void onDataLoaded(CrmPromotionData crmPromotionData) {
                if (!PromotionExtensionsKt.isNullOrEmpty(crmPromotionData)){
                    final Integer badgeCount = PromotionExtensionsKt.badgeCount(crmPromotionData);
                    final Integer alreadyShown = PromotionExtensionsKt.alreadyShown(crmPromotionData);
                    if((badgeCount != null) && (alreadyShown != null)){
                        if(badgeCount > 0){
                            setContentTitle(LocalizationManager.localizeWithArgs("offers_first_tile_content_title", String.valueOf(badgeCount)).toString());
                            setContentSubtitle((alreadyShown > 0)
                                    ? LocalizationManager.localizeWithArgs("offers_first_tile_content_subtitle",String.valueOf(alreadyShown)).toString()
                                    : StringUtils.EMPTY
                            );
                        }else{
                            setContentTitle((alreadyShown > 0)
                                    ? LocalizationManager.localizeWithArgs("offers_first_tile_content_title_without_new_offers",String.valueOf(alreadyShown)).toString()
                                    : StringUtils.EMPTY
                            );
                            setContentSubtitle(StringUtils.EMPTY);
                        }
                    }else if((badgeCount == null) && (alreadyShown != null)){
                        setContentTitle(LocalizationManager.localizeWithArgs("offers_first_tile_content_title_without_new_offers",String.valueOf(alreadyShown)).toString());
                    }

                    setBackgroundImageUrl(PromotionExtensionsKt.newestOfferImage(crmPromotionData));
                }
            }

            @Override
            public int getBackGround() {
                return R.drawable.tile_offer_background;
            }
        };

        // Shows the newest offer's expiration label when either count is known and the company was
        // found at construction. The background image is set whenever data is non-empty.
        final TileItem<CrmPromotionData> rightItem = new TileItem<CrmPromotionData>(LocalizationManager.localizeWithArgs("offers_tile_title").toString()) {
            @Override
            public void onDataLoaded(CrmPromotionData crmPromotionData) {
                if (!PromotionExtensionsKt.isNullOrEmpty(crmPromotionData)){
                    final Integer badgeCount = PromotionExtensionsKt.badgeCount(crmPromotionData);
                    final Integer alreadyShown = PromotionExtensionsKt.alreadyShown(crmPromotionData);
                    if( ((badgeCount != null) || (alreadyShown != null)) && (salesCompany != null)){
                        setContentSubtitle(
                                PromotionExtensionsKt.expirationLabel(
                                        PromotionExtensionsKt.newestOffer(crmPromotionData)
                                )
                        );

                    }

                    setBackgroundImageUrl(PromotionExtensionsKt.newestOfferImage(crmPromotionData));
                }
            }

            @Override
            public int getBackGround() {
                return R.drawable.tile_offer_background;
            }
        };

        // The initial value and a loader with non-empty data use the same rule for active: a
        // logged-in user who is not chem-only.
        TileGroup<CrmPromotionData> tile = new StateTileGroup<>(
                ID_OFFERS_TILE, 0, UserExtensions.isNotAnonymousUserAndIsNotChemOnlyUser(user),
                R.drawable.icon_tile_offers, dataLoader,

                new TileIntentProvider<CrmPromotionData>() {
                    @Override
                    int getBarrier() {
                        return 0;
                    }

                    @Override
                    String getBarrierTitle() {
                        return null;
                    }

                    @Override
                    boolean shouldAnimate(CrmPromotionData data) {
                        return false;
                    }

                    @Override
                    Intent getIntent(Context context, CrmPromotionData data) {
                        return new Intent(context, PromotionListActivity.class);
                    }
                },
                leftItem, rightItem
        );

        return tile;
    }
    //endregion

    //region customer services

    private TileGroup<CustomerServiceData> getCustomerServicesTile() {

        // Both are captured once at build time and used by the loader and the background choice.
        final ApiClient app = ApiClient.instance;
        final SelfServicePortalRepository repo = SelfServicePortalRepository.Companion.getInstance(context.getApplicationContext());

        final TileDataLoader<CustomerServiceData> dataLoader = new TileDataLoader<CustomerServiceData>() {
            // Active is set from the result status. An exception is logged, returns null and
            // deactivates the tile.
            @Override
            CustomerServiceData loadData(TileGroup parent, boolean cached) {
                // data is final and assigned on each branch, so the return below sees exactly one
                // value. The cached flag is not used, and the repository is called directly
                // without the Handler.
                final CustomerServiceData data;

                try {
                    if (UserExtensions.isAnonymousUser(user)) {
                        parent.setIsActive(false);
                        return null;
                    }

                    final Repository.Result<CustomerServiceData> result = repo.loadCustomerServices();
                    
                    if (result.getStatus().isSuccess()) {
                        { data = result.getData(); parent.setIsActive(true); }
                    } else {
                        { data = null; parent.setIsActive(false); }
                    }

                } catch (Exception e) {
                    Logger.e(TAG, "loading customer services: " + e.getMessage());
                    parent.setIsActive(false);
                    return null;
                }
                return data;
            }
        };

        // Both halves show the same title and derive their content from the same helper.
        final TileItem<CustomerServiceData> leftItem = new TileItem<CustomerServiceData>(LocalizationManager.localizeWithArgs("customer_services_title").toString()) {
            @Override
            public void onDataLoaded(CustomerServiceData crmPromotionData) {
                setBackGroundForeGroundForCostumerServices(crmPromotionData, this);
            }

            @Override
            public int getBackGround() {
                return getCustomerServiceBackground(app);
            }
        };

        final TileItem<CustomerServiceData> rightItem = new TileItem<CustomerServiceData>(LocalizationManager.localizeWithArgs("customer_services_title").toString()) {
            @Override
            public void onDataLoaded(CustomerServiceData crmPromotionData) {
                setBackGroundForeGroundForCostumerServices(crmPromotionData, this);
            }

            @Override
            public int getBackGround() {
                return getCustomerServiceBackground(app);
            }
        };

        // Starts active for any user, including anonymous ones; the loader switches it off for
        // anonymous users when it runs.
        TileGroup<CustomerServiceData> tile = new StateTileGroup<>(
                ID_CUSTOMER_SERVICE_TILE, 0, true,
                R.drawable.ic_icon_tile_customer_services, dataLoader,
                new TileIntentProvider<CustomerServiceData>() {
                    @Override
                    int getBarrier() {
                        return 0;
                    }

                    @Override
                    String getBarrierTitle() {
                        return null;
                    }

                    @Override
                    boolean shouldAnimate(CustomerServiceData data) {
                        return false;
                    }

                    @Override
                    Intent getIntent(Context context, CustomerServiceData data) {
                        return new Intent(context, CustomerServiceActivity.class);
                    }
                    
                },
                leftItem, rightItem
        );
        return tile;
    }

    /**
     * Only the content title is set here, from the active services in the loaded data.
     */
    private void setBackGroundForeGroundForCostumerServices(CustomerServiceData crmPromotionData, TileItem<CustomerServiceData> tileItem){
        tileItem.setContentTitle(SspExtensions.displayActiveServices(crmPromotionData));
    }

    /**
     * Picks one of two background drawables from a flag on ApiClient.
     */
    private int getCustomerServiceBackground(ApiClient app){
        return app.isBernerApp() ? R.drawable.tile_customer_services_background_berner : R.drawable.tile_customer_services_background;
    }

    //endregion

    //region intents

    private static class StaticIntentProvider<T> extends TileIntentProvider<T> {
        private final Intent mIntent;
        private final int mBarrier;
        private final String mBarrierTitle;

        private StaticIntentProvider(final Intent intent, final int barrier, final String barrierTitle) {
            this.mIntent = intent;
            this.mBarrier = barrier;
            this.mBarrierTitle = barrierTitle;
        }

        private StaticIntentProvider(final Intent intent) {
            this.mIntent = intent;
            this.mBarrier = -1;
            this.mBarrierTitle = null;
        }

        @Override
        Intent getIntent(Context context, T data) {
            return this.mIntent;
        }

        @Override
        int getBarrier() {
            return this.mBarrier;
        }

        @Override
        String getBarrierTitle() {
            return this.mBarrierTitle;
        }

        @Override
        boolean shouldAnimate(T data) {
            return true;
        }
    }

    /**
     * Used where a tile should not navigate: it gives no intent, barrier -1, no title and no
     * animation.
     */
    private static class NullIntentProvider<T> extends TileIntentProvider<T> {

        @Override
        int getBarrier() {
            return -1;
        }

        @Override
        String getBarrierTitle() {
            return null;
        }

        @Override
        boolean shouldAnimate(T data) {
            return false;
        }

        @Override
        Intent getIntent(Context context, T data) {
            return null;
        }
    }

    //endregion

    //region helper

    private static String getOrderBackgroundImage(final OrderHistory order) {
        if (order == null || order.getPreviewImage() == null) {
            return null;
        }

        return order.getPreviewImage().getUrl();
    }

    //endregion
}
