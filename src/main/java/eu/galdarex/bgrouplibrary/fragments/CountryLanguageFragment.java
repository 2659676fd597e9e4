/*
 * Shows a country spinner and a language spinner, and saves the chosen pair as the app's locale.
 * On view creation the baseline pair comes from saved state or from the repository's stored
 * selection. The spinners are filled from the repository's held country map, and the server's
 * country list then refills them through CountriesReceiver. fillData detaches both selection
 * listeners while it rebuilds the adapters and reattaches them afterwards. Applying the choice
 * runs through store. It writes the new ids to the repository, resets the client's sync time and
 * reloads the company with a callback that receives the previous ids.
 */
package eu.galdarex.bgrouplibrary.fragments;

import app.gift.ViewBindingHolder;

import app.ui2.CountryAdapter;
import app.ui2.LocaleSelectionListener;
import app.ui2.LanguageAdapter;
import app.ui2.LocalizationViewHolder;
import app.ui2.CountryLocalizer;
import app.ui2.CountryLanguageSelectionListener;

import app.lambdas.SortingComparator;
import app.binding.AfterSalesBinding;
import eu.galdarex.bgrouplibrary.databinding.FragmentSettingsCountryLanguageSettingBinding;
import eu.galdarex.bgrouplibrary.fragments.ClickHandler;
import app.ui.util.BaseDecoder;
import app.ui.common.ApiClient;
import callbacks.LocaleRefreshCallback;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.constraintlayout.widget.ConstraintLayout;

import eu.galdarex.bgrouplibrary.R;
import com.calvitro.mobile.lib.commerce.data.localization.Country;
import com.calvitro.mobile.lib.commerce.data.localization.CountryList;
import com.calvitro.mobile.lib.http.error.ErrorList;
import com.calvitro.mobile.lib.http.response.Response;
import eu.galdarex.bgrouplibrary.data.response.ResponseReceiver;
import com.calvitro.mobile.lib.commerce.data.localization.Language;
import eu.galdarex.bgrouplibrary.repository.LocalizationSelection;
import eu.galdarex.bgrouplibrary.repository.LocalizationRepository;
import eu.galdarex.bgrouplibrary.repository.CompanyRepository;
import eu.galdarex.bgrouplibrary.views.CustomProgressBar;
import eu.galdarex.bgrouplibrary.views.NoSelectionSpinner;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CountryLanguageFragment extends MasterFragment {
    public LocaleSelectionListener mListener;
    public boolean mAutoChange = false;
    public CountryAdapter mCountryAdapter;
    public LanguageAdapter mLanguageAdapter;
    /**
     * The initial language and country are the baseline that hasDataChanged compares against, and
     * they are what onSaveInstanceState keeps.
     */
    public Language mInitialLanguage;
    public Country mInitialCountry;
    public LocalizationViewHolder mViews;
    private LocalizationRepository mRepository;
    /**
     * Each spinner gets one listener instance, built once, so enableUserInteractionListener
     * reattaches the same objects every time.
     */
    private final AdapterView.OnItemSelectedListener mCountryListener = new CountryLanguageSelectionListener(this, 0);
    private final AdapterView.OnItemSelectedListener mLanguageListener = new CountryLanguageSelectionListener(this, 1);


    /**
     * Must be paired with enableUserInteractionListener, as fillData does, or the spinners stay
     * without selection listeners.
     */
    private void disableUserInteractionListener() {
        mViews.countrySpinner.setOnItemSelectedListener(null);
        mViews.languageSpinner.setOnItemSelectedListener(null);
    }

    private void enableUserInteractionListener() {
        mViews.countrySpinner.setOnItemSelectedListener(mCountryListener);
        mViews.languageSpinner.setOnItemSelectedListener(mLanguageListener);
    }


    /**
     * Collections.sort reorders the caller's list in place, which is why fillData passes a fresh
     * ArrayList of the map's values. initialSelection is cleared before setSelection so the
     * spinner shows the chosen country rather than its empty state.
     */
    private void fillCountries(List<Country> countries, Country selectedCountry) {

        Collections.sort(countries, new Country.CountryComparator(new CountryLocalizer()));
        mCountryAdapter = new CountryAdapter(this, getContext(), countries.toArray(new Country[countries.size()]));
        mViews.countrySpinner.setAdapter(mCountryAdapter);
        if (selectedCountry != null) {
            NoSelectionSpinner countrySpinner = mViews.countrySpinner;
            int position = mCountryAdapter.getPosition(selectedCountry);
            countrySpinner.initialSelection = false;
            countrySpinner.spinner.setSelection(position);
        }
    }


    /**
     * The order matters: listeners come off first, then countries, then languages. With no
     * country, the language spinner gets an empty list and is disabled, so a language can't be
     * picked before a country.
     */
    private void fillData(Country selectedCountry, Language selectedLanguage) {
        disableUserInteractionListener();

        fillCountries(new ArrayList<>(mRepository.countries.values()), selectedCountry);
        if (selectedCountry != null) {
            fillLanguages(selectedCountry.getLanguages(), selectedLanguage);
        } else {
            fillLanguages(new ArrayList<>(), null);
        }
        // The flag follows the country passed in, not the spinner's resulting selection.
        mViews.languageSpinner.setEnabled(selectedCountry != null);

        enableUserInteractionListener();
    }


    public void setTitleVisible(boolean visible) {
        mViews.title.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    public void setApplyButtonVisible(boolean visible) {
        mViews.submitButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without a parent, and the root is later cast to ConstraintLayout
        // and returned.
        View view = inflater.inflate(R.layout.fragment_settings_country_language_setting, null, false);
        // i always holds the id of the view being checked, so the exception below names the first
        // missing one. For example, if spinnerCountry is absent, i is R.id.spinnerCountry when the
        // chain falls through.
        int i = R.id.applyButton;
        SimpleProgressButton applyButton = (SimpleProgressButton) BaseDecoder.findDescendantView(view, R.id.applyButton);
        if (applyButton != null) {
            i = R.id.loadingCountries;
            CustomProgressBar loadingCountries = (CustomProgressBar) BaseDecoder.findDescendantView(view, R.id.loadingCountries);
            if (loadingCountries != null) {
                i = R.id.loadingLanguages;
                CustomProgressBar loadingLanguages = (CustomProgressBar) BaseDecoder.findDescendantView(view, R.id.loadingLanguages);
                if (loadingLanguages != null) {
                    i = R.id.mpSep0;
                    View mpSep0 = BaseDecoder.findDescendantView(view, R.id.mpSep0);
                    if (mpSep0 != null) {
                        i = R.id.mpSep1;
                        View mpSep1 = BaseDecoder.findDescendantView(view, R.id.mpSep1);
                        if (mpSep1 != null) {
                            i = R.id.spinnerCountry;
                            NoSelectionSpinner spinnerCountry = (NoSelectionSpinner) BaseDecoder.findDescendantView(view, R.id.spinnerCountry);
                            if (spinnerCountry != null) {
                                i = R.id.spinnerLanguage;
                                NoSelectionSpinner spinnerLanguage = (NoSelectionSpinner) BaseDecoder.findDescendantView(view, R.id.spinnerLanguage);
                                if (spinnerLanguage != null) {
                                    i = R.id.tvCountryTitle;
                                    if (((TextViewFont) BaseDecoder.findDescendantView(view, R.id.tvCountryTitle)) != null) {
                                        i = R.id.tvLanguageTitle;
                                        if (((TextViewFont) BaseDecoder.findDescendantView(view, R.id.tvLanguageTitle)) != null) {
                                            i = R.id.tvTitle;
                                            if (((TextViewLocalizable) BaseDecoder.findDescendantView(view, R.id.tvTitle)) != null) {
                                                i = R.id.txtCountry;
                                                if (((TextViewFont) BaseDecoder.findDescendantView(view, R.id.txtCountry)) != null) {
                                                    i = R.id.txtLanguage;
                                                    if (((TextViewFont) BaseDecoder.findDescendantView(view, R.id.txtLanguage)) != null) {
                                                        i = R.id.txtTitle;
                                                        TextViewFont txtTitle = (TextViewFont) BaseDecoder.findDescendantView(view, R.id.txtTitle);
                                                        if (txtTitle != null) {
                                                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                                            setViewBinding(FragmentSettingsCountryLanguageSettingBinding.bind(view));

                                                            LocalizationViewHolder viewHolder = new LocalizationViewHolder();
                                                            mViews = viewHolder;

                                                            viewHolder.title = txtTitle;
                                                            viewHolder.languageSpinner = spinnerLanguage;
                                                            viewHolder.countrySpinner = spinnerCountry;
                                                            viewHolder.submitButton = applyButton;

                                                            mRepository = LocalizationRepository.getInstance(ApiClient.instance);

                                                            // Index 0 holds the language and index 1 the
                                                            // country, matching the order written in
                                                            // onSaveInstanceState.
                                                            if (savedInstanceState != null && savedInstanceState.getSerializable("state.data") != null) {
                                                                Object[] tmpArray = (Object[]) savedInstanceState.getSerializable("state.data");
                                                                mInitialLanguage = (Language) (tmpArray[0]);
                                                                mInitialCountry = (Country) (tmpArray[1]);
                                                            } else {
                                                                // Without saved state, the baseline is resolved from
                                                                // the repository's current country and language ids.
                                                                LocalizationSelection localizationSelection = mRepository.getSelection(getContext(), mRepository.countryId, mRepository.languageId, true);

                                                                mInitialCountry = localizationSelection.country;
                                                                mInitialLanguage = localizationSelection.language;
                                                            }

                                                            fillData(mInitialCountry, mInitialLanguage);
                                                            // The held list is the stored one; the server's
                                                            // current list fills the spinners again once it is in.
                                                            mRepository.fetchCountries(new CountriesReceiver());

                                                            mViews.submitButton.setOnClickListener(new ClickHandler(this, 29));

                                                            // A missing arguments bundle or a missing key counts
                                                            // as true, so the title and apply button show by
                                                            // default.
                                                            mViews.title.setVisibility((getArguments() == null || getArguments().getBoolean("arg.show.title", true)) ? View.VISIBLE : View.GONE);
                                                            mViews.submitButton.setVisibility((getArguments() == null || getArguments().getBoolean("arg.show.apply.button", true)) ? View.VISIBLE : View.GONE);

                                                            mViews.countrySpinner.spinner.setNotifySame(true);
                                                            mViews.languageSpinner.spinner.setNotifySame(true);

                                                            // Enables the apply button only if the restored or
                                                            // resolved pair already differs from the baseline.
                                                            updateUI();

                                                            return constraintLayout;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }


    /**
     * The server's country list is in: a choice not made yet starts from the selection it
     * resolves (device locale or stored choice), and the spinners are filled again.
     */
    private final class CountriesReceiver extends ResponseReceiver<CountryList> {
        @Override
        public void onResponse(Response<CountryList> response) {
            // The response can arrive after the fragment is detached or before the views exist,
            // and then nothing is touched.
            if (!isAdded() || mViews == null) {
                return;
            }
            Country country = getSelectedCountry();
            Language language = getSelectedLanguage();
            // The baseline is reset only when no country is selected yet. A pair the user has
            // already picked is kept and refilled into the new adapters, and the old baseline
            // stays.
            if (country == null) {
                LocalizationSelection selection = mRepository.getSelection(getContext(), mRepository.countryId, mRepository.languageId, true);
                mInitialCountry = selection.country;
                mInitialLanguage = selection.language;
                country = mInitialCountry;
                language = mInitialLanguage;
            }
            fillData(country, language);
            updateUI();
        }

        @Override
        public void onError(Response<ErrorList> response) {
        }
    }


    // Entry point used by the apply button's click listener
    public static void dispatchApplyClick(CountryLanguageFragment fragment, View view) {
        fragment.handleApplyClick(view);
    }


    private void handleApplyClick(View view) {
        store(true);
    }


    @Override
    public void onStart() {
        super.onStart();

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the baseline pair, not the spinners' current positions, so after recreation the
        // spinners start from the baseline again.
        super.onSaveInstanceState(outState);

        outState.putSerializable("state.data", new java.io.Serializable[]{mInitialLanguage, mInitialCountry});
    }


    public void setListener(LocaleSelectionListener listener) {
        mListener = listener;
    }


    public void setAutoChange(boolean autoChange) {
        mAutoChange = autoChange;
    }


    /**
     * Returns false and does nothing else unless both spinners have a selection. With forceStore
     * the client is logged out before the locale changes.
     */
    public boolean store(boolean forceStore) {
        Country selectedCountry = getSelectedCountry();
        Language selectedLanguage = getSelectedLanguage();
        if (selectedCountry == null || selectedLanguage == null) {
            return false;
        }

        if (forceStore) {
            ApiClient.logout();
        }

        showProgressDialog(selectedCountry, selectedLanguage);

        LocalizationRepository repository = mRepository;
        Context context = getContext();
        ViewBindingHolder callback = new ViewBindingHolder(25, this, selectedCountry);
        // The previous selection is handed to the refresh callback
        String previousCountryId = repository.countryId;
        String previousLanguageId = repository.languageId;
        repository.setLocale(context, selectedCountry.getId(), selectedLanguage.getId());
        // Zeroing lastSyncTime comes before the company reload that follows.
        ApiClient.instance.lastSyncTime = 0L;
        CompanyRepository.getInstance(context).loadCompany(context, true, new LocaleRefreshCallback(repository, context, callback, previousCountryId, previousLanguageId), true);

        return true;
    }


    public final Country getSelectedCountry() {
        // A position of -1 stands for "no selection" when the spinner has no selectedItem. Before
        // any adapter is set, or at -1, the result is null.
        int position = mViews.countrySpinner.selectedItem != null ? mViews.countrySpinner.getSelectedItemPosition() : -1;
        return mCountryAdapter != null && position >= 0 ? (Country) mCountryAdapter.getItem(position) : null;
    }


    private Language getSelectedLanguage() {
        int position = mViews.languageSpinner.selectedItem != null ? mViews.languageSpinner.getSelectedItemPosition() : -1;
        return mLanguageAdapter != null && position >= 0 ? (Language) mLanguageAdapter.getItem(position) : null;
    }


    public Country getCountry() {
        return getSelectedCountry();
    }


    public Language getLanguage() {
        return getSelectedLanguage();
    }


    /**
     * Sorts the given list in place, and fillData passes the selected country's own language list
     * directly. initialSelection is cleared before setSelection, as in fillCountries.
     */
    public final void fillLanguages(List<Language> list, Language selectedLanguage) {
        Collections.sort(list, new SortingComparator(9));
        mLanguageAdapter = new LanguageAdapter(this, getContext(), list.toArray(new Language[list.size()]));
        mViews.languageSpinner.setAdapter(mLanguageAdapter);
        if (selectedLanguage != null) {
            NoSelectionSpinner languageSpinner = mViews.languageSpinner;
            int position = mLanguageAdapter.getPosition(selectedLanguage);
            languageSpinner.initialSelection = false;
            languageSpinner.spinner.setSelection(position);
        }
    }


    /**
     * Only the button's loading state changes. The country and language arguments are not read.
     */
    private void showProgressDialog(Country selectedCountry, Language selectedLanguage) {
        mViews.submitButton.setLoading(true);
    }


    public final void hideProgressDialog() {
        mViews.submitButton.setLoading(false);
    }


    /**
     * Both spinners need a selection. After that, any difference from the baseline counts, and so
     * does a null baseline. For example, with baseline (A, X), picking (B, X) gives true, and with
     * a null baseline language any complete pair gives true.
     */
    public boolean hasDataChanged() {
        return getSelectedCountry() != null && getSelectedLanguage() != null && (mInitialLanguage == null || !mInitialLanguage.equals(getSelectedLanguage()) || (mInitialCountry == null || !mInitialCountry.equals(getSelectedCountry())));
    }


    /**
     * Both spinners are made visible on every call, and the button tracks hasDataChanged.
     */
    public final void updateUI() {
        mViews.submitButton.setEnabled(hasDataChanged());
        mViews.countrySpinner.setVisibility(View.VISIBLE);
        mViews.languageSpinner.setVisibility(View.VISIBLE);
    }


}
