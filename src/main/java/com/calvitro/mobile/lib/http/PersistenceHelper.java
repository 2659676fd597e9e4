package com.calvitro.mobile.lib.http;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.calvitro.mobile.lib.http.converter.DataConverter;
import com.calvitro.mobile.lib.http.manager.HttpService;
import com.calvitro.mobile.lib.http.manager.volley.VolleyPersistenceManager;
import com.calvitro.mobile.lib.http.response.Response;
import com.calvitro.mobile.lib.http.response.ResponseCallback;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Sends the service requests through the Volley queue. With persistence enabled every successful
 * GET is kept for a day in the queue's disk cache, and a request that asks for a cached result is
 * answered from there (not sync) without going to the server.
 */
public class PersistenceHelper {

    private static final long PERSISTENCE_DURATION = 86_400_000L;

    private final VolleyPersistenceManager persistenceManager;
    private final DataConverter dataConverter;
    private final boolean enablePersistence;

    public PersistenceHelper(Context context, VolleyPersistenceManager persistenceManager, DataConverter dataConverter, boolean enablePersistence) {
        this.persistenceManager = persistenceManager;
        this.dataConverter = dataConverter;
        this.enablePersistence = enablePersistence;
    }

    /**
     * @param hasCache answer from the persisted result when there is one
     * @return false when the url is malformed and nothing was sent
     */
    public <T, Z> boolean execute(ResponseCallback<T, Z> callback, DataConverter.Helper<T, Z> helper, boolean hasCache, String requestId, String url, Map<?, ?> parameters, Map<String, String> headers, String method) {
        ServiceRequest<T, Z> request;
        try {
            request = new ServiceRequest<>(this, callback, helper, requestId, url, parameters, headers, method);
        } catch (IllegalArgumentException e) {
            return false;
        }
        if (hasCache && enablePersistence && request.getMethod() == Request.Method.GET) {
            Cache.Entry entry = persistenceManager.getCache().get(request.getCacheKey());
            if (entry != null && !entry.isExpired()) {
                T data;
                try {
                    data = helper.convertData(dataConverter, new String(entry.data, StandardCharsets.UTF_8));
                } catch (RuntimeException e) {
                    data = null;
                }
                if (data != null) {
                    if (callback != null) {
                        callback.onResponse(Response.createResponse(data, requestId, false));
                    }
                    return true;
                }
            }
        }
        persistenceManager.add(request);
        return true;
    }

    public void cancel(String requestId) {
        persistenceManager.cancel(requestId);
    }

    public void cancelAll() {
        persistenceManager.cancelAll();
    }

    private static int volleyMethod(String method) {
        switch (method) {
            case "GET":
                return Request.Method.GET;
            case "PUT":
                return Request.Method.PUT;
            case "DELETE":
                return Request.Method.DELETE;
            case "PATCH":
                return Request.Method.PATCH;
            case "HEAD":
                return Request.Method.HEAD;
            default:
                return Request.Method.POST;
        }
    }

    /**
     * One service call: GET, DELETE and HEAD send the parameters in the query, the others as a
     * form body. The body is converted on Volley's network thread; the callback runs on the main
     * thread.
     */
    private static final class ServiceRequest<T, Z> extends Request<T> {

        private final PersistenceHelper owner;
        private final ResponseCallback<T, Z> callback;
        private final DataConverter.Helper<T, Z> helper;
        private final String requestId;
        private final Map<String, String> parameters;
        private final Map<String, String> headers;
        /**
         * A one-entry map from a media type to the content, e.g. {"application/json": "{...}"},
         * is sent as the body of that type (HttpService.JsonRequestBody's shape); else a form.
         */
        private final Map.Entry<String, String> typedBody;

        ServiceRequest(PersistenceHelper owner, ResponseCallback<T, Z> callback, DataConverter.Helper<T, Z> helper, String requestId, String url, Map<?, ?> parameters, Map<String, String> headers, String method) {
            super(volleyMethod(method), HttpService.sendsParametersInQuery(method) ? HttpService.appendQuery(url, parameters) : url, null);
            this.owner = owner;
            this.callback = callback;
            this.helper = helper;
            this.requestId = requestId;
            this.parameters = HttpService.sendsParametersInQuery(method) ? null : HttpService.toStringMap(parameters);
            this.typedBody = this.parameters != null && this.parameters.size() == 1 && this.parameters.keySet().iterator().next().contains("/")
                    ? this.parameters.entrySet().iterator().next() : null;
            this.headers = headers != null ? HttpService.toStringMap(headers) : null;
            setTag(requestId);
            // Volley's own cache would also answer requests that want fresh data.
            setShouldCache(false);
        }

        /** A kept answer belongs to the user the helper names in cache_user_id: another user's same URL is another entry. */
        @Override
        public String getCacheKey() {
            String user = headers != null ? headers.get("cache_user_id") : null;
            return user != null ? user + ":" + super.getCacheKey() : super.getCacheKey();
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            return headers != null ? headers : super.getHeaders();
        }

        @Override
        protected Map<String, String> getParams() {
            return parameters;
        }

        @Override
        public String getBodyContentType() {
            return typedBody != null ? typedBody.getKey() + "; charset=UTF-8" : super.getBodyContentType();
        }

        @Override
        public byte[] getBody() throws AuthFailureError {
            return typedBody != null ? typedBody.getValue().getBytes(StandardCharsets.UTF_8) : super.getBody();
        }

        @Override
        protected com.android.volley.Response<T> parseNetworkResponse(NetworkResponse response) {
            String body = new String(response.data, StandardCharsets.UTF_8);
            T data;
            try {
                data = helper.convertData(owner.dataConverter, body);
            } catch (RuntimeException e) {
                return com.android.volley.Response.error(new ParseError(e));
            }
            if (owner.enablePersistence && getMethod() == Method.GET) {
                owner.persistenceManager.getCache().put(getCacheKey(), persistedEntry(response));
            }
            return com.android.volley.Response.success(data, null);
        }

        private static Cache.Entry persistedEntry(NetworkResponse response) {
            Cache.Entry entry = new Cache.Entry();
            long now = System.currentTimeMillis();
            entry.data = response.data;
            entry.responseHeaders = response.headers;
            entry.allResponseHeaders = response.allHeaders;
            entry.serverDate = response.headers != null && response.headers.get("Date") != null ? HttpHeaderParser.parseDateAsEpoch(response.headers.get("Date")) : now;
            entry.ttl = now + PERSISTENCE_DURATION;
            entry.softTtl = entry.ttl;
            return entry;
        }

        @Override
        protected void deliverResponse(T data) {
            if (callback != null) {
                callback.onResponse(Response.createResponse(data, requestId, true));
            }
        }

        @Override
        public void deliverError(VolleyError error) {
            if (callback != null) {
                callback.onError(Response.createErrorResponse(helper.convertError(owner.dataConverter, error), requestId, error));
            }
        }
    }
}
