/*
 * Drives the app under Robolectric through the one-time-password screen. The first test puts a
 * one-time password on the backend store and logs in with it. It then catches the intent that
 * MainActivity fires for AccountOneTimePasswordActivity and starts that screen itself. After
 * typing a matching new password, it waits until the backend holds that password and has cleared
 * the one-time one. The second test opens the screen directly and checks that mismatched entries
 * are refused on the screen, leaving the backend unchanged.
 */
package eu.galdarex.bgrouplibrary.activities.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;

/**
 * A login with the one-time password the server mailed (forgotten password): the app then asks for
 * a new password on its own screen, and the new one replaces the one-time one at the backend.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountOneTimePasswordTest extends AppTest {

    @Test
    public void loginWithTheOneTimePasswordAsksForANewOne() {
        // The one-time password is set before the app starts, so the login below is a one-time
        // login.
        backend.store.user("tom.becker@example.com").oneTimePassword = "Kx7mQ2pa";
        MainActivity main = AppDriver.startMain();
        AppDriver.login(main, "tom.becker@example.com", "Kx7mQ2pa");
        // A one-element array lets the lambda keep the match, since a lambda cannot assign a local
        // variable.
        Intent[] started = new Intent[1];
        AppDriver.await("the one-time password screen", () -> {
            // getNextStartedActivity takes intents off the queue, so each poll drops the intents
            // that don't match. Once the match is seen, the array keeps it, because a later poll
            // would return null.
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(AccountOneTimePasswordActivity.class.getName())) {
                started[0] = next;
            }
            return started[0] != null;
        });
        // Robolectric only records started activities, so the captured intent has to be launched
        // explicitly.
        AccountOneTimePasswordActivity screen = (AccountOneTimePasswordActivity) AppDriver.start(started[0]);
        AppDriver.show("one-time-password", screen, screen.getWindow().getDecorView());
        ((EditText) screen.findViewById(R.id.et_otp_new_password)).setText("summer26");
        ((EditText) screen.findViewById(R.id.et_otp_repeat_password)).setText("summer26");
        screen.findViewById(R.id.btn_otp_change_password).performClick();
        // The change reaches the backend asynchronously, so the test polls instead of asserting at
        // once.
        AppDriver.await("the new password at the backend", () -> "summer26".equals(backend.store.user("tom.becker@example.com").password));
        // Once the new password has arrived, the one-time password must be gone.
        assertNull(backend.store.user("tom.becker@example.com").oneTimePassword);
        AppDriver.await("the screen closes", screen::isFinishing);
    }

    @Test
    public void differingNewPasswordsAreRefusedOnTheScreen() {
        MainActivity main = AppDriver.startMain();
        // The screen is opened without a login, because only its local check is exercised.
        AccountOneTimePasswordActivity screen = (AccountOneTimePasswordActivity) AppDriver.start(new Intent(main, AccountOneTimePasswordActivity.class));
        EditText newPassword = screen.findViewById(R.id.et_otp_new_password);
        // The password is read before the click, so the later equality proves the backend was not
        // touched.
        String before = backend.store.user("anna.schmidt@example.com").password;
        newPassword.setText("summer26");
        ((EditText) screen.findViewById(R.id.et_otp_repeat_password)).setText("summer27");
        screen.findViewById(R.id.btn_otp_change_password).performClick();
        // Flushes the main looper so that the click has been fully handled before the checks.
        AppDriver.idle();
        // getError returns a CharSequence. String.valueOf turns a missing error into the text
        // "null", which fails the comparison.
        assertEquals("Die Passwörter stimmen nicht überein.", String.valueOf(newPassword.getError()));
        assertEquals(before, backend.store.user("anna.schmidt@example.com").password);
        // The screen stays open so the user can correct the entries.
        assertFalse(screen.isFinishing());
    }
}
