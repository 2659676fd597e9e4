package eu.galdarex.bgrouplibrary.tools.storage;

import android.content.Context;

import java.io.File;

/**
 * Keeps the localization texts last loaded for a country and language, one file each, so the
 * app has its texts before the server answers.
 */
public class LocalizationDataStorage extends LocalStorage {

    private static final String BASE_DIR = "localizations/";

    public LocalizationDataStorage(Context context) {
        super(context);
    }

    private static File file(String country, String language) {
        return new File(BASE_DIR + "localizations-" + country + "-" + language + ".json");
    }

    /**
     * The texts as the server sent them (JSON text), or null when none are stored.
     */
    public LocalStorage.StorageEntity<String> loadLocalizationData(Context context, String country, String language) {
        return load(context, file(country, language), String.class, null);
    }

    public void storeLocalizationData(Context context, String country, String language, String data) {
        store(context, file(country, language), data);
    }

    @Override
    public String[] getObservedKeys() {
        return null;
    }

    @Override
    public String getPreferenceName() {
        return null;
    }
}
