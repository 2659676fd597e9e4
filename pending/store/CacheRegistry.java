package store;

import app.cache.CacheStore;

/**
 * Holds a shared {@code CacheStore} instance.
 */
public abstract class CacheRegistry {
    /**
     * Created once when the class loads and shared by every caller.
     */
    public static final CacheStore sharedCache = new CacheStore(27);
}
