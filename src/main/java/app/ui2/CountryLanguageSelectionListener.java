/*
 * Handles selection on a country or language spinner of a CountryLanguageFragment, chosen by kind:
 * 0 for country, any other value for language. A country choice rebuilds the language adapter from
 * that country's languages and refills the language list, then posts a deferred action. A language
 * choice updates the fragment's UI and, when auto change is on and both spinners have a selection,
 * applies the locale at once and notifies the fragment's listener.
 */
package app.ui2;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import app.runnable.DeferredAction;
import com.calvitro.mobile.lib.commerce.data.localization.Country;
import com.calvitro.mobile.lib.commerce.data.localization.Language;
import eu.galdarex.bgrouplibrary.fragments.CountryLanguageFragment;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

public final class CountryLanguageSelectionListener implements AdapterView.OnItemSelectedListener {
    
    public final int kind;
    public final CountryLanguageFragment mFragment;
    
    public CountryLanguageSelectionListener(CountryLanguageFragment fragment, int kind) {
        this.kind = kind;
        this.mFragment = fragment;
    }
    
    private void onCountrySelected(int position) {
        final CountryLanguageFragment fragment = mFragment;
        Country country = (Country) fragment.mCountryAdapter.getItem(position);
        if (country != null) {
            if (fragment.getSelectedCountry() != null) {
                // The language spinner is enabled only while the country spinner holds a
                // selection.
                fragment.mViews.languageSpinner.setEnabled(fragment.mViews.countrySpinner.getSelectedItem() != null);
                fragment.mLanguageAdapter = new LanguageAdapter(fragment, fragment.getContext(),
                        country.getLanguages().toArray(new Language[country.getLanguages().size()]));
                fragment.fillLanguages(country.getLanguages(), fragment.mInitialLanguage);
            }
            // Posted through a Handler on the current thread's looper, so the action runs after
            // this selection callback returns; it is posted whenever the item is non-null, even
            // when the fragment had no selected country.
            new Handler().post(new DeferredAction(this, 9));
        }
    }
    
    private void onLanguageSelected(int position) {
        CountryLanguageFragment fragment = mFragment;
        Language language = (Language) fragment.mLanguageAdapter.getItem(position);
        if (language != null) {
            fragment.updateUI();
            Country selectedCountry = (Country) fragment.mViews.countrySpinner.getSelectedItem();
            Language selectedLanguage = (Language) fragment.mViews.languageSpinner.getSelectedItem();
            if (fragment.mAutoChange && selectedCountry != null && selectedLanguage != null) {
                fragment.applyLanguageLocally(selectedCountry, selectedLanguage);
                // The save label is localized for the newly chosen country and language rather
                // than the current locale.
                fragment.mViews.submitButton.setText(LocalizationManager.loadAndLocalize("common_save", selectedCountry.getId(), selectedLanguage.getId()).toString());
                if (fragment.mListener != null) {
                    fragment.mListener.onLocaleSelected(selectedCountry, selectedLanguage);
                }
                // Both adapters are notified so their rows are redrawn.
                fragment.mCountryAdapter.notifyDataSetChanged();
                fragment.mLanguageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 0:
                // A position of -1 means no valid row, so nothing is done.
                if (position != -1) {
                    onCountrySelected(position);
                }
                break;
            default:
                if (position != -1) {
                    onLanguageSelected(position);
                }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        switch (kind) {
            case 0:
                break;
            default:
        }
    }
}
