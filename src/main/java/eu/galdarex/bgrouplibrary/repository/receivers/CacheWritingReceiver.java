/*
 * Response receiver that returns each payload unchanged and, when built with both a TimedCache and
 * a key, first stores it in the cache under that key.
 */
package eu.galdarex.bgrouplibrary.repository.receivers;

import androidx.lifecycle.MutableLiveData;

import cache.TimedCache;

import eu.galdarex.bgrouplibrary.repository.ResultWrapper;

public class CacheWritingReceiver<T> extends DataResponseReceiver<T> {

    private final TimedCache cache;
    private final String key;

    public CacheWritingReceiver(MutableLiveData<ResultWrapper<T>> data) {
        super(data);
        this.cache = null;
        this.key = null;
    }

    public CacheWritingReceiver(TimedCache cache, String key, MutableLiveData<ResultWrapper<T>> data) {
        super(data);
        this.cache = cache;
        this.key = key;
    }

    /**
     * Runs inside DataResponseReceiver.onResponse before the success is posted. With the
     * one-argument constructor, nothing is cached.
     */
    @Override
    public T transform(T data) {
        if (cache != null && key != null) {
            cache.put(key, data);
        }
        return data;
    }
}
