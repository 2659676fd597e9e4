package app.user;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import app.ui.common.ApiClient;

/**
 * The app's default shared preferences. Values are kept as JSON strings, written with put/save
 * (value first, then key) and read back with get/read.
 */
public final class PreferencesHolder {

    public static final Gson gson = new Gson();

    /**
     * Opened when the class is first used, which is after the Application has been created.
     */
    public static final SharedPreferences preferences =
            PreferenceManager.getDefaultSharedPreferences(ApiClient.instance);

    private PreferencesHolder() {
    }

    public static SharedPreferences getPreferences() {
        return preferences;
    }

    /**
     * The stored value, or the fallback when the key is missing or holds JSON null.
     */
    public static Object get(String key, Class<?> type, Object fallback) {
        Object value = gson.fromJson(preferences.getString(key, null), type);
        return value != null ? value : fallback;
    }

    public static Object read(String key, Class<?> type, Object fallback) {
        return get(key, type, fallback);
    }

    public static void put(Object value, String key) {
        preferences.edit().putString(key, gson.toJson(value)).apply();
    }

    public static void save(Object value, String key) {
        put(value, key);
    }

    /**
     * Net prices are the default: an unset choice is stored as net on the first read.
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

    public static boolean isPriceOptionEnabled() {
        return isUseNetPrice();
    }

    public static boolean getUserSettings() {
        return isUseNetPrice();
    }

    /**
     * Notifications are on unless they were switched off.
     */
    public static boolean loadNotificationEnabled() {
        return (Boolean) get("NOTIFICATION_ENABLED", Boolean.class, true);
    }
}
