/*
 * Tests the account screen that the side menu header's edit button opens for a logged-in user.
 * openAccount performs the shared steps: start and set up the app, log in, wait for a
 * non-anonymous user on the main screen, open the drawer, tap the edit button, and build the
 * screen this starts. One test waits for the user's data to fill the fields and compares them with
 * fixed values. The other opens the password screen. There, a differing repeat must be refused
 * without changing the backend's stored password, and a matching one must update the password and
 * close the screen.
 */
package eu.galdarex.berner.activities.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.callbacks.SideMenuActivity;
import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;
import eu.galdarex.bgrouplibrary.activities.user.AccountPasswordActivity;
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton;

/**
 * The account screen the side menu's header opens for a logged-in user (its edit button): the
 * user's data from the backend, and the password change it opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountSettingsTest extends AppTest {

    /** Logs in and taps the edit button in the side menu's header. */
    private static BernerAccountSettingsActivity openAccount(String email, String password) {
        MainActivity main = AppDriver.startMain();
        AppDriver.login(main, email, password);
        // login() returns on ApiClient and the login-handling flag, and the main screen's user is
        // set separately.
        AppDriver.await("the main screen's user", () -> main.currentUser != null && !main.currentUser.isAnonymous());
        AppDriver.menuEntries(main);
        ((SideMenuActivity) main).sideMenu.sidemenuHeaderEdit.performClick();
        // Waits for the screen the edit button starts and builds it.
        Activity screen = AppDriver.next(main);
        // Asserting before the cast gives a failure that names the wrong screen instead of a
        // ClassCastException.
        assertTrue("opens " + screen, screen instanceof BernerAccountSettingsActivity);
        return (BernerAccountSettingsActivity) screen;
    }

    @Test
    public void accountScreenShowsTheUsersData() {
        BernerAccountSettingsActivity account = openAccount("anna.schmidt@example.com", "secret1");
        // The data loads asynchronously, so a non-empty first name marks its arrival. A user with
        // an empty first name would time out here.
        AppDriver.await("the user's data", () -> account.etFirstName.getText().length() > 0);
        AppDriver.show("account-settings", account, account.getWindow().getDecorView());
        assertEquals("Anna", account.etFirstName.getText().toString());
        assertEquals("Schmidt", account.etLastName.getText().toString());
        // The customer number is compared as shown text, "100200".
        assertEquals("100200", account.tvCustomerNumber.getText().toString());
        assertEquals("Kundennummer", account.tvCustomerNumberTitle.getText().toString());
        // The address is shown after an "E-Mail: " prefix.
        assertEquals("E-Mail: anna.schmidt@example.com", account.tvEmail.getText().toString());
    }

    @Test
    public void userChangesThePasswordFromTheAccountScreen() {
        BernerAccountSettingsActivity account = openAccount("tom.becker@example.com", "secret2");
        AppDriver.await("the user's data", () -> account.etFirstName.getText().length() > 0);
        // performClick runs the listener even on a disabled button, so the check makes sure a user
        // could really tap it.
        assertTrue("the user changes its password", account.btnChangePassword.button.isEnabled());
        account.btnChangePassword.button.performClick();
        Activity screen = AppDriver.next(account);
        assertTrue("opens " + screen, screen instanceof AccountPasswordActivity);
        ((EditText) screen.findViewById(R.id.etOldPassword)).setText("secret2");
        ((EditText) screen.findViewById(R.id.etPassword)).setText("winter26");
        ((EditText) screen.findViewById(R.id.etPasswordRepeat)).setText("winter27");
        ((SimpleProgressButton) screen.findViewById(R.id.btnChangePassword)).button.performClick();
        // The new password "winter26" and the repeat "winter27" differ, so after the click is
        // handled the screen must mark the new-password field with an error.
        AppDriver.idle();
        assertNotNull("a differing repeat is refused", ((EditText) screen.findViewById(R.id.etPassword)).getError());
        // The stored password is still "secret2", so nothing was changed on the backend.
        assertEquals("secret2", backend.store.user("tom.becker@example.com").password);

        ((EditText) screen.findViewById(R.id.etPasswordRepeat)).setText("winter26");
        ((SimpleProgressButton) screen.findViewById(R.id.btnChangePassword)).button.performClick();
        // Only the repeat is corrected; the old and new password fields keep their text from the
        // first attempt.
        AppDriver.await("the new password at the backend", () -> "winter26".equals(backend.store.user("tom.becker@example.com").password));
        // The password screen finishing itself marks a successful change.
        AppDriver.await("the password screen closes", screen::isFinishing);
    }
}
