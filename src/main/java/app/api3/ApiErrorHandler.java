package app.api3;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.calvitro.mobile.lib.http.manager.HttpService;

import org.apache.commons.lang3.StringUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Network-layer side of the client: every request goes out with the user's access token (or the
 * custom token the request names, e.g. for the Firebase token calls); when the server refuses a
 * logged-in user's token as unauthorized, the token is marked invalid and the screens are told
 * that the user is logged out with no token left.
 */
public final class ApiErrorHandler implements Interceptor {

    private final BgroupApiClient client;

    public ApiErrorHandler(BgroupApiClient client) {
        this.client = client;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String customToken = request.header("CONTROL-CUSTOM-TOKEN");
        Request.Builder builder = request.newBuilder().removeHeader("CONTROL-CUSTOM-TOKEN");
        String accessToken = customToken != null ? customToken : this.client.userInfo.getSecureAccessToken();
        if (StringUtils.isNotBlank(accessToken)) {
            HttpService.setAuthHeader(builder, accessToken);
        }
        Response response = chain.proceed(builder.build());
        if (response.code() == 401 && customToken == null && !this.client.userInfo.isAnonymous()) {
            this.client.userInfo.setTokenInvalid(true);
            LocalBroadcastManager.getInstance(this.client.context).sendBroadcast(new Intent("BROADCAST_LOG_STATUS_CHANGED").putExtra("USER_LOGGED_IN", false).putExtra("NO_TOKEN", true));
        }
        return response;
    }
}
