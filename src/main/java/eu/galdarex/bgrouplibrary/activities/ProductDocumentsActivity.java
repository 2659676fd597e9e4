/*
 * Shows a product's documents. onCreate rebuilds the product from the JSON PRODUCT extra, then
 * starts a cached document load by product code that reports through loadCallback or
 * errorCallback. store is the LiveData handed out through getProductData.
 */
package eu.galdarex.bgrouplibrary.activities;

import app.binding.ViewDelegate;

import app.callbacks.ResponseDispatcher;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import listeners.ProductSource;

import com.calvitro.mobile.lib.commerce.data.product.Product;
import eu.galdarex.bgrouplibrary.tools.ProductLoader;

public class ProductDocumentsActivity extends ToolbarFragmentActivity implements ProductSource {

    // constants
    public static final int DEFAULT_FLAGS = 0x00;

    public final MutableLiveData store = new MutableLiveData();

    public final ResponseDispatcher loadCallback = new ResponseDispatcher(this, 0);

    public final ViewDelegate errorCallback = new ViewDelegate(this, 11);

    public Product product;

    // Not an override: no supertype declares it (ProductDetailListener.productTitle belongs to ProductDetailsActivity).
    public final String getProductTitle() {
        // Returns the article id, not a descriptive name.
        return product.getArticleId();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The PRODUCT extra must hold a Product as JSON. Gson returns null for a null string, and
        // then product.getCode() below throws.
        product = new Gson().fromJson(getIntent().getStringExtra("PRODUCT"), Product.class);

        new ProductLoader.Builder(this)
                .fetch(ProductLoader.FetchPart.DOCUMENTS)
                .cache(true)
                .withProductCode(product.getCode())
                .build()
                .load(loadCallback, errorCallback);

    }

    @Override
    public final MutableLiveData getProductData() {
        return store;
    }
}
