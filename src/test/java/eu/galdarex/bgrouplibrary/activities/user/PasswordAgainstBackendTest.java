package eu.galdarex.bgrouplibrary.activities.user;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.calvitro.mobile.lib.commerce.data.UserInformation;
import com.calvitro.mobile.lib.http.manager.HttpService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.URI;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import app.api2.UserAccountApi;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.data.query.QueryUserOneTimePasswordUpdate;
import eu.galdarex.bgrouplibrary.data.query.QueryUserPasswordUpdate;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import stubs.server.ShopBackend;

/**
 * The forgotten password and the password jobs against the backend stand-in: the forgotten
 * password request (forgot_password_path) gives a one-time password to log in with; the one-time
 * password screen's update (UserAccountApi, QueryUserOneTimePasswordUpdate) sets the user's own;
 * the account's password change (QueryUserPasswordUpdate) replaces it again.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordAgainstBackendTest {

    private static final String EMAIL = "anna.schmidt@example.com";

    private ShopBackend backend;

    @Before
    public void startBackend() {
        backend = ShopBackend.start();
        System.setProperty("shop.backend.url", backend.baseUrl());
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("shop.backend.url");
    }

    private static String token(String password) throws IOException {
        Map<String, String> login = new HashMap<>();
        login.put("username", EMAIL);
        login.put("password", password);
        login.put("grant_type", "password");
        String tokenUrl = URI.create(System.getProperty("shop.backend.url")).resolve("/authorizationserver/oauth/token").toString();
        return HttpService.executeSync(UserInformation.class, tokenUrl, login, null, "POST", "login").getSecureAccessToken();
    }

    private static boolean logsIn(String password) {
        try {
            return !token(password).isEmpty();
        } catch (IOException e) {
            return false;
        }
    }

    private static UserAccountApi api(final String token) {
        OkHttpClient client = HttpService.createOkHttpClient(false).newBuilder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer " + token).build()))
                .build();
        return new Retrofit.Builder().baseUrl(System.getProperty("shop.backend.url") + "/shop/").client(client)
                .addConverterFactory(GsonConverterFactory.create()).build().create(UserAccountApi.class);
    }

    @Test
    public void oneTimePasswordLogsInAndIsReplacedByTheUsersOwn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String forgotUrl = System.getProperty("shop.backend.url") + "/shop" + MessageFormat.format(context.getString(R.string.forgot_password_path), EMAIL);
        assertNotNull(HttpService.executeSync(String.class, forgotUrl, null, null, "PUT", "forgot"));

        String oneTimePassword = backend.store.user(EMAIL).oneTimePassword;
        String token = token(oneTimePassword);
        assertTrue(api(token).updateOneTimePassword("current", new QueryUserOneTimePasswordUpdate("summer24")).execute().isSuccessful());
        assertTrue(logsIn("summer24"));
        assertFalse(logsIn(oneTimePassword));

        assertTrue(api(token).updatePassword(EMAIL, new QueryUserPasswordUpdate(EMAIL, "autumn25")).execute().isSuccessful());
        assertTrue(logsIn("autumn25"));
        assertFalse(logsIn("summer24"));
    }
}
