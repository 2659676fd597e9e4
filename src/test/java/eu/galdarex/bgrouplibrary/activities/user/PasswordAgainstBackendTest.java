/*
 * Checks the password flows directly against the backend's HTTP API, without any UI. A
 * forgotten-password PUT makes the backend store a one-time password, which the test reads from
 * the store and logs in with. The token from that login is used first for the one-time update and
 * then for the regular password update. After each change, the new password logs in and the
 * previous one is refused.
 */
package eu.galdarex.bgrouplibrary.activities.user;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.calvitro.mobile.lib.http.manager.HttpService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.text.MessageFormat;

import app.api2.UserAccountApi;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.data.query.QueryUserOneTimePasswordUpdate;
import eu.galdarex.bgrouplibrary.data.query.QueryUserPasswordUpdate;
import eu.galdarex.bgrouplibrary.activities.BackendApi;
import eu.galdarex.bgrouplibrary.activities.AppTest;

/**
 * The forgotten password and the password jobs against the backend stand-in: the forgotten
 * password request (forgot_password_path) gives a one-time password to log in with; the one-time
 * password screen's update (UserAccountApi, QueryUserOneTimePasswordUpdate) sets the user's own;
 * the account's password change (QueryUserPasswordUpdate) replaces it again.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordAgainstBackendTest extends AppTest {

    private static final String EMAIL = "anna.schmidt@example.com";

    /**
     * Logs in the fixed account and returns its token; an IOException is passed on to the caller.
     */
    private static String token(String password) throws IOException {
        return BackendApi.token(EMAIL, password);
    }

    /**
     * Treats both an IOException and an empty token as a refused login, so refused passwords can
     * be checked with assertFalse.
     */
    private static boolean logsIn(String password) {
        try {
            return !token(password).isEmpty();
        } catch (IOException e) {
            return false;
        }
    }

    @Test
    public void oneTimePasswordLogsInAndIsReplacedByTheUsersOwn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The URL is the system property, then "/shop", then the path resource formatted with the
        // email as its first argument.
        String forgotUrl = System.getProperty("shop.backend.url") + "/shop" + MessageFormat.format(context.getString(R.string.forgot_password_path), EMAIL);
        // Only a non-null reply is checked here. The real effect is the one-time password that the
        // store holds afterwards.
        assertNotNull(HttpService.executeSync(String.class, forgotUrl, null, null, "PUT", "forgot"));

        String oneTimePassword = backend.store.user(EMAIL).oneTimePassword;
        String token = token(oneTimePassword);
        // The token from the one-time login authorises setting the user's own password.
        assertTrue(BackendApi.api(UserAccountApi.class, token).updateOneTimePassword("current", new QueryUserOneTimePasswordUpdate("summer24")).execute().isSuccessful());
        assertTrue(logsIn("summer24"));
        // Once replaced, the one-time password no longer logs in.
        assertFalse(logsIn(oneTimePassword));

        // The token from the one-time login is reused here, so this step also expects that token
        // to stay valid after the first change.
        assertTrue(BackendApi.api(UserAccountApi.class, token).updatePassword(EMAIL, new QueryUserPasswordUpdate(EMAIL, "autumn25")).execute().isSuccessful());
        assertTrue(logsIn("autumn25"));
        assertFalse(logsIn("summer24"));
    }
}
