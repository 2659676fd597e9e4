/*
 * Supplies the country comparator with localized strings by looking up each key in
 * LocalizationManager and converting the result to a String.
 */
package app.ui2;

import com.calvitro.mobile.lib.commerce.data.localization.Country;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

public final class CountryLocalizer implements Country.CountryComparator.Localizator {

    @Override
    public final String localize(String key) {
        return LocalizationManager.localize(key).toString();
    }
}
