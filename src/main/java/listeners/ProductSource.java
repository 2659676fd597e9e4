/*
 * Supplies a title and a MutableLiveData holding product data.
 */
package listeners;

import androidx.lifecycle.MutableLiveData;

public interface ProductSource {
    CharSequence getTitle();
    MutableLiveData getProductData();
}
