/*
 * Forwards each LiveData value to one static ProductHeaderFragment handler picked by kind: 0
 * opened product details, 1 refreshed material data and 4 created subscription, all as result
 * wrappers; 2 query product and 5 loaded product, both as Product; 3 delivery time text; any other
 * kind fetched product details.
 */
package app.ui2;

import androidx.lifecycle.Observer;

import com.calvitro.mobile.lib.commerce.data.product.Product;
import eu.galdarex.bgrouplibrary.data.product.ProductDetailsFetchData;
import eu.galdarex.bgrouplibrary.fragments.ProductHeaderFragment;
import eu.galdarex.bgrouplibrary.repository.ResultWrapper;

public final class ProductHeaderObserver implements Observer {
    
    public final int kind;
    public final ProductHeaderFragment fragment;
    
    public ProductHeaderObserver(ProductHeaderFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        // The cast in each case must match the value type of the LiveData this is registered on; a
        // kind paired with the wrong source fails with a ClassCastException.
        switch (kind) {
            case 0:
                ProductHeaderFragment.onProductDetailsOpened(fragment, (ResultWrapper) o);
                break;
            case 1:
                ProductHeaderFragment.onMaterialDataRefreshed(fragment, (ResultWrapper) o);
                break;
            case 2:
                ProductHeaderFragment.onQueryProductLoaded(fragment, (Product) o);
                break;
            case 3:
                ProductHeaderFragment.onDeliveryTimeChanged(fragment, (String) o);
                break;
            case 4:
                ProductHeaderFragment.onSubscriptionCreated(fragment, (ResultWrapper) o);
                break;
            case 5:
                ProductHeaderFragment.onProductLoaded(fragment, (Product) o);
                break;
            default:
                ProductHeaderFragment.onProductDetailsFetched(fragment, (ProductDetailsFetchData) o);
        }
    }
}
