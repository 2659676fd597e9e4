package eu.galdarex.bgrouplibrary.fragments.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.common2.CommonUtils;
import app.ui.common.ApiClient;
import eu.galdarex.berner.activities.MainActivity;
import app.sidemenu.MenuSectionItem;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.AccountSteps;
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;
import eu.galdarex.bgrouplibrary.fragments.CCLoginFragment;
import stubs.server.ShopBackend;

/**
 * The login dialog of the main screen (showLoginFragment, as the side menu's login button and the
 * login tile open it): the app's own token request against the backend stand-in, the error dialog
 * of a refused password, the second factor's code dialog, the customer-care login the dialog opens
 * for "CCLOGIN".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
public class LoginTest extends AppTest {

    private static LoginFragment fillLogin(MainActivity main, String email, String password) {
        main.showLoginFragment(null, null);
        AppDriver.idle();
        LoginFragment login = (LoginFragment) main.getSupportFragmentManager().findFragmentByTag(LoginFragment.TAG);
        login.getUsername().setText(email);
        login.getPassword().setText(password);
        AppDriver.show("login", main, login.getDialog().getWindow().getDecorView());
        login.getLoginButtonLogin().performClick();
        return login;
    }

    @Test
    public void userLogsInThroughTheLoginDialog() {
        MainActivity main = AppDriver.startMain();
        AppDriver.login(main, "anna.schmidt@example.com", "secret1");
        AppDriver.await("the user's data", () -> CommonUtils.getStoredUser() != null
                && "anna.schmidt@example.com".equals(CommonUtils.getStoredUser().getEmail()));
        assertEquals("anna.schmidt@example.com", CommonUtils.getStoredUser().getEmail());
        String token = ApiClient.client.userInfo.getSecureAccessToken();
        assertEquals("anna.schmidt@example.com", backend.store.session(token).uid);
    }

    /**
     * The server refuses the stored access token and the token refresh cannot reach the server (a
     * network failure): the call fails, the user stays logged in.
     */
    @Test
    public void aTokenRefreshThatCannotReachTheServerKeepsTheUserLoggedIn() {
        MainActivity main = AppDriver.startMain();
        AppDriver.startFirebase(main);
        AppDriver.login(main, "anna.schmidt@example.com", "secret1");
        com.calvitro.mobile.lib.commerce.Configuration configuration = ApiClient.getOccServiceHelper().getConfiguration();
        String root = configuration.getBackendUrl();
        backend.store.revoke(ApiClient.client.userInfo.getSecureAccessToken());
        // The token endpoint lies at the configured root: a closed local port.
        configuration.setBackendUrl("https://127.0.0.1:1/");
        try {
            com.calvitro.mobile.lib.http.manager.HttpService.executeSync(Object.class, backend.baseUrl() + "/site/users/current", null, null, "GET", "user");
        } catch (java.io.IOException expected) {
            // the call fails
        } finally {
            configuration.setBackendUrl(root);
        }
        AppDriver.idle();
        assertTrue(ApiClient.isLoggedIn());
    }

    /**
     * The server ends the session, so it refuses the refresh token too: the user is logged out and
     * the stored user id and refresh token are gone once the call returns, so a start after it (the
     * app closed at once) is anonymous.
     */
    @Test
    public void aRefusedTokenRefreshRemovesTheStoredUser() {
        MainActivity main = AppDriver.startMain();
        AppDriver.startFirebase(main);
        AppDriver.login(main, "anna.schmidt@example.com", "secret1");
        // The helper's token interceptor serves the requests from here on.
        ApiClient.getOccServiceHelper();
        backend.store.revoke(ApiClient.client.userInfo.getSecureAccessToken());
        try {
            com.calvitro.mobile.lib.http.manager.HttpService.executeSync(Object.class, backend.baseUrl() + "/site/users/current", null, null, "GET", "user");
        } catch (java.io.IOException expected) {
            // the call fails: the user is logged out
        }
        assertFalse(ApiClient.isLoggedIn());
        eu.galdarex.bgrouplibrary.data.helper.SecurityHelper secure = eu.galdarex.bgrouplibrary.data.helper.SecurityHelper.INSTANCE;
        assertNull(secure.getStringFromSecureSharedPreferences("USER_ID", null));
        assertNull(secure.getStringFromSecureSharedPreferences("TOKEN_REFRESH", null));
    }

    @Test
    public void refusedPasswordShowsTheServersMessage() {
        MainActivity main = AppDriver.startMain();
        fillLogin(main, "anna.schmidt@example.com", "wrong");
        AppDriver.await("error dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Bad credentials", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(ApiClient.isLoggedIn());
    }

    @Test
    public void employeeLogsInForACustomerThroughTheCustomerCareDialog() {
        MainActivity main = AppDriver.startMain();
        fillLogin(main, "CCLOGIN", "cclogin");
        AppDriver.idle();
        CCLoginFragment cc = (CCLoginFragment) main.getSupportFragmentManager().findFragmentByTag("CCLogin");
        assertNotNull("customer-care dialog", cc);
        ((EditText) cc.getView().findViewById(R.id.etEmail)).setText("Tom.Becker@example.com");
        ((EditText) cc.getView().findViewById(R.id.etEmployeeId)).setText("E100");
        ((EditText) cc.getView().findViewById(R.id.etEmployeePassword)).setText("care1");
        ((EditText) cc.getView().findViewById(R.id.etCustomerId)).setText("100300");
        AppDriver.show("cc-login", main, cc.getDialog().getWindow().getDecorView());
        cc.loginButtonLogin.performClick();
        AppDriver.await("customer-care login", ApiClient::isLoggedIn);
        assertEquals("tom.becker@example.com", backend.store.session(ApiClient.client.userInfo.getSecureAccessToken()).uid);
    }

    @Test
    public void userLogsOutFromTheSideMenu() {
        MainActivity main = AppDriver.startMain();
        AppDriver.startFirebase(main);
        AppDriver.login(main, "anna.schmidt@example.com", "secret1");
        String token = ApiClient.client.userInfo.getSecureAccessToken();
        assertNotNull(backend.store.session(token));
        AppDriver.await("the main screen's user", () -> main.currentUser != null && !main.currentUser.isAnonymous());
        // The side menu is built again when the main screen resumes (the user comes back to it).
        android.app.Instrumentation instrumentation = org.robolectric.shadows.ShadowInstrumentation.getInstrumentation();
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnResume(main);
        AccountSteps.tap(main, item -> item instanceof MenuSectionItem);
        AppDriver.await("the logout", () -> !ApiClient.isLoggedIn());
        AppDriver.await("the session ended at the backend", () -> backend.store.session(token) == null);
        // The dashboard turns back to the guest's tiles: the login tile returns, the user's go.
        android.view.View tiles = main.findViewById(R.id.tiles);
        AppDriver.await("the guest's tiles", () -> AppDriver.texts(tiles).contains("Anmelden")
                && !AppDriver.texts(tiles).contains("Rechnungsadresse"));
        eu.galdarex.bgrouplibrary.fragments.myshop.DashboardTest.showDashboard(main, "logged-out");
        assertNull(CommonUtils.getStoredUser());
    }

    /** "TSS"/"tss" on a fresh install (no user stored yet) switches to the TSS mode with a TSS user. */
    @Test
    public void tssLoginOnAFreshInstallStartsTheTssMode() {
        MainActivity main = AppDriver.startMain();
        assertNull(CommonUtils.getStoredUser());
        fillLogin(main, "TSS", "tss");
        AppDriver.idle();
        assertEquals(app.ui.common.ActivityHost.TSS_MODE, CommonUtils.getUserMode());
        assertEquals("TSS", CommonUtils.getStoredUser().getTitle());
        AppDriver.show("tss-mode", main, main.getWindow().getDecorView());
        // The mode is kept in memory for the process; the next test starts as a fresh install.
        CommonUtils.userMode = null;
    }

    @Test
    public void userWithASecondFactorEntersTheCodeTheServerSent() {
        MainActivity main = AppDriver.startMain();
        fillLogin(main, "mia.keller@example.com", "secret3");
        AppDriver.await("the code dialog", () -> main.getSupportFragmentManager().findFragmentByTag("TwoFactorCodeDialog") != null);
        AppDriver.idle();
        TwoFactorCodeDialogFragment dialog = (TwoFactorCodeDialogFragment) main.getSupportFragmentManager().findFragmentByTag("TwoFactorCodeDialog");
        assertFalse(ApiClient.isLoggedIn());
        String code = backend.store.user("mia.keller@example.com").mfaCode;
        int[] fields = {R.id.firstField, R.id.secondField, R.id.thirdField, R.id.fourthField};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) dialog.getView().findViewById(fields[i])).setText(code.substring(i, i + 1));
        }
        AppDriver.idle();
        // As AppDriver.login: the test ends once the app has handled the login, not with its user request still out.
        android.content.SharedPreferences prefs = main.getSharedPreferences("SHARED_PREFERENCES", 0);
        prefs.edit().putBoolean("LOGIN_SCREEN_SHOWN", false).apply();
        ((SimpleProgressButton) dialog.getView().findViewById(R.id.submitButton)).button.performClick();
        AppDriver.await("the login with the code", ApiClient::isLoggedIn);
        AppDriver.await("the app's login handling", () -> prefs.getBoolean("LOGIN_SCREEN_SHOWN", false));
        assertEquals("mia.keller@example.com", backend.store.session(ApiClient.client.userInfo.getSecureAccessToken()).uid);
    }

    /** A character typed after the one a code field holds moves on to the next field; the code still logs in. */
    @Test
    public void aSecondCharacterTypedIntoAFilledCodeFieldGoesToTheNextField() {
        MainActivity main = AppDriver.startMain();
        fillLogin(main, "mia.keller@example.com", "secret3");
        AppDriver.await("the code dialog", () -> main.getSupportFragmentManager().findFragmentByTag("TwoFactorCodeDialog") != null);
        AppDriver.idle();
        TwoFactorCodeDialogFragment dialog = (TwoFactorCodeDialogFragment) main.getSupportFragmentManager().findFragmentByTag("TwoFactorCodeDialog");
        String code = backend.store.user("mia.keller@example.com").mfaCode;
        EditText first = dialog.getView().findViewById(R.id.firstField);
        EditText second = dialog.getView().findViewById(R.id.secondField);
        first.setText(code.substring(0, 1));
        first.getText().append(code.substring(1, 2));
        AppDriver.idle();
        assertEquals(code.substring(0, 1), first.getText().toString());
        assertEquals(code.substring(1, 2), second.getText().toString());
        ((EditText) dialog.getView().findViewById(R.id.thirdField)).setText(code.substring(2, 3));
        ((EditText) dialog.getView().findViewById(R.id.fourthField)).setText(code.substring(3, 4));
        AppDriver.idle();
        android.content.SharedPreferences prefs = main.getSharedPreferences("SHARED_PREFERENCES", 0);
        prefs.edit().putBoolean("LOGIN_SCREEN_SHOWN", false).apply();
        ((SimpleProgressButton) dialog.getView().findViewById(R.id.submitButton)).button.performClick();
        AppDriver.await("the login with the code", ApiClient::isLoggedIn);
        AppDriver.await("the app's login handling", () -> prefs.getBoolean("LOGIN_SCREEN_SHOWN", false));
    }
}
