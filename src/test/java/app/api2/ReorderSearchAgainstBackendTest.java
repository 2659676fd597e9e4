package app.api2;

import static org.junit.Assert.assertEquals;

import com.calvitro.mobile.lib.commerce.data.UserInformation;
import com.calvitro.mobile.lib.http.manager.HttpService;

import eu.galdarex.bgrouplibrary.data.search.facetdata.ProductSearchPage;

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
import stubs.server.Store;

/**
 * Reorder (P9) through the app's ReorderApi against the backend stand-in: a logged-in user who
 * ordered before searches their previously ordered articles; the search is narrowed by the text
 * and paged the way the reorder list loads it (page 1, then page 2).
 */
@RunWith(RobolectricTestRunner.class)
public class ReorderSearchAgainstBackendTest {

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

    private void order(Store.User user, String... codes) {
        Store store = backend.store;
        Store.Cart cart = store.createCart(user);
        for (String code : codes) {
            store.addToCart(cart, store.product(code), 1, false, null);
        }
        store.placeOrder(user, cart, null, null);
    }

    @Test
    public void searchFindsOnlyOrderedArticlesMatchingTheText() throws Exception {
        Store.User user = backend.store.user(EMAIL);
        order(user, "300100", "200110");
        order(user, "300110");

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
        ReorderApi api = new Retrofit.Builder().baseUrl(baseUrl + "/shop/").client(client)
                .addConverterFactory(GsonConverterFactory.create()).build().create(ReorderApi.class);

        // "screws" matches both ordered screw packs (newest order first) and the never-ordered
        // frame anchors' description, which reorder must not list.
        ProductSearchPage first = api.searchReorder(EMAIL, 1, 1, "screws").execute().body();
        assertEquals(2, first.getPagination().getTotalResults());
        assertEquals(1, first.getProducts().size());
        assertEquals("300110", first.getProducts().get(0).getArticleId());

        ProductSearchPage second = api.searchReorder(EMAIL, 2, 1, "screws").execute().body();
        assertEquals(1, second.getProducts().size());
        assertEquals("300100", second.getProducts().get(0).getArticleId());

        // No query: every article ordered before.
        assertEquals(3, api.searchReorder(EMAIL, 1, 24, null).execute().body().getPagination().getTotalResults());
    }
}
