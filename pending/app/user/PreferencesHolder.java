package app.user;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import app.ui.common.ApiClient;

/**
 * The app's shared preferences (the default file of the running application). Values are stored as
 * JSON strings, so they are read back through get/read with their class, not through typed getters.
 */
public final class PreferencesHolder {

    public static final Gson gson = new Gson();

    /**
     * Opened on first use, which comes after the application has started.
     */
    public static final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ApiClient.instance);

    private PreferencesHolder() {
    }

    public static SharedPreferences getPreferences() {
        return preferences;
    }

    /**
     * The stored value of key as an instance of target, else fallback (also when nothing is stored).
     */
    public static Object get(String key, Class<?> target, Object fallback) {
        Object value = gson.fromJson(preferences.getString(key, null), target);
        return value != null ? value : fallback;
    }

    public static Object read(String key, Class<?> target, Object fallback) {
        return get(key, target, fallback);
    }

    /**
     * Stores value (value first, then its key).
     */
    public static void put(Object value, String key) {
        preferences.edit().putString(key, gson.toJson(value)).apply();
    }

    public static void save(Object value, String key) {
        put(value, key);
    }

    /**
     * The user's choice of net prices; unset, it defaults to net and is stored on first read.
     */
    public static boolean isUseNetPrice() {
        Boolean useNetPrice = (Boolean) get("USE_NET_PRICE", Boolean.class, null);
        if (useNetPrice == null) {
            useNetPrice = true;
            put(true, "USE_NET_PRICE");
        }
        return useNetPrice;
    }

    public static boolean getUseNetPrice() {
        return isUseNetPrice();
    }

    public static boolean getCurrent() {
        return isUseNetPrice();
    }

    public static boolean getUserSettings() {
        return isUseNetPrice();
    }

    public static boolean isPriceOptionEnabled() {
        return isUseNetPrice();
    }

    public static boolean loadNotificationEnabled() {
        return isUseNetPrice();
    }
}
