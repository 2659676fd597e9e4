/*
 * Base fragment for scan report screens. It attaches to a host activity that provides the scanner
 * queue service, and it turns queue entries and scanned products into list items. onAttach
 * registers the fragment as a listener on the host and takes the connector at once if it is
 * already bound. onBound and onUnbound then set and clear mConnector, which the item builders read
 * to learn each entry's state. onCreate creates the inventory view model in full-list mode and
 * onResume reloads it, which relies on the Android lifecycle running onCreate before onResume.
 */
package eu.galdarex.bgrouplibrary.fragments.scanreport;

import app.api3.ServiceBinding;
import app.inventory.InventoryViewModel;
import app.inventory.ShowCount;
import app.scan.ProductListItem;
import app.scan.QueueItem;
import app.scanner.ScannerBindingCallback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import eu.galdarex.bgrouplibrary.activities.ScanReportActivity;
import eu.galdarex.bgrouplibrary.data.db.ScanProduct;
import eu.galdarex.bgrouplibrary.data.db.ScanQueueProductEntry;
import com.calvitro.mobile.lib.commerce.data.product.Image;
import com.calvitro.mobile.lib.commerce.data.product.MediaData;
import com.calvitro.mobile.lib.commerce.data.product.Product;
import eu.galdarex.bgrouplibrary.fragments.UserAwareFragment;
import eu.galdarex.bgrouplibrary.service.ScannerQueueService;

import java.util.Collections;

public abstract class AbstractScannerReportFragment extends UserAwareFragment implements ScannerBindingCallback, ScanReportListener {

    /**
     * Set in onAttach and cleared in onDetach; it is the host context cast to the provider
     * interface.
     */
    protected ScanServiceProviderInterface mScanServiceProvider;

    /**
     * Non-null only between onBound and onUnbound. Both createScannerQueueItem overloads
     * dereference it, so they need a bound connector.
     */
    protected ServiceBinding mConnector;

    protected InventoryViewModel mViewModel;

    /**
     * Set in this class only in onCreate, and passed into every item built here.
     */
    protected boolean mIsOnline = false;

    public void setInventoryScannerViewModel(InventoryViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    public QueueItem createScannerQueueItem(ScanQueueProductEntry entry, boolean cartAdded,
                                            boolean inventoryAdded, boolean scanFailed) {
        ScannerQueueService service = mConnector.getService();
        // An entry is pending when it waits in the service's pendingEntries or is the service's
        // currentEntry. currentEntry is compared by identity, pendingEntries through contains.
        // Without a service, pending is false.
        final boolean pending = service != null
                && (service.pendingEntries.contains(entry) || service.currentEntry == entry);
        return new QueueItem(entry, pending, cartAdded, inventoryAdded, scanFailed,
                canUseCart(), mIsOnline);
    }

    /**
     * Reads the three outcome flags from the service's sets and delegates. An entry found only in
     * cartAddedEntries gives cartAdded=true, inventoryAdded=false and scanFailed=false. With no
     * service, all three flags are false.
     */
    public QueueItem createScannerQueueItem(ScanQueueProductEntry entry) {
        ScannerQueueService service = mConnector.getService();
        final boolean cartAdded = service != null && service.cartAddedEntries.contains(entry);
        final boolean invScanDone = service != null && service.inventoryAddedEntries.contains(entry);
        final boolean scanFail = service != null && service.failedEntries.contains(entry);
        return createScannerQueueItem(entry, cartAdded, invScanDone, scanFail);
    }

    /**
     * Copies only the scan fields into a new Product, so an entry without a scan product yields an
     * empty Product. The inventory amount comes from the queue entry's quantity, not from the
     * product. The image list holds exactly one Image, even when the URL is null.
     */
    public Product convertScanProductToProduct(ScanQueueProductEntry entry) {
        Product product = new Product();
        final ScanProduct scanProduct = entry.getProduct();
        if (scanProduct != null) {
            product.setCode(scanProduct.getCode());
            product.setPlainCode(scanProduct.getPlainCode());
            product.setTitle(scanProduct.getTitle());
            product.setSubTitle(scanProduct.getSubtitle());
            product.setName(scanProduct.getName());
            product.setInventoryAmount(entry.getEntry().getQuantity());
            product.setSalesUnit(scanProduct.getSalesUnit());
            product.setContentUnit(scanProduct.getContentUnit());
            final Image img = new Image();
            img.setUrl(scanProduct.getImage());
            product.setImages(Collections.singletonList(img));
        }
        return product;
    }

    public ProductListItem createScanEntryItem(String barcode, ScanProduct scanProduct,
                                               int quantity, boolean cartAdded, boolean scanFailed) {
        return new ProductListItem(barcode, scanProduct, quantity,
                cartAdded, scanFailed, canUseCart(), mIsOnline);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the provider interface; any other context fails fast here,
        // before any field is set.
        if (!(context instanceof ScanServiceProviderInterface)) {
            throw new IllegalArgumentException("must be attached to a scanner service provider");
        }
        mScanServiceProvider = (ScanServiceProviderInterface) context;
        mScanServiceProvider.addListener(this);
        final ServiceBinding connector = mScanServiceProvider.getConnector();
        // If the binding already exists when the listener is added, the connector is taken now
        // instead of waiting for a later onBound.
        if (connector.isBound()) {
            onBound(connector);
        }
    }

    @Override
    public void onBound(ServiceBinding connector) {
        mConnector = connector;
    }

    /**
     * The scan report screen hands over its connector; it is the same binding.
     */
    @Override
    public void onBound(ScannerQueueService.Connector connector) {
        // The cast selects the ServiceBinding overload. Without it, the call would resolve to this
        // same method and recurse.
        onBound((ServiceBinding) connector);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsOnline = com.calvitro.mobile.lib.http.utils.AppUtils.isNetworkAvailable(getContext());
        // The inventory list the queue's products go to, loaded in full (as the inventory screen's).
        InventoryViewModel viewModel = new ViewModelProvider(this).get(InventoryViewModel.class);
        viewModel.setFilter(true, ShowCount.ALL);
        setInventoryScannerViewModel(viewModel);
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onUserChanged() {
        // Intentionally empty.
    }

    @Override
    public void onUnbound() {
        mConnector = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The listener is removed while the provider reference still exists, because the removal
        // needs it. Only then is the reference dropped.
        mScanServiceProvider.removeListener(this);
        mScanServiceProvider = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // mViewModel is assigned in onCreate, which runs before onResume, so it is set here.
        mViewModel.reloadIfActive();
    }

}
