/*
 * Runs the scanner screen. After a camera permission check it shows either a data-sheet fragment
 * or an info-and-order fragment, chosen by the SCANNING_MODE extra, and the same extra drives the
 * menu and the tracking name. While the queue service is bound, it observes the products queued
 * for the current company and user and refreshes the cart and report badges on each change. The
 * current base's permission callbacks delegate to the PermissionsActivity-style methods.
 */
package eu.galdarex.bgrouplibrary.activities;

import app.ui2.FragmentInfo;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.data.db.ScanQueueProductEntry;
import eu.galdarex.bgrouplibrary.databinding.ActivityScannerBinding;
import eu.galdarex.bgrouplibrary.extensions.bgroup.UserExtensions;
import eu.galdarex.bgrouplibrary.fragments.MasterFragment;
import eu.galdarex.bgrouplibrary.fragments.scanner.DataSheetScanFragment;
import eu.galdarex.bgrouplibrary.fragments.scanner.InfoAndOrderScanFragment;
import eu.galdarex.bgrouplibrary.fragments.scanner.ScannerCommonFragment;
import eu.galdarex.bgrouplibrary.repository.CompanyRepository;
import eu.galdarex.bgrouplibrary.service.ScannerQueueService;
import eu.galdarex.bgrouplibrary.tools.AbstractServiceConnector;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.utils.UniqueIdGenerator;
import eu.galdarex.bgrouplibrary.utils.drawables.CartBadgeDrawable;
import eu.galdarex.bgrouplibrary.utils.drawables.ScanReportBadgeDrawable;
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;

import java.util.List;

import app.callbacks.PermissionRequester;
import eu.galdarex.bgrouplibrary.utils.UserUtils;

public class ScannerActivity extends BaseActivity implements PermissionsActivity.PermissionsRequestableWithAlertDialog,
        AbstractServiceConnector.OnConnectorListener, listeners.ItemEventListener {

    /**
     * The code is drawn once per class load, so the request and the matching of its result use the
     * same value.
     */
    private static final int REQUEST_CODE_CAMERA = UniqueIdGenerator.getUniqueId();

    private MenuItem cartItem;
    /**
     * Both stay null unless onCreateOptionsMenu inflated the order menu, and updateMenuItems
     * checks for that.
     */
    private MenuItem reportItem;

    /**
     * Non-null only while the service is bound and being observed; onUnbound clears it.
     */
    private LiveData<List<ScanQueueProductEntry>> mQueueData;
    private final ScannerQueueService.Connector mConnector = new ScannerQueueService.Connector(this);
    private CompanyRepository mCompanyRepository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCompanyRepository = CompanyRepository.getInstance(getApplicationContext());
        ActivityScannerBinding binding = ActivityScannerBinding.inflate(getLayoutInflater());
        setViewBinding(binding);
        AdvancedToolbar toolbar = binding.toolbar;
        setContentView(binding.getRoot());
        ViewCompat.setElevation(toolbar, 1);
        setSupportActionBar(toolbar);
        setupActionBar();
        // Runs last, so a missing permission triggers the request only after the layout and
        // toolbar exist.
        selfCheckPermission();
    }

    @Override
    public void onStart() {
        super.onStart();
        mConnector.onStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        mConnector.onStop(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Add the order scanning specific menu bar items only if the user is in order scanning mode
        if (getScanMode() == 1) {
            getMenuInflater().inflate(R.menu.menu_order_scanner, menu);
            cartItem = menu.findItem(R.id.action_cart);
            reportItem = menu.findItem(R.id.action_scan_report);
            updateMenuItems();
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Updates the cart and scan report menu items by amounts from the database, user object and
     * service
     */
    private void updateMenuItems() {
        // The queue count is read even when the report item is absent, and each call rebuilds both
        // badges as new drawables.
        int queueCount = mConnector.getQueueCount(mCompanyRepository.getCompany(), currentUser);

        if (cartItem != null) {

            // When the user cannot use the cart, the item is shown disabled rather than hidden;
            // its visibility depends only on the order scan check.
            boolean isCartEnabled = UserUtils.canUseCart(currentUser);

            cartItem.setIcon(new CartBadgeDrawable(this, UserExtensions.cartItemsCount(currentUser), isCartEnabled));
            cartItem.setEnabled(isCartEnabled);
            // Visible only while the current fragment is an InfoAndOrderScanFragment reporting an
            // order scan, so the items stay hidden before that fragment is added.
            cartItem.setVisible(isOrderScan());
        }

        if (reportItem != null) {
            reportItem.setIcon(new ScanReportBadgeDrawable(this, queueCount));
            reportItem.setVisible(isOrderScan());
        }
    }


    private void showScannerFragment() {
        // check which type of fragment should be opened
        Class fragmentClass = (getScanMode() == 2 || getScanMode() == 3) ?
                DataSheetScanFragment.class : InfoAndOrderScanFragment.class;
        FragmentInfo fragmentIntent = new FragmentInfo(fragmentClass);
        // All launch extras, SCANNING_MODE included, become the fragment's arguments.
        fragmentIntent.arguments = getIntent().getExtras();
        showFragmentSafely(fragmentIntent);
    }

    private int getScanMode() {
        // A missing extra reads as 0, which maps to the single-scan tracking name.
        return getIntent().getIntExtra("SCANNING_MODE", 0);
    }

    @Override
    public int getContainerId() {
        return R.id.content;
    }

    @Override
    public boolean isCartMenuAllowed() {
        Fragment currentFragment = getCurrentFragment();
        // Allowed only while a ScannerCommonFragment is shown and agrees, so it is false before
        // any fragment is added.
        return currentFragment instanceof ScannerCommonFragment && ((ScannerCommonFragment) currentFragment).showCartMenuItem();
    }

    protected boolean showScannerMenuItem() {
        return false;
    }

    private boolean isOrderScan() {
        Fragment currentFragment = getCurrentFragment();
        return (currentFragment instanceof InfoAndOrderScanFragment) && ((InfoAndOrderScanFragment)currentFragment).isOrderScan();
    }

    /**
     * Camera permission check on the current base (PermissionRequester): not held -> asked for;
     * the scanner fragment is added once the UI is prepared with the permission, or when it is
     * granted.
     */
    private void selfCheckPermission() {
        // When the permission is already held, nothing happens here and onPrepareUi adds the
        // fragment.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            showRequestPermissionRationale();
        }
    }

    @Override
    public void onPrepareUi() {
        // Covers the already-granted case; a grant made later is handled by onPermissionsGranted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            onPermissionsGrantedOnPostResume();
        }
    }

    /**
     * These overrides map the base's permission callbacks onto the PermissionsActivity-style
     * methods below, so the camera array, request code, texts and outcomes are defined in one
     * place.
     */
    @Override
    public String[] getRequiredPermissions() {
        return getPermissions();
    }

    @Override
    public int getPermissionRequestCode() {
        return getRequestCode();
    }

    @Override
    public void onPermissionsGranted() {
        onPermissionsGrantedOnPostResume();
    }

    @Override
    public void onPermissionsDenied() {
        // Any denial is reported as the camera permission and closes the screen through
        // onPermissionDenied.
        onPermissionDenied(Manifest.permission.CAMERA);
    }

    @Override
    public String getPermissionTitle() {
        return getAlertDialogTitle();
    }

    @Override
    public String getPermissionMessage() {
        return getAlertDialogMessage();
    }

    @Override
    public String[] getPermissions() {
        return new String[] {Manifest.permission.CAMERA};
    }

    @Override
    public int getRequestCode() {
        return REQUEST_CODE_CAMERA;
    }

    @Override
    public void onPermissionsGrantedOnPostResume() {
        showScannerFragment();
    }

    @Override
    public void onPermissionGranted(String permissionCode) {
    }

    @Override
    public void onPermissionDenied(String permissionCode) {
        // Without the camera the screen cannot scan, so a denial closes it.
        finish();
    }

    @Override
    public void showRequestPermissionRationale() {
        // Only widens the base method to public as the interface requires; the dialog is still
        // built by PermissionsActivity.
        // On the current base the request goes through PermissionRequester, which explains a
        // denial with getPermissionTitle()/getPermissionMessage().
        PermissionRequester.request(this, getPermissions(), getRequestCode());
    }

    @Override
    public String getAlertDialogTitle() {
        return LocalizationManager.localizeWithArgs("permission_request_camera_title").toString();
    }

    @Override
    public String getAlertDialogMessage() {
        return LocalizationManager.localizeWithArgs("permission_request_camera_message").toString();
    }

    @Override
    public void onAlertDialogCanceled() {
        // Declining the explanation likewise closes the screen.
        finish();
    }

    protected int getTrackingScreenName() {
        // Modes 2 and 3 share the data sheet name; an unknown mode returns 0 rather than a string
        // resource.
        switch (getScanMode()) {
            case 0:
                return R.string.tracking_screen_singlescan;

            case 1:
                return R.string.tracking_screen_serial_scan;

            case 2:
            case 3:
                return R.string.tracking_screen_datasheet_scan;

            default:
                return 0;
        }
    }

    @Override
    public void onBound() {
        // The null check stops repeated onBound calls from adding a second observer; onUnbound
        // resets it so that the next bind subscribes again.
        if (mQueueData == null) {
            ScannerQueueService service = mConnector.getService();
            mQueueData = service.getQueueProducts(mCompanyRepository.getCompany(), currentUser);
            // The activity is the lifecycle owner, and each emitted list only triggers a badge
            // refresh without its content being read.
            mQueueData.observe(this, l -> updateMenuItems());
        }
    }

    @Override
    public void onUnbound() {
        if (mQueueData != null) {
            // Removing the observers before dropping the reference stops badge updates once the
            // service is unbound.
            mQueueData.removeObservers(this);
            mQueueData = null;
        }
    }

    /**
     * Adds the scanned product to the offline queue
     * @param productCode Scanned product material number
     * @param quantity number of the scanned product
     * @return true, if the product was successfully added to the offline queue
     */
    public boolean addProductToOfflineQueue(String productCode, int quantity) {
        ScannerQueueService service = mConnector.getService();
        // Both the service reference and the bound flag are checked; if either fails, the scan is
        // not queued and false is returned.
        if (service != null && mConnector.isBound()) {
            service.queueRepository.queueScan(mCompanyRepository.getCompany(), currentUser, productCode, quantity);
            return true;
        }
        return false;
    }

    /** A scan whose product could not be resolved (ScannerCommonFragment) goes to the offline queue. */
    @Override
    public boolean canSelectItem(int quantity, String productCode) {
        return addProductToOfflineQueue(productCode, quantity);
    }

    /** Only the TSS scan's host counts changed items and scan actions. */
    @Override
    public void onItemChanged(int quantity, String productCode) {
    }

    @Override
    public void handleAction(scanner.ScanResult result) {
    }

    @Override
    public int getHostLayoutId() {
        // The host layout is the badge container, separate from the content container used for
        // fragments.
        return R.id.badgeContainer;
    }

    public static Intent newIntent(Context context, int scanMode) {
        // getScanMode reads this value back: 0 and 1 lead to the info and order fragment, and 2
        // and 3 lead to the data sheet fragment.
        Intent intent = new Intent(context, ScannerActivity.class);
        intent.putExtra("SCANNING_MODE", scanMode);
        return intent;
    }
}
