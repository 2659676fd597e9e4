/*
 * Exposes the product as a MutableLiveData that callers can observe and update.
 */
package listeners;

import androidx.lifecycle.MutableLiveData;

public interface ProductHolder {
    MutableLiveData getProduct();
}
