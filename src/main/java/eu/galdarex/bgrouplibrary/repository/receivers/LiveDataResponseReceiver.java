/*
 * Identity transform for LiveDataTransformResponseReceiver: it passes each payload through
 * unchanged, so the parent posts it as a success, and it can also store the payload in an
 * InMemoryCache under one fixed key.
 */
package eu.galdarex.bgrouplibrary.repository.receivers;

import androidx.lifecycle.MutableLiveData;

import eu.galdarex.bgrouplibrary.repository.Repository;
import eu.galdarex.utils.InMemoryCache;

@SuppressWarnings("WeakerAccess")
public class LiveDataResponseReceiver<U, T> extends LiveDataTransformResponseReceiver<T, T> {
    private final InMemoryCache<U, T> cache;
    private final U key;

    public LiveDataResponseReceiver(final MutableLiveData<Repository.Result<T>> data) {
        super(data);
        this.cache = null;
        this.key = null;
    }

    public LiveDataResponseReceiver(InMemoryCache<U, T> cache, U key, final MutableLiveData<Repository.Result<T>> data) {
        super(data);
        this.cache = cache;
        this.key = key;
    }

    @Override
    public T transform(T t) {
        // With the one-argument constructor both fields are null, so nothing is cached; a null
        // cache or a null key alone also skips caching.
        if (cache != null && key != null) {
            cache.put(key, t);
        }
        return t;
    }
}
