package com.calvitro.mobile.lib.commerce.data.localization;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

/**
 * A country the app serves: its id (e.g. "DE"), its name as a localization key, the base site its
 * shop runs under and its languages.
 */
public class Country implements Serializable {

    private String id;

    private String name;

    private String baseSite;

    private List<Language> languages;

    public String getId() {
        return id;
    }

    /**
     * Equal by id, so a country restored from saved state or loaded again is found in a list.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Country && java.util.Objects.equals(id, ((Country) o).id);
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    public String getName() {
        return name;
    }

    public String getBaseSite() {
        return baseSite;
    }

    public List<Language> getLanguages() {
        return languages;
    }

    /**
     * Orders countries by their localized names.
     */
    public static class CountryComparator implements Comparator<Country> {

        /**
         * Turns a name key into the text shown for it.
         */
        public interface Localizator {
            String localize(String key);
        }

        private final Localizator localizator;

        public CountryComparator(Localizator localizator) {
            this.localizator = localizator;
        }

        @Override
        public int compare(Country first, Country second) {
            return String.valueOf(localizator.localize(first.getName()))
                    .compareToIgnoreCase(String.valueOf(localizator.localize(second.getName())));
        }
    }
}
