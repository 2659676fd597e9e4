/*
 * Carousel of product references on the product details page, built on ProductCarouselFragment
 * like the recommendations carousel. executeRequest delegates the fetch to the shared API client,
 * and responses come back through the receiver returned by getResponseReceiver. The fragment turns
 * off the parent progress indicator for itself. While started, it listens for the net-price
 * broadcast and redraws its adapter on start.
 */
package eu.galdarex.bgrouplibrary.fragments;

import app.product.related.ProductAdapter;

import app.ui2.FragmentResponseHandler;

import app.ui.action.ActionConsumer;

import app.dispatch.ScreenEventReceiver;

import app.tiles.AdapterCallbacks;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import lifecycle.FragmentLifecycleListener;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;

import app.ui.common.ApiClient;
import app.ui.common.BaseResponseReceiver;
import app.ui.common.NetworkErrorReporter;

import eu.galdarex.bgrouplibrary.data.product.data.ProductReferenceList;
import eu.galdarex.bgrouplibrary.data.response.ResponseReceiver;

/**
 * Product details product references carousel
 */
public class ProductReferenceFragment extends ProductCarouselFragment<ProductReferenceList> {

    /**
     * Callback when an item is clicked in the carousel
     */
    public final AdapterCallbacks onAdapterItemClickListener = new ActionConsumer(this,
                    4);

    /**
     * Set from outside this class. onStart redraws it only when it is non-null.
     */
    public ProductAdapter productAdapter = null;

    /**
     * Returned by getResponseReceiver, so reference responses from the base class's request go
     * through this handler.
     */
    private final NetworkErrorReporter saferResponseReceiver = new FragmentResponseHandler(this,
                    3);

    private final BroadcastReceiver mTaxDisplayChangedReceiver = new ScreenEventReceiver(this,
                    3);

    @Override
    public boolean executeRequest(ResponseReceiver<ProductReferenceList> receiver, String catalogVersion, String productCode, boolean force, FragmentLifecycleListener fragmentLifecycleListener) {
        // Passes the catalog version, product code and force flag to the references call, together
        // with the base class's progressListener.
        return ApiClient.client.fetchProductReferences(receiver, catalogVersion, productCode, null, force, progressListener);
    }

    @Override
    public String getRequestId() {
        return "REFERENCE";
    }

    @Override
    public BaseResponseReceiver getResponseReceiver() {
        return saferResponseReceiver;
    }

    /**
     * The setting is applied before super.onCreate runs, so it is already in place during the base
     * class's creation step.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Disable the parent progress indicator
        setUseParentProgressIndicator(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getContext() != null) {
            // Registered only when a context exists; onStop unregisters under the same condition.
            LocalBroadcastManager.getInstance(getContext()).registerReceiver((mTaxDisplayChangedReceiver),
                            new IntentFilter("BROADCAST_USE_NET_PRICE_CHANGED"));
        }
        // A setting change made while stopped was not received, so prices are redrawn on start.
        if (productAdapter != null) {
            productAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStop() {
        if (getContext() != null) {
            // Unregistered before super.onStop, which mirrors the registration made after
            // super.onStart.
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver((mTaxDisplayChangedReceiver));
        }
        super.onStop();
    }
}
