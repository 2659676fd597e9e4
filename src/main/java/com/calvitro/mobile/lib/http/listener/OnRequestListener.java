package com.calvitro.mobile.lib.http.listener;

/**
 * Told when a request starts and ends, e.g. to show and hide a progress indicator.
 */
public interface OnRequestListener {

    void beforeRequest();

    /**
     * Called after the request has ended and before its callback runs.
     */
    void afterRequestBeforeResponse();

    /**
     * @param isSync true when the result came from the server, false when it came from the cache
     */
    void afterRequest(boolean isSync);
}
