package listeners;

import androidx.lifecycle.K_2;

/**
 * Exposes the product data owned by the implementing screen.
 */
public interface ProductHolder {
    K_2 getProduct();
}
