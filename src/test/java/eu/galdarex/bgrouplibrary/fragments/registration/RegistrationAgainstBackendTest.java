/*
 * Registers users against the backend through the app's own HTTP stack and reads the registration
 * rule set. The register helper builds a QueryCreateUser, posts it with a fresh PersistenceHelper,
 * and pumps the main looper until one of its callbacks fills a shared result slot or ten seconds
 * pass. The rule-set test needs no such loop because HttpService.executeSync returns the parsed
 * CustomerRuleSet directly. The second test chains three calls in order: register, log in with
 * BackendApi.token, then register the same email again with another password.
 */
package eu.galdarex.bgrouplibrary.fragments.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.calvitro.mobile.lib.commerce.data.company.CustomerRuleSet;
import com.calvitro.mobile.lib.http.PersistenceHelper;
import com.calvitro.mobile.lib.http.converter.DataConverter;
import com.calvitro.mobile.lib.http.error.ErrorList;
import com.calvitro.mobile.lib.http.manager.HttpService;
import com.calvitro.mobile.lib.http.manager.volley.VolleyPersistenceManager;
import com.calvitro.mobile.lib.http.response.ResponseCallback;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.data.query.QueryCreateUser;
import eu.galdarex.bgrouplibrary.data.RegistrationData;
import eu.galdarex.bgrouplibrary.activities.BackendApi;
import eu.galdarex.bgrouplibrary.activities.AppTest;

/**
 * The registration job against the backend stand-in: the registration form (QueryCreateUser) is
 * posted as JSON (a media type to content map, through PersistenceHelper as the central client
 * sends it) to the url_path_registation path of urls.xml and answered as RegistrationData; the
 * new user can then log in, and a second registration of the same email is refused for the email
 * field. The form's rule set (path_b2b_ruleset) is read as CustomerRuleSet.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationAgainstBackendTest extends AppTest {

    /**
     * Returns the RegistrationData that reached onResponse and fails only if onError delivered
     * something. A refusal that still arrives as RegistrationData (invalid, with an errors map) is
     * handed back to the caller, which the repeat registration relies on. If neither callback runs
     * within ten seconds, both slots stay null, the assertion passes and null is returned.
     */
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
        // A new helper is built on each call, on Volley with the client that HttpService hands
        // out.
        PersistenceHelper requests = new PersistenceHelper(context, new VolleyPersistenceManager(context, HttpService.getHttpClient()), new DataConverter(), true);
        // Slot 0 holds the success data and slot 1 the error data. An array is used because the
        // anonymous callback can only write into an effectively final variable.
        final Object[] result = new Object[2];
        requests.execute(new ResponseCallback<RegistrationData, ErrorList>() {
            @Override
            public void onResponse(com.calvitro.mobile.lib.http.response.Response<RegistrationData> response) {
                result[0] = response.getData();
            }

            @Override
            public void onError(com.calvitro.mobile.lib.http.response.Response<ErrorList> response) {
                result[1] = response.getData();
            }

            // Left empty, so a failure delivered only here leaves both slots null until the
            // deadline.
            @Override
            public void onErrorList(com.calvitro.mobile.lib.http.response.Response<ErrorList> response) {
            }
        }, DataConverter.Helper.build(RegistrationData.class, ErrorList.class), false, "registration", url,
                Collections.singletonMap("application/json", new Gson().toJson(user)), null, "POST");
        // Volley delivers its callbacks on the main looper, which Robolectric does not run by
        // itself. Each pass therefore idles that looper and then sleeps 10 ms so the network
        // thread can progress. The loop stops at the first result or after 10 000 ms.
        long end = System.currentTimeMillis() + 10_000;
        while (result[0] == null && result[1] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNull(result[1]);
        return (RegistrationData) result[0];
    }

    @Test
    public void ruleSetOfTheFormIsRead() throws Exception {
        String url = System.getProperty("shop.backend.url") + "/shop" + RuntimeEnvironment.getApplication().getString(R.string.path_b2b_ruleset);
        // A synchronous GET tagged "rules", with no body and no headers, so no looper pumping is
        // needed.
        CustomerRuleSet rules = HttpService.executeSync(CustomerRuleSet.class, url, null, null, "GET", "rules");
        assertEquals(CustomerRuleSet.Visibility.MANDATORY, rules.getCompanyName());
        assertEquals(CustomerRuleSet.Visibility.GONE, rules.getVatIdInRegistration());
    }

    @Test
    public void newEmailRegistersAndLogsIn_sameEmailAgainIsRefused() throws Exception {
        RegistrationData first = register("lena.wolf@example.com", "winter7");
        assertTrue(first.isValid());
        assertTrue(first.getErrorsMap().isEmpty());

        // A non-empty token proves that the account was stored with this password.
        assertFalse(BackendApi.token("lena.wolf@example.com", "winter7").isEmpty());

        // Same email with a different password. The refusal must name exactly one field, so the
        // key set has to equal {"email"} and nothing more.
        RegistrationData second = register("lena.wolf@example.com", "other8");
        assertFalse(second.isValid());
        assertEquals(Collections.singleton("email"), second.getErrorsMap().keySet());
    }
}
