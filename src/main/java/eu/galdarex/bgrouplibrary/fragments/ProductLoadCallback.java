/*
 * Routes network results for two kinds of fragment through one callback class, chosen by the
 * selector. Selector 0 means the fragment is a ProductHeaderFragment that receives article details
 * and errors; any other value means a SearchProductSearchFragment that receives search pages. Each
 * override casts the stored fragment to match, so an instance built with the wrong selector throws
 * ClassCastException.
 */
package eu.galdarex.bgrouplibrary.fragments;

import androidx.fragment.app.Fragment;

import eu.galdarex.bgrouplibrary.data.product.data.ArticleRowFlyoutData;
import eu.galdarex.bgrouplibrary.data.search.facetdata.ProductSearchPage;

import app.ui.common.NetworkErrorReporter;
import com.calvitro.mobile.lib.http.response.Response;

public final class ProductLoadCallback extends NetworkErrorReporter {
    public final int selector;
    public final UserAwareFragment fragment;

    public ProductLoadCallback(UserAwareFragment fragment, int selector) {
        super();
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final Fragment getFragment() {
        switch (selector) {
            case 0:
                return (ProductHeaderFragment) fragment;
            default:
                return (SearchProductSearchFragment) fragment;
        }
    }

    @Override
    public final void onErrorResponse(Response responseWrapper) {
        switch (selector) {
            case 0:
                ((ProductHeaderFragment) fragment).onArticleDetailsError(responseWrapper);
                return;
            // Search error responses get no handling here, and the fragment's loading flag is not
            // changed.
            default:
                return;
        }
    }

    @Override
    public final void onSuccessResponse(Response responseWrapper) {
        switch (selector) {
            case 0: {
                ArticleRowFlyoutData originalData = (ArticleRowFlyoutData) responseWrapper.getData();
                ((ProductHeaderFragment) fragment).onArticleDetails(originalData);
                return;
            }
            default: {
                ProductSearchPage originalData = (ProductSearchPage) responseWrapper.getData();
                SearchProductSearchFragment f = (SearchProductSearchFragment) fragment;
                f.onProductSearchResults(originalData, f.isCategorySearch());
                // Results are delivered before loading is cleared, so new page requests stay
                // blocked until the fragment has the new page.
                f.loading = false;
                return;
            }
        }
    }

    @Override
    public void onServerError() {
        switch (selector) {
            case 0:
                ProductHeaderFragment f = (ProductHeaderFragment) fragment;
                // For the header, server errors are silenced while the activity has pickup
                // selected. Otherwise, as for search, the base reporter handles them.
                if (f.mActivity != null && f.mActivity.getPickupSelected()) {
                    return;
                }
                // otherwise falls through to the default handling
            default:
                super.onServerError();
                return;
        }
    }
}
