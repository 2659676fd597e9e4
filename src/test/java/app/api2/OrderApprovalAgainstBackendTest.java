package app.api2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calvitro.mobile.lib.commerce.data.UserInformation;
import com.calvitro.mobile.lib.http.manager.HttpService;

import eu.galdarex.bgrouplibrary.data.order.MultipleOrderApproveRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import stubs.server.ShopBackend;
import stubs.server.Store;

/**
 * Order approval (P9) through the app's OrderApi against the backend stand-in: an approver sees
 * how many orders of their unit wait for approval, approves several in one request the way the
 * app does (body reject=false, approve=true), is told which could not be approved, and the count
 * drops by the ones approved.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderApprovalAgainstBackendTest {

    private static final String APPROVER = "anna.schmidt@example.com";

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

    /** A purchaser of the approver's unit places an order that needs approval. */
    private String pendingOrder(Store.User purchaser, String productCode) {
        Store store = backend.store;
        Store.Cart cart = store.createCart(purchaser);
        store.addToCart(cart, store.product(productCode), 1, false, null);
        Store.Order order = store.placeOrder(purchaser, cart, null, null);
        order.status = Store.PENDING_APPROVAL;
        return order.code;
    }

    @Test
    public void approvingSeveralOrdersReportsTheOnesNotApprovedAndLowersTheCount() throws Exception {
        Store.User purchaser = backend.store.user("tom.becker@example.com");
        purchaser.customerId = backend.store.user(APPROVER).customerId;
        String first = pendingOrder(purchaser, "300100");
        pendingOrder(purchaser, "200110");

        String baseUrl = System.getProperty("shop.backend.url");
        Map<String, String> login = new HashMap<>();
        login.put("username", APPROVER);
        login.put("password", "secret1");
        login.put("grant_type", "password");
        String tokenUrl = URI.create(baseUrl).resolve("/authorizationserver/oauth/token").toString();
        final String token = HttpService.executeSync(UserInformation.class, tokenUrl, login, null, "POST", "login").getSecureAccessToken();

        OkHttpClient client = HttpService.createOkHttpClient(false).newBuilder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer " + token).build()))
                .build();
        OrderApi api = new Retrofit.Builder().baseUrl(baseUrl + "/shop/").client(client)
                .addConverterFactory(GsonConverterFactory.create()).build().create(OrderApi.class);

        assertEquals(2, api.getOrderApprovalCount(APPROVER, null).execute().body().getOrderApprovalCount());

        String error = api.approveMultipleOrders(APPROVER, new MultipleOrderApproveRequest(Arrays.asList(first, "no-such-order"), false), true)
                .execute().body().getErrorMessage();
        assertTrue(error, error.contains("no-such-order"));
        assertFalse(error, error.contains(first));

        assertEquals(1, api.getOrderApprovalCount(APPROVER, null).execute().body().getOrderApprovalCount());
    }
}
