/*
 * Reads and writes fragment argument Bundles through Serializable values. The read methods treat a
 * null Bundle or a missing key as absent and return the default. The put methods create a Bundle
 * when given null and return it.
 */
package eu.galdarex.bgrouplibrary.utils;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

public class ArgumentsUtils {

    private ArgumentsUtils() {
        // Not used
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(final Bundle arguments, final String key) {
        return get(arguments, key, null);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(final Bundle arguments, final String key, T defaultValue) {
        // The cast is unchecked, so a wrong T only fails where the caller uses the result.
        return hasArgument(arguments, key) ? (T) arguments.getSerializable(key) : defaultValue;
    }

    public static boolean getBoolean(final Bundle arguments, final String key, final boolean defaultValue) {
        // A key that is present but holds null also falls back to defaultValue.
        final Boolean result = hasArgument(arguments, key) ? (Boolean) arguments.getSerializable(key) : null;
        return result != null ? result : defaultValue;
    }

    public static boolean hasArgument(final Bundle arguments, final String key) {
        return arguments != null && arguments.containsKey(key);
    }

    public static Bundle put(final String key, final Serializable object) {
        return put(null, key, object);
    }

    public static Bundle put(final Bundle arguments, final String key, final Serializable object) {
        // Writes into the given Bundle when there is one, so the caller's Bundle is changed in
        // place.
        final Bundle newBundle = arguments != null ? arguments : new Bundle();
        newBundle.putSerializable(key, object);
        return newBundle;
    }

    public static Bundle putAll(final Bundle targetBundle, final Bundle sourceBundle) {
        final Bundle newBundle = targetBundle !=null ? targetBundle : new Bundle();
        newBundle.putAll(sourceBundle);
        return newBundle;
    }

    /**
     * With a null targetBundle the copy goes into a new Bundle that is not returned, so nothing is
     * kept.
     */
    public static void putAll(Bundle targetBundle, Fragment sourceFragment) {

        if (sourceFragment == null || sourceFragment.getArguments() == null)
            return;

        Bundle newBundle = targetBundle !=null ? targetBundle : new Bundle();

        newBundle.putAll(sourceFragment.getArguments());
    }

}
