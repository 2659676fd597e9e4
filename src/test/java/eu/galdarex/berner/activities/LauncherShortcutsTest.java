/*
 * Checks that each dynamic launcher shortcut the main screen publishes starts the app on its own
 * screen. The first test logs a user in and re-runs the main page's refresh until exactly three
 * shortcuts exist. It then launches each shortcut's intent, follows the splash screen to the main
 * screen, and reads the intent that main screen starts next. The second test skips the login and
 * reads the shortcuts once the side menu has entries.
 */
package eu.galdarex.berner.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;

/** The launcher shortcuts the main screen sets: each starts the app on its screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class LauncherShortcutsTest extends AppTest {

    @Test
    public void eachShortcutStartsTheAppOnItsScreen() {
        MainActivity main = AppDriver.startMain();
        AppDriver.login(main, "anna.schmidt@example.com", "secret1");
        ShortcutManager manager = main.getSystemService(ShortcutManager.class);
        // The main screen sets them while it builds its side menu.
        AppDriver.await("the signed-in user's shortcuts", () -> {
            // Each pass rebuilds the main page and runs the looper, so a rebuild that happens
            // after the login finishes is also seen; await fails after 20 s.
            main.refreshData();
            AppDriver.idle();
            // Only exactly three ends the wait, so a fourth shortcut would also time out here.
            return manager.getDynamicShortcuts().size() == 3;
        });
        // Keyed like "Scanner Serienscan", that is the shortcut's id, a space, then its short
        // label.
        Map<String, String> opened = new LinkedHashMap<>();
        for (ShortcutInfo shortcut : manager.getDynamicShortcuts()) {
            // The launcher starts the shortcut's intent: the splash screen, then the main screen, which
            // opens the shortcut's screen.
            Activity splash = AppDriver.start(new Intent(shortcut.getIntent()));
            // The shortcut main screen is built from what the splash screen starts, just as in a
            // normal launch.
            Activity shortcutMain = AppDriver.next(splash);
            // A one-slot array lets the lambda store the intent it polls for.
            Intent[] screen = new Intent[1];
            // getNextStartedActivity removes the intent it returns, so the assignment inside the
            // condition is the only place the result is kept.
            AppDriver.await("the screen of " + shortcut.getId(), () -> (screen[0] = shadowOf(shortcutMain).getNextStartedActivity()) != null);
            // The shortcut's screen is never built; only its component class name is read, after
            // the simple name of the screen that started it.
            opened.put(shortcut.getId() + " " + shortcut.getShortLabel(), shortcutMain.getClass().getSimpleName() + " > " + screen[0].getComponent().getClassName());
        }
        Map<String, String> expected = new LinkedHashMap<>();
        expected.put("Scanner Serienscan", "MainActivity > eu.galdarex.bgrouplibrary.activities.ScannerActivity");
        expected.put("Bookmark Merklisten", "MainActivity > eu.galdarex.bgrouplibrary.activities.bookmarks.BookmarkListActivity");
        expected.put("Chemie Chemiedatenbank", "MainActivity > eu.galdarex.bgrouplibrary.activities.chemical.ChemicalListActivity");
        // Both sides are sorted by key, so the order the manager returns the shortcuts in does not
        // matter.
        assertEquals(new TreeMap<>(expected), new TreeMap<>(opened));
    }

    /** Without a signed-in user only the scanner shortcut is set (bookmarks and chemicals need an account). */
    @Test
    public void anAnonymousUserGetsOnlyTheScannerShortcut() {
        MainActivity main = AppDriver.startMain();
        // menuEntries waits until the side menu has items, and the shortcuts are read after that.
        AppDriver.menuEntries(main);
        List<String> ids = new ArrayList<>();
        for (ShortcutInfo shortcut : main.getSystemService(ShortcutManager.class).getDynamicShortcuts()) {
            ids.add(shortcut.getId() + " " + shortcut.getShortLabel());
        }
        // Only the scanner entry may be present, with nothing before or after it.
        assertEquals(Arrays.asList("Scanner Serienscan"), ids);
    }
}
