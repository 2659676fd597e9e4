package eu.galdarex.bgrouplibrary.repository;

/**
 * The country and language chosen on this device, as LocalizationStorage keeps them. confirmed
 * is set once a choice was saved (the start then skips the country/language dialog); configured is
 * set by nothing in this version: while it is false the settings offer the choice again.
 */
public final class LocaleSelection {
    public String countryId;
    public String languageId;
    public boolean configured;
    public boolean confirmed;
}
