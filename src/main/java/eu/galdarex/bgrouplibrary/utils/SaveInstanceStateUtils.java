package eu.galdarex.bgrouplibrary.utils;

import android.os.Bundle;

public class SaveInstanceStateUtils {

    /**
     * Calls the {@link Bundle#get(String)} and casts the result.
     *
     * @param defaultValue result if the bundle does not contain this key
     * @return result of {@link Bundle#get(String)} or default value
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(Bundle savedInstanceState, String key, T defaultValue) {
        // A null bundle or a missing key gives defaultValue. A key stored with a null value
        // returns null, not the default. The cast is unchecked, so a wrong T fails only where the
        // result is used.
        if (savedInstanceState == null) {
            return defaultValue;
        }
        if (savedInstanceState.containsKey(key)) {
            //noinspection unchecked
            return (T) savedInstanceState.get(key);
        } else {
            return defaultValue;
        }
    }

    private SaveInstanceStateUtils() {
    }
}
