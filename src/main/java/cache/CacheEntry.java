package cache;

/**
 * One cached value and the time in milliseconds it was stored.
 */
public final class CacheEntry {
    public long timestamp;
    public Object value;
    /**
     * A stored entry (CategoryCacheStore): valid until timestamp + lifetime, its value kept as
     * JSON of the named class.
     */
    public long lifetime;
    public String json;
    public String className;
}
