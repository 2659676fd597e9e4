package eu.galdarex.bgrouplibrary.tools;

import android.content.Context;
import android.os.Handler;

import cache.TimedCache;
import com.calvitro.mobile.lib.http.error.ErrorList;
import common.Entries;
import config.ClientConfig;

import com.calvitro.mobile.lib.commerce.data.product.data.ArticleFilter;
import com.calvitro.mobile.lib.commerce.data.product.data.ProductDocuments;
import eu.galdarex.bgrouplibrary.data.product.data.ProductDetailsData;
import com.calvitro.mobile.lib.commerce.query.QueryProduct;
import eu.galdarex.bgrouplibrary.data.response.ResponseReceiver;
import receivers.CachingResponseReceiver;
import services.NetworkService;
import support.UrlBuilder;
import com.calvitro.mobile.lib.http.response.Response;

import java.text.MessageFormat;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Objects;

/**
 * Loads a product, then requests its parts one at a time from pendingParts. inProgressParts holds
 * only the parts whose request is outstanding. Each instance can be started once.
 */
public final class ProductLoader {
    /**
     * Shared by all loaders and incremented on each start to number the request ids.
     */
    public static int requestCounter;
    public final Handler handler = new Handler();
    public final LinkedList<ProductLoader$FetchPart> pendingParts = new LinkedList<>();
    public final HashSet<ProductLoader$FetchPart> inProgressParts = new HashSet<>();
    public final ResponseReceiver responseReceiver = new ProductLoader$5(this);
    public final NetworkService requestFactory = Entries.service;
    public String catalog;
    public String productCode;
    public ResponseReceiver receiver;
    public ClientConfig requestManager;
    public boolean started = false;
    public boolean retryEnabled = true;

    /**
     * Drains pendingParts by recursion: each call issues one request, then calls itself until the
     * queue is empty. The recursion depth equals the number of queued parts.
     */
    public void processNextPart(ProductLoader$ProductResponse pr) {
        ProductLoader$FetchPart part = this.pendingParts.poll();
        if (part == null) {
            return;
        }
        part.toString();

        HashSet<ProductLoader$FetchPart> inProgress = this.inProgressParts;
        NetworkService requestFactory = this.requestFactory;
        boolean requested = true;
        // Parts that could not be requested are dropped from the in-progress set.
        switch (part.ordinal()) {
            // This case passes the polled part to its receiver, while the other cases pass a fixed
            // FetchPart constant.
            case 1: {
                inProgress.add(part);
                ProductLoader$PartResponseReceiver listener = new ProductLoader$PartResponseReceiver<>(this, pr, part, null);
                String code = pr.code;
                boolean retryEnabled = this.retryEnabled;
                // Without a code no request is made, and the part is released at once.
                if (code == null) {
                    requested = false;
                } else {
                    TimedCache cache = requestFactory.productCache;
                    // Fresh cached details reach the listener synchronously, without a network
                    // request.
                    if (cache.isFresh(code)) {
                        listener.onResponse(Response.createResponse((ProductDetailsData) cache.get(code), null, false));
                    } else {
                        Context context = requestFactory.context;
                        String path = MessageFormat.format(context.getString(2132017633), code);
                        String url = UrlBuilder.appendOptions(UrlBuilder.buildUrl(context, requestFactory.serverConfig, path, new Object[0]), requestFactory.requestOptions);
                        ResponseType responseType = new ResponseType(20, ProductDetailsData.class, ErrorList.class);
                        requested = requestFactory.sendRequest(new CachingResponseReceiver(code, listener, cache), responseType, retryEnabled, null, url, null, null, "GET", null, null);
                    }
                }
                if (!requested) {
                    inProgress.remove(part);
                    Objects.toString(part);
                }
                break;
            }
            case 2: {
                inProgress.add(part);
                ProductLoader$PartResponseReceiver listener = new ProductLoader$PartResponseReceiver<>(this, pr, ProductLoader$FetchPart.DOCUMENTS, null);
                String baseProduct = pr.product.getBaseProduct();
                boolean retryEnabled = this.retryEnabled;
                // A blank base product throws, so this call processes none of the remaining queued
                // parts.
                if (StringChecks.isBlank(baseProduct)) {
                    throw new IllegalArgumentException("The product code parameter is missing from the query");
                }
                Context context = requestFactory.context;
                String path = MessageFormat.format(context.getString(2132017484), baseProduct);
                String url = UrlBuilder.buildUrl(context, requestFactory.serverConfig, path, new Object[0]);
                if (!requestFactory.sendRequest(listener, new ResponseType(20, ProductDocuments.class, ErrorList.class), retryEnabled, null, url, null, null, "GET", null, null)) {
                    inProgress.remove(part);
                    Objects.toString(part);
                }
                break;
            }
            case 4: {
                ProductLoader$2 variantsReceiver = new ProductLoader$2(this, pr, ProductLoader$FetchPart.VARIANTS);
                inProgress.add(part);
                // A false result is treated as not requested, and the part is released.
                if (!requestFactory.fetchCachedProduct(variantsReceiver, pr.code, this.retryEnabled)) {
                    inProgress.remove(part);
                    Objects.toString(part);
                }
                break;
            }
            case 0: {
                inProgress.add(part);
                ProductLoader$PartResponseReceiver listener = new ProductLoader$PartResponseReceiver<>(this, pr, ProductLoader$FetchPart.CONTENT, null);
                String code = pr.code;
                boolean retryEnabled = this.retryEnabled;
                // Requests the CONSISTS_OF references of pr.code.
                if (!this.requestFactory.fetchProductReferences(listener, null, code, "CONSISTS_OF", retryEnabled, null)) {
                    inProgress.remove(part);
                    Objects.toString(part);
                }
                break;
            }
            case 5: {
                ProductLoader$3 filterReceiver = new ProductLoader$3(this, pr, ProductLoader$FetchPart.FILTER);
                inProgress.add(part);
                Object[] args = {pr.product.getBaseProduct()};
                boolean retryEnabled = this.retryEnabled;
                Context context = requestFactory.context;
                String path = MessageFormat.format(context.getString(2132017485), args);
                String url = UrlBuilder.buildUrl(context, requestFactory.serverConfig, path, new Object[0]);
                if (!requestFactory.sendRequest(filterReceiver, new ResponseType(20, ArticleFilter.class, ErrorList.class), retryEnabled, null, url, null, null, "GET", null, null)) {
                    inProgress.remove(part);
                    Objects.toString(part);
                }
                break;
            }
            default:
                // Any other ordinal aborts the rest of the queue.
                throw new IllegalArgumentException("Unknown Fetch Part");
        }

        // Recurses for the next queued part and returns once pendingParts is empty.
        this.processNextPart(pr);
    }

    /**
     * Throws on a second call. requestManager.init runs before the product request is sent, and
     * the response goes to responseReceiver rather than straight to receiver.
     */
    public void start(ResponseReceiver receiver, ClientConfig requestManager) {
        if (this.started) {
            throw new IllegalArgumentException("Productloader can only be started once!");
        }
        this.started = true;
        this.receiver = receiver;
        this.requestManager = requestManager;
        QueryProduct query = new QueryProduct();
        query.setCode(this.productCode);
        query.setCatalogSelection(this.catalog);
        this.requestManager.init();

        ResponseReceiver responseReceiver = this.responseReceiver;
        Locale locale = Locale.ENGLISH;
        // The id uses the counter's value before it is incremented, so the first start in the
        // process gets number 0.
        String requestId = com.google.android.gms.internal.mlkit_vision_common.a_2.n(requestCounter++, "product-request-");
        boolean retryEnabled = this.retryEnabled;
        this.requestFactory.fetchProductWithCatalog(responseReceiver, requestId, query, retryEnabled, null);
    }
}
