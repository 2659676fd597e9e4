package eu.galdarex.bgrouplibrary.activities;

import com.calvitro.mobile.lib.commerce.data.UserInformation;
import com.calvitro.mobile.lib.http.manager.HttpService;

import java.io.IOException;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's own HTTP clients against the backend stand-in (shop.backend.url), for the
 * *AgainstBackendTest classes: a user's token and the app's Retrofit APIs sending it.
 */
public final class BackendApi {

    private BackendApi() {
    }

    /** The user's access token: the password grant at the token endpoint, as the app's login sends it. */
    public static String token(String email, String password) throws IOException {
        Map<String, String> login = new HashMap<>();
        login.put("username", email);
        login.put("password", password);
        login.put("grant_type", "password");
        String tokenUrl = URI.create(System.getProperty("shop.backend.url")).resolve("/authorizationserver/oauth/token").toString();
        return HttpService.executeSync(UserInformation.class, tokenUrl, login, null, "POST", "login").getSecureAccessToken();
    }

    /** The app's Retrofit API of the given type at the stand-in's /shop/, sending the token. */
    public static <T> T api(Class<T> type, String token) {
        OkHttpClient client = HttpService.createOkHttpClient(false).newBuilder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer " + token).build()))
                .build();
        return new Retrofit.Builder().baseUrl(System.getProperty("shop.backend.url") + "/shop/").client(client)
                .addConverterFactory(GsonConverterFactory.create()).build().create(type);
    }

    /** The API as the logged-in user. */
    public static <T> T api(Class<T> type, String email, String password) throws IOException {
        return api(type, token(email, password));
    }
}
