/*
 * Sets an app PIN through the settings and checks that the security row then demands it. A
 * logged-in user opens the security screen from the settings and taps its change button. On the
 * PIN screen the user types the same four digits twice through type. After that the PIN screen
 * must be finishing and the repository must hold a PIN for the stored user. A second tap on the
 * same settings row must now open the PIN screen instead of the security screen.
 */
package eu.galdarex.bgrouplibrary.activities;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.common2.CommonUtils;
import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.repository.SecurityMeasuresRepository;
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton;

/**
 * The settings' security row: a logged-in user sets an app PIN (entered twice on the PIN screen),
 * and the security settings then ask for it first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SecurityTest extends AppTest {

    /** Taps the digits on the PIN screen's number pad. */
    private static void type(Activity pin, String digits) {
        // Each key on the pad is found by a tag equal to its digit, so "4711" taps the keys tagged
        // 4, 7, 1 and 1. The idle after each tap lets the screen handle one digit before the next.
        View pad = pin.findViewById(R.id.numpad);
        for (char digit : digits.toCharArray()) {
            pad.findViewWithTag(String.valueOf(digit)).performClick();
            AppDriver.idle();
        }
    }

    @Test
    public void userSetsAPinThatTheSecuritySettingsThenAskFor() {
        MainActivity main = AppDriver.startMain();
        AppDriver.login(main, "anna.schmidt@example.com", "secret1");
        // The settings are opened only once the main screen holds a user that isn't anonymous. The
        // login call alone does not assert that.
        AppDriver.await("the main screen's user", () -> main.currentUser != null && !main.currentUser.isAnonymous());
        Activity settings = AccountSteps.open(main, "Einstellungen");
        assertTrue("opens " + settings, settings instanceof SettingsActivity);
        View row = settings.findViewById(R.id.settings_auth_row);
        row.performClick();
        Activity security = AppDriver.next(settings);
        assertTrue("opens " + security, security instanceof SecurityActivity);
        AppDriver.show("security", security, security.getWindow().getDecorView());
        ((SimpleProgressButton) ((SecurityActivity) security).viewHolder.buttonChange).button.performClick();
        Activity pin = AppDriver.next(security);
        assertTrue("opens " + pin, pin instanceof PinActivity);
        // The first entry sets the PIN and the second confirms it. Only after the second entry
        // must the PIN screen be finishing.
        type(pin, "4711");
        type(pin, "4711");
        assertTrue("the PIN screen closes", pin.isFinishing());
        // The stored measures for the stored user are checked, not just that the screen closed.
        assertTrue("the PIN is kept", SecurityMeasuresRepository.getInstance(settings).getMeasures(CommonUtils.getStoredUser()).hasPin());

        // The same row that opened the security screen before must now lead to the PIN screen
        // first.
        row.performClick();
        Activity asked = AppDriver.next(settings);
        assertTrue("asks for the PIN: " + asked, asked instanceof PinActivity);
    }
}
