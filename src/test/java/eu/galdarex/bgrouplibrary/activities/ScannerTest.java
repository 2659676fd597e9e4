package eu.galdarex.bgrouplibrary.activities;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.await;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.idle;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.next;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Proxy;

import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.fragments.ConstructionSelectionFragment;
import eu.galdarex.bgrouplibrary.fragments.scanner.InfoAndOrderScanFragment;
import eu.galdarex.bgrouplibrary.fragments.scanner.ScannerCommonFragment;
import eu.galdarex.bgrouplibrary.service.ScannerQueueService;
import stubs.server.Store;

/**
 * The scanner tiles of the main screen's construction tab. The camera gives no frames here, so
 * the test hands a barcode to the fragment's scan listener as the camera's analyser does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScannerTest extends AppTest {

    @Before
    public void cameraAndScanQueue() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        bindsScanQueueService();
        // The system starts the manifest's content providers with the process; Robolectric makes them on first use.
        // Robolectric's media player plays a source only when told what it holds: the beep of a scan.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        try {
            com.google.mlkit.common.sdkinternal.MlKitContext.getInstance();
        } catch (IllegalStateException notYet) {
            Robolectric.setupContentProvider(com.google.mlkit.common.internal.MlKitInitProvider.class, "eu.galdarex.bgrouplibrary.mlkitinitprovider");
        }
    }

    /** As the system does: a bind to the scan queue service gets the service's binder. */
    static void bindsScanQueueService() {
        ScannerQueueService service = Robolectric.setupService(ScannerQueueService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), ScannerQueueService.class), service.onBind(null));
    }

    /** The product detail screen itself is the catalogue part's; here: the scan opens it for the scanned product. */
    @Test
    public void infoScanOfAnEanOpensTheProduct() {
        ScannerActivity scanner = openTile(AppDriver.startMain(), R.id.firstItem);
        ScannerCommonFragment fragment = scanFragment(scanner);
        fragment.onBarcodeScanned(barcode("4006000100100"));
        Intent[] started = new Intent[1];
        await("the product screen", () -> (started[0] = shadowOf(scanner).getNextStartedActivity()) != null);
        assertEquals(ProductDetailsActivity.class.getName(), started[0].getComponent().getClassName());
        String product = started[0].getStringExtra("PRODUCT");
        assertTrue("the scanned product " + product, product.contains("Cordless drill driver 18 V"));
    }

    @Test
    public void dataSheetScanOfAnEanOpensTheProductsDocuments() {
        ScannerActivity scanner = openTile(AppDriver.startMain(), R.id.thirdItem);
        scanFragment(scanner).onBarcodeScanned(barcode("4006000200100"));
        Activity documents = next(scanner);
        assertTrue("opened " + documents, documents instanceof ProductDocumentsActivity);
        await("the documents list", () -> ((androidx.fragment.app.FragmentActivity) documents).getSupportFragmentManager().findFragmentByTag("ProductDocumentsFragment") != null);
        show("datasheet-scan-documents", documents, documents.getWindow().getDecorView());
        assertTrue("the scanned product's documents", documents.getIntent().getStringExtra("PRODUCT").contains("\"200100\""));
    }

    /**
     * Inventur-Scan (tile 4): the scan joins the scanner's inventory list; a tap on it opens the whole list.
     * Another article than the other tests' scans: the scan history test counts its one scan of 100100.
     */
    @Test
    public void inventoryScanListsTheProductAndOpensTheInventory() {
        ScannerActivity scanner = openTile(AppDriver.startMain(), R.id.fourthItem);
        ScannerCommonFragment fragment = scanFragment(scanner);
        fragment.onBarcodeScanned(barcode("4006000100120"));
        await("the product in the scanner's inventory area", () -> AppDriver.texts(fragment.getScannerInventoryArea()).contains("Angle grinder 125 mm"));
        show("inventory-scan", scanner, scanner.getWindow().getDecorView());
        // The scanned product's row shows whole on the screen, below the scanner button.
        View row = fragment.getScannerInventoryArea().getChildAt(0);
        android.graphics.Rect seen = new android.graphics.Rect();
        assertTrue("the row on the screen", row.getGlobalVisibleRect(seen) && seen.height() > 0 && seen.height() == row.getHeight());
        row.performClick();
        Activity inventory = next(scanner);
        assertTrue("opened " + inventory, inventory instanceof eu.galdarex.bgrouplibrary.activities.scanner.InventoryScannerDetailActivity);
        View list = inventory.findViewById(R.id.recyclerView);
        await("the inventory list shows the product", () -> AppDriver.texts(list).contains("100120"));
        show("inventory", inventory, inventory.getWindow().getDecorView());
        // Its share item hands the list, as a CSV file of the app, to another app to read.
        shadowOf(inventory).clickMenuItem(R.id.inventory_share);
        Intent[] shared = new Intent[1];
        await("the shared CSV", () -> (shared[0] = shadowOf(inventory).getNextStartedActivity()) != null);
        Intent send = shared[0];
        android.net.Uri csv = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content text/csv", csv.getScheme() + " " + send.getType());
        assertTrue("read access granted", (send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /**
     * Bestell-Scan: a logged-in user's scan goes into the order queue and from there into the user's cart;
     * the scanner's panel names the added product.
     */
    @Test
    public void orderScanPutsTheScannedProductIntoTheUsersCart() {
        MainActivity main = AppDriver.startMain();
        AppDriver.login(main, "tom.becker@example.com", "secret2");
        Activity scanner = orderScan(main, "4006000100100").requireActivity();
        View panel = scanner.findViewById(R.id.badgeContainer);
        await("the added panel", () -> AppDriver.texts(panel).contains("Cordless drill driver 18 V"));
        show("order-scan-added", scanner, scanner.getWindow().getDecorView());
        Store.User tom = backend.store.user("tom.becker@example.com");
        await("100100 in the user's cart at the backend", () -> {
            Store.Cart cart = backend.store.cart(tom, "current");
            return cart != null && cart.entries.stream().anyMatch(entry -> "100100".equals(entry.productCode) && entry.quantity == 1);
        });
    }

    /** Scan-Bericht: the history tab lists the product an order scan took. */
    @Test
    public void scanReportShowsTheOrderScanInItsHistory() {
        MainActivity main = AppDriver.startMain();
        AppDriver.login(main, "anna.schmidt@example.com", "secret1");
        orderScan(main, "4006000100100");
        ConstructionSelectionFragment tiles = find(main.getSupportFragmentManager(), ConstructionSelectionFragment.class);
        tiles.requireView().findViewById(R.id.fifthItem).performClick();
        Activity report = next(main);
        assertTrue("opened " + report, report instanceof ScanReportActivity);
        ((com.google.android.material.tabs.TabLayout) report.findViewById(R.id.tabs)).getTabAt(2).select();
        idle();
        show("scan-report-history", report, report.getWindow().getDecorView());
        eu.galdarex.bgrouplibrary.fragments.scanreport.ScannerHistoryFragment history = find(((ScanReportActivity) report).getSupportFragmentManager(),
                eu.galdarex.bgrouplibrary.fragments.scanreport.ScannerHistoryFragment.class);
        assertNotNull("the history tab", history);
        // The rows the history list shows (keyed by scan entry).
        await("the scanned product in the history", () -> history.mLookup.values().stream()
                .anyMatch(row -> "100100".equals(row.getProduct().getCode()) && row.getEntry().getAmount() == 1));
    }

    /**
     * Scan-Bericht, queue tab: an order scan without a connection joins the offline queue; back online the
     * queue resolves its product and "add all to the cart" puts it into the user's cart and out of the queue.
     */
    @Test
    public void offlineOrderScanGoesFromTheScanQueueIntoTheCart() throws Exception {
        MainActivity main = AppDriver.startMain();
        eu.galdarex.bgrouplibrary.fragments.scanreport.ScannerQueueFragment queue = offlineScanQueue(main, "4006000100110");
        tap(queue, queue.getMAddToCartButton());
        Store.User tom = backend.store.user("tom.becker@example.com");
        await("100110 in the user's cart at the backend", () -> {
            Store.Cart cart = backend.store.cart(tom, "current");
            return cart != null && cart.entries.stream().anyMatch(entry -> "100110".equals(entry.productCode) && entry.quantity == 1);
        });
        await("the queue emptied of it", () -> queueEntries() == 0 && !queue.getMAddToCartButton().enabled);
        int count = backend.store.cart(tom, "current").entries.size();
        await("the cart badge counts the cart's entries", () -> String.valueOf(count).equals(eu.galdarex.bgrouplibrary.activities.offers.PromotionListTest.badge(main)));
        show("queue-in-cart-main-badge", main, main.getWindow().getDecorView());
    }

    /** Scan-Bericht, queue tab: "add all to the inventory" moves the queued product into the inventory list. */
    @Test
    public void offlineOrderScanGoesFromTheScanQueueIntoTheInventory() throws Exception {
        MainActivity main = AppDriver.startMain();
        eu.galdarex.bgrouplibrary.fragments.scanreport.ScannerQueueFragment queue = offlineScanQueue(main, "4006000200120");
        tap(queue, queue.getMAddToInventoryButton());
        await("the queue emptied", () -> queueEntries() == 0);
        ScannerCommonFragment fragment = scanFragment(openTile(main, R.id.fourthItem));
        await("the product in the scanner's inventory area", () -> AppDriver.texts(fragment.getScannerInventoryArea()).contains("Claw hammer 500 g"));
        fragment.getScannerInventoryArea().getChildAt(0).performClick();
        Activity inventory = next(fragment.requireActivity());
        await("the inventory list shows the product", () -> AppDriver.texts(inventory.findViewById(R.id.recyclerView)).contains("200120"));
        show("inventory-from-queue", inventory, inventory.getWindow().getDecorView());
    }

    /**
     * A product found by another maker's article number shows the equivalent product card; turned, the screen is
     * made anew and the card with it, still naming its product.
     */
    @Test
    public void theEquivalentProductCardOutlivesATurnOfTheScreen() {
        MainActivity main = AppDriver.startMain();
        ConstructionSelectionFragment tiles = find(main.getSupportFragmentManager(), ConstructionSelectionFragment.class);
        tiles.requireView().findViewById(R.id.secondItem).performClick();
        idle();
        org.robolectric.android.controller.ActivityController<ScannerActivity> controller = Robolectric.buildActivity(ScannerActivity.class,
                shadowOf(main).getNextStartedActivity()).create().start().postCreate(null).visible().resume().postResume().topActivityResumed(true);
        idle();
        InfoAndOrderScanFragment fragment = (InfoAndOrderScanFragment) scanFragment(controller.get());
        scanner.ScanResult result = new scanner.ScanResult("4006000100100");
        result.setProduct(new com.google.gson.Gson().fromJson("{\"code\":\"100100\",\"articleId\":\"100100\",\"name\":\"Cordless drill driver 18 V\"}",
                com.calvitro.mobile.lib.commerce.data.product.Product.class));
        fragment.showEquivalentProductDialog(result);
        idle();
        controller.recreate();
        idle();
        eu.galdarex.bgrouplibrary.dialogs.EquivalentProductDialog card = find(controller.get().getSupportFragmentManager(),
                eu.galdarex.bgrouplibrary.dialogs.EquivalentProductDialog.class);
        assertNotNull("the card after the turn", card);
        await("the card's product", () -> card.getDialog() != null
                && AppDriver.texts(card.getDialog().getWindow().getDecorView()).contains("Cordless drill driver 18 V"));
        show("equivalent-product-turned", controller.get(), card.getDialog().getWindow().getDecorView());
    }

    /**
     * Logs in, makes an order scan while the backend can't be reached, and opens the scan report: back online
     * its queue tab resolves the scan's product and enables its buttons.
     */
    static eu.galdarex.bgrouplibrary.fragments.scanreport.ScannerQueueFragment offlineScanQueue(MainActivity main, String ean) throws Exception {
        AppDriver.login(main, "tom.becker@example.com", "secret2");
        await("user", () -> app.common2.CommonUtils.getStoredUser() != null);
        config.ServiceConfig online = app.ui.common.ApiClient.client.config;
        app.ui.common.ApiClient.client.config = new config.ServiceConfig(unreachable(online.getBaseUrl()));
        Activity scanner = orderScan(main, ean).requireActivity();
        await("the scan in the offline queue", () -> queueEntries() == 1);
        show("offline-scan-added", scanner, scanner.getWindow().getDecorView());
        assertTrue("the offline scan's panel", AppDriver.texts(scanner.findViewById(R.id.badgeContainer))
                .contains(eu.galdarex.bgrouplibrary.tools.LocalizationManager.localize("scanner_offline_scan_added").toString()));
        app.ui.common.ApiClient.client.config = online;
        ConstructionSelectionFragment tiles = find(main.getSupportFragmentManager(), ConstructionSelectionFragment.class);
        tiles.requireView().findViewById(R.id.fifthItem).performClick();
        ScanReportActivity report = (ScanReportActivity) next(main);
        eu.galdarex.bgrouplibrary.fragments.scanreport.ScannerQueueFragment queue = find(report.getSupportFragmentManager(),
                eu.galdarex.bgrouplibrary.fragments.scanreport.ScannerQueueFragment.class);
        await("the queue's buttons enabled", () -> queue.getMAddToCartButton().enabled && queue.getMAddToInventoryButton().enabled);
        show("scan-report-queue", report, report.getWindow().getDecorView());
        return queue;
    }

    /** Taps one of the queue's buttons (a row of its list). */
    static void tap(eu.galdarex.bgrouplibrary.fragments.scanreport.ScannerQueueFragment queue, Object button) {
        androidx.recyclerview.widget.RecyclerView list = queue.requireView().findViewById(R.id.list);
        int row = queue.getMAdapter().items.indexOf(button);
        list.scrollToPosition(row);
        idle();
        ((eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.button)).button.performClick();
    }

    /** The stand-in's URL on a port nothing listens on: requests fail as without a connection. */
    static String unreachable(String url) throws java.io.IOException {
        int port;
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        java.net.URI uri = java.net.URI.create(url);
        return url.replace(uri.getAuthority(), uri.getHost() + ":" + port);
    }

    static int queueEntries() {
        try (android.database.Cursor cursor = eu.galdarex.bgrouplibrary.repository.ScannerQueueRepository.getInstance(RuntimeEnvironment.getApplication())
                .database.getOpenHelper().getReadableDatabase().query("SELECT count(*) FROM scan_queue_entries")) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    /** Order scan from the Bestell-Scan tile: the scanner hands the EAN to the scan fragment. */
    static InfoAndOrderScanFragment orderScan(MainActivity main, String ean) {
        ScannerActivity scanner = openTile(main, R.id.secondItem);
        InfoAndOrderScanFragment fragment = (InfoAndOrderScanFragment) scanFragment(scanner);
        assertTrue("order scan preselected", fragment.isOrderScanChecked);
        fragment.onBarcodeScanned(barcode(ean));
        idle();
        return fragment;
    }

    /** Taps a tile of the construction tab: the scanner it starts. */
    static ScannerActivity openTile(MainActivity main, int tile) {
        ConstructionSelectionFragment tiles = find(main.getSupportFragmentManager(), ConstructionSelectionFragment.class);
        assertNotNull("construction tiles", tiles);
        tiles.requireView().findViewById(tile).performClick();
        idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull("the tile starts a screen", intent);
        assertEquals(ScannerActivity.class.getName(), intent.getComponent().getClassName());
        return startScanner(intent);
    }

    /**
     * As a phone shows it: the window is attached when the camera provider arrives (the driver's
     * setup() runs the main looper while resuming, before the window shows).
     */
    static ScannerActivity startScanner(Intent intent) {
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class, intent)
                .create().start().postCreate(null).visible().resume().postResume().topActivityResumed(true).get();
        idle();
        return scanner;
    }

    static ScannerCommonFragment scanFragment(ScannerActivity scanner) {
        await("scanner fragment", () -> scanner.getSupportFragmentManager().findFragmentById(R.id.content) instanceof ScannerCommonFragment);
        idle();
        show("scanner", scanner, scanner.getWindow().getDecorView());
        return (ScannerCommonFragment) scanner.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T inner = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** A barcode as the recognizer reports it (EAN-13). */
    static Barcode barcode(String value) {
        BarcodeSource source = (BarcodeSource) Proxy.newProxyInstance(BarcodeSource.class.getClassLoader(), new Class<?>[] {BarcodeSource.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getRawValue":
                        case "getDisplayValue":
                            return value;
                        case "getFormat":
                            return Barcode.FORMAT_EAN_13;
                        case "getValueType":
                            return Barcode.TYPE_PRODUCT;
                        default:
                            return null;
                    }
                });
        return new Barcode(source);
    }
}
