/*
 * Builds a Volley request queue whose cache is a DiskBasedCache in a subfolder of the app's cache
 * directory and whose network is BasicNetwork over OkHttpStack, so every request leaves through
 * the given OkHttp client. The constructor runs VolleyCache on that folder, then builds and starts
 * the queue. Callers queue requests with add and cancel them by their tag or all at once. For each
 * request, OkHttpStack derives a client with the request's timeout, merges the headers, picks the
 * method and body, and turns OkHttp's answer into Volley's HttpResponse.
 */
package com.calvitro.mobile.lib.http.manager.volley;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpResponse;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * A Volley request queue whose requests go out through the app's OkHttp client (so its
 * interceptors apply) and whose disk cache holds the persisted responses. The cache files are
 * dropped once they are a day old.
 */
public class VolleyPersistenceManager {

    /**
     * Each type keeps its own cache age in VolleyCache.
     */
    public enum CacheType {
        REQUESTS
    }

    private static final String CACHE_DIRECTORY = "volley";

    private final RequestQueue requestQueue;

    public VolleyPersistenceManager(Context context, OkHttpClient httpClient) {
        // The same folder is given to VolleyCache and to DiskBasedCache, so both work on the same
        // files.
        File cacheDir = new File(context.getCacheDir(), CACHE_DIRECTORY);
        VolleyCache volleyCache = new VolleyCache(context, CacheType.REQUESTS);
        volleyCache.createTime();
        // Runs before the queue exists, so VolleyCache handles the folder before Volley's cache
        // reads it.
        volleyCache.inspect(cacheDir);
        requestQueue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new OkHttpStack(httpClient)));
        // Starts Volley's dispatcher threads; requests added without this call would never be
        // sent.
        requestQueue.start();
    }

    public <T> Request<T> add(Request<T> request) {
        return requestQueue.add(request);
    }

    public Cache getCache() {
        return requestQueue.getCache();
    }

    /**
     * Cancels the requests tagged with this request id.
     */
    public void cancel(String requestId) {
        if (requestId != null) {
            // Volley's cancelAll rejects a null tag with an IllegalArgumentException, so a null id
            // does nothing.
            requestQueue.cancelAll(requestId);
        }
    }

    public void cancelAll() {
        requestQueue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                // Accepts every request, so all waiting and running requests are cancelled
                // whatever their tag.
                return true;
            }
        });
    }

    /**
     * Runs Volley's requests with OkHttp, with the timeout of the request's retry policy.
     */
    private static final class OkHttpStack extends BaseHttpStack {

        private final OkHttpClient client;

        OkHttpStack(OkHttpClient client) {
            this.client = client;
        }

        @Override
        public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders) throws IOException, AuthFailureError {
            int timeoutMs = request.getTimeoutMs();
            // The derived client keeps the base client's interceptors and connection pool; only
            // the three timeouts change, e.g. to Volley's default 2500 ms.
            OkHttpClient callClient = client.newBuilder()
                    .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                    .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                    .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                    .build();

            okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
            // Copied so the request's own map is not changed; on a duplicate name the headers
            // BasicNetwork adds (such as cache validation headers) win.
            Map<String, String> headers = new HashMap<>(request.getHeaders());
            headers.putAll(additionalHeaders);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }

            byte[] content = request.getBody();
            RequestBody body = content != null ? RequestBody.create(content, MediaType.parse(request.getBodyContentType())) : null;
            switch (request.getMethod()) {
                case Request.Method.GET:
                    builder.get();
                    break;
                case Request.Method.DELETE:
                    builder.delete(body);
                    break;
                case Request.Method.HEAD:
                    builder.head();
                    break;
                default:
                    // OkHttp refuses POST, PUT and PATCH without a body, so an empty body is sent
                    // when the request has none.
                    builder.method(methodName(request.getMethod()), body != null ? body : RequestBody.create(new byte[0], null));
                    break;
            }

            okhttp3.Response response = callClient.newCall(builder.build()).execute();
            List<Header> responseHeaders = new ArrayList<>();
            for (int i = 0; i < response.headers().size(); i++) {
                responseHeaders.add(new Header(response.headers().name(i), response.headers().value(i)));
            }
            ResponseBody responseBody = response.body();
            if (responseBody == null) {
                return new HttpResponse(response.code(), responseHeaders);
            }
            // OkHttp gives -1 for an unknown content length; that value is handed on as it is.
            return new HttpResponse(response.code(), responseHeaders, (int) responseBody.contentLength(), responseBody.byteStream());
        }

        private static String methodName(int method) {
            switch (method) {
                case Request.Method.POST:
                    return "POST";
                case Request.Method.PUT:
                    return "PUT";
                case Request.Method.PATCH:
                    return "PATCH";
                case Request.Method.OPTIONS:
                    return "OPTIONS";
                case Request.Method.TRACE:
                    return "TRACE";
                default:
                    // Any other code, such as Volley's DEPRECATED_GET_OR_POST, is sent as POST.
                    return "POST";
            }
        }
    }
}
