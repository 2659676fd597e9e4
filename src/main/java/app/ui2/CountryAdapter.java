/*
 * Spinner adapter for Country objects that shows each country's name localized. When the owning
 * CountryLanguageFragment has both a country and a language selected, the name is looked up
 * against those ids through loadAndLocalize. Otherwise plain localize is used. The selection is
 * read again for every row that is formatted.
 */
package app.ui2;

import android.content.Context;

import com.calvitro.mobile.lib.commerce.data.localization.Country;
import com.calvitro.mobile.lib.commerce.data.localization.Language;
import eu.galdarex.bgrouplibrary.fragments.CountryLanguageFragment;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

public final class CountryAdapter extends BaseDropDownAdapter {

  public final CountryLanguageFragment countryLanguageFragment;

  public CountryAdapter(CountryLanguageFragment countryLanguageFragment, Context context,
      Country[] countries) {
    super(context, countries);
    this.countryLanguageFragment = countryLanguageFragment;
  }

  @Override
  public final String formatItem(Object item) {

    Country c = (Country) item;

    Object d;
    Country selectedCountry = countryLanguageFragment.getCountry();
    Language selectedLanguage = countryLanguageFragment.getLanguage();

    // Both selections must be non-null for the id-based lookup; if either is missing, the default
    // localization is used.
    if (selectedCountry == null || selectedLanguage == null) {
      d = LocalizationManager.localize(c.getName());
    } else {
      d = LocalizationManager.loadAndLocalize(c.getName(), countryLanguageFragment.getCountry().getId(),
          countryLanguageFragment.getLanguage().getId());
    }

    return d.toString();
  }
}
