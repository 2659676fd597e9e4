/*
 * Callback for a chosen country and language pair, and for setting a filter's visibility from
 * loading and error flags.
 */
package app.ui2;

import com.calvitro.mobile.lib.commerce.data.localization.Country;
import com.calvitro.mobile.lib.commerce.data.localization.Language;

public interface LocaleSelectionListener {

  void onLocaleSelected(Country country, Language language);

  void setFilterVisibility(boolean loading, boolean error);
}
