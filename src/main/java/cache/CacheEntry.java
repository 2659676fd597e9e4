package cache;

/**
 * One cached value and the time in milliseconds it was stored.
 */
public final class CacheEntry {
    public long timestamp;
    public Object value;
}
