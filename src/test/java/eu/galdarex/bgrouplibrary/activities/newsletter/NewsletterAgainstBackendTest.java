package eu.galdarex.bgrouplibrary.activities.newsletter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calvitro.mobile.lib.commerce.data.UserInformation;
import com.calvitro.mobile.lib.http.manager.HttpService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api2.NewsletterApi;
import eu.galdarex.bgrouplibrary.data.newsletter.requests.RegisterNewsletterRequest;
import eu.galdarex.bgrouplibrary.data.newsletter.responses.NewsletterRecipientResponse;
import okhttp3.OkHttpClient;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import stubs.server.ShopBackend;

/**
 * The newsletter job against the backend stand-in, through the app's NewsletterApi and its
 * request and response classes: a logged-in user reads the interests and the (not yet found)
 * subscription, registers (with a salutation, one known and one unknown interest), and then finds
 * the subscription with the salutation's gender code and the known interest only.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsletterAgainstBackendTest {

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

    @Test
    public void registeredSubscriptionIsFoundWithItsKnownInterests() throws Exception {
        String baseUrl = System.getProperty("shop.backend.url");
        Map<String, String> login = new HashMap<>();
        login.put("username", "anna.schmidt@example.com");
        login.put("password", "secret1");
        login.put("grant_type", "password");
        String tokenUrl = URI.create(baseUrl).resolve("/authorizationserver/oauth/token").toString();
        final String token = HttpService.executeSync(UserInformation.class, tokenUrl, login, null, "POST", "login").getSecureAccessToken();

        OkHttpClient client = HttpService.createOkHttpClient(false).newBuilder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer " + token).build()))
                .build();
        NewsletterApi api = new Retrofit.Builder().baseUrl(baseUrl + "/shop/").client(client)
                .addConverterFactory(GsonConverterFactory.create()).build().create(NewsletterApi.class);

        List<String> interests = api.getNewsletterInterests().execute().body().getInterests();
        assertFalse(interests.isEmpty());
        NewsletterRecipientResponse before = api.getNewsletterRecipient().execute().body();
        assertFalse(before.getRecipientFound());
        assertEquals("anna.schmidt@example.com", before.getEmail());

        Response<?> registered = api.registerNewsletter(new RegisterNewsletterRequest("anna.schmidt@example.com", "Anna", "Schmidt",
                "Ms", "Schmidt GmbH", "100200", Arrays.asList(interests.get(0), "Not an interest"), true)).execute();
        assertTrue(registered.isSuccessful());

        NewsletterRecipientResponse after = api.getNewsletterRecipient().execute().body();
        assertTrue(after.getRecipientFound());
        assertEquals("Schmidt GmbH", after.getCompanyName());
        assertEquals("ms", after.getGender());
        assertEquals(Collections.singletonList(interests.get(0)), after.getInterests());
    }
}
