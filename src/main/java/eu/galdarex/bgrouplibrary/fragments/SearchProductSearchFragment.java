/*
 * Shows product search results as a grid, fetches them page by page, and turns each returned
 * ProductSearchPage into list rows: one header row (hit count, category and filter summaries,
 * visible advisor question) followed by one row per product. Searches go out through ApiClient,
 * either as a free-text query or as a filtered search by facet code. Results arrive through
 * onProductSearchResults or onProductSearchFacetResults, or from the creation arguments, and each
 * path ends in setItems. onContinueLoading requests later pages. The fields productSearchPage,
 * query, catQuery and lastQuery, together with the inherited pagination, decide which kind of
 * request follows and whether a page replaces the list or is appended to it.
 */
package eu.galdarex.bgrouplibrary.fragments;

import app.ui.action.ActionConsumer;

import app.product.related.AdvisorListener;
import app.product.related.AdvisorPanelState;
import adapters.FilterSummary;
import app.product.related.PriceDisplayOptions;
import app.product.related.ProductItem;
import app.product.related.ProductSource;
import app.product.related.ProductsAdapter;

import app.ui.common.ApiClient;
import app.ui.common.BaseResponseReceiver;
import app.ui.common.NetworkErrorReporter;

import app.callbacks.ProductSearchCallbacks;

import eu.galdarex.bgrouplibrary.R;
import org.apache.commons.collections4.CollectionUtils;

import lifecycle.FragmentLifecycleListener;


import eu.galdarex.bgrouplibrary.utils.StringUtils;

import app.cart2.TrackingMappers;

import app.util2.AppUtils;

import androidx.core.view.ViewCompat;

import app.ui2.LayoutManagerType;
import app.ui2.SpanSizeLookup;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import eu.galdarex.bgrouplibrary.activities.ProductDetailsActivity;
import eu.galdarex.bgrouplibrary.activities.SearchActivity;
import com.calvitro.mobile.lib.commerce.data.product.Product;
import com.calvitro.mobile.lib.commerce.query.QueryProducts;
import eu.galdarex.bgrouplibrary.data.search.AdvisorQuestion;
import eu.galdarex.bgrouplibrary.data.search.facetdata.Facet;
import eu.galdarex.bgrouplibrary.data.search.facetdata.FacetValue;
import eu.galdarex.bgrouplibrary.data.search.facetdata.ProductSearchPage;
import com.calvitro.mobile.lib.commerce.data.user.User;
import eu.galdarex.bgrouplibrary.repository.CompanyRepository;
import eu.galdarex.bgrouplibrary.tools.AnalyticsTracker;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.utils.TrackingUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchProductSearchFragment extends ContinuousProductLoadingFragment<ProductsAdapter, ProductSource> implements ProductSearchCallbacks, PriceDisplayOptions {

    private final AdvisorListener mAdapterListener;
    /**
     * The page most recently passed to setItems. setItems reads its current page number to detect
     * continuation pages, and hasSelectedfacets and onContinueLoading dereference it, so both
     * assume a page has already been shown.
     */
    ProductSearchPage productSearchPage;
    /**
     * The free-text term from the last onProductSearchResults call. onContinueLoading reuses it
     * for plain paging, and getProductDetails matches article ids against it.
     */
    String query;
    private boolean fragmentActive;
    /**
     * The facet code from the last onProductSearchFacetResults call. onContinueLoading reuses it
     * to fetch further filtered pages.
     */
    private String catQuery;
    private String lastQuery;

    public SearchProductSearchFragment() {
        super();
        // Starting with an empty, non-null value lets setItems call equals on lastQuery before any
        // page has been shown.
        lastQuery = "";
        mAdapterListener = new SearchProductSearchListener(SearchProductSearchFragment.this);
    }

    /**
     * Builds the rows in display order: an optional header, then one ProductItem per product. When
     * products is null the result is empty with no header, while an empty product list still
     * yields the header alone.
     */
    private static List<ProductSource> createListItems(boolean createSearchHeader, String query, long totalHits, FilterSummary filterSummary, FilterSummary filterText,
                                                       List<Product> products, AdvisorQuestion question, String altNamesTradeMarkHint) {
        List<ProductSource> items = new ArrayList<>();
        if (products != null) {
            if (createSearchHeader) {
                items.add(new AdvisorPanelState(query, totalHits, filterSummary, filterText, question, altNamesTradeMarkHint));
            }
            for (Product product : products) {
                items.add(new ProductItem(product));
            }
        }

        return items;
    }

    /**
     * Returns the first advisor question flagged visible, or null when the page has no questions
     * or none are visible.
     */
    private AdvisorQuestion findVisibleAdvisorQuestion(ProductSearchPage productSearchPage) {
        if (productSearchPage.getAdvisorQuestions() != null) {
            for (AdvisorQuestion advisorQuestion : productSearchPage.getAdvisorQuestions()) {
                if (advisorQuestion.isVisible()) {
                    return advisorQuestion;
                }
            }
        }
        return null;
    }

    /**
     * Collects the header inputs from the page. The category facet is summarised on its own, and
     * the remaining facets are summarised as a filter path before the static overload builds the
     * rows.
     */
    private List<ProductSource> createListItems(boolean createSearchHeader, String query, ProductSearchPage productSearchPage, String categoryName) {
        AdvisorQuestion question = findVisibleAdvisorQuestion(productSearchPage);
        long totalHits = productSearchPage.getPagination().getTotalResults();
        Facet categoryFacet = app.ui2.CategoryFacetFinder.INSTANCE.findCategoryFacet(productSearchPage.getFacets());
        List<Facet> filterFacets = app.ui2.FacetListFilter.INSTANCE.removeCategoryFacets(productSearchPage.getFacets());

        FilterSummary summaryCat = updateCategory(categoryFacet, categoryName);
        FilterSummary filterText = updateFilter(filterFacets);
        String altNamesTradeMarkHint = productSearchPage.getAltNamesTradeMarkHint();

        return createListItems(createSearchHeader, query, totalHits, summaryCat, filterText, productSearchPage.getProducts(), question, altNamesTradeMarkHint);
    }

    /**
     * A null query is ignored. Any pending request tagged REQUEST_SUGGESTIONS is cancelled first,
     * and the search then runs without a category code through saferResponseReceiver.
     */
    public void searchProducts(String query, FragmentLifecycleListener listener, int page, int pageSize) {
        if (query == null) {
            return;
        }
        ApiClient.client.cancel("REQUEST_SUGGESTIONS");
        createAndExecuteProductSearchRequest(query, null, saferResponseReceiver, listener, page, pageSize);
    }

    public void searchProducts(String query, FragmentLifecycleListener listener) {
        // A new search always starts at page 1 with 12 items per page. The request is sent first,
        // and the current rows and pagination are cleared afterwards.
        searchProducts(query, listener, 1, 12);
        onSearchQueryCleared();
    }

    /**
     * Shared receiver for every plain query search, created once per fragment instance.
     */
    private final NetworkErrorReporter saferResponseReceiver = new ProductLoadCallback(SearchProductSearchFragment.this, 1);

    @Override
    public ProductsAdapter createAdapter() {
        return new ProductsAdapter(this, CompanyRepository.getInstance(getContext()).getCompany(), getUser(), this, mAdapterListener, new ActionConsumer(this, 7));
    }

    @Override
    public String createAndExecuteProductSearchRequest(String query, String categoryCode, BaseResponseReceiver receiver, FragmentLifecycleListener listener, int page, int pageSize) {
        QueryProducts queryProducts = new QueryProducts();
        queryProducts.setQuery(query);
        queryProducts.setCategoryCode(categoryCode);
        queryProducts.setCurrentPage(page);
        queryProducts.setPageSize(pageSize);
        User user = getUser();
        // Searches the selected key account's catalog when the user has one selected; otherwise,
        // or with no user, it searches the catalog named complete.
        queryProducts.setCatalogSelection(user != null && user.isKeyAccountSelected() ? user.getKeyAccountUID() : "complete");
        // The tag includes the query, so different queries get different tags. It is returned so
        // callers can refer to this request later.
        String requestTag = "REQUEST_PRODUCT_SEARCH_QUERY_" + query;
        ApiClient.client.searchProducts(receiver, requestTag, queryProducts, listener);
        return requestTag;
    }

    public void getProductDetails(Product product) {
        if (getActivity() instanceof SearchActivity) {
            // A null or empty categoryId on the host activity selects the category-search list
            // name for the analytics event.
            boolean bl = StringUtils.isNullOrEmpty(((SearchActivity) this.getActivity()).categoryId);
            String nameAndId = this.getNameAndId(bl);
            AnalyticsTracker.selectItem(TrackingUtils.productToTrackingProduct(product), nameAndId, nameAndId);
        }

        // The intent flag is whether the product's article id contains the current search term.
        this.startActivity(ProductDetailsActivity.createSuggestIntent(this.getContext(), product, product.getArticleId().contains(this.query)));
    }

    /**
     * True only when the host is a SearchActivity whose categoryId is null or empty. Any other
     * host gives false.
     */
    final boolean isCategorySearch() {
        if (getActivity() instanceof SearchActivity) {
            final String categoryId = ((SearchActivity) getActivity()).categoryId;
            return StringUtils.isNullOrEmpty(categoryId);
        } else {
            return false;
        }
    }

    private String getNameAndId(boolean z) {
        return z ? "VIEW_ITEM_LIST_CATEGORY_SEARCH_RESULT" : "VIEW_ITEM_LIST_SEARCH_RESULT";
    }

    private void trackResult(ProductSearchPage productSearchPage, boolean isCategorySearch) {
        String nameAndId = getNameAndId(isCategorySearch);
        // No view-list event is logged for a null page or a page without products.
        if (productSearchPage != null && CollectionUtils.isNotEmpty(productSearchPage.getProducts())) {
            AnalyticsTracker.trackViewItemList(nameAndId, nameAndId, TrackingMappers.flattenProducts(productSearchPage.getProducts()));
        }
    }

    @Override
    public boolean showEmptyTextMessage() {
        return false;
    }

    @Override
    public int getProgressContainerId() {
        View containerView = this.getView();
        // Uses the fragment's root view as the progress container and falls back to 0 while no
        // view exists.
        return containerView != null ? this.getView().getId() : 0;
    }

    @Override
    public LayoutManagerType getLayoutManagerType() {
        // Returns no predefined type, so the list relies on the grid built in
        // getCustomLayoutManager.
        return null;
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.LayoutManager getCustomLayoutManager() {
        int spans = getSpanCount();
        GridLayoutManager lgrid = new GridLayoutManager(getContext(), spans);
        lgrid.setSpanSizeLookup(new SpanSizeLookup(0));
        return lgrid;
    }

    @Override
    public int getProgressFragmentLayout() {
        return R.layout.progress_bar_indeterminate;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_product_search_layout;
    }

    @Override
    public boolean isTaxToggleVisible() {
        // Shown only for logged-in users whose company enables the net/gross toggle.
        return this.isUserLoggedIn() && CompanyRepository.getInstance(this.getContext()).getCompany().hasShowNetGrossToggle();
    }

    @Override
    @SuppressLint({"NotifyDataSetChanged"})
    public void onUseNetPriceChanged() {
        if (adapter != null) {
            // Rows read the net-price flag when bound, so re-binding them shows the other prices.
            ((ProductsAdapter) adapter).notifyDataSetChanged();
        }
    }

    @Override
    public boolean isUseNetPrice() {
        return MasterFragment.USE_NET_PRICE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentActive = true;
        Bundle args = getArguments();
        // An initial page passed in the arguments is displayed at creation. The key is then
        // removed so a later onCreate with the same arguments does not show that page again.
        if (args != null && args.containsKey("PRODUCT_SEARCH_PAGE")) {
            ProductSearchPage productSearchPage = (ProductSearchPage) args.getSerializable("PRODUCT_SEARCH_PAGE");
            onProductSearchResults(productSearchPage, isCategorySearch());
            args.remove("PRODUCT_SEARCH_PAGE");
        }
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        fragmentActive = true;
    }

    /**
     * Stores the facet code before rendering, so the onContinueLoading calls that follow can page
     * the filtered search.
     */
    public void onProductSearchFacetResults(ProductSearchPage productSearchPage, String catQuery, boolean isCategorySearch) {
        this.catQuery = catQuery;
        trackResult(productSearchPage, isCategorySearch);
        setItems(productSearchPage, this.catQuery);
    }

    @Override
    public void onProductSearchResults(ProductSearchPage productSearchPage, boolean isCategorySearch) {
        if (productSearchPage != null) {
            // The page's own free-text term replaces query, so later paging and article-id
            // matching follow the backend's term.
            query = productSearchPage.getFreeTextSearch();
            trackResult(productSearchPage, isCategorySearch);

            boolean showDirectly = productSearchPage.isShowProductDetailPageDirectly();
            // When the backend asks to open the product directly and at least one product came
            // back, the first product's detail screen opens and no list or search-results event is
            // produced.
            if (showDirectly && CollectionUtils.isNotEmpty(productSearchPage.getProducts())) {
                // search uses the direct product detail display feature.
                getProductDetails(productSearchPage.getProducts().get(0));
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("search_term", query);
                AnalyticsTracker.logEvent(bundle, "view_search_results");
                setItems(productSearchPage, query);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        fragmentActive = true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewCompat.setNestedScrollingEnabled(this.recyclerView, true);
    }

    /**
     * Empties the list and drops pagination, so paging has no total until the next page is set.
     */
    public void onSearchQueryCleared() {
        this.clear();
        this.setPagination(null);
    }

    public void searchFilteredProducts(String categoryCode, int currentPage) {
        // The page number goes to the API as a string, together with the host SearchActivity's
        // categoryId, or null for any other host.
        String requestTag = "REQUEST_PRODUCT_SEARCH_QUERY_" + categoryCode;
        ApiClient.client.searchProductsPage(new ProductSearchResponseReceiver(this, categoryCode), requestTag, categoryCode, requestListener, String.valueOf(currentPage),
                getActivity() instanceof SearchActivity ? ((SearchActivity) getActivity()).categoryId : null);
    }

    private String createFilterPath(List<Facet> facetList) {
        String path = "";
        for (Facet facet : facetList) {
            for (FacetValue facetValue : facet.getValues()) {
                if (facetValue.getSelected()) {
                    // Joins, with " / ", the names of facets that have at least one selected
                    // value. The break adds each name once. Example: Color with Red selected, Size
                    // with nothing selected and Brand with one value selected gives "Color /
                    // Brand".
                    path = new StringBuilder(path).append("".equals(path) ? facet.getName() : " / " + facet.getName()).toString();
                    break;
                }
            }
        }
        return path;
    }

    private String getCategoryName() {
        SearchActivity searchActivity = (getActivity() instanceof SearchActivity) ? ((SearchActivity) getActivity()) : null;
        return searchActivity != null ? searchActivity.searchInsideCategoryName : null;
    }

    /**
     * Three cases: no category name gives a summary carrying that name; a category facet gives its
     * selected values, where an empty string becomes null text and flips the three following
     * flags; no facet gives a null-text summary.
     */
    private FilterSummary updateCategory(Facet categoryFacet, String categoryName) {
        FilterSummary filterSummaryCategory;
        if (StringUtils.isNullOrEmpty(categoryName)) {
            filterSummaryCategory = new FilterSummary(categoryName, false, true, false, true);
        } else if (categoryFacet != null) {
            String category = categoryFacet.getSelectedValues();
            boolean noSelection = "".equals(category);
            category = noSelection ? null : category;
            filterSummaryCategory = new FilterSummary(category, true, noSelection, !noSelection, false);
        } else {
            filterSummaryCategory = new FilterSummary(null, false, true, true, false);
        }
        return filterSummaryCategory;
    }

    /**
     * An empty or null facet list gives a null-text summary. Otherwise the summary holds the
     * filter path, and an empty path is stored as null with the same flag pattern as the category
     * case.
     */
    private FilterSummary updateFilter(List<Facet> filterFacets) {
        FilterSummary filterSummaryText;
        if (CollectionUtils.isNotEmpty(filterFacets)) {
            String filter = createFilterPath(filterFacets);
            boolean noSelection = "".equals(filter);
            filter = noSelection ? null : filter;
            filterSummaryText = new FilterSummary(filter, true, noSelection, !noSelection, false);
        } else {
            filterSummaryText = new FilterSummary(null, false, true, true, false);
        }
        return filterSummaryText;
    }

    /**
     * Looks only at the category facet. It is true when any of its values is selected, and false
     * when the facet or its values are missing.
     */
    public boolean hasSelectedfacets() {
        Facet categoryFacet = app.ui2.CategoryFacetFinder.INSTANCE.findCategoryFacet(this.productSearchPage.getFacets());
        if (categoryFacet == null || categoryFacet.getValues() == null) {
            return false;
        }
        for (FacetValue fv : categoryFacet.getValues()) {
            if (fv.getSelected()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onContinueLoading(int page, int pageSize) {
        // A request for a page beyond the known total is dropped. This relies on pagination
        // already being set by setItems.
        int totalPages = this.pagination.getTotalPages();
        if (page > totalPages) {
            return;
        }
        // Plain query paging is used only when no category value is selected and the page has no
        // facet groups. Otherwise the next page comes from the filtered search using catQuery.
        if (!hasSelectedfacets() && this.productSearchPage.getFacetGroups().isEmpty()) {
            this.searchProducts(this.query, this.requestListener, page, pageSize);
        } else {
            this.searchFilteredProducts(this.catQuery, page);
        }
    }

    @Override
    public void hideLastResultPage() {
        AppUtils.setGone(this.emptyText);
        AppUtils.setGone(this.recyclerView);
    }

    /**
     * Decides between replacing and appending. Example: lastQuery "drill" on page 1, then a page
     * for "drill" with page 2, is appended without a header. A page for "saw", or any page 1,
     * replaces the list with a fresh header.
     */
    public void setItems(ProductSearchPage productSearchPage, String query) {
        int previousPage = 1;
        int currentPage;
        List<ProductSource> searchItems;
        // With no earlier page, previousPage stays 1, so a first page numbered 1 never counts as a
        // continuation.
        if (this.productSearchPage != null) {
            previousPage = this.productSearchPage.getPagination().getCurrentPage();
        }

        currentPage = productSearchPage.getPagination().getCurrentPage();
        this.productSearchPage = productSearchPage;
        if (this.getView() != null) {
            this.getView().requestFocus();
        }

        String currentQuery = productSearchPage.getFreeTextSearch();
        // An empty result still clears the list and shows a header-only row set, which carries the
        // hit count and the host's category name.
        if (CollectionUtils.isEmpty(productSearchPage.getProducts())) {
            this.clear();
            AppUtils.setVisible(this.recyclerView);
            AppUtils.setGone(this.emptyText);
            searchItems = createListItems(true, currentQuery, productSearchPage, this.getCategoryName());
            this.addItems(searchItems);
            if (this.emptyText != null) {
                // The empty text is filled with the zero-results message, although it was hidden
                // just above.
                this.emptyText.setText(LocalizationManager.localizeWithArgs("search_results_number_of_results", productSearchPage.getFreeTextSearch(), "0").toString());
                this.emptyText.setTextSize(18.0f);
            }
        } else {
            AppUtils.setVisible(this.recyclerView);
            AppUtils.setGone(this.emptyText);
            // Only continuation pages, meaning the same query, a different page number and not
            // page 1, are appended without a header.
            if (lastQuery.equals(query) && previousPage != currentPage && currentPage != 1) {
                searchItems = createListItems(false, currentQuery, productSearchPage, null);
                this.addItems(searchItems);
            } else {
                searchItems = createListItems(true, currentQuery, productSearchPage, null);
                setItems(searchItems);
            }
        }

        // Recorded after the comparison above, so the next page is checked against this call's
        // query.
        this.lastQuery = query;
        this.setPagination(productSearchPage.getPagination());
    }
}
