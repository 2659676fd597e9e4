package eu.galdarex.bgrouplibrary.activities;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import eu.galdarex.berner.activities.MainActivity;
import stubs.server.ShopBackend;

/** The side menu's "Einstellungen": the settings screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest extends AppTest {

    @Test
    public void settingsOpenFromTheSideMenu() {
        MainActivity main = AppDriver.startMain();
        Activity screen = AccountSteps.open(main, "Einstellungen");
        assertTrue("opens " + screen, screen instanceof SettingsActivity);
        AppDriver.show("settings", screen, screen.getWindow().getDecorView());
        assertTrue("the settings list", ((SettingsActivity) screen).getSupportFragmentManager().findFragmentByTag("SettingsFragment") != null);
    }
}
