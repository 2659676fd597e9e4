/*
 * Runs the country and language part of the settings end to end in Robolectric. It picks countries
 * and languages in CountryLanguageFragment's spinners, applies, and follows the restart through
 * SplashActivity to a new MainActivity, checking ServiceConfig.baseSite, the company from
 * CompanyRepository and a localized tab text. A second test starts with an English first-start
 * choice and checks the settings texts. Positions come from AppDriver.position by code, so a value
 * can be picked only once its adapter holds it.
 */
package eu.galdarex.bgrouplibrary.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import config.ServiceConfig;
import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.activities.AccountSteps;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;
import eu.galdarex.bgrouplibrary.activities.LanguageActivity;
import eu.galdarex.bgrouplibrary.activities.SettingsActivity;
import eu.galdarex.bgrouplibrary.activities.SplashActivity;
import eu.galdarex.bgrouplibrary.repository.CompanyRepository;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

/**
 * The settings' country and language: after the first start (Germany, German) the user picks the
 * United Kingdom (the settings read English before Save), then Austria and applies; the app
 * starts again on the Austrian shop with its texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsCountryLanguageTest extends AppTest {

    @Test
    public void userChangesTheCountryInTheSettingsAndTheAppLoadsThatShop() {
        MainActivity main = AppDriver.startMain();
        // Applying a country logs out.
        AppDriver.startFirebase(main);
        // The German tab text confirms the first start's language before anything changes.
        assertEquals("Mein Konto", LocalizationManager.localize("tab_bar_customer_menu").toString());
        SettingsActivity screen = (SettingsActivity) AccountSteps.open(main, "Einstellungen");
        // A one-element array lets the lambda pass the fragment it found back out, since a lambda
        // can only read effectively final locals.
        CountryLanguageFragment[] shown = new CountryLanguageFragment[1];
        AppDriver.await("the settings' country list", () -> {
            SettingsFragment settings = (SettingsFragment) screen.getSupportFragmentManager().findFragmentByTag("SettingsFragment");
            // The settings fragment may not exist yet, so a null lookup keeps the wait going
            // instead of failing.
            shown[0] = settings == null ? null : (CountryLanguageFragment) settings.getChildFragmentManager().findFragmentByTag("tag.fragment.language");
            return shown[0] != null && shown[0].mCountryAdapter != null && AppDriver.position(shown[0].mCountryAdapter, "AT") >= 0;
        });
        CountryLanguageFragment choice = shown[0];
        AppDriver.show("settings-country", screen, screen.getWindow().getDecorView());

        // Before Save the settings read the picked language's texts (the bundled ones until fetched).
        AppDriver.pick(choice.mViews.countrySpinner, AppDriver.position(choice.mCountryAdapter, "UK"));
        // Picking a country reloads the language list, so the language is picked only after en is
        // in the new adapter.
        AppDriver.await("languages of UK", () -> choice.mLanguageAdapter != null && AppDriver.position(choice.mLanguageAdapter, "en") >= 0);
        AppDriver.pick(choice.mViews.languageSpinner, AppDriver.position(choice.mLanguageAdapter, "en"));
        AppDriver.show("settings-country-picked-uk", screen, screen.getWindow().getDecorView());
        List<String> picked = AppDriver.texts(screen.getWindow().getDecorView());
        // The regular expression rejects any text shaped like an untranslated key, meaning
        // lowercase words joined by underscores such as tab_bar_customer_menu.
        assertTrue("texts " + picked, picked.contains("Country and language") && picked.contains("Notifications")
                && picked.contains("Default cost centre") && picked.stream().noneMatch(t -> t.matches("[a-z]+(_[a-z]+)+")));

        AppDriver.pick(choice.mViews.countrySpinner, AppDriver.position(choice.mCountryAdapter, "AT"));
        AppDriver.await("languages of AT", () -> choice.mLanguageAdapter != null && AppDriver.position(choice.mLanguageAdapter, "de") >= 0);
        AppDriver.pick(choice.mViews.languageSpinner, AppDriver.position(choice.mLanguageAdapter, "de"));
        // Waits for the submit button to become enabled before clicking it.
        AppDriver.await("apply enabled", () -> choice.mViews.submitButton.button.isEnabled());
        choice.mViews.submitButton.button.performClick();

        // AppDriver.next follows the next activity started from the given one: first the splash
        // screen, then the main screen.
        Activity splash = AppDriver.next(screen);
        assertTrue("the app starts again: " + splash, splash instanceof SplashActivity);
        Activity again = AppDriver.next(splash);
        assertTrue("then the main screen: " + again, again instanceof MainActivity);
        // The static service config must already name shop-at once the new main screen is up, even
        // before the company data arrives.
        assertEquals("shop-at", ServiceConfig.baseSite);
        AppDriver.await("the Austrian shop", () -> CompanyRepository.getInstance(again).getCompany() != null
                && "shop-at".equals(CompanyRepository.getInstance(again).getCompany().getUid()));
        // The same key as at the start now yields the Austrian shop's text.
        assertEquals("Mein Kundenkonto", LocalizationManager.localize("tab_bar_customer_menu").toString());
    }

    @Test
    public void afterAnEnglishFirstStartTheSettingsReadInEnglish() {
        // chooseAndConfirm takes the first-start language screen through the UK and en choice and
        // returns the main screen it leads to.
        MainActivity main = AppDriver.chooseAndConfirm((LanguageActivity) AppDriver.launch(), "UK", "en");
        // The account menu entry is now looked up by its English label.
        SettingsActivity screen = (SettingsActivity) AccountSteps.open(main, "Settings");
        AppDriver.await("the settings", () -> screen.getSupportFragmentManager().findFragmentByTag("SettingsFragment") != null);
        AppDriver.show("settings-uk", screen, screen.getWindow().getDecorView());
        List<String> texts = AppDriver.texts(screen.getWindow().getDecorView());
        // Both the section heading and the Save button must read in English.
        assertTrue("texts " + texts, texts.contains("Country and language") && texts.contains("Save"));
    }
}
