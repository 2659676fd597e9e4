/*
 * Spinner adapter for Language objects that shows each language's name localized. When the owning
 * CountryLanguageFragment has both a country and a language selected, the name is looked up
 * against those ids through loadAndLocalize. Otherwise plain localize is used.
 */
package app.ui2;

import android.content.Context;

import com.calvitro.mobile.lib.commerce.data.localization.Country;
import com.calvitro.mobile.lib.commerce.data.localization.Language;
import eu.galdarex.bgrouplibrary.fragments.CountryLanguageFragment;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

public final class LanguageAdapter extends BaseDropDownAdapter {

  public final CountryLanguageFragment countryLanguageFragment;

  public LanguageAdapter(CountryLanguageFragment countryLanguageFragment, Context context,
      Language... languages) {
    // Because of varargs, callers can pass languages one by one or as an array; either way they
    // reach the base adapter as an array.
    super(context, languages);
    this.countryLanguageFragment = countryLanguageFragment;
  }

  @Override
  public final String formatItem(Object object) {

    Language l = (Language) object;

    Object d;
    Country selectedCountry = countryLanguageFragment.getCountry();
    Language selectedLanguage = countryLanguageFragment.getLanguage();

    // Both selections must be non-null for the id-based lookup; if either is missing, the default
    // localization is used.
    if (selectedCountry == null || selectedLanguage == null) {
      d = LocalizationManager.localize(l.getName());
    } else {
      d = LocalizationManager.loadAndLocalize(l.getName(), countryLanguageFragment.getCountry().getId(),
          countryLanguageFragment.getLanguage().getId());
    }

    return d.toString();
  }
}
