/*
 * Shows a two-column grid of the most-ordered products for the current department and keeps it in
 * step with the signed-in user and the tax display setting. onCreate builds the adapter and views,
 * then observes the view model's products LiveData and starts a non-forced load.
 * TopProductsViewModel asks the product repository for a LiveData, passes on its first non-null
 * result, and mProductObserver turns that result into grid items or an error dialog.
 * Pull-to-refresh and user changes both go through refresh, which forces a reload. The tax-display
 * receiver is registered only between onStart and onStop and only redraws rows that are already
 * loaded.
 */
package eu.galdarex.bgrouplibrary.activities;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvitro.mobile.lib.commerce.data.chemical.ProductList;
import com.calvitro.mobile.lib.commerce.data.user.Department;

import org.jetbrains.annotations.NotNull;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.adapter.DefaultAdapter;
import eu.galdarex.bgrouplibrary.adapter.product.ProductAdapter;
import eu.galdarex.bgrouplibrary.databinding.ActivityTopProductBinding;
import eu.galdarex.bgrouplibrary.repository.CompanyRepository;
import eu.galdarex.bgrouplibrary.repository.ProductRepository;
import eu.galdarex.bgrouplibrary.repository.Repository;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.tools.TrackingManager;
import eu.galdarex.bgrouplibrary.utils.TrackingUtils;

import java.util.ArrayList;

public class TopProductsActivity extends ToolbarActivity {

    /**
     * Assigned in onCreate before the first load; load and mProductObserver read these without
     * null checks, so they must not run before onCreate sets them.
     */
    private ProductAdapter mProductAdapter;
    private ViewHolder mViews;
    private TopProductsViewModel mViewModel;

    /**
     * Null results are ignored entirely, so neither the spinner nor the refresh indicator is
     * cleared until a non-null result arrives.
     */
    private final Observer<Repository.Result<ProductList>> mProductObserver = new Observer<Repository.Result<ProductList>>() {
        @Override
        public void onChanged(@Nullable Repository.Result<ProductList> result) {
            if (result != null) {
                mViews.progress.setVisibility(View.GONE);
                mViews.swipeRefreshLayout.setRefreshing(false);

                if (result.getStatus().isSuccess()) {
                    ProductList product = result.getData();
                    TrackingManager.trackMostBoughtViewItemList(product);
                    // A successful result with no data clears the grid to an empty list instead of
                    // keeping the previous items.
                    mProductAdapter.setItems(product != null ? mProductAdapter.generateItems(product.getProducts(), 11) : new ArrayList<>());
                } else {
                    // On failure the adapter keeps whatever items it already had, so a failed
                    // refresh leaves the old list visible under the dialog.
                    TopProductsActivity.this.showErrorDialog(result.getStatus().getError());
                }
            }
        }
    };

    /**
     * Logs the selection under the most-bought list name before opening the details screen for the
     * tapped product.
     */
    private final DefaultAdapter.OnAdapterItemClickListenerInterface<ProductAdapter.ProductItem> mProductAdapterClickListener = new DefaultAdapter.OnAdapterItemClickListener<ProductAdapter.ProductItem>() {

        @Override
        public void onItemClicked(ProductAdapter.ProductItem clickedItem) {
            TrackingManager.trackSelectItem(TrackingUtils.productToTrackingProduct(clickedItem.getProduct()),
                    "VIEW_ITEM_LIST_MOST_BOUGHT", "VIEW_ITEM_LIST_MOST_BOUGHT");
            startActivityWithAnimation(ProductDetailsActivity.newInstance(TopProductsActivity.this, clickedItem.getProduct()));
        }
    };

    /**
     * Re-binds the rows already shown so prices are drawn again under the new setting; no new data
     * is fetched.
     */
    private final BroadcastReceiver mTaxDisplayChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mProductAdapter != null) {
                mProductAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityTopProductBinding binding = ActivityTopProductBinding.inflate(getLayoutInflater());
        setViewBinding(binding);
        setContentView(binding.getRoot());
        super.onCreate(savedInstanceState);

        ActionBar actionBar = TopProductsActivity.this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The adapter is built once, so the company and user passed here are not replaced later;
        // onUserChanged only reloads the data.
        mProductAdapter = new ProductAdapter(TopProductsActivity.this, mProductAdapterClickListener, CompanyRepository.getInstance(TopProductsActivity.this).getCompany(), getUser_2());
        mViews = new ViewHolder(binding);
        mViews.recyclerView.setLayoutManager(new GridLayoutManager(TopProductsActivity.this, 2));
        mViews.recyclerView.setAdapter(mProductAdapter);
        // A swipe always forces a reload through refresh.
        mViews.swipeRefreshLayout.setOnRefreshListener(this::refresh);

        // The view model is scoped to this activity, so after a configuration change the activity
        // observes the same products LiveData again and gets its last value back.
        mViewModel = new ViewModelProvider(TopProductsActivity.this).get(TopProductsViewModel.class);
        mViewModel.getProducts().observe(TopProductsActivity.this, mProductObserver);

        // The first load is not forced, so the repository's first flag is true.
        load(false);
    }

    @Override
    protected void onUserChanged() {
        super.onUserChanged();
        // Runs the base login handling first, then forces a reload so the list matches the new
        // user.
        refresh();
    }

    @NotNull
    @Override
    public String getToolbarTitle() {
        return LocalizationManager.localizeWithArgs("dashboard_most_bought").toString();
    }

    public void refresh() {
        load(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Broadcasts sent while the activity is stopped are not replayed when it starts again, and
        // this register call must stay paired with the unregister in onStop.
        LocalBroadcastManager.getInstance(TopProductsActivity.this).registerReceiver(mTaxDisplayChangedReceiver, new IntentFilter("BROADCAST_USE_NET_PRICE_CHANGED"));
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(TopProductsActivity.this).unregisterReceiver(mTaxDisplayChangedReceiver);
    }


    private void load(boolean force) {
        // The full-screen spinner appears only when the grid is empty; with 20 items already shown
        // it stays GONE and only the swipe indicator is visible.
        mViews.progress.setVisibility(mProductAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        // Requests up to 100 products; the department may be null when the department repository
        // holds no value yet.
        mViewModel.load(100, getDepartment(), force);
    }

    @Override
    protected int getContainerViewId() {
        return R.id.container;
    }

    /**
     * Keeps direct references to the three views from the binding that the observer and load use.
     */
    public static class ViewHolder {
        View progress;
        SwipeRefreshLayout swipeRefreshLayout;
        RecyclerView recyclerView;

        public ViewHolder(ActivityTopProductBinding binding) {
            swipeRefreshLayout = binding.swipeRefreshLayout;
            recyclerView = binding.recyclerView;
            progress = binding.progressTop.getRoot();
        }
    }

    /**
     * Outlives configuration changes, so a result posted while the activity is being recreated
     * still reaches the new activity.
     */
    public static class TopProductsViewModel extends AndroidViewModel {
        private final ProductRepository mRepository;
        private final MutableLiveData<Repository.Result<ProductList>> mProducts = new MutableLiveData<>();


        public TopProductsViewModel(@NonNull Application application) {
            super(application);
            mRepository = ProductRepository.getInstance(application.getApplicationContext());
        }

        public void load(int pageSize, Department department, boolean force) {
            // Forward only the first non-null result, then stop observing the source
            LiveData<Repository.Result<ProductList>> data = mRepository.loadMostOrderedProducts(!force, department, pageSize);
            // Each call attaches a new observer to a new source; it stays attached until that
            // source emits a non-null value.
            data.observeForever(new Observer<Repository.Result<ProductList>>() {
                @Override
                public void onChanged(@Nullable Repository.Result<ProductList> value) {
                    if (value != null) {
                        // postValue hands the value to the main thread, and if several values are
                        // posted before it runs, observers see only the last one.
                        mProducts.postValue(value);
                        data.removeObserver(this);
                    }
                }
            });
        }

        /**
         * Exposed as read-only LiveData so only load can publish results.
         */
        public LiveData<Repository.Result<ProductList>> getProducts() {
            return mProducts;
        }
    }
}
