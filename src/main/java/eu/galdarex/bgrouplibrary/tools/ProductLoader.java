/*
 * Loads one product and then requests each extra part of it in the order the parts were passed to
 * Builder.fetch. Everything reaches the caller's receiver once, in a single ProductResponse. load
 * sends the product request. ProductReceiver.onResponse then drains pendingParts through
 * processNextPart, which keeps each part in inProgressParts while its request is out. Each
 * PartResponseReceiver answer goes through onPartResult, and finishIfDone delivers the response
 * once both collections are empty. When requestManager is set, it gets onShow at the start and
 * onHide(false) at the end or on a failed product request.
 */
package eu.galdarex.bgrouplibrary.tools;

import android.content.Context;
import android.os.Handler;

import app.api3.BgroupApiClient;
import app.common.ResourceFormatter;
import app.product.related.MultiResponseReceiver;
import app.ui.common.ApiClient;
import cache.TimedCache;
import com.calvitro.mobile.lib.http.error.ErrorList;
import eu.galdarex.bgrouplibrary.R;
import lifecycle.FragmentLifecycleListener;

import com.calvitro.mobile.lib.commerce.data.product.data.ArticleFilter;
import com.calvitro.mobile.lib.commerce.data.product.data.ProductDocuments;
import eu.galdarex.bgrouplibrary.data.product.data.ProductDetailsData;
import com.calvitro.mobile.lib.commerce.query.QueryProduct;
import eu.galdarex.bgrouplibrary.data.response.ResponseReceiver;
import com.calvitro.mobile.lib.http.response.Response;

import com.calvitro.mobile.lib.commerce.data.product.Product;
import org.apache.commons.lang3.StringUtils;

import java.text.MessageFormat;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Objects;

public final class ProductLoader {
    /**
     * Shared by all loaders: each load takes the current value for its request id and then
     * increments it, giving product-request-0, product-request-1 and so on.
     */
    public static int requestCounter;
    public final Handler handler = new Handler();
    /**
     * Filled by Builder.fetch without duplicates and polled from the head, so parts are requested
     * in fetch order.
     */
    public final LinkedList<FetchPart> pendingParts = new LinkedList<>();
    /**
     * A part stays here while its request is out; it leaves when its answer arrives or when no
     * request could be made.
     */
    public final HashSet<FetchPart> inProgressParts = new HashSet<>();
    public final ResponseReceiver responseReceiver = new ProductReceiver(this);
    public final BgroupApiClient requestFactory = ApiClient.client;
    public String catalog;
    public String productCode;
    public ResponseReceiver receiver;
    public FragmentLifecycleListener requestManager;
    public boolean started = false;
    /**
     * Set by Builder.cache and passed unchanged to every product and part request this loader
     * sends.
     */
    public boolean retryEnabled = true;

    /**
     * Requests one part and then recurses for the next, so a single call works through the whole
     * queue, five parts deep at most plus the final empty call. An answer served synchronously,
     * such as a fresh cached DETAILS, reaches onPartResult before later parts are requested.
     * finishIfDone cannot deliver then, because pendingParts is not yet empty, unless this was the
     * last part.
     */
    public void processNextPart(ProductResponse pr) {
        FetchPart part = this.pendingParts.poll();
        if (part == null) {
            return;
        }
        part.toString();

        HashSet<FetchPart> inProgress = this.inProgressParts;
        BgroupApiClient requestFactory = this.requestFactory;
        // Stays true unless the DETAILS branch has no code or its request is not sent.
        boolean requested = true;
        // Parts that could not be requested are dropped from the in-progress set.
        switch (part) {
            case DETAILS: {
                inProgress.add(part);
                PartResponseReceiver listener = new PartResponseReceiver(this, pr, part, null);
                String code = pr.code;
                boolean retryEnabled = this.retryEnabled;
                // Without a code nothing can be requested, so the part is dropped and its result
                // in pr stays null.
                if (code == null) {
                    requested = false;
                } else {
                    TimedCache cache = requestFactory.productCache;
                    // A fresh cache entry is answered at once as a successful Response, with no
                    // network request.
                    if (cache.isFresh(code)) {
                        listener.onResponse(Response.createResponse((ProductDetailsData) cache.get(code), null, false));
                    } else {
                        Context context = requestFactory.context;
                        String path = MessageFormat.format(context.getString(R.string.url_path_product_details), code);
                        String url = ResourceFormatter.withDepartment(ResourceFormatter.formatUrl(context, requestFactory.config, path), requestFactory.department);
                        ResponseType responseType = new ResponseType(20, ProductDetailsData.class, ErrorList.class);
                        requested = requestFactory.sendRequest(new MultiResponseReceiver(code, listener, cache), responseType, retryEnabled, null, url, null, null, "GET", null, null);
                    }
                }
                // A dropped part gets no result, so its field in ProductResponse stays null.
                if (!requested) {
                    inProgress.remove(part);
                    Objects.toString(part);
                }
                break;
            }
            case DOCUMENTS: {
                inProgress.add(part);
                PartResponseReceiver listener = new PartResponseReceiver(this, pr, FetchPart.DOCUMENTS, null);
                String baseProduct = pr.product != null ? pr.product.getBaseProduct() : null;
                boolean retryEnabled = this.retryEnabled;
                // Without a base product no request is made, and the part is released at once.
                if (StringUtils.isBlank(baseProduct)) {
                    inProgress.remove(part);
                    break;
                }
                Context context = requestFactory.context;
                String path = MessageFormat.format(context.getString(R.string.product_docs_path), baseProduct);
                String url = ResourceFormatter.formatUrl(context, requestFactory.config, path);
                // When sendRequest returns false nothing was sent, so the part has to leave
                // inProgressParts, or finishIfDone would wait for it forever.
                if (!requestFactory.sendRequest(listener, new ResponseType(20, ProductDocuments.class, ErrorList.class), retryEnabled, null, url, null, null, "GET", null, null)) {
                    inProgress.remove(part);
                    Objects.toString(part);
                }
                break;
            }
            case VARIANTS: {
                PartResponseReceiver variantsReceiver = new PartResponseReceiver(this, pr, FetchPart.VARIANTS, null);
                inProgress.add(part);
                // Variants are fetched by the product code, not by the base product.
                if (!requestFactory.fetchCachedProduct(variantsReceiver, pr.code, this.retryEnabled)) {
                    inProgress.remove(part);
                    Objects.toString(part);
                }
                break;
            }
            case CONTENT: {
                inProgress.add(part);
                PartResponseReceiver listener = new PartResponseReceiver(this, pr, FetchPart.CONTENT, null);
                String code = pr.code;
                boolean retryEnabled = this.retryEnabled;
                // References of type CONSISTS_OF are requested for the product code.
                if (!this.requestFactory.fetchProductReferences(listener, null, code, "CONSISTS_OF", retryEnabled, null)) {
                    inProgress.remove(part);
                    Objects.toString(part);
                }
                break;
            }
            case FILTER: {
                PartResponseReceiver filterReceiver = new PartResponseReceiver(this, pr, FetchPart.FILTER, null);
                inProgress.add(part);
                // Only a null product is checked here; the base product goes into the path as it
                // is.
                if (pr.product == null) {
                    inProgress.remove(part);
                    break;
                }
                Object[] args = {pr.product.getBaseProduct()};
                boolean retryEnabled = this.retryEnabled;
                Context context = requestFactory.context;
                String path = MessageFormat.format(context.getString(R.string.product_filter_path), args);
                String url = ResourceFormatter.formatUrl(context, requestFactory.config, path);
                if (!requestFactory.sendRequest(filterReceiver, new ResponseType(20, ArticleFilter.class, ErrorList.class), retryEnabled, null, url, null, null, "GET", null, null)) {
                    inProgress.remove(part);
                    Objects.toString(part);
                }
                break;
            }
            default:
                // Any other part aborts the rest of the queue.
                throw new IllegalArgumentException("Unknown Fetch Part");
        }

        // Continues with the next queued part; the empty queue ends the recursion at the poll
        // above.
        this.processNextPart(pr);
    }

    /**
     * May be called once per loader; a second call throws even after the first has finished.
     */
    public void load(ResponseReceiver receiver, FragmentLifecycleListener requestManager) {
        if (this.started) {
            throw new IllegalArgumentException("Productloader can only be started once!");
        }
        this.started = true;
        this.receiver = receiver;
        this.requestManager = requestManager;
        QueryProduct query = new QueryProduct();
        query.setCode(this.productCode);
        query.setCatalogSelection(this.catalog);
        if (this.requestManager != null) {
            // onShow runs before the product request is sent, and its matching onHide(false) comes
            // from finishIfDone or ProductReceiver.onError.
            this.requestManager.onShow();
        }

        ResponseReceiver responseReceiver = this.responseReceiver;
        Locale locale = Locale.ENGLISH;
        String requestId = "product-request-" + requestCounter++;
        boolean retryEnabled = this.retryEnabled;
        // The answer comes back through responseReceiver, the ProductReceiver bound to this
        // loader.
        this.requestFactory.fetchProductWithCatalog(responseReceiver, requestId, query, retryEnabled, null);
    }

    /**
     * Keeps the result of one part; once no part is outstanding or queued, the loaded product and
     * its parts go to the receiver.
     */
    void onPartResult(ProductResponse pr, FetchPart part, FetchResult result) {
        // The result is stored before the part leaves inProgressParts, so a delivery triggered by
        // this answer already contains it.
        pr.put(part, result);
        this.inProgressParts.remove(part);
        finishIfDone(pr);
    }

    /**
     * Called after every part result and once more after the queue is processed; the second call
     * covers an empty queue or parts that were all dropped. Example: fetch(DETAILS, DOCUMENTS)
     * with a blank base product drops DOCUMENTS, and DETAILS' later answer then delivers. The
     * finished flag stops a second delivery.
     */
    void finishIfDone(ProductResponse pr) {
        if (this.finished || !this.inProgressParts.isEmpty() || !this.pendingParts.isEmpty()) {
            return;
        }
        this.finished = true;
        if (this.requestManager != null) {
            this.requestManager.onHide(false);
        }
        this.receiver.onResponse(Response.createResponse(pr, null, false));
    }

    /**
     * Set by finishIfDone or by a failed product request; once it is set, finishIfDone does
     * nothing.
     */
    public boolean finished = false;

    /**
     * The parts of a product that can be fetched after the product itself.
     */
    public enum FetchPart {
        /**
         * The order of these constants does not set the request order; Builder.fetch does.
         */
        CONTENT, DETAILS, DOCUMENTS, VARIANTS, FILTER
    }

    /**
     * The outcome of one part: its data on success, the error body otherwise.
     */
    public static final class FetchResult {
        /**
         * True when the answer came through onResponse and false through onError. Data holds the
         * data of a success response and error the data of an error response. The other field
         * stays null, and both stay null for a null response.
         */
        public final boolean success;
        public final Object data;
        public final Object error;

        public FetchResult(boolean success, Object data, Object error) {
            this.success = success;
            this.data = data;
            this.error = error;
        }

        public boolean isSuccess() {
            return success;
        }

        public Object getData() {
            return data;
        }

        public Object getError() {
            return error;
        }
    }

    /**
     * The loaded product with the results of the parts that were asked for (null for the others).
     */
    public static final class ProductResponse {
        /**
         * The product's own code when it has one, else the code the loader was built with.
         */
        public final String code;
        public final Product product;
        /**
         * Each part field stays null unless that part was requested and answered.
         */
        public FetchResult content;
        public FetchResult details;
        public FetchResult documents;
        public FetchResult variants;
        public FetchResult filter;

        public ProductResponse(String code, Product product) {
            this.code = code;
            this.product = product;
        }

        /**
         * FILTER reaches the default branch; each of the five parts has its own field.
         */
        void put(FetchPart part, FetchResult result) {
            switch (part) {
                case CONTENT:
                    content = result;
                    break;
                case DETAILS:
                    details = result;
                    break;
                case DOCUMENTS:
                    documents = result;
                    break;
                case VARIANTS:
                    variants = result;
                    break;
                default:
                    filter = result;
                    break;
            }
        }

        public Product getProduct() {
            return product;
        }

        public FetchResult getContent() {
            return content;
        }

        public FetchResult getDetails() {
            return details;
        }

        public FetchResult getDocuments() {
            return documents;
        }

        public FetchResult getVariants() {
            return variants;
        }

        public FetchResult getFilter() {
            return filter;
        }
    }

    /**
     * Receives the answer for one part of the product.
     */
    public static final class PartResponseReceiver extends ResponseReceiver {
        private final ProductLoader loader;
        private final ProductResponse pr;
        private final FetchPart part;

        /**
         * The last argument is not stored.
         */
        public PartResponseReceiver(ProductLoader loader, ProductResponse pr, FetchPart part, Object unused) {
            this.loader = loader;
            this.pr = pr;
            this.part = part;
        }

        @Override
        public void onResponse(Response response) {
            loader.onPartResult(pr, part, new FetchResult(true, response != null ? response.getData() : null, null));
        }

        @Override
        public void onError(Response response) {
            loader.onPartResult(pr, part, new FetchResult(false, null, response != null ? response.getData() : null));
        }
    }

    /**
     * Receives the product; then its queued parts are requested. A failed product request goes to
     * the receiver as the error.
     */
    public static final class ProductReceiver extends ResponseReceiver {
        private final ProductLoader loader;

        public ProductReceiver(ProductLoader loader) {
            this.loader = loader;
        }

        @Override
        public void onResponse(Response response) {
            // A null response or null data gives a ProductResponse with a null product; DOCUMENTS
            // and FILTER are then dropped, while DETAILS, VARIANTS and CONTENT still use the code.
            Product product = response != null ? (Product) response.getData() : null;
            ProductResponse pr = new ProductResponse(product != null && product.getCode() != null ? product.getCode() : loader.productCode, product);
            loader.processNextPart(pr);
            // Delivers when no part is left in progress, for example with an empty queue;
            // otherwise the answer to the last part delivers.
            loader.finishIfDone(pr);
        }

        @Override
        public void onError(Response response) {
            // On failure no part is requested; the error goes to the receiver in place of a
            // ProductResponse.
            loader.finished = true;
            if (loader.requestManager != null) {
                loader.requestManager.onHide(false);
            }
            loader.receiver.onError(response);
        }
    }

    /**
     * Builds a loader for one product code and the parts to fetch with it.
     */
    public static final class Builder {
        /**
         * build returns this same instance on every call, and that loader can be loaded only once.
         */
        private final ProductLoader loader = new ProductLoader();

        /**
         * The context is not used.
         */
        public Builder(Context context) {
        }

        public Builder fetch(FetchPart... parts) {
            for (FetchPart part : parts) {
                // Duplicates are skipped, so fetch(DETAILS, DETAILS) queues DETAILS once.
                if (!loader.pendingParts.contains(part)) {
                    loader.pendingParts.add(part);
                }
            }
            return this;
        }

        /**
         * Whether answers may come from the client's caches.
         */
        public Builder cache(boolean cache) {
            loader.retryEnabled = cache;
            return this;
        }

        public Builder catalog(String catalog) {
            loader.catalog = catalog;
            return this;
        }

        public Builder withProductCode(String productCode) {
            loader.productCode = productCode;
            return this;
        }

        public ProductLoader build() {
            return loader;
        }
    }
}
