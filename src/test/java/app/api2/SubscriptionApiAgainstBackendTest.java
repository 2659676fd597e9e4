package app.api2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calvitro.mobile.lib.commerce.data.UserInformation;
import com.calvitro.mobile.lib.http.manager.HttpService;

import eu.galdarex.bgrouplibrary.data.subscription.Subscription;
import eu.galdarex.bgrouplibrary.data.subscription.SubscriptionData;
import eu.galdarex.bgrouplibrary.data.subscription.SubscriptionStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import stubs.server.ShopBackend;

/**
 * Subscriptions (P5) through the app's SubscriptionApi against the backend stand-in: a logged-in
 * user creates a (default-named) subscription, renames it and sets its interval; a null interval
 * leaves the query out and so keeps the interval; a deleted subscription is gone from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionApiAgainstBackendTest {

    private static final String EMAIL = "anna.schmidt@example.com";

    private ShopBackend backend;

    @Before
    public void startBackend() {
        backend = ShopBackend.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void createdSubscriptionIsRenamedRescheduledAndDeleted() throws Exception {
        String baseUrl = backend.baseUrl();
        Map<String, String> login = new HashMap<>();
        login.put("username", EMAIL);
        login.put("password", "secret1");
        login.put("grant_type", "password");
        String tokenUrl = URI.create(baseUrl).resolve("/authorizationserver/oauth/token").toString();
        final String token = HttpService.executeSync(UserInformation.class, tokenUrl, login, null, "POST", "login").getSecureAccessToken();
        OkHttpClient client = HttpService.createOkHttpClient(false).newBuilder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer " + token).build()))
                .build();
        SubscriptionApi api = new Retrofit.Builder().baseUrl(baseUrl + "/shop/").client(client)
                .addConverterFactory(GsonConverterFactory.create()).build().create(SubscriptionApi.class);

        Subscription created = api.createSubscription(EMAIL, "Subscription 17.12.2026").execute().body();
        assertEquals(SubscriptionStatus.INCOMPLETE, created.getVisualStatus());

        assertTrue(api.changeSubscriptionTitle(EMAIL, created.getCode(), "Workshop weekly").execute().body());
        assertEquals(Integer.valueOf(2), api.changeSubscriptionInterval(EMAIL, created.getCode(), 2).execute().body().getInterval());
        assertEquals(Integer.valueOf(2), api.changeSubscriptionInterval(EMAIL, created.getCode(), null).execute().body().getInterval());

        SubscriptionData all = api.getSubscriptions(EMAIL).execute().body();
        assertEquals(1, all.getStandingOrders().size());
        assertEquals("Workshop weekly", all.getStandingOrders().get(0).getName());

        assertTrue(api.deleteSubscription(EMAIL, created.getCode()).execute().body());
        assertEquals(0, api.getSubscriptions(EMAIL).execute().body().getStandingOrders().size());
    }
}
