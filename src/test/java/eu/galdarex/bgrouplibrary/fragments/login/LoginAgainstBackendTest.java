package eu.galdarex.bgrouplibrary.fragments.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.calvitro.mobile.lib.commerce.data.UserInformation;
import com.calvitro.mobile.lib.commerce.data.user.User;
import com.calvitro.mobile.lib.commerce.query.QueryCCLogin;
import com.calvitro.mobile.lib.commerce.query.QueryLogin;
import com.calvitro.mobile.lib.http.PersistenceHelper;
import com.calvitro.mobile.lib.http.converter.DataConverter;
import com.calvitro.mobile.lib.http.error.ErrorList;
import com.calvitro.mobile.lib.http.manager.HttpService;
import com.calvitro.mobile.lib.http.manager.volley.VolleyPersistenceManager;
import com.calvitro.mobile.lib.http.response.Response;
import com.calvitro.mobile.lib.http.response.ResponseCallback;
import com.calvitro.mobile.lib.http.utils.ServerError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import config.ServiceConfig;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.AppTest;

/**
 * The login's second factor against the backend stand-in: a password grant sent the way the app's
 * login sends it (QueryLogin, the token endpoint at the root of shop.backend.url, PersistenceHelper
 * and its Volley queue as the central client sends requests, the answer read as UserInformation or
 * ServerError). A user with a second factor is refused with "mfa_required" and logs in with the code
 * in the username. (The plain, refused and customer-care logins run through the screens in LoginTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class LoginAgainstBackendTest extends AppTest {

    /** The login's parameters: the username is a JSON fragment holding the email (and the code). */
    private static Map<String, String> loginParameters(QueryLogin login) {
        Map<String, String> parameters = new HashMap<>();
        String code = login.getMfaAuthenticationCode() == null ? "" : ", \"mfaAuthenticationCode\": \"" + login.getMfaAuthenticationCode() + "\"";
        parameters.put("username", "{\"email\": \"" + login.getUsername() + "\"" + code + "}");
        parameters.put("password", login.getPassword());
        parameters.put("grant_type", "password");
        return parameters;
    }

    /** Sends the login and waits on the main looper for its callback: the token or the error body. */
    private Object[] login(String email, String password, String mfaCode) throws InterruptedException {
        QueryLogin login = new QueryLogin();
        login.setUsername(email);
        login.setPassword(password);
        login.setMfaAuthenticationCode(mfaCode);
        URI base = URI.create(new ServiceConfig(System.getProperty("shop.backend.url")).getBaseUrl());
        return send(base.resolve("/authorizationserver/oauth/token").toString(), loginParameters(login));
    }

    /** Posts the parameters and waits on the main looper for the callback: the token or the error body. */
    private Object[] send(String url, Map<String, String> parameters) throws InterruptedException {
        final Object[] result = new Object[2];
        Context context = RuntimeEnvironment.getApplication();
        PersistenceHelper requests = new PersistenceHelper(context, new VolleyPersistenceManager(context, HttpService.getHttpClient()), new DataConverter(), true);
        boolean sent = requests.execute(new ResponseCallback<UserInformation, ServerError>() {
            @Override
            public void onResponse(Response<UserInformation> response) {
                result[0] = response.getData();
            }

            @Override
            public void onError(Response<ServerError> response) {
                result[1] = response.getData();
            }

            @Override
            public void onErrorList(Response<ErrorList> response) {
            }
        }, DataConverter.Helper.build(UserInformation.class, ServerError.class), false, "login", url, parameters, null, "POST");
        assertEquals(true, sent);
        long end = System.currentTimeMillis() + 10_000;
        while (result[0] == null && result[1] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result;
    }

    @Test
    public void userWithSecondFactorIsAskedForTheCodeAndLogsInWithIt() throws Exception {
        ServerError asked = (ServerError) login("mia.keller@example.com", "secret3", null)[1];
        assertEquals("mfa_required", asked.getError());
        String code = backend.store.user("mia.keller@example.com").mfaCode;
        UserInformation token = (UserInformation) login("mia.keller@example.com", "secret3", code)[0];
        assertFalse(token.getSecureAccessToken().isEmpty());
    }
}
