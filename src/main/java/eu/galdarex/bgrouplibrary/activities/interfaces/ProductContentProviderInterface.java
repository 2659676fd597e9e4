/*
 * Supplies a product's content data as LiveData so observers get updates.
 */
package eu.galdarex.bgrouplibrary.activities.interfaces;

import androidx.lifecycle.LiveData;

import eu.galdarex.bgrouplibrary.data.product.ProductContentFetchData;

public interface ProductContentProviderInterface {
    LiveData<ProductContentFetchData> getContentData();
}
