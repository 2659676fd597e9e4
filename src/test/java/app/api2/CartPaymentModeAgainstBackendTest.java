package app.api2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calvitro.mobile.lib.commerce.data.UserInformation;
import com.calvitro.mobile.lib.commerce.data.order.Cart;
import com.calvitro.mobile.lib.http.manager.HttpService;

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
 * Checkout (P8) through the app's CartApi against the backend stand-in: a logged-in user picks a
 * payment mode for the current cart and the initialized cart
 * carries it.
 */
@RunWith(RobolectricTestRunner.class)
public class CartPaymentModeAgainstBackendTest {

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

    @Test
    public void chosenPaymentModeIsOnTheInitializedCart() throws Exception {
        String baseUrl = System.getProperty("shop.backend.url");
        Map<String, String> login = new HashMap<>();
        login.put("username", EMAIL);
        login.put("password", "secret1");
        login.put("grant_type", "password");
        String tokenUrl = URI.create(baseUrl).resolve("/authorizationserver/oauth/token").toString();
        final String token = HttpService.executeSync(UserInformation.class, tokenUrl, login, null, "POST", "login").getSecureAccessToken();

        OkHttpClient client = HttpService.createOkHttpClient(false).newBuilder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer " + token).build()))
                .build();
        CartApi api = new Retrofit.Builder().baseUrl(baseUrl + "/shop/").client(client)
                .addConverterFactory(GsonConverterFactory.create()).build().create(CartApi.class);

        assertTrue(api.updatePaymentMode(EMAIL, "current", "directdebit").execute().isSuccessful());
        Cart cart = api.retrieveInitializedCart(EMAIL, "current", false, null, false).execute().body();
        assertEquals("directdebit", cart.getPaymentType().getCode());
    }
}
