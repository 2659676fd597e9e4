package com.calvitro.mobile.lib.http.response;

import com.calvitro.mobile.lib.http.error.ErrorList;

/**
 * Receives the outcome of a request: the converted data of type T, or the converted error body
 * of type Z.
 */
public interface ResponseCallback<T, Z> {

    void onResponse(Response<T> response);

    void onError(Response<Z> response);

    void onErrorList(Response<ErrorList> response);
}
