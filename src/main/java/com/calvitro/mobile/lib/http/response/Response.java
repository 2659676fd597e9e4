package com.calvitro.mobile.lib.http.response;

import com.android.volley.VolleyError;

/**
 * The outcome of one request as handed to a ResponseCallback: the converted body (data or error
 * body), the id of the request, whether it came from the server (sync) or from the cache, and for
 * a failure the network error.
 */
public class Response<T> {

    private final T data;
    private final String requestId;
    private final boolean sync;
    private final VolleyError error;

    protected Response(T data, String requestId, boolean sync, VolleyError error) {
        this.data = data;
        this.requestId = requestId;
        this.sync = sync;
        this.error = error;
    }

    public static <T> Response<T> createResponse(T data, String requestId, boolean sync) {
        return new Response<>(data, requestId, sync, null);
    }

    /** A response without a request id. */
    public static <T> Response<T> create(T data, boolean sync) {
        return createResponse(data, null, sync);
    }

    /**
     * A failed request always comes from the server side, so it counts as sync.
     */
    public static <T> Response<T> createErrorResponse(T data, String requestId, VolleyError error) {
        return new Response<>(data, requestId, true, error);
    }

    public T getData() {
        return data;
    }

    public String getRequestId() {
        return requestId;
    }

    public boolean isSync() {
        return sync;
    }

    public VolleyError getError() {
        return error;
    }

    @Override
    public String toString() {
        return "Response{requestId=" + requestId + ", sync=" + sync + ", data=" + data + ", error=" + error + "}";
    }
}
