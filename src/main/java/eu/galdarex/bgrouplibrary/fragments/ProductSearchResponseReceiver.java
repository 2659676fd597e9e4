/*
 * Clears the search fragment's loading flag and hands it the returned product search page. The
 * query this receiver was built with and the fragment's current category-search flag go along with
 * the page. Errors leave the fragment untouched.
 */
package eu.galdarex.bgrouplibrary.fragments;

import eu.galdarex.bgrouplibrary.data.response.ResponseReceiver;
import eu.galdarex.bgrouplibrary.data.search.facetdata.ProductSearchPage;

import com.calvitro.mobile.lib.http.response.Response;

public final class ProductSearchResponseReceiver extends ResponseReceiver {
    public final SearchProductSearchFragment fragment;
    public final String query;

    public ProductSearchResponseReceiver(SearchProductSearchFragment fragment, String query) {
        super();
        this.fragment = fragment;
        this.query = query;
    }

    @Override
    public final void onError(Response response) {
    }

    @Override
    public final void onResponse(Response response) {
        SearchProductSearchFragment fragment = this.fragment;
        fragment.loading = false;
        fragment.onProductSearchFacetResults(
                (ProductSearchPage) response.getData(),
                query,
                fragment.isCategorySearch());
    }
}
