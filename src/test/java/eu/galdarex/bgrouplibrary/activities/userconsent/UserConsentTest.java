/*
 * Checks the privacy-settings flow. The choose helper opens the consent screen from the side menu,
 * waits for the alert dialog, clicks the given button and waits for the screen to finish. The test
 * first accepts everything and checks four stored flags and the static analytics tracker. It then
 * re-runs the Application's onCreate and looks for the log line that switches analytics on.
 * Finally it denies everything and checks that the flags are false and the tracker is gone. Both
 * choices go through the same preferences, so their order matters.
 */
package eu.galdarex.bgrouplibrary.activities.userconsent;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import app.api3.PreferencesStore;
import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.activities.AccountSteps;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;
import eu.galdarex.bgrouplibrary.tools.AnalyticsTracker;
import eu.galdarex.utils.Logger;

/**
 * The side menu's "Datenschutzeinstellungen": the consent SDK's banner on the consent screen; the
 * user's choice is stored and handed to analytics, also at the next start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserConsentTest extends AppTest {

    /** Opens the consent screen from the side menu and answers the banner with this button. */
    private static Activity choose(MainActivity main, int button) {
        Activity screen = AccountSteps.open(main, "Datenschutzeinstellungen");
        // The failure message names the activity that actually opened.
        assertTrue("opens " + screen, screen instanceof UserConsentActivity);
        // The banner appears asynchronously, so the test polls until the latest dialog exists and
        // is showing.
        AppDriver.await("the consent banner", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog banner = ShadowAlertDialog.getLatestAlertDialog();
        banner.getButton(button).performClick();
        // Waiting for the screen to finish ensures the choice is handled before the preferences
        // are read.
        AppDriver.await("the consent screen closes", screen::isFinishing);
        // Clears the latest dialog, so the next call cannot find this old banner and click it
        // again.
        ShadowAlertDialog.reset();
        return screen;
    }

    @Test
    public void userAcceptsAllThenDeniesAll() {
        MainActivity main = AppDriver.startMain();
        AppDriver.startFirebase(main);
        SharedPreferences prefs = new PreferencesStore(main).preferences;

        choose(main, DialogInterface.BUTTON_POSITIVE);
        // The default is false, so only a stored true passes. The same holds for the next three
        // checks.
        assertTrue(prefs.getBoolean("ANALYTICS_ALLOWED", false));
        assertTrue(prefs.getBoolean("YOUTUBE_ALLOWED", false));
        assertTrue(prefs.getBoolean("MAPS_ALLOWED", false));
        assertTrue(prefs.getBoolean("CRASHLYTICS_ALLOWED", false));
        assertNotNull("analytics started", AnalyticsTracker.analytics);
        // The next start of the app's process (its Application's onCreate) switches analytics on again.
        Logger.init(true, false, false);
        // Drops earlier log entries, so only the restart's messages are searched.
        ShadowLog.clear();
        // Calling onCreate directly stands for a new process start within the same test.
        main.getApplication().onCreate();
        Logger.init(false, false, false);
        List<String> logged = new ArrayList<>();
        // Only the messages logged under the TrackingManager tag are collected.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TrackingManager")) {
            logged.add(item.msg);
        }
        assertTrue("logged " + logged, logged.contains("FIREBASE_ANALYTICS is turned ON"));

        choose(main, DialogInterface.BUTTON_NEGATIVE);
        // Here the default is true, so only a stored false passes.
        assertFalse(prefs.getBoolean("ANALYTICS_ALLOWED", true));
        assertFalse(prefs.getBoolean("MAPS_ALLOWED", true));
        assertFalse(prefs.getBoolean("CRASHLYTICS_ALLOWED", true));
        // Denying consent clears the static tracker that accepting had set.
        assertNull("analytics dropped", AnalyticsTracker.analytics);
    }
}
