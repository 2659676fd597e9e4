package eu.galdarex.bgrouplibrary.tools;

/**
 * Notified when a localization fetch has ended, with or without new texts, or could not be made
 * because country or language is missing.
 */
public interface LocalizationCallback {

    void onFailure();
}
