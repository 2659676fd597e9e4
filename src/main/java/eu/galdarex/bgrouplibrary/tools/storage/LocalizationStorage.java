package eu.galdarex.bgrouplibrary.tools.storage;

import android.content.Context;

import com.calvitro.mobile.lib.commerce.data.localization.Country;

import eu.galdarex.bgrouplibrary.repository.LocaleSelection;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps the countries last loaded from the server (a file) and the country and language chosen
 * on this device (a preference), so a later start has both before the server answers.
 */
public class LocalizationStorage extends LocalStorage {

    private static final String COUNTRIES_JSON = "localizations/countries.json";

    private static final String KEY_SELECTION = "localization.selection";

    public LocalizationStorage(Context context) {
        super(context);
    }

    /**
     * The stored countries keyed by id; empty when none are stored.
     */
    public HashMap<String, Country> loadCountries(Context context) {
        HashMap<String, Country> countries = new HashMap<>();
        for (Country country : load(context, new File(COUNTRIES_JSON), Country[].class, new Country[0]).getData()) {
            countries.put(country.getId(), country);
        }
        return countries;
    }

    public void storeCountries(Context context, List<Country> countries) {
        store(context, new File(COUNTRIES_JSON), countries);
    }

    public LocaleSelection loadSelection(Context context) {
        return load(context, KEY_SELECTION, LocaleSelection.class, new LocaleSelection()).getData();
    }

    public void storeSelection(Context context, LocaleSelection selection) {
        store(context, KEY_SELECTION, selection);
    }

    /**
     * True once a country and language were saved on this device.
     */
    public boolean hasLanguageConfiguration(Context context) {
        return has(context, KEY_SELECTION);
    }

    @Override
    public String[] getObservedKeys() {
        return null;
    }

    @Override
    public String getPreferenceName() {
        return "localization";
    }
}
