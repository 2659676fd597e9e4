package eu.galdarex.bgrouplibrary.data.response;

import callback.ResponseWrapper;
import callback.OrderDetailEntriesViewHolder;

/**
 * Base callback type. T is not used by the methods declared here.
 */
public abstract class ResponseReceiver<T> implements OrderDetailEntriesViewHolder {
    @Override
    public abstract void onError(ResponseWrapper responseWrapper);

    /**
     * By default, list errors are handled exactly like single errors. Override this to tell them
     * apart.
     */
    public void onErrorList(ResponseWrapper responseWrapper) {
        onError(responseWrapper);
    }

    @Override
    public abstract void onResponse(ResponseWrapper responseWrapper);
}
