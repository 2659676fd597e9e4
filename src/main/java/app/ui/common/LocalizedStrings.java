package app.ui.common;

import eu.galdarex.bgrouplibrary.data.LocalizedString;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

import org.json.JSONObject;

public final class LocalizedStrings {
    public static JSONObject strings;
    public static LocalizedStrings instance;

    /**
     * Return the actual string with index 'key' if available, otherwise returns null
     *
     * @param key key of the string to find
     * @return the string
     */
    public static String localize(String key) {
        // key must not be null, since it is compared below.
        Object result = LocalizationManager.parseWithArgs(LocalizationManager.instance.localizations, key, LocalizedString.State.LOCALIZED, new Object[0]);
        result = result.toString();
        // A result equal to the key is treated as not found and mapped to null.
        if (key.equals(result)) {
            return null;
        } else {
            return (String) result;
        }
    }
}
