package eu.galdarex.bgrouplibrary.tools;

import eu.galdarex.bgrouplibrary.data.LocalizedString;

/**
 * Localized text of a key, as LocalizationManager gives it.
 */
public final class v_2 {

    private v_2() {
    }

    public static LocalizedString c(String key) {
        return LocalizationManager.localize(key);
    }
}
