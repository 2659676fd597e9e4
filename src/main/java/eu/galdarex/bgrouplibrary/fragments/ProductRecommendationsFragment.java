/*
 * Recommended-products carousel on the product details page. The base ProductCarouselFragment
 * calls executeRequest with a product code, and results flow back through the response receiver
 * returned by getResponseReceiver. Taps on carousel items go to the ActionConsumer callback. While
 * started, the fragment listens for the net-price broadcast so that the prices shown can follow
 * that setting.
 */
package eu.galdarex.bgrouplibrary.fragments;

import app.product.related.ProductAdapter;

import app.gift.TitledRecyclerLayout;

import app.ui2.FragmentResponseHandler;

import app.dispatch.ScreenEventReceiver;

import app.tiles.AdapterCallbacks;

import app.ui.action.ActionConsumer;

import app.api3.BgroupApiClient;

import app.common.ResourceFormatter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import eu.galdarex.bgrouplibrary.R;
import lifecycle.FragmentLifecycleListener;

import app.ui.common.ApiClient;
import app.ui.common.BaseResponseReceiver;
import app.ui.common.JsonUtils;
import app.ui.common.NetworkErrorReporter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvitro.mobile.lib.http.error.ErrorList;

import eu.galdarex.bgrouplibrary.data.product.RecommendationsData;
import eu.galdarex.bgrouplibrary.data.response.ResponseReceiver;
import eu.galdarex.bgrouplibrary.tools.ResponseType;

/**
 * Product details recommended products carousel
 */
public class ProductRecommendationsFragment extends ProductCarouselFragment<RecommendationsData> {

    /**
     * Set from outside this class. While it is null, the redraw in onStart is skipped.
     */
    public ProductAdapter productAdapter = null;

    /**
     * Returned by getResponseReceiver, so the base class delivers recommendation responses through
     * this handler.
     */
    private final NetworkErrorReporter saferResponseReceiver = new FragmentResponseHandler(this,
                    2);

    /**
     * Callback when an item is clicked in the carousel
     */
    public final AdapterCallbacks onAdapterItemClickListener = new ActionConsumer(this,
                    3);

    /**
     * Registered on start and unregistered on stop for the net-price-changed broadcast.
     */
    private final BroadcastReceiver mTaxDisplayChangedReceiver = new ScreenEventReceiver(this,
                    2);

    @Override
    public boolean executeRequest(ResponseReceiver<RecommendationsData> receiver, String catalogVersion, String productCode, boolean force, FragmentLifecycleListener fragmentLifecycleListener) {
        BgroupApiClient apiClient = ApiClient.client;
        Context context = apiClient.context;
        // The URL is the base URL plus the recommendations path from resources, formatted with no
        // arguments, with the client's common query parameters appended.
        String path = context.getString(R.string.url_path_product_recommendations);
        Object[] args = new Object[0];
        String url = ResourceFormatter.join(ResourceFormatter.format(context, apiClient.baseUrl, path, args), apiClient.queryParameters);
        // The product code is the only request parameter; the catalog version argument is not part
        // of this request.
        androidx.collection.ArrayMap params = JsonUtils.singletonMap("productCode", productCode);
        // Sends a GET for RecommendationsData, with ErrorList as the error body type. The force
        // flag passes straight through, and the boolean result is returned unchanged.
        return apiClient.sendRequest(receiver, new ResponseType(20, RecommendationsData.class, ErrorList.class), force, null, url,
                params, null, "GET", null, null);
    }

    @Override
    public String getRequestId() {
        return "RECOMMENDATIONS";
    }

    public TitledRecyclerLayout carousel;

    @Override
    public BaseResponseReceiver getResponseReceiver() {
        return saferResponseReceiver;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getContext() != null) {
            // The receiver is registered only when a context is available, and onStop applies the
            // same check before unregistering, keeping the two calls paired.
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
            // Unregistered before super.onStop, so no broadcast reaches the fragment once it is
            // stopping.
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver((mTaxDisplayChangedReceiver));
        }
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The carousel is created in code and appended to the base fragment's root view, which
        // must therefore be a ViewGroup.
        carousel = new TitledRecyclerLayout(getContext());
        ((ViewGroup)view).addView(carousel);
    }
}
