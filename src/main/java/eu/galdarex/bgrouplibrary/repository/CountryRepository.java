package eu.galdarex.bgrouplibrary.repository;

import android.content.Context;

/**
 * The country the app runs for, as chosen in the country and language selection.
 */
public final class CountryRepository {

    private static CountryRepository instance;

    private final LocalizationRepository localizationRepository;

    private CountryRepository(Context context) {
        localizationRepository = LocalizationRepository.getInstance(context.getApplicationContext());
    }

    public static synchronized CountryRepository getInstance(Context context) {
        if (instance == null) {
            instance = new CountryRepository(context);
        }
        return instance;
    }

    /**
     * The chosen country's id, or null before one was chosen.
     */
    public String getCountryCode(Context context) {
        return localizationRepository.getCountryId(context);
    }
}
