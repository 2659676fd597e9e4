package cache;

import app.user.PreferencesHolder;

/**
 * Keeps the category tree across starts: a CacheEntry with the tree as JSON, its class and its
 * lifetime, stored in the app preferences under "CATEGORIES_K_ALL". Saving with a lifetime of
 * Long.MIN_VALUE leaves an entry that is already expired.
 */
public final class CategoryCacheStore {

    private static final String KEY = "CATEGORIES_K_ALL";

    private CategoryCacheStore() {
    }

    public static void save(Object value, long lifetime) {
        CacheEntry entry = new CacheEntry();
        entry.timestamp = System.currentTimeMillis();
        entry.lifetime = lifetime;
        entry.json = PreferencesHolder.gson.toJson(value);
        entry.className = value.getClass().getName();
        PreferencesHolder.preferences.edit().putString(KEY, PreferencesHolder.gson.toJson(entry)).apply();
    }
}
