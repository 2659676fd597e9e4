/*
 * Persists values in one of two ways: as JSON strings in SharedPreferences under a key, or as
 * files under the app's files directory, with bundled assets as a read-only fallback. Gson
 * converts objects in both directions, while String data on the file path is written and read as
 * raw text. Loads return a StorageEntity that reports where the data came from, or the caller's
 * default with NO_SOURCE. Subclasses choose the preferences file through getPreferenceName and the
 * watched keys through getObservedKeys; the constructor registers the instance as change listener,
 * and onDestroy removes it.
 */
package eu.galdarex.bgrouplibrary.tools.storage;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

import eu.galdarex.bgrouplibrary.utils.StringUtils;


import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public abstract class LocalStorage implements SharedPreferences.OnSharedPreferenceChangeListener {

    private static final String TAG = "LocalStorage";

    private final Gson mGson;

    public LocalStorage(final Context context) {
        // getGson runs during construction, before a subclass's own fields are set, so an override
        // must not rely on them.
        mGson = getGson();
        getPreferences(context).registerOnSharedPreferenceChangeListener(this);
    }

    public Gson getGson(){
        return  new Gson();
    }

    /**
     * Pairs loaded data with its origin, letting callers tell a stored value from a default.
     */
    public static class StorageEntity<T> {
        private final Source source;
        private final T data;

        public StorageEntity(Source source, T data) {
            this.source = source;
            this.data = data;
        }

        public T getData() {
            return data;
        }

        public Source getSource() {
            return source;
        }
    }

    public enum Source {
        PREFERENCES,
        APP_FOLDER,
        ASSETS,
        NO_SOURCE;
    }

    public abstract String getPreferenceName();

    public abstract String[] getObservedKeys();

    public boolean has(final Context context, final String key) {
        return getPreferences(context).contains(key);
    }

    public <T> StorageEntity<T> load(final Context context, final String key,
                                     final Class<T> type, final T defaultValue) {
        // A missing or empty entry returns the caller's default with NO_SOURCE.
        final String json = getPreferences(context).getString(key, null);

        if (StringUtils.isEmpty(json)) {
            return new StorageEntity<>(Source.NO_SOURCE, defaultValue);
        }

        if (type.isInstance(String.class)) {
            return new StorageEntity<>(Source.PREFERENCES, (T) json);
        }
        try {
            // Gson parse failures are swallowed and also return the default with NO_SOURCE.
            final T data = mGson.fromJson(json, type);
            return new StorageEntity<>(Source.PREFERENCES, data);
        }
        catch (final Exception e) {
            e.getMessage();
            return new StorageEntity<>(Source.NO_SOURCE, defaultValue);
        }
    }

    public <T> void store(final Context context, final String key, final T dataObject) {
        // A null value removes the key instead of storing "null". apply updates memory at once and
        // writes to disk in the background.
        if (dataObject == null) {
            getPreferences(context).edit().remove(key).apply();
        } else {
            getPreferences(context).edit().putString(key, mGson.toJson(dataObject)).apply();
        }
    }

    public void clear(final Context context) {
        context.getSharedPreferences(getPreferenceName(), Context.MODE_PRIVATE).edit().clear().apply();
    }

    /**
     * Checks only the app files directory, not the assets, so it is false for data that exists
     * only as a bundled asset.
     */
    public boolean has(final Context context, final File key) {
        final File file = getLocalFile(context, key);
        return file.exists();
    }

    public <T> void store(final Context context, final File key, final T dataObject) {
        // Null deletes the file if it exists, so the next load falls back to assets.
        if (dataObject == null) {
            final File file = getLocalFile(context, key);
            if (file.exists()) {
                file.delete();
            }
        } else {
            final File file = getLocalFile(context, key);
            // Creates missing parent directories, so keys with folders such as
            // "salescompany/x.json" can be written.
            file.getParentFile().mkdirs();
            if (dataObject instanceof String) {
                FilesKt.writeText(file, (String) dataObject, Charsets.UTF_8);
            } else {
                FilesKt.writeText(file, mGson.toJson(dataObject), Charsets.UTF_8);
            }
        }
    }

    /**
     * The app folder comes first, then assets, then the default. For example, a stored file
     * overrides an asset at the same path; after store with null deletes it, the asset is returned
     * again with source ASSETS.
     */
    public <T> StorageEntity<T> load(final Context context, final File key, final Class<T> type, final T defaultValue) {
        T data = loadFromAppDir(context, key, type);
        if (data != null) {
            return new StorageEntity<>(Source.APP_FOLDER, data);
        }

        data = loadFromAssets(context, key, type);

        return new StorageEntity<>(data == null ? Source.NO_SOURCE: Source.ASSETS, data == null ? defaultValue : data);
    }

    private File getLocalFile(Context context, File key) {
        // The key's relative path is appended to the files directory.
        return new File(getBaseDir(context).getAbsolutePath() + "/" + key.getPath());
    }

    private SharedPreferences getPreferences(final Context context) {
        // A null preference name selects the default shared preferences.
        return getPreferenceName() != null //
               ? context.getSharedPreferences(getPreferenceName(), Context.MODE_PRIVATE) //
               : PreferenceManager.getDefaultSharedPreferences(context);
    }

    private <T> T loadFromAppDir(Context context, File fileKey, Class<T> type) {
        String json = null;
        // Read errors and empty content give null, so load continues with the assets.
        if (getLocalFile(context, fileKey).exists()) {
            final File localFile = getLocalFile(context, fileKey);
            if (localFile != null) {
                try {
                    json = FilesKt.readText(localFile, Charsets.UTF_8);
                } catch (Exception e) {
                    e.getMessage();
                    json = null;
                }
            }
        }

        if (StringUtils.isEmpty(json)) {
            return null;
        }

        // For String the raw file text is returned without parsing.
        if (type == String.class) {
            return (T) json;
        }

        try {
            return mGson.fromJson(json, type);
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    private <T> T loadFromAssets(Context context, File fileKey, Class<T> type) {
        String json = null;
        try {
            final StringBuilder buffer = new StringBuilder();
            // The asset path is the key's relative path; a missing asset throws, is caught, and
            // yields null.
            final InputStream inputStream = context.getAssets().open(fileKey.getPath());
            // Closing the reader also closes the asset stream. readLine drops line breaks, so
            // lines are joined without separators: "{" newline "}" becomes "{}".
            try (BufferedReader bufr = new BufferedReader(
                    new InputStreamReader(inputStream, StandardCharsets.UTF_8))) {
                String in = null;
                while ((in = bufr.readLine()) != null) {
                    buffer.append(in);
                }
            }
            json = buffer.toString();
        } catch (Exception e) {
            e.getMessage();
        }

        if (StringUtils.isEmpty(json)) {
            return null;
        }

        if (type == String.class) {
            return (T) json;
        }

        try {
            return mGson.fromJson(json, type);
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    private File getBaseDir(Context context) {
        return context.getFilesDir();
    }


    public void onKeyChanged(final String key) {
        new StringBuilder().append(key).append(" changed!");
    }

    @Override
    public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences,
                                          final String key) {
        // A null list ignores every change; otherwise only the first equal entry triggers
        // onKeyChanged, so duplicate entries don't cause repeated calls.
        final String[] keys = getObservedKeys();
        if (keys == null) {
            return;
        }
        for (final String observedKey : keys) {
            if (observedKey != null && observedKey.equals(key)) {
                onKeyChanged(observedKey);
                return;
            }
        }
    }

    public void onDestroy(final Context context) {
        // Must be called with a context that resolves to the same preferences as in the
        // constructor, so that this listener is the one removed.
        getPreferences(context).unregisterOnSharedPreferenceChangeListener(this);
    }

}
