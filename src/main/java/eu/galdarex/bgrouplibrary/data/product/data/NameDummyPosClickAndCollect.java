/*
 * Singleton that returns the localized text for the key stock_reset_location, looked up afresh on
 * every get() call.
 */
package eu.galdarex.bgrouplibrary.data.product.data;

import eu.galdarex.bgrouplibrary.tools.LocalizationManager;


public final class NameDummyPosClickAndCollect {
    public static final NameDummyPosClickAndCollect INSTANCE = new NameDummyPosClickAndCollect();

    private NameDummyPosClickAndCollect() {
    }

    public final String get() {
        return LocalizationManager.localize("stock_reset_location").toString();
    }
}
