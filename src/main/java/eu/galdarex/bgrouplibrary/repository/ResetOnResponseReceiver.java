/*
 * Address-request receiver that empties the repository's address and cost center caches and posts
 * null to its shared address LiveData. It does this before the inherited handling processes the
 * new response.
 */
package eu.galdarex.bgrouplibrary.repository;

import com.calvitro.mobile.lib.http.response.Response;

import eu.galdarex.bgrouplibrary.repository.receivers.CacheWritingReceiver;

public final class ResetOnResponseReceiver extends CacheWritingReceiver {

    public final AddressRepository repository;

    public final boolean clearOnResponse;

    public ResetOnResponseReceiver(AddressRepository repository, androidx.lifecycle.MutableLiveData liveData) {
        super(liveData);
        this.repository = repository;
        // This is always true for this constructor, so every response clears the caches.
        this.clearOnResponse = true;
    }

    @Override
    public final void onResponse(Response response) {
        // Reset the cached addresses before the response is handled.
        if (clearOnResponse) {
            final AddressRepository repository = this.repository;
            repository.cache.clear();
            repository.liveData.postValue(null);
            repository.costCenterCache.clear();
        }
        super.onResponse(response);
    }

}
