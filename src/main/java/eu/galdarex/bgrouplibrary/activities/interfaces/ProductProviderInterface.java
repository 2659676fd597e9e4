/*
 * Supplies the current product as LiveData so observers get updates.
 */
package eu.galdarex.bgrouplibrary.activities.interfaces;

import androidx.lifecycle.LiveData;

import com.calvitro.mobile.lib.commerce.data.product.Product;

public interface ProductProviderInterface {
    LiveData<Product> getProduct();
}
