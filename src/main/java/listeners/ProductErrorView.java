package listeners;

import androidx.lifecycle.MutableLiveData;

/**
 * A product screen whose load state (and with it its error state) can be observed.
 */
public interface ProductErrorView {
    MutableLiveData<Object> getStateLiveData();
}
