/*
 * A home-screen carousel of the user's most-ordered products, loaded from ProductRepository as
 * LiveData and shown through a ProductAdapter. Loads go through refresh, which collapses calls
 * within 100 ms into a single load that first clears the shown items. The adapter is rebuilt on
 * user change, and a local broadcast about the net price setting redraws it while the fragment is
 * started. An optional listener learns how many products each load returned.
 */
package eu.galdarex.bgrouplibrary.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.calvitro.mobile.lib.commerce.data.product.Product;
import com.calvitro.mobile.lib.commerce.data.chemical.ProductList;

import eu.galdarex.bgrouplibrary.activities.ProductDetailsActivity;
import eu.galdarex.bgrouplibrary.activities.TopProductsActivity;
import eu.galdarex.bgrouplibrary.adapter.DefaultAdapter;
import eu.galdarex.bgrouplibrary.adapter.product.ProductAdapter;
import eu.galdarex.bgrouplibrary.databinding.FragmentTopProductCarouselBinding;
import eu.galdarex.bgrouplibrary.repository.CompanyRepository;
import eu.galdarex.bgrouplibrary.repository.ProductRepository;
import eu.galdarex.bgrouplibrary.repository.Repository;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.tools.TrackingManager;
import eu.galdarex.bgrouplibrary.utils.TrackingUtils;
import eu.galdarex.bgrouplibrary.views.ProductCarousel;
import eu.galdarex.bgrouplibrary.views.TextProgress;

import java.util.ArrayList;
import java.util.List;

public class TopProductFragment extends UserAwareFragment {
    /**
     * Set in onCreateView; the observer and load use it without a null check, so loads must start
     * only after the view exists.
     */
    private ViewHolder mViews;
    private ProductRepository mRepository;

    private OnMostOrderedProductListener mListener;

    private ProductAdapter productAdapter;
    /**
     * Last loaded result, reset to null before each reload.
     */
    private ProductList productList;
    /**
     * Kept so onUserChanged can give a new adapter to the carousel that is already shown.
     */
    private ProductCarousel mProductCarousel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Field initializers run before onCreate, so the click listener passed to the adapter
        // below is already set.
        mRepository = ProductRepository.getInstance(getContext());
        // The adapter is created with the sales company and user current at that moment, and is
        // recreated when the user changes. It outlives view recreation.
        productAdapter = new ProductAdapter(this, mProductAdapterClickListener, CompanyRepository.getInstance(getContext()).getCompany(), getUser());
    }

    @Override
    protected void onUserChanged() {
        super.onUserChanged();
        // A new adapter is needed because the company and user are fixed when it is constructed.
        productAdapter = new ProductAdapter(this, mProductAdapterClickListener, CompanyRepository.getInstance(getContext()).getCompany(), getUser());
        if (mProductCarousel != null) {
            mProductCarousel.getRecyclerView().setAdapter(productAdapter);
        }
        // Reloads the list for the new user; refresh does nothing while the fragment is not added.
        refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentTopProductCarouselBinding binding = FragmentTopProductCarouselBinding.inflate(inflater, container, false);
        setViewBinding(binding);

        mViews = new ViewHolder(binding);

        // The carousel is built in code and added to the binding's container rather than coming
        // from the layout.
        ProductCarousel productCarousel = new ProductCarousel(getContext());
        productCarousel.setText(LocalizationManager.localizeWithArgs("dashboard_most_bought").toString());
        productCarousel.getRecyclerView().setAdapter(productAdapter);
        mProductCarousel = productCarousel;

        mViews.container.addView(productCarousel);

        // Schedules the first load; it runs 100 ms later, after this method has set up mViews.
        refresh();

        mViews.llMore.setOnClickListener((view) -> startActivity(new Intent(getContext(), TopProductsActivity.class)));

        return binding.getRoot();
    }

    private final Observer<Repository.Result<ProductList>> mProductObserver = new Observer<Repository.Result<ProductList>>() {
        @Override
        public void onChanged(@Nullable Repository.Result<ProductList> result) {
            // A null result is ignored, leaving the progress shown and the items unchanged.
            if (result != null) {
                productList = result.getData();
                TrackingManager.trackMostBoughtViewItemList(productList);

                if (mListener != null) {
                    // Reports 0 when either the list or its products are null, so the listener
                    // always gets a count.
                    mListener.onLoaded(productList != null && productList.getProducts() != null ? productList.getProducts().size() : 0);
                }

                mViews.progress.showText();

                List<ProductAdapter.ProductItem> productItems = productList != null ?
                        productAdapter.generateItems(productList.getProducts(), 10) : new ArrayList<>();
                productAdapter.setItems(productItems);
            }
        }
    };

    private final DefaultAdapter.OnAdapterItemClickListenerInterface<ProductAdapter.ProductItem> mProductAdapterClickListener = new DefaultAdapter.OnAdapterItemClickListener<ProductAdapter.ProductItem>() {
        @Override
        public void onItemClicked(ProductAdapter.ProductItem item) {
            Product product = item.getProduct();
            TrackingManager.trackSelectItem(TrackingUtils.productToTrackingProduct(product), "VIEW_ITEM_LIST_MOST_BOUGHT", "VIEW_ITEM_LIST_MOST_BOUGHT");
            startActivityWithAnimation(ProductDetailsActivity.newInstance(getContext(), product));
        }
    };

    public void setListener(OnMostOrderedProductListener listener) {
        mListener = listener;
    }

    private final BroadcastReceiver mTaxDisplayChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only redraws the existing items so prices follow the new setting; no reload happens.
            if (productAdapter != null) {
                productAdapter.notifyDataSetChanged();
            }
        }
    };

    public void refresh() {
        if (!isAdded()) {
            return;
        }

        // Cancelling the pending run first makes refresh a debounce: for example, calls at 0 ms
        // and 40 ms lead to a single load at 140 ms.
        mRefreshHandler.removeCallbacks(mRefreshRunnable);
        mRefreshHandler.postDelayed(mRefreshRunnable, 100);
    }

    /**
     * Created with no looper argument, so it runs on the looper of the thread that builds the
     * fragment.
     */
    private final Handler mRefreshHandler = new Handler();

    private final Runnable mRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Clearing first removes stale items while the new load is in progress.
            productList = null;
            productAdapter.setItems(new ArrayList<>());

            load();
        }
    };

    @Override
    public void onStart() {
        super.onStart();

        Context context = getContext();
        if (context != null) {
            // Registered here and removed in onStop, so broadcasts are received only while the
            // fragment is started.
            LocalBroadcastManager.getInstance(context).registerReceiver(
                    mTaxDisplayChangedReceiver,
                    new IntentFilter("BROADCAST_USE_NET_PRICE_CHANGED"));
        }
        // A setting change made while stopped was not received, so prices are redrawn on start.
        if (productAdapter != null) {
            productAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        Context context = getContext();
        if (context != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(mTaxDisplayChangedReceiver);
        }
    }

    private void load() {
        // Shows the spinner until the observer switches it back to text.
        if (mViews.progress != null) {
            mViews.progress.showProgress();
        }

        // Observed with the fragment as lifecycle owner, so results are delivered only while it is
        // active and the observer is removed when it is destroyed.
        mRepository.loadMostOrderedProducts(true, getDepartment(), 10).observe(this, mProductObserver);
    }

    static class ViewHolder {
        TextProgress progress;
        FrameLayout container;
        LinearLayout llMore;

        public ViewHolder(FragmentTopProductCarouselBinding binding) {
            progress = binding.productCarouselProgress;
            container = binding.container;
            llMore = binding.llMore;
        }
    }

    /**
     * Called after each load that returns a result, with the number of products it contained.
     */
    public interface OnMostOrderedProductListener {
        void onLoaded(int itemCount);
    }
}
