package app.user;

/**
 * The price display settings of the user.
 */
public final class PriceSettings {

    private PriceSettings() {
    }

    /**
     * Net prices (else gross), as stored in the preferences.
     */
    public static boolean isUseNetPrice() {
        return PreferencesHolder.isUseNetPrice();
    }
}
