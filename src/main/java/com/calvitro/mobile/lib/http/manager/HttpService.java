package com.calvitro.mobile.lib.http.manager;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.AuthFailureError;
import com.android.volley.ClientError;
import com.android.volley.Header;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.calvitro.mobile.lib.http.converter.DataConverter;
import com.calvitro.mobile.lib.http.listener.OnRequestListener;
import com.calvitro.mobile.lib.http.response.Response;
import com.calvitro.mobile.lib.http.response.ResponseCallback;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import okio.BufferedSink;

/**
 * The shared OkHttp client of the app and plain (uncached) requests through it. Results are
 * converted with the DataConverter given to initialize and handed to the callbacks on the main
 * thread.
 */
public final class HttpService {

    private static final long TIMEOUT_SECONDS = 30;

    private static OkHttpClient httpClient;
    private static DataConverter dataConverter = new DataConverter();

    private HttpService() {
    }

    /**
     * Sets the converter for requests without one of their own and builds the shared client with
     * the given interceptor (e.g. one that adds the access token).
     */
    public static synchronized void initialize(DataConverter converter, Interceptor interceptor) {
        if (converter != null) {
            dataConverter = converter;
        }
        OkHttpClient.Builder builder = createOkHttpClient(false).newBuilder();
        if (interceptor != null) {
            builder.addInterceptor(interceptor);
        }
        httpClient = builder.build();
    }

    /**
     * Before initialize this is a plain client without interceptor.
     */
    public static synchronized OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = createOkHttpClient(false);
        }
        return httpClient;
    }

    public static DataConverter getDataConverter() {
        return dataConverter;
    }

    public static OkHttpClient createOkHttpClient(boolean logBodies) {
        return createOkHttpClient(logBodies, TimeUnit.SECONDS.toMillis(TIMEOUT_SECONDS));
    }

    /**
     * @param logBodies logs every request and response with its body (for test builds)
     */
    public static OkHttpClient createOkHttpClient(boolean logBodies, long readTimeoutInMillis) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(readTimeoutInMillis, TimeUnit.MILLISECONDS);
        if (logBodies) {
            builder.addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY));
        }
        return builder.build();
    }

    public static void setAuthHeader(Request.Builder builder, String accessToken) {
        builder.header("Authorization", "Bearer " + accessToken);
    }

    public static void setUserAgent(Request.Builder builder, String userAgent) {
        if (userAgent != null) {
            builder.header("User-Agent", userAgent);
        }
    }

    /**
     * GET, DELETE and HEAD carry the parameters in the query.
     */
    public static boolean sendsParametersInQuery(String method) {
        return "GET".equals(method) || "DELETE".equals(method) || "HEAD".equals(method);
    }

    /**
     * The url with the parameters added to its query; null values are left out.
     */
    public static String appendQuery(String url, Map<?, ?> parameters) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : toStringMap(parameters).entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    public static Map<String, String> toStringMap(Map<?, ?> parameters) {
        Map<String, String> result = new HashMap<>();
        if (parameters != null) {
            for (Map.Entry<?, ?> entry : parameters.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    result.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
            }
        }
        return result;
    }

    /**
     * Other methods than GET, DELETE and HEAD send the parameters as a form body. The request is
     * tagged with requestId.
     */
    public static Request buildRequest(String url, Map<?, ?> parameters, Map<String, String> headers, String method, String requestId) {
        Request.Builder builder = new Request.Builder().tag(requestId);
        RequestBody body = null;
        if (sendsParametersInQuery(method)) {
            builder.url(appendQuery(url, parameters));
        } else {
            builder.url(url);
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : toStringMap(parameters).entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            body = form.build();
        }
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getKey() != null && header.getValue() != null) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
        }
        return builder.method(method, body).build();
    }

    /**
     * Sends the request on the calling thread and converts a successful body into type.
     *
     * @throws IOException when the server can't be reached or answers with an error status (then
     *                     caused by the VolleyError of that status)
     */
    public static <T> T executeSync(Class<T> type, String url, Map<?, ?> parameters, Map<String, String> headers, String method, String requestId) throws IOException {
        Request request = buildRequest(url, parameters, headers, method, requestId);
        try (okhttp3.Response response = getHttpClient().newCall(request).execute()) {
            ResponseBody responseBody = response.body();
            String body = responseBody != null ? responseBody.string() : null;
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + request.method() + " " + request.url() + ": " + body,
                        toVolleyError(response, body != null ? body.getBytes(StandardCharsets.UTF_8) : new byte[0]));
            }
            return dataConverter.fromJson(body, type);
        }
    }

    /**
     * Sends the request in the background. The listener hears beforeRequest now; later, on the main
     * thread, afterRequestBeforeResponse, then the callback gets the converted data (onResponse) or
     * error body (onError), then afterRequest. HttpService keeps no cache, so useCache changes
     * nothing here and every result is sync.
     *
     * @return false when the url is malformed and nothing was sent
     */
    public static <T, Z> boolean execute(final ResponseCallback<T, Z> callback, final DataConverter.Helper<T, Z> helper, boolean useCache, final String requestId, String url, Map<?, ?> parameters, Map<String, String> headers, String method, final OnRequestListener listener) {
        final Request request;
        try {
            request = buildRequest(url, parameters, headers, method, requestId);
        } catch (IllegalArgumentException e) {
            return false;
        }
        if (listener != null) {
            listener.beforeRequest();
        }
        getHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                VolleyError error = e instanceof InterruptedIOException ? new TimeoutError() : new NoConnectionError(e);
                deliver(callback, helper, requestId, null, error, listener);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    ResponseBody responseBody = response.body();
                    byte[] bytes = responseBody != null ? responseBody.bytes() : new byte[0];
                    if (!response.isSuccessful()) {
                        deliver(callback, helper, requestId, null, toVolleyError(response, bytes), listener);
                        return;
                    }
                    T data;
                    try {
                        data = helper.convertData(dataConverter, new String(bytes, StandardCharsets.UTF_8));
                    } catch (RuntimeException parseFailure) {
                        deliver(callback, helper, requestId, null, new ParseError(parseFailure), listener);
                        return;
                    }
                    deliver(callback, helper, requestId, data, null, listener);
                } catch (IOException e) {
                    deliver(callback, helper, requestId, null, new NoConnectionError(e), listener);
                } finally {
                    response.close();
                }
            }
        });
        return true;
    }

    /**
     * The same error types Volley gives for a status: 401 and 403 AuthFailureError, other 4xx
     * ClientError, the rest ServerError.
     */
    static VolleyError toVolleyError(okhttp3.Response response, byte[] body) {
        List<Header> headers = new ArrayList<>();
        for (int i = 0; i < response.headers().size(); i++) {
            headers.add(new Header(response.headers().name(i), response.headers().value(i)));
        }
        NetworkResponse networkResponse = new NetworkResponse(response.code(), body, false, response.receivedResponseAtMillis() - response.sentRequestAtMillis(), headers);
        int code = response.code();
        if (code == 401 || code == 403) {
            return new AuthFailureError(networkResponse);
        }
        if (code >= 400 && code < 500) {
            return new ClientError(networkResponse);
        }
        return new ServerError(networkResponse);
    }

    private static <T, Z> void deliver(final ResponseCallback<T, Z> callback, final DataConverter.Helper<T, Z> helper, final String requestId, final T data, final VolleyError error, final OnRequestListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.afterRequestBeforeResponse();
                }
                if (callback != null) {
                    if (error == null) {
                        callback.onResponse(Response.createResponse(data, requestId, true));
                    } else {
                        callback.onError(Response.createErrorResponse(helper.convertError(dataConverter, error), requestId, error));
                    }
                }
                if (listener != null) {
                    listener.afterRequest(true);
                }
            }
        });
    }

    /**
     * A body made of a one-entry map from media type to content, e.g.
     * {"application/json": "{\"code\": \"1\"}"}.
     */
    public static class JsonRequestBody extends RequestBody {

        private final MediaType contentType;
        private final byte[] content;

        public JsonRequestBody(Map<String, String> typeAndContent) {
            Map.Entry<String, String> entry = typeAndContent.entrySet().iterator().next();
            this.contentType = MediaType.parse(entry.getKey());
            this.content = entry.getValue().getBytes(StandardCharsets.UTF_8);
        }

        @Override
        public MediaType contentType() {
            return contentType;
        }

        @Override
        public long contentLength() {
            return content.length;
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            sink.write(content);
        }
    }
}
