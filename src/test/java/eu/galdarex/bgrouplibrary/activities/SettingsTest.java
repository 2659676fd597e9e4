/*
 * Opens the settings through the side menu entry "Einstellungen" and checks what they show. The
 * first test runs without a login and needs only the settings fragment, found by its tag, and the
 * toolbar title. The second test logs in a key-account user and waits until the department spinner
 * is visible. It then reads the texts of the settings parts in view order and checks each title
 * against the value that follows it, and the security part at the end. Finally it compares window
 * positions so the security title sits above its row without overlapping it.
 */
package eu.galdarex.bgrouplibrary.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

import app.common2.CommonUtils;
import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.R;
import stubs.server.ShopBackend;

/** The side menu's "Einstellungen": the settings screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest extends AppTest {

    @Test
    public void settingsOpenFromTheSideMenu() {
        // No login comes first, so this checks that the settings open for the user the app starts
        // with.
        MainActivity main = AppDriver.startMain();
        Activity screen = AccountSteps.open(main, "Einstellungen");
        assertTrue("opens " + screen, screen instanceof SettingsActivity);
        AppDriver.show("settings", screen, screen.getWindow().getDecorView());
        assertTrue("the settings list", ((SettingsActivity) screen).getSupportFragmentManager().findFragmentByTag("SettingsFragment") != null);
        assertTrue(AppDriver.texts(screen.findViewById(R.id.toolbar)).contains("Einstellungen"));
    }

    /** A key-account user's settings: the department, catalogue and security parts, each under its title. */
    @Test
    public void userSeesEachPartUnderItsTitle() {
        MainActivity main = AppDriver.startMain();
        AppDriver.login(main, "kai.wagner@example.com", "secret5");
        AppDriver.await("user", () -> CommonUtils.getStoredUser() != null);
        Activity screen = AccountSteps.open(main, "Einstellungen");
        Fragment list = ((SettingsActivity) screen).getSupportFragmentManager().findFragmentByTag("SettingsFragment");
        // The spinner turning visible is taken as the sign that the departments have loaded.
        AppDriver.await("the departments", () -> list.getView().findViewById(R.id.spinner).getVisibility() == View.VISIBLE);
        // The parts are the first child of the first child of the fragment's root view, so this
        // depends on the settings layout's nesting.
        View parts = ((ViewGroup) ((ViewGroup) list.getView()).getChildAt(0)).getChildAt(0);
        AppDriver.show("settings-user", screen, parts);
        List<String> texts = AppDriver.texts(parts);
        // Each title must be followed directly by its value. If a title is missing, indexOf gives
        // -1 and subList(-1, 1) throws IndexOutOfBoundsException instead of failing the assertion.
        assertEquals(texts.toString(), Arrays.asList("Abteilung", "100600 - Eigene Abteilung"), texts.subList(texts.indexOf("Abteilung"), texts.indexOf("Abteilung") + 2));
        assertEquals(texts.toString(), Arrays.asList("Produkte", "Gesamtsortiment"), texts.subList(texts.indexOf("Produkte"), texts.indexOf("Produkte") + 2));
        // The security part must supply exactly the last three texts of the parts.
        assertEquals(Arrays.asList("Sicherheit", "Sicherheitseinstellungen öffnen", "PIN aus"), texts.subList(texts.size() - 3, texts.size()));
        // The security part's texts lie one under the other, not on one another.
        int[] title = new int[2];
        int[] row = new int[2];
        parts.findViewById(R.id.settings_auth_title).getLocationInWindow(title);
        parts.findViewById(R.id.settings_auth_row).getLocationInWindow(row);
        // Index 1 of a location is the y coordinate in the window. A title at y 100 with height 40
        // needs the row to start at 140 or lower.
        assertTrue(title[1] + " < " + row[1], title[1] + parts.findViewById(R.id.settings_auth_title).getHeight() <= row[1]);
    }
}
