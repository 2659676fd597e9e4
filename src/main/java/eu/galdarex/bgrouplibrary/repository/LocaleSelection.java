package eu.galdarex.bgrouplibrary.repository;

/**
 * The country and language chosen on this device, as LocalizationStorage keeps them. configured
 * is set once a choice was saved, confirmed once the user confirmed one in the country/language
 * dialog; both stay false on a first start.
 */
public final class LocaleSelection {
    public String countryId;
    public String languageId;
    public boolean configured;
    public boolean confirmed;
}
