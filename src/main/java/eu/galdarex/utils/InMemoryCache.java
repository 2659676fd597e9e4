package eu.galdarex.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Simple cache
 *
 * @param <T> key type
 * @param <V> value type
 */
public class InMemoryCache<T, V> {

    public static final long DEFAULT_CACHE_TIME = 60000;

    // ---------------------------------------------------------------------

    private static class CacheEntry<V> {

        /**
         * Lifetime is measured from construction of the entry.
         */
        private long time = System.currentTimeMillis();

        private V data;

        private CacheEntry(V data) {
            this.data = data;
        }
    }

    private Map<T, CacheEntry<V>> cache;

    // cache entry life time in milliseconds
    private long cacheTime;

    /**
     * Create cache
     */
    public InMemoryCache(long cacheTime) {
        this.cache = new HashMap<>();
        this.cacheTime = cacheTime;
    }

    /**
     * Put object into cache
     *
     * @param key  key
     * @param data data
     */
    public void put(T key, V data) {
        // Putting an existing key replaces its entry and restarts its lifetime.
        cache.put(key, new CacheEntry<>(data));
    }

    /**
     * Check object is in cache
     *
     * @param key key
     * @return check result
     */
    public boolean has(T key) {
        return cache.containsKey(key) && isValid(key);
    }

    /**
     * Get object from cache
     *
     * @param key key
     * @return cached object
     */
    public V get(T key) {
        // Returns data even after expiry; call has first when freshness matters. Null is returned
        // both for absent keys and for stored null values.
        return cache.containsKey(key) ? cache.get(key).data : null;
    }

    /**
     * Remove object from cache by key
     *
     * @param key key
     */
    public void invalidate(T key) {
        cache.remove(key);
    }

    /**
     * Check key object in cache don't expired
     *
     * @param key key
     * @return check result
     */
    private boolean isValid(T key) {

        long t = cache.containsKey(key) ? cache.get(key).time : 0;

        // Valid strictly before insertion time plus cacheTime: with 60000 ms, an entry put at 1000
        // is valid until 60999 and expired from 61000.
        return System.currentTimeMillis() < t + cacheTime;
    }

    /**
     * Clear cache
     */
    public void clear() {
        cache.clear();
    }
}
