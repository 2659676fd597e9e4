package eu.galdarex.bgrouplibrary.activities;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.await;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.chooseAndConfirm;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.launch;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.menuEntries;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.show;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import config.ServiceConfig;
import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.fragments.CountryLanguageDialogFragment;
import eu.galdarex.bgrouplibrary.fragments.CountryLanguageFragment;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import stubs.server.ShopBackend;

/**
 * The app's start as a phone runs it: the launcher intent of the package manager, the manifest's
 * Application, the app's own screens and requests against the backend stand-in. Each screen
 * reached is printed (title, texts) and drawn to target/start/NAME.png. Start command:
 * mvn -q test -Dtest=AppStartTest
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTest {

    @Test
    public void firstStartAsksForCountryAndLanguageAndTheSecondGoesStraightToTheMainScreen() {
        Activity first = launch();
        assertTrue("first start opens " + first, first instanceof LanguageActivity);
        // Before any texts are loaded, the choice reads the app's bundled texts: words, no keys.
        CountryLanguageDialogFragment dialog = (CountryLanguageDialogFragment) ((LanguageActivity) first)
                .getSupportFragmentManager().findFragmentByTag(CountryLanguageDialogFragment.TAG);
        CountryLanguageFragment choice = dialog.countryLanguageFragment;
        await("a country and language preselected", () -> texts(dialog.getDialog().getWindow().getDecorView()).contains("OK"));
        List<String> shown = texts(dialog.getDialog().getWindow().getDecorView());
        for (int i = 0; i < choice.mCountryAdapter.getCount(); i++) {
            shown.add(choice.mCountryAdapter.formatItem(choice.mCountryAdapter.getItem(i)));
        }
        assertTrue("first screen " + shown, shown.contains("OK") && shown.contains("Deutschland"));
        assertFalse("first screen " + shown, shown.stream().anyMatch(text -> text.matches("\\w+_\\w+")));
        MainActivity main = chooseAndConfirm((LanguageActivity) first, "DE", "de");
        assertTrue("the fetched texts replace the bundled ones",
                LocalizationManager.loadAndLocalize("settings_country_select", "DE", "de").isLocalized());
        List<String> entries = menuEntries(main);
        assertTrue("side menu entries " + entries, entries.size() > 0);

        // As after a new process: the choice comes from what the first start stored.
        freshProcess();
        Activity second = launch();
        assertTrue("second start opens " + second, second instanceof MainActivity);
        assertEquals("the stored country's site", "shop-de", ServiceConfig.baseSite);
        show("second-start-main", second, second.getWindow().getDecorView());
    }
}
