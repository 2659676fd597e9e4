package eu.galdarex.bgrouplibrary.data.response;

import com.calvitro.mobile.lib.commerce.data.EmptyResponse;

import callback.ResponseWrapper;

/**
 * Fixes T to EmptyResponse and declares both callbacks abstract again, so subclasses must
 * implement them.
 */
public abstract class ResponseReceiverEmpty extends ResponseReceiver<EmptyResponse> {
    @Override
    public abstract void onError(ResponseWrapper responseWrapper);

    @Override
    public abstract void onResponse(ResponseWrapper responseWrapper);
}
