/*
 * Holds the chosen country and language, the known countries, and the service site that follows
 * from them. The constructor restores the saved selection and country list from
 * LocalizationStorage, and when both ids are stored it reapplies them through setLocale.
 * getSelection turns ids into a LocalizationSelection. When the ids are empty or unknown, it falls
 * back to createSelection, which uses the stored choice overridden by the device locale. The
 * result is held in current and reused by getCountryId and getLanguageId until setLocale forces a
 * new resolution.
 */
package eu.galdarex.bgrouplibrary.repository;

import android.content.Context;
import android.text.TextUtils;

import app.common.StringViewUtils;

import app.pickup.CheckoutResponseReceiver;
import app.ui.common.ApiClient;
import com.calvitro.mobile.lib.http.error.ErrorList;
import com.calvitro.mobile.lib.http.response.Response;
import config.ServiceConfig;

import com.calvitro.mobile.lib.commerce.data.localization.Country;
import com.calvitro.mobile.lib.commerce.data.localization.CountryList;
import com.calvitro.mobile.lib.commerce.data.localization.Language;
import eu.galdarex.bgrouplibrary.data.response.ResponseReceiver;
import eu.galdarex.bgrouplibrary.tools.storage.LocalizationStorage;

import java.util.HashMap;
import java.util.Locale;

public final class LocalizationRepository extends BaseRepository {

    /**
     * Made on the first getInstance call; later calls ignore their context.
     */
    public static LocalizationRepository instance;

    public final LocalizationStorage storage;
    /**
     * Countries keyed by id. The device-locale lookup upper-cases the country code, so only
     * upper-case keys match it.
     */
    public HashMap<String, Country> countries;
    /**
     * The last resolved selection; getSelection returns it as it is whenever forceResolve is
     * false.
     */
    public LocalizationSelection current;
    /**
     * The persisted choice; setLocale writes both ids into it and marks it confirmed before
     * storing it.
     */
    public LocaleSelection selection;

    /**
     * The ids last given to setLocale, or the stored ones at start; either may be null.
     */
    public String countryId = null;
    public String languageId = null;

    /**
     * Action string made by joining a prefix, this class's simple name and a suffix.
     */
    public static final String ACTION_COUNTRY_LANGUAGE_CHANGED =
            StringViewUtils.concatThree(
                    "action.",
                    LocalizationRepository.class.getSimpleName(),
                    ".country.language.mapping.changed"
            );

    public LocalizationRepository(Context context) {
        super(context);
        storage = new LocalizationStorage(context);
        // The last saved choice and country list, so lookups work before the server answers.
        selection = storage.loadSelection(context);
        countries = storage.loadCountries(context);
        countryId = selection.countryId;
        languageId = selection.languageId;
        // A stored choice applies at once, so the requests of a later start go to its site.
        if (countryId != null && languageId != null) {
            // setLocale also saves the selection again with the same ids and with confirmed set.
            setLocale(context, countryId, languageId);
            // and the texts stored for it by the last fetch
            if (eu.galdarex.bgrouplibrary.tools.LocalizationManager.instance != null) {
                eu.galdarex.bgrouplibrary.tools.LocalizationManager.instance.refreshLocalizations(context, countryId, languageId, countryId, languageId, null);
            }
        }
    }

    public static LocalizationRepository getInstance(Context context) {
        if (instance == null) {
            instance = new LocalizationRepository(context);
        }
        return instance;
    }

    /**
     * Loads the countries with their languages from the server. The answer replaces the held and
     * the stored list (CheckoutResponseReceiver kind 2); then the given receiver, if any, hears of it.
     */
    public boolean fetchCountries(final ResponseReceiver<CountryList> receiver) {
        final CheckoutResponseReceiver store = new CheckoutResponseReceiver(2, this, ApiClient.instance);
        return ApiClient.getOccServiceHelper().getCountryLanguages(new ResponseReceiver<CountryList>() {
            @Override
            public void onResponse(Response<CountryList> response) {
                // The repository's own receiver runs before the caller's, for errors as well as
                // successes.
                store.onResponse(response);
                if (receiver != null) {
                    receiver.onResponse(response);
                }
            }

            @Override
            public void onError(Response<ErrorList> response) {
                store.onError(response);
                if (receiver != null) {
                    receiver.onError(response);
                }
            }
        }, "countries", false);
    }

    /**
     * Compares ids without regard to case, so "DE" matches "de". A null country or no match
     * returns null. preferredLanguage must be non-null, and lower-casing uses the default locale.
     */
    public static Language findLanguage(Country country, String preferredLanguage) {
        if (country == null) {
            return null;
        }
        for (Language language : country.getLanguages()) {
            if (language.getId().toLowerCase().equals(preferredLanguage.toLowerCase())) {
                return language;
            }
        }
        return null;
    }

    /**
     * Starts from the stored ids, then lets the device's first locale override them. A known
     * device country replaces the country; its language replaces the language if that country
     * offers it, and otherwise the country's first language is used. For example, with the stored
     * pair FR/fr and device locale de-AT, where AT is known and offers de, the result is AT/de
     * with both flags set. With en-AT and no en in AT, the result is AT with AT's first language,
     * and only countryMatched is set.
     */
    public static LocalizationSelection createSelection(Context context, HashMap countries, LocaleSelection selection) {
        LocalizationSelection localizationSelection = new LocalizationSelection();
        Country selectedCountry = (Country) countries.get((String) selection.countryId);
        localizationSelection.country = selectedCountry;
        localizationSelection.language = findLanguage(selectedCountry, (String) selection.languageId);

        // The device locale overrides the default selection when its country is known.
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        // With no device country, or an unknown one, the selection built from the stored ids is
        // returned as it is.
        if (!TextUtils.isEmpty(locale.getCountry())) {
            Country country = (Country) countries.get(locale.getCountry().toUpperCase());
            if (country == null) {
                return localizationSelection;
            }
            localizationSelection.country = country;
            localizationSelection.countryMatched = true;
            if (!TextUtils.isEmpty(locale.getLanguage())) {
                Language lang = findLanguage(country, locale.getLanguage());
                if (lang != null) {
                    localizationSelection.language = lang;
                    localizationSelection.languageMatched = true;
                    return localizationSelection;
                }
            }
            // Reached when the device language is empty or not offered; the country's language
            // list must be non-empty or get(0) throws.
            localizationSelection.language = (Language) country.getLanguages().get(0);
        }
        return localizationSelection;
    }

    /**
     * Resolves with forceResolve set, so current always reflects these ids. ServiceConfig's
     * context and base site change only when a country is resolved.
     */
    public final void setLocale(Context context, String countryId, String languageId) {
        this.countryId = countryId;
        this.languageId = languageId;

        current = getSelection(context, countryId, languageId, true);

        if (current.country != null) {
            ServiceConfig.context = current.language.getContext();
            ServiceConfig.baseSite = current.country.getBaseSite();
        }
        // A choice of both ids is saved, so the next start skips the country/language dialog.
        if (countryId != null && languageId != null) {
            selection.countryId = countryId;
            selection.languageId = languageId;
            selection.confirmed = true;
            storage.storeSelection(context, selection);
        }
    }

    /**
     * Uses current when present and otherwise resolves from the held ids. The id returned is that
     * of the resolved country, which can differ from countryId when the fallback was used.
     */
    public final String getCountryId(Context context) {
        LocalizationSelection selection = getSelection(context, countryId, languageId, false);
        Country c = selection.country;
        return c != null ? c.getId() : null;
    }

    /**
     * Explicit ids are used only when both are non-empty, the country is known and it offers the
     * language; in that case both matched flags are set. Any failure falls back to
     * createSelection. For example, DE with en, where DE has no en, falls back. Either way the
     * result is stored in current.
     */
    public final LocalizationSelection getSelection(Context context, String countryId, String languageId, boolean forceResolve) {
        if (!forceResolve && current != null) {
            return current;
        }
        if (TextUtils.isEmpty(countryId) || TextUtils.isEmpty(languageId)) {
            current = createSelection(context, countries, selection);
        } else {
            Country country = countries.get(countryId);
            if (country == null) {
                current = createSelection(context, countries, selection);
            } else {
                Language language = findLanguage(country, languageId);
                if (language == null) {
                    current = createSelection(context, countries, selection);
                } else {
                    current = new LocalizationSelection();
                    current.country = country;
                    current.language = language;
                    current.countryMatched = true;
                    current.languageMatched = true;
                }
            }
        }
        return current;

    }

    /**
     * Same resolution as getCountryId; returns the resolved language's id, or null when there is
     * none.
     */
    public final String getLanguageId(Context context) {
        LocalizationSelection selection = getSelection(context, countryId, languageId, false);
        Language c = selection.language;
        return c != null ? c.getId() : null;
    }

    /**
     * True if the held selection is marked configured or storage reports a language configuration;
     * setLocale sets confirmed, which this method does not read.
     */
    public final boolean isConfigured(Context context) {
        return selection.configured || storage.hasLanguageConfiguration(context);
    }

}
