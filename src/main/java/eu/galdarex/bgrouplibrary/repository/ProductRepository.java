/*
 * Wraps the commerce service helper so callers get product data as LiveData results. Most load
 * methods build a query object, hand it to the helper with a receiver bound to a fresh
 * MutableLiveData, and return that live data at once, before any response arrives. The catalog
 * selection is the user's key account when one is selected, otherwise "complete". Most-ordered
 * lists are kept in an in-memory cache keyed by user, department and page size, which invalidate
 * empties. The variant lookup instead returns its Result directly from a Retrofit call.
 */
package eu.galdarex.bgrouplibrary.repository;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.calvitro.mobile.lib.commerce.data.UserInformation;
import com.calvitro.mobile.lib.commerce.data.price.PriceInfoResponseData;
import com.calvitro.mobile.lib.commerce.data.product.Product;
import com.calvitro.mobile.lib.commerce.data.chemical.ProductList;
import eu.galdarex.bgrouplibrary.data.search.facetdata.ProductSearchPage;
import com.calvitro.mobile.lib.commerce.data.user.Department;
import com.calvitro.mobile.lib.commerce.data.user.User;
import com.calvitro.mobile.lib.commerce.query.QueryMostBought;
import com.calvitro.mobile.lib.commerce.query.QueryPriceMaterial;
import com.calvitro.mobile.lib.commerce.query.QueryProduct;
import com.calvitro.mobile.lib.commerce.query.QueryProductSuggestions;

import eu.galdarex.bgrouplibrary.data.search.suggestions.SuggestionList;
import eu.galdarex.bgrouplibrary.extensions.kotlin.StringExtensions;
import eu.galdarex.bgrouplibrary.network.retrofit.RetrofitService;
import eu.galdarex.bgrouplibrary.repository.receivers.LiveDataResponseReceiver;
import eu.galdarex.bgrouplibrary.service.BgroupServiceHelper;
import app.ui.common.ApiClient;
import eu.galdarex.utils.InMemoryCache;

public class ProductRepository extends Repository {

    // cache duration
    final private InMemoryCache<String, ProductList> mMostOrderedCache  = new InMemoryCache<>(86400000L);

    private final BgroupServiceHelper mService = ApiClient.getOccServiceHelper();


    /**
     * The instance is created on the first call with that caller's context; later calls return the
     * same instance and ignore their context argument.
     */
    public static ProductRepository getInstance(Context applicationContext) {
        if (INSTANCE == null)
            INSTANCE = new ProductRepository(applicationContext);
        return INSTANCE;
    }

    private static ProductRepository INSTANCE;


    private ProductRepository(Context applicationContext) {
        super(applicationContext);
    }

    /**
     * Request suggestions by passing search term
     */
    public LiveData<Result<SuggestionList>> loadSuggestions(User user, String searchTerm) {
        MutableLiveData<Result<SuggestionList>> ret = new MutableLiveData<>();

        QueryProductSuggestions query = new QueryProductSuggestions();
        query.setTerm(searchTerm);
        // A null user, or one without a selected key account, falls back to the "complete"
        // catalog.
        query.setCatalogSelection(user != null && user.isKeyAccountSelected() ? user.getKeyAccountUID() : "complete");

        mService.getSuggestions(new LiveDataResponseReceiver<>(ret), "REQUEST_SUGGESTIONS", query,
                true, true, null, null);

        return ret;
    }

    /**
     * loads a product information by the given code.
     *
     * @param user the user that has triggered this request.
     * @param code the code of the product the load.
     * @param loadVariants true if the variants of the product should be loaded
     *
     * @return the live data result.
     */
    public LiveData<Result<Product>> loadProduct(User user, String code, boolean loadVariants) {

        QueryProduct query = new QueryProduct();
        query.setCode(code);
        query.setCatalogSelection(user != null && user.isKeyAccountSelected() ? user.getKeyAccountUID() : "complete");

        MutableLiveData<Result<Product>> ret = new MutableLiveData<>();
        // The loadVariants flag is passed through unchanged; the request tag argument is null
        // here, unlike the suggestions request.
        mService.getProduct(new LiveDataResponseReceiver<>(ret), null, query, loadVariants, false, null);

        return ret;

    }
    
    public LiveData<Result<PriceInfoResponseData>> loadMaterialPrice(final String code, final int quantity) {
        QueryPriceMaterial query = new QueryPriceMaterial();
        query.setMaterial(code);
        query.setVpe(quantity);
        MutableLiveData<Result<PriceInfoResponseData>> ret = new MutableLiveData<>();
        mService.getMaterialPrice(new LiveDataResponseReceiver<>(ret), null, query, false, null);
        return ret;
    }

    /**
     * fetches the most ordered products of the current logged in user
     *
     * @param shouldUseCache if the should the cached data be used (if there is any and not too old)
     * @param bullyId the currently selected department.
     * @param pageSize how many entries should be returned
     */
    public LiveData<Result<ProductList>> loadMostOrderedProducts(boolean shouldUseCache, Department bullyId, int pageSize) {
        MutableLiveData<Result<ProductList>> ret = new MutableLiveData<>();
        UserInformation user = mService.getUser();

        // With no user or an anonymous one, an error result with NotLoggedInError is posted
        // straight away and no request is made.
        if (user == null || user.isAnonymous()) {
            ret.postValue(new Result<ProductList>(Status.createError(new NotLoggedInError()), null));
            return ret;
        }

        // For example, user id "u1", department uid "d7" and pageSize 20 give "u1d7-20"; with no
        // department the key is "u1-20", so each page size is cached separately.
        final String cacheKey = String.format("%s-%s", generateUniqueKey(user, bullyId), pageSize);
        // The cache is read only when the caller allows it; otherwise a fresh request is made even
        // if an entry exists.
        if (shouldUseCache && mMostOrderedCache.has(cacheKey)) {
            ret.postValue(new Result<>(Status.createSuccess(true), mMostOrderedCache.get(cacheKey)));
            return ret;
        }

        QueryMostBought mostBought = new QueryMostBought();
        mostBought.setCount(pageSize);

        // Unlike the other loaders, this receiver is also given the cache and key, so the request
        // path goes through the cache as well.
        mService.searchTopProducts(mostBought, new LiveDataResponseReceiver<>(mMostOrderedCache, cacheKey, ret), null);
        return ret;
    }

    /**
     * Empties every cached most-ordered list, so the next call fetches from the service even when
     * shouldUseCache is true.
     */
    public void invalidate() {
        mMostOrderedCache.clear();
    }

    private static String generateUniqueKey(UserInformation user, Department bully) {
        return String.format("%s%s", user.getUserId(), (bully != null ? bully.getUid() : ""));
    }


    public LiveData<Result<ProductSearchPage>> searchByQuery(String query) {
        MutableLiveData liveData = new MutableLiveData<Result<ProductSearchPage>>();

        // A null or empty query posts null instead of a Result, so observers must handle a null
        // value.
        if(TextUtils.isEmpty(query)) {
            liveData.postValue(null);
            return liveData;
        }

        // This call asks ApiClient for the helper again rather than using the mService field.
        ApiClient
                .getOccServiceHelper()
                .getProducts(
                        new LiveDataResponseReceiver<>(liveData),
                        null,
                        query,
                        true,
                        null,
                        null);

        return liveData;
    }

    /**
     * Returns the Result directly instead of LiveData; the product code first passes through
     * ensureTrailingProductPostfix before the variants request is built.
     */
    public Result<Product> loadMaterialVariantsForProduct(String productCode) {
        return execute(create(RetrofitService.Product.class)
                .productVariants(StringExtensions.ensureTrailingProductPostfix(productCode)));
    }
}
