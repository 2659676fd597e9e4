package cache;

import java.util.HashMap;

public final class TimedCache {

    /**
     * Maps each key to its CacheEntry. put accepts any key type, but get and isFresh look keys up
     * as Strings.
     */
    public final HashMap entries = new HashMap();
    public final long ttlMillis;

    /**
     * Initializes the cache with a specific time-to-live (TTL) value.
     *
     * @param ttlMillis the time-to-live in milliseconds for cache entries
     */
    public TimedCache(long ttlMillis) {
        this.ttlMillis = ttlMillis;
    }

    public final void clear() {
        this.entries.clear();
    }

    public final Object get(String string) {
        // A missing key and a stored null both return null. Expiry is not checked here; use
        // isFresh for that.
        return this.entries.containsKey(string) ? ((CacheEntry) this.entries.get(string)).value : null;
    }

    /**
     * Checks if the cache entry is still fresh.
     *
     * @param key the cache key
     * @return true if the entry is still fresh
     */
    public final boolean isFresh(String key) {
        // An entry is fresh while now is before its stored time plus ttl. An entry stored at 1000
        // with ttl 500 is fresh through 1499.
        return this.entries.containsKey(key) &&
                System.currentTimeMillis() < (this.entries.containsKey(key) ? ((CacheEntry) this.entries.get(key)).timestamp : 0) + this.ttlMillis;
    }

    /**
     * Stores a value in the cache.
     *
     * @param key the cache key
     * @param value the value to be cached
     */
    public final void put(Object key, Object value) {
        HashMap hashMap = this.entries;
        CacheEntry cacheEntry = new CacheEntry();
        // Each put restarts the lifetime and replaces any earlier entry for the key.
        cacheEntry.timestamp = System.currentTimeMillis();
        cacheEntry.value = value;
        hashMap.put(key, cacheEntry);
    }
}
