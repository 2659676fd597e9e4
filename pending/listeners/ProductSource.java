package listeners;

import androidx.lifecycle.K_2;

/**
 * Supplies a display title together with the related product data.
 */
public interface ProductSource {
    String getTitle();
    K_2 getProductData();
}
