/*
 * Contract for a host that runs product searches. It builds and sends a paged search request and
 * returns a String. It can hide the last result page, and it receives each results page with a
 * flag for whether the page came from paging.
 */
package app.callbacks;

import eu.galdarex.bgrouplibrary.data.search.facetdata.ProductSearchPage;

import lifecycle.FragmentLifecycleListener;
import app.ui.common.BaseResponseReceiver;

public interface ProductSearchCallbacks {

    public String createAndExecuteProductSearchRequest(String query, String sort, BaseResponseReceiver responseCallback, FragmentLifecycleListener lifecycleListener, int currentPage, int maxPages);

    public void hideLastResultPage();

    public void onProductSearchResults(final ProductSearchPage results, boolean fromPaging);
}
