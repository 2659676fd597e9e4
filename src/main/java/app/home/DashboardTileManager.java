/*
 * Builds the customer page's tile groups and serves them to the page as a HomeDataSource. The
 * constructor captures context, user, department and a main-looper handler, then calls create to
 * fill the list; update reruns create, which clears the list and builds every group anew except
 * the info tile, which getInfoTile makes once and caches. Each group pairs a loader, made with
 * this manager and a case number, with a Target that decides what a tap opens, and with its tiles;
 * whether a group starts pending mostly follows isGuestUser. The static bind helpers write tile
 * texts from loaded data.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.metadata.MetadataParser;
import app.resolver.ConsentIdResolver;

import com.calvitro.mobile.lib.commerce.data.company.SalesCompany;
import com.calvitro.mobile.lib.commerce.data.user.Address;
import com.calvitro.mobile.lib.commerce.data.user.Department;
import com.calvitro.mobile.lib.commerce.data.user.User;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.BillingAddressTileDialogActivity;
import eu.galdarex.bgrouplibrary.activities.DialogActivity;
import eu.galdarex.bgrouplibrary.activities.SettingsActivity;
import eu.galdarex.bgrouplibrary.activities.address.DeliveryAddressesActivity;
import eu.galdarex.bgrouplibrary.activities.bookmarks.BookmarkListActivity;
import eu.galdarex.bgrouplibrary.activities.chemical.ChemicalListActivity;
import eu.galdarex.bgrouplibrary.activities.invoices.InvoiceListActivity;
import eu.galdarex.bgrouplibrary.activities.offers.PromotionListActivity;
import eu.galdarex.bgrouplibrary.activities.order.OrderListActivity;
import eu.galdarex.bgrouplibrary.activities.reorder.ReorderProductActivity;
import eu.galdarex.bgrouplibrary.activities.ssp.CustomerServiceActivity;
import eu.galdarex.bgrouplibrary.activities.ssp.SalesRepActivity;
import eu.galdarex.berner.activities.subscriptions.BernerSubscriptionActivity;
import eu.galdarex.bgrouplibrary.activities.user.AccountSettingsActivity;
import eu.galdarex.bgrouplibrary.data.chemical.ChemicalProductsCount;
import eu.galdarex.bgrouplibrary.extensions.android.ContextExtensions;
import eu.galdarex.bgrouplibrary.repository.CompanyRepository;
import eu.galdarex.bgrouplibrary.repository.PromotionRepository;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The customer page's tile groups: builds one TileList per tile (id, start visibility, icon, loader,
 * what a tap opens, its tiles) for the user and department, and holds what the loaders read
 * (context, user, department, the main-thread handler).
 */
public final class DashboardTileManager implements HomeDataSource {
    public final Context context;
    /**
     * Not final: after user or department is reassigned, update rebuilds the groups from the new
     * values; a null user counts as a guest.
     */
    public User user;
    public Department department;
    /**
     * Bound to the main looper, so runnables posted through it run on the UI thread.
     */
    public final Handler handler;
    // The service center group: the sales rep's binder hides it once the customer has a sales rep
    // (the sales rep tile itself is pending exactly then).
    public TileList tileList;

    /**
     * Built once by getInfoTile and kept across update, unlike the groups in tiles.
     */
    private TileList infoTile;
    /**
     * Final and returned as is by getTiles, so whoever holds that list sees each rebuild: create
     * clears and refills this same instance.
     */
    private final List<TileList> tiles = new ArrayList<>();

    public DashboardTileManager(Context context, User user, Department department) {
        this.context = context;
        this.user = user;
        this.department = department;
        // A new Handler per manager, tied to the main looper whatever thread constructs the
        // manager.
        this.handler = new Handler(Looper.getMainLooper());
        // Runs last, since the loaders get this manager and isGuestUser reads the user field set
        // above.
        create();
    }

    // Groups in the order the page shows them; the adapter drops the ones not pending.
    private void create() {
        // Clearing first keeps update from appending a second set of groups to the list getTiles
        // returned.
        tiles.clear();
        String login = LocalizationManager.localize("tile_login_title").toString();
        // Pending only for guests, the reverse of most groups; its intent carries just the "LOGIN"
        // action and no target class.
        tiles.add(group(100, isGuestUser(), R.drawable.icon_tile_login, new TileDataLoader(this, 12),
                new Target(new Intent("LOGIN"), -1, null, true), new ContentTile(login, 0)));
        // The same cached object on every rebuild, so its pending state stays as it was computed
        // from the user when it was first made.
        tiles.add(getInfoTile());
        tiles.add(group(108, !isGuestUser(), R.drawable.icon_tile_user, new TileDataLoader(this, 1),
                new Target(AccountSettingsActivity.Factory.newInstance(context), -1, null, true),
                new TileBinder(this, text("tile_user_information_title"), 2)));
        // Fixed intent null and pinCheck false here; both overrides below work from the loaded
        // AddressInfo instead.
        tiles.add(group(102, !isGuestUser(), R.drawable.icon_tile_delivery_adress, new TileDataLoader(this, 2),
                new Target(null, -1, null, false) {
                    @Override
                    public Intent createIntent(Context context, Object data) {
                        // Before the address has loaded, a tap yields no intent.
                        if (data == null) return null;
                        AddressInfo info = (AddressInfo) data;
                        // Who may edit addresses gets the list; everyone else reads the address.
                        return info.editable ? new Intent(context, DeliveryAddressesActivity.class)
                                : DialogActivity.newIntent(context, text("tile_shipping_address_title"), StringUtils.printAddress(info.address));
                    }

                    // PIN check only on the editable path and never without data, replacing the
                    // false passed to the constructor.
                    @Override
                    public boolean delegatesPinCheck(Object data) {
                        return data != null && ((AddressInfo) data).editable;
                    }
                },
                new TileBinder(this, text("tile_shipping_address_title"), 3)));
        // Two binder tiles (cases 5 and 6) share the last-order title; the tap goes behind barrier
        // 0 with the order history reason as PIN title.
        TileList orders = group(103, !isGuestUser(), R.drawable.ic_icon_orderhistory, new TileDataLoader(this, 6),
                new Target(new Intent(context, OrderListActivity.class).putExtra("extra.mode", "HISTORY"), 0,
                        text("local_authentication_reason_order_history"), true),
                new TileBinder(this, text("tile_last_order_title"), 5), new TileBinder(this, text("tile_last_order_title"), 6));
        // The last-order tiles show the order, not the group icon.
        orders.enabled = false;
        tiles.add(orders);
        // Pending true for guests and users alike, so customer services is offered either way.
        tiles.add(group(111, true, R.drawable.ic_icon_tile_customer_services, new TileDataLoader(this, 8),
                new Target(new Intent(context, CustomerServiceActivity.class), 0, null, false),
                new TileBinder(this, text("customer_services_title"), 7)));
        tiles.add(group(104, !isGuestUser(), R.drawable.icon_tile_billing_adress, new TileDataLoader(this, 3),
                new Target(null, -1, null, false) {
                    @Override
                    public Intent createIntent(Context context, Object data) {
                        // The company is read from CompanyRepository on each tap, so its contact
                        // data is current when the dialog opens.
                        SalesCompany company = CompanyRepository.getInstance(context).getCompany();
                        // Unlike the shipping tile, a tap without data still builds the dialog,
                        // with printAddress given null.
                        Address address = data != null ? ((AddressInfo) data).address : null;
                        String body = StringUtils.printAddress(address) + "\n\n" + text("tile_billing_address_dialog_contact_customer_service");
                        // The title and body extras of the DialogActivity intent are copied onto
                        // an intent for BillingAddressTileDialogActivity, which also receives the
                        // company's display email and phone.
                        return new Intent(context, BillingAddressTileDialogActivity.class)
                                .putExtras(DialogActivity.newIntent(context, text("tile_billing_address_dialog_title"), body))
                                .putExtra("EXTRA_EMAIL", company.getDisplayEmail())
                                .putExtra("EXTRA_PHONE", company.getDisplayPhone());
                    }
                },
                new TileBinder(this, text("tile_billing_address_title"), 4)));
        tiles.add(group(105, !isGuestUser(), R.drawable.icon_tile_ccm, new TileDataLoader(this, 4),
                new Target(new Intent(context, SettingsActivity.class), -1, null, true),
                new ContentTile(text("tile_default_cost_center_title"), 1)));
        // Assigned to the public field before it is added, so field and list hold the same object;
        // each rebuild replaces both.
        tileList = group(106, !isGuestUser(), R.drawable.icon_tile_service_center, new TileDataLoader(this, 5),
                new Target(null, -1, null, false) {
                    @Override
                    public Intent createIntent(Context context, Object data) {
                        // The loaded data is cast to String and used as the phone app's number;
                        // before it loads, an empty string is passed.
                        return ContextExtensions.getIntentForPhoneApp(data == null ? "" : (String) data);
                    }
                },
                new ContentTile(text("tile_service_center_title"), 2));
        tiles.add(tileList);
        // Approval list: the same OrderListActivity as the history tile, in "APPROVAL" mode,
        // behind barrier 2 with its own PIN title.
        tiles.add(group(107, !isGuestUser(), R.drawable.icon_tile_order_approval, new TileDataLoader(this, 7),
                new Target(new Intent(context, OrderListActivity.class).putExtra("extra.mode", "APPROVAL"), 2,
                        text("local_authentication_reason_order_approval"), true),
                new ContentTile(text("tile_order_approval_title"), 4)));
        // One tile per bookmark, made when the list arrives.
        tiles.add(new ProgressiveTileList(109, !isGuestUser(), R.drawable.ic_bookmark_star, new BookmarkListLoader(this, !isGuestUser()),
                new Target(BookmarkListActivity.Companion.newInstance(context, false), -1, null, true), new ArrayList()));
        // The cast assumes the factory returns a PromotionRepository; the fetcher below receives
        // it together with this manager.
        PromotionRepository promotions = (PromotionRepository) PromotionRepository.FACTORY.getInstance(context.getApplicationContext());
        // Offers start with a ContentTile and a PromotionTileCallback, both titled with
        // offers_tile_title, in a mutable ArrayList for the FilteredTileList.
        tiles.add(new FilteredTileList(110, !isGuestUser(), R.drawable.icon_tile_offers, new TileFetcher(this, promotions, 1),
                new Target(new Intent(context, PromotionListActivity.class), 0, null, false),
                new ArrayList(Arrays.asList(new ContentTile(text("offers_tile_title"), 5), new PromotionTileCallback(text("offers_tile_title"))))));
        // Both chemical binders (cases 0 and 1) show the count that bindChemicalCount writes.
        tiles.add(group(112, !isGuestUser(), R.drawable.icon_tile_chemical, new TileDataLoader(this, 0),
                new Target(new Intent(context, ChemicalListActivity.class), -1, null, true),
                new TileBinder(this, text("chemical_database_title"), 0), new TileBinder(this, text("chemical_database_title"), 1)));
        // Invoices, reorder and sales rep load through TileFetcher rather than TileDataLoader.
        tiles.add(group(113, !isGuestUser(), R.drawable.icon_tile_invoice, new TileFetcher(this, 0),
                new Target(new Intent(context, InvoiceListActivity.class), -1, null, true),
                new ContentTile(text("invoice_screen_title"), 3)));
        tiles.add(group(114, !isGuestUser(), R.drawable.icon_tile_reorder, new TileFetcher(this, 4),
                new Target(new Intent(context, ReorderProductActivity.class), -1, null, true),
                new ContentTile(text("tile_reorder_title"), 7)));
        tiles.add(group(115, !isGuestUser(), R.drawable.icon_tile_subscription, new TileDataLoader(this, 9),
                new Target(new Intent(context, BernerSubscriptionActivity.class), -1, null, true),
                new TileBinder(this, text("tile_subscription_title"), 8)));
        tiles.add(group(116, !isGuestUser(), R.drawable.icon_tile_sales_rep, new TileFetcher(this, 3),
                new Target(new Intent(context, SalesRepActivity.class), -1, null, true),
                new TileBinder(this, text("sales_rep_customer_menu_title"), 9)));
        // The tap is read by the click handler as the marker for its logout question.
        tiles.add(group(117, false, R.drawable.icon_logout, new TileDataLoader(this, 10),
                new Target(new Intent("TSS_LOGOUT"), -1, null, false),
                new ContentTile(text("tile_tss_mode_logout_title"), 6)));
    }

    /**
     * Texts are taken when the groups are built, so update picks up the current language for all
     * groups but the cached info tile.
     */
    private static String text(String key) {
        return LocalizationManager.localize(key).toString();
    }

    /**
     * Arrays.asList gives a fixed-size list, so tiles can't be added to or removed from such a
     * group later.
     */
    private static TileList group(int id, boolean pending, int icon, ConsentIdResolver loader, MetadataParser target, TileLoadCallback... items) {
        return new TileList(id, pending, icon, loader, target, Arrays.asList(items));
    }

    /** Builds the groups again for the current user and department (the info tile is kept). */
    public void update() {
        create();
    }

    /** No user or an anonymous one: the page shows the login and info tiles. */
    public boolean isGuestUser() {
        return user == null || user.isAnonymous();
    }

    @Override
    public List<TileList> getTiles() {
        return tiles;
    }

    /** Made once and reused; it evens out an odd number of groups. */
    @Override
    public TileList getInfoTile() {
        // The first call comes from create in the constructor, so the tile is built then and
        // reused by every later rebuild.
        if (infoTile == null) {
            // Null target: create passes no Target for this group, so it has nothing to open on a
            // tap.
            infoTile = group(101, isGuestUser(), R.drawable.icon_tile_info, new TileDataLoader(this, 11), null,
                    new ContentTile(text("tile_info_title"), 8));
        }
        return infoTile;
    }

    /** The chemical tiles: the number of the unit's chemical products. */
    public static void bindChemicalCount(DashboardTileManager owner, ChemicalProductsCount count, TileBinder tile) {
        // A null count or a null value shows 0; a count of 12 gives the content title "12" under
        // the single-products subtitle.
        int products = count != null && count.getCount() != null ? count.getCount() : 0;
        // String.valueOf of the int, so the title is just the plain number.
        tile.contentTitle = String.valueOf(products);
        tile.subtitle = text("chemical_database_single_products");
    }

    /** The address tiles: the printed address; without one the texts stay. */
    public static void bindAddress(DashboardTileManager owner, TileBinder tile, Address address) {
        if (address != null) {
            // The subtitle keeps its earlier text when no address arrives.
            tile.subtitle = StringUtils.printAddress(address);
        }
    }

    /** What a tap opens: a fixed intent, behind the barrier with this id when one is set. */
    static class Target extends MetadataParser {
        private final Intent intent;
        /**
         * -1 in create means no barrier; 0 and 2 are the ids used for order history, customer
         * services, offers and approval.
         */
        private final int barrier;
        /**
         * Reason text for the PIN prompt; create sets it only for order history and approval, null
         * elsewhere.
         */
        private final String pinTitle;
        /**
         * Whether the PIN check is left to the tap handler; subclasses may decide it from the data
         * instead.
         */
        private final boolean pinCheck;

        Target(Intent intent, int barrier, String pinTitle, boolean pinCheck) {
            this.intent = intent;
            this.barrier = barrier;
            this.pinTitle = pinTitle;
            this.pinCheck = pinCheck;
        }

        @Override
        public Intent createIntent(Context context, Object data) {
            // Returns the same Intent instance on every tap; the anonymous subclasses in create
            // build one from the data instead.
            return intent;
        }

        @Override
        public boolean delegatesPinCheck(Object data) {
            return pinCheck;
        }

        @Override
        public int barrierId() {
            return barrier;
        }

        @Override
        public String pinTitle() {
            return pinTitle;
        }
    }
}
