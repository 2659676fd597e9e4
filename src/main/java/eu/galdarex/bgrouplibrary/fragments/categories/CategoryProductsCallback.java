/*
 * Handles the result of one category product page request sent by
 * CategoryProductsFragment.loadCategoryProducts. On failure it shows a snackbar with a localized
 * reload action tied to the same hierarchy. On success it stores the page's pagination, reports
 * the products to analytics when there are any, and hands them to the fragment's adapter. Both
 * paths hide the progress views and clear the fragment's loading flag, which is what lets the next
 * request through.
 */
package eu.galdarex.bgrouplibrary.fragments.categories;

import adapters.ClickDispatcher;

import app.cart2.TrackingMappers;
import app.product.related.ProductsAdapter;

import app.ui.util.BaseDecoder;

import app.ui.common.NetworkErrorReporter;

import com.calvitro.mobile.lib.http.response.Response;

import com.google.android.material.snackbar.Snackbar;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import eu.galdarex.bgrouplibrary.data.catalog.CategoryHierarchy;
import eu.galdarex.bgrouplibrary.data.search.facetdata.ProductSearchPage;
import eu.galdarex.bgrouplibrary.tools.AnalyticsTracker;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

import org.apache.commons.collections4.CollectionUtils;

public final class CategoryProductsCallback extends NetworkErrorReporter {
    public final CategoryProductsFragment fragment;
    public final CategoryHierarchy hierarchy;

    public CategoryProductsCallback(CategoryProductsFragment fragment, CategoryHierarchy hierarchy) {
        this.fragment = fragment;
        this.hierarchy = hierarchy;
    }

    @Override
    public final void onErrorResponse(Response response) {
        // Responses arrive asynchronously, so a detached fragment is left untouched; in that case
        // loading also stays true.
        if (fragment.getActivity() == null) return;

        String errorMessage = LocalizationManager.localize("category_error_retrieving_categories").toString();
        String actionMessage = LocalizationManager.localize("common_reload").toString();

        Snackbar topSnackBar = BaseDecoder.makeSnackbar(getContext2(), errorMessage, -2);

        // The reload listener is built from this callback and the hierarchy of the failed request.
        ClickDispatcher onClickActionListener = new ClickDispatcher(20, this, hierarchy);
        if (topSnackBar != null) {
            topSnackBar.setAction(actionMessage, onClickActionListener);
        } else {
            topSnackBar = null;
        }

        if (topSnackBar != null) {
            topSnackBar.show();
        }
        // Clearing loading is what lets loadCategoryProducts, which ignores calls while it is
        // true, send another request.
        this.fragment.removeProgressIndicator();
        this.fragment.progressContainer.setVisibility(View.GONE);
        this.fragment.loading = false;
    }

    @Override
    public final void onSuccessResponse(Response response) {
        if (this.fragment.getActivity() == null) return;

        // The cast matches the ResponseType built in loadCategoryProducts, which names
        // ProductSearchPage as the success data class.
        ProductSearchPage page = (ProductSearchPage) response.getData();

        // loadNextPage reads this pagination to pick the next page, e.g. page 3 after page 2
        // arrives.
        this.fragment.setPagination(page.getPagination());
        FirebaseAnalytics analytics = AnalyticsTracker.analytics;
        // Analytics is skipped when the page has no products.
        if (CollectionUtils.isNotEmpty(page.getProducts())) {
            AnalyticsTracker.trackViewItemList("VIEW_ITEM_LIST_CATEGORY",
                    "VIEW_ITEM_LIST_CATEGORY",
                    TrackingMappers.flattenProducts(page.getProducts()));
        }
        this.fragment.adapter.addItems(ProductsAdapter.toProductItems(page.getProducts()));
        this.fragment.removeProgressIndicator();
        this.fragment.loading = false;
        this.fragment.progressContainer.setVisibility(View.GONE);
    }

    @Override
    public final Fragment getFragment() {
        return this.fragment;
    }
}
