/*
 * Receives the product request for the product information screen and passes the result to the
 * host ProductDetailsActivity. On success the product goes to the activity's product holder. Its
 * documents, details and content, each paired with the product, are posted to three further live
 * values of the activity. A lost connection or a server error shows the reload screen. A handled
 * or silent error, while the activity's pickup flag is set, switches to the out-phased article
 * view with a category lookup, recommendations and a scroll button.
 */
package eu.galdarex.bgrouplibrary.fragments;

import android.view.View;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.common.NetworkErrorReporter;

import com.calvitro.mobile.lib.http.response.Response;

import app.ui2.ConsumeTouchListener;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.ProductDetailsActivity;
import com.calvitro.mobile.lib.commerce.data.product.Product;
import com.calvitro.mobile.lib.commerce.data.product.ProductBase;
import eu.galdarex.bgrouplibrary.data.product.ProductContentFetchData;
import eu.galdarex.bgrouplibrary.data.product.ProductDetailsFetchData;
import eu.galdarex.bgrouplibrary.data.product.ProductDocumentFetchData;
import eu.galdarex.bgrouplibrary.data.product.data.enums.ProductType;
import eu.galdarex.bgrouplibrary.tools.ProductLoader;

import app.util2.AppUtils;

public final class ProductInformationCallback extends NetworkErrorReporter {
    public final ProductInformationFragment fragment;

    public ProductInformationCallback(ProductInformationFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onNoConnection() {
        // Shows the reload screen so the user can retry.
        fragment.reloadLayout.setVisibility(View.VISIBLE);
    }

    /**
     * An unhandled, non-silent error shows a dialog. Otherwise the pickup flag decides whether the
     * out-phased article layout replaces the normal view.
     */
    @Override
    public final void onErrorHandled(Response response, boolean handled, boolean silent) {
        ProductInformationFragment fragment = this.fragment;
        if (!handled && !silent) {
            fragment.showErrorDialog(response);
        } else if (fragment.mParent.getPickupSelected()) {
            fragment.outPhasedArticleLayout.setVisibility(View.VISIBLE);
            ProductBase base;
            if (fragment.mParent != null) {
                base = (Product) fragment.mParent.productData.getValue();
            } else {
                base = null;
            }
            // The category is fetched and the product posted to the holder only when the
            // activity's current product has a non-empty category.
            if (base != null && org.apache.commons.lang3.StringUtils.isNotEmpty(base.fetchProductCategory())) {
                fragment.fetchCategory(base.fetchProductCategory());
                fragment.mParent.getProductHolder().postValue(base);
            }
            // replace rather than add, so a repeated error leaves a single recommendations
            // fragment in the container instead of stacking several.
            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            transaction.replace(R.id.product_recommendations_container, new ProductRecommendationsFragment(), null);
            transaction.commit();
            // The button scrolls the out-phased layout to the bottom of its content.
            fragment.recommendationsButton.setOnClickListener(new ScrollToBottomListener(this));
        }
    }

    /**
     * Errors delivered here leave the screen unchanged.
     */
    @Override
    public final void onErrorResponse(Response response) {
    }

    @Override
    public final void onSuccessResponse(Response response) {
        // The body must be a ProductLoader.ProductResponse. The product goes to the holder before
        // its documents, details and content.
        Product product = ((ProductLoader.ProductResponse) response.getData()).getProduct();
        String productType = product.getProductType();
        ProductInformationFragment fragment = this.fragment;
        fragment.mParent.getProductHolder().postValue(product);
        ProductDetailsActivity activity = fragment.mParent;
        // The body is cast again and kept in productResponse, so details and content below are
        // read from the same response object.
        ProductLoader.ProductResponse productResponse;
        ProductDocumentFetchData data = new ProductDocumentFetchData(
                product,
                (productResponse = (ProductLoader.ProductResponse) response.getData()).getDocuments());
        activity.getStateData().postValue(data);
        ProductDetailsActivity activity1 = fragment.mParent;
        ProductDetailsFetchData data1 = new ProductDetailsFetchData(product, productResponse.getDetails());
        activity1.getLoadingData().postValue(data1);
        ProductDetailsActivity activity2 = fragment.mParent;
        ProductContentFetchData data2 = new ProductContentFetchData(product, productResponse.getContent());
        activity2.getErrorData().postValue(data2);
        boolean cartRequested = fragment.mParent.getCartRequested();
        // Only a product whose type string equals NONE's, while the activity reports a cart
        // request, shows the error container. The container is also given a ConsumeTouchListener.
        if (ProductType.NONE.getType().equals(productType) && cartRequested) {
            AppUtils.setVisible(fragment.errorMessageContainer);
            fragment.errorMessageContainer.setOnTouchListener(new ConsumeTouchListener());
        }
    }

    /**
     * A server error shows the same reload screen as a lost connection.
     */
    @Override
    public final void onServerError() {
        fragment.reloadLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final Fragment getFragment() {
        return fragment;
    }
}
