/*
 * Supplies a product's document data as LiveData along with the article id those documents belong
 * to.
 */
package eu.galdarex.bgrouplibrary.activities.interfaces;

import androidx.lifecycle.LiveData;

import eu.galdarex.bgrouplibrary.data.product.ProductDocumentFetchData;

public interface ProductDocumentProviderInterface {
    LiveData<ProductDocumentFetchData> getDocumentData();

    String getProductArticleId();
}
