package eu.galdarex.bgrouplibrary.fragments.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.calvitro.mobile.lib.commerce.data.UserInformation;
import com.calvitro.mobile.lib.commerce.data.company.CustomerRuleSet;
import com.calvitro.mobile.lib.http.manager.HttpService;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.data.query.QueryCreateUser;
import eu.galdarex.bgrouplibrary.data.RegistrationData;
import okhttp3.Request;
import okhttp3.Response;
import stubs.server.ShopBackend;

/**
 * The registration job against the backend stand-in: the registration form (QueryCreateUser) is
 * posted as JSON to the url_path_registation path of urls.xml and answered as RegistrationData; the
 * new user can then log in, and a second registration of the same email is refused for the email
 * field. The form's rule set (path_b2b_ruleset) is read as CustomerRuleSet.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationAgainstBackendTest {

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

    private static RegistrationData register(String email, String password) throws Exception {
        QueryCreateUser user = new QueryCreateUser();
        user.setEmail(email);
        user.setEmailRepitition(email);
        user.setPassword(password);
        user.setPasswordAgain(password);
        user.setFirstName("Lena");
        user.setLastName("Wolf");
        Context context = RuntimeEnvironment.getApplication();
        String url = System.getProperty("shop.backend.url") + "/shop" + context.getString(R.string.url_path_registation);
        Request request = new Request.Builder().url(url)
                .post(new HttpService.JsonRequestBody(Collections.singletonMap("application/json", new Gson().toJson(user)))).build();
        try (Response response = HttpService.getHttpClient().newCall(request).execute()) {
            assertTrue(response.isSuccessful());
            return HttpService.getDataConverter().fromJson(response.body().string(), RegistrationData.class);
        }
    }

    @Test
    public void ruleSetOfTheFormIsRead() throws Exception {
        String url = System.getProperty("shop.backend.url") + "/shop" + RuntimeEnvironment.getApplication().getString(R.string.path_b2b_ruleset);
        CustomerRuleSet rules = HttpService.executeSync(CustomerRuleSet.class, url, null, null, "GET", "rules");
        assertEquals(CustomerRuleSet.Visibility.MANDATORY, rules.getCompanyName());
        assertEquals(CustomerRuleSet.Visibility.GONE, rules.getVatIdInRegistration());
    }

    @Test
    public void newEmailRegistersAndLogsIn_sameEmailAgainIsRefused() throws Exception {
        RegistrationData first = register("lena.wolf@example.com", "winter7");
        assertTrue(first.isValid());
        assertTrue(first.getErrorsMap().isEmpty());

        Map<String, String> login = new HashMap<>();
        login.put("username", "lena.wolf@example.com");
        login.put("password", "winter7");
        login.put("grant_type", "password");
        String tokenUrl = URI.create(System.getProperty("shop.backend.url")).resolve("/authorizationserver/oauth/token").toString();
        UserInformation token = HttpService.executeSync(UserInformation.class, tokenUrl, login, null, "POST", "login");
        assertFalse(token.getSecureAccessToken().isEmpty());

        RegistrationData second = register("lena.wolf@example.com", "other8");
        assertFalse(second.isValid());
        assertEquals(Collections.singleton("email"), second.getErrorsMap().keySet());
    }
}
