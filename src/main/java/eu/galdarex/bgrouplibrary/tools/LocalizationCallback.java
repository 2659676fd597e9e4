package eu.galdarex.bgrouplibrary.tools;

/**
 * Notified when localizations cannot be fetched, for example when country or language is missing.
 */
public interface LocalizationCallback {

    void onFailure();
}
