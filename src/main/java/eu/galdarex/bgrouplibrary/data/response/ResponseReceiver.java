package eu.galdarex.bgrouplibrary.data.response;

import com.calvitro.mobile.lib.http.response.Response;
import com.calvitro.mobile.lib.http.response.ResponseCallback;

/**
 * Base callback type. T is not used by the methods declared here.
 */
public abstract class ResponseReceiver<T> implements ResponseCallback {
    @Override
    public abstract void onError(Response responseWrapper);

    /**
     * By default, list errors are handled exactly like single errors. Override this to tell them
     * apart.
     */
    public void onErrorList(Response responseWrapper) {
        onError(responseWrapper);
    }

    @Override
    public abstract void onResponse(Response responseWrapper);
}
