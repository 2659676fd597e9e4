/*
 * Supplies a product's details data as LiveData so observers get updates.
 */
package eu.galdarex.bgrouplibrary.activities.interfaces;

import androidx.lifecycle.LiveData;

import eu.galdarex.bgrouplibrary.data.product.ProductDetailsFetchData;

public interface ProductDetailsProviderInterface {
    LiveData<ProductDetailsFetchData> getDetailsData();
}
