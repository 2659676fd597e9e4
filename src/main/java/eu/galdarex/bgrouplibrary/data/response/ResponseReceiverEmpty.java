/*
 * Callback base for answers without a data body: it fixes the success type to EmptyResponse and
 * leaves onError and onResponse abstract for subclasses.
 */
package eu.galdarex.bgrouplibrary.data.response;

import com.calvitro.mobile.lib.commerce.data.EmptyResponse;

import com.calvitro.mobile.lib.http.error.ErrorList;
import com.calvitro.mobile.lib.http.response.Response;

public abstract class ResponseReceiverEmpty extends ResponseReceiver<EmptyResponse> {
    @Override
    public abstract void onError(Response<ErrorList> responseWrapper);

    @Override
    public abstract void onResponse(Response<EmptyResponse> responseWrapper);
}
