/*
 * Runs the forgotten-password path from the login dialog. The test opens the login fragment on the
 * main screen, taps its link and expects the forgot-password activity. It finds the form fragment
 * among that activity's fragments and checks that the backend's stored user has no one-time
 * password yet. Then it enters the e-mail and taps the form's button. The test passes once the
 * backend's store shows a one-time password for that user, which proves the request reached the
 * backend.
 */
package eu.galdarex.bgrouplibrary.activities;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.fragments.ForgotPasswordFragment;
import eu.galdarex.bgrouplibrary.fragments.login.LoginFragment;
import stubs.server.ShopBackend;

/** The login dialog's "forgot password" link: the screen asks for the e-mail and the backend sends a one-time password. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ForgotPasswordTest extends AppTest {

    @Test
    public void userAsksForANewPasswordFromTheLoginDialog() {
        MainActivity main = AppDriver.startMain();
        // idle lets the fragment transaction commit, so the login fragment can then be found by
        // its tag.
        main.showLoginFragment(null, null);
        AppDriver.idle();
        LoginFragment login = (LoginFragment) main.getSupportFragmentManager().findFragmentByTag(LoginFragment.TAG);
        login.getForgotPassword().performClick();
        Activity screen = AppDriver.next(main);
        assertTrue("opens " + screen, screen instanceof ForgotPasswordActivity);
        AppDriver.show("forgot-password", screen, screen.getWindow().getDecorView());
        ForgotPasswordFragment form = null;
        // The loop keeps the last ForgotPasswordFragment in the list; if there is none, form stays
        // null and the assertion stops the test.
        for (androidx.fragment.app.Fragment f : ((ForgotPasswordActivity) screen).getSupportFragmentManager().getFragments()) {
            if (f instanceof ForgotPasswordFragment) {
                form = (ForgotPasswordFragment) f;
            }
        }
        assertNotNull("the form", form);
        // backend is the class-wide field from AppTest and is shared by all tests of the class, so
        // the user's state is checked before the request.
        assertNull(backend.store.user("tom.becker@example.com").oneTimePassword);
        ((EditText) form.getView().findViewById(R.id.editTextEmail)).setText("tom.becker@example.com");
        form.button.performClick();
        AppDriver.await("the one-time password made at the backend", () -> backend.store.user("tom.becker@example.com").oneTimePassword != null);
    }
}
