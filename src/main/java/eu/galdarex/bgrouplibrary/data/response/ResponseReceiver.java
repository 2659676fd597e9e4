package eu.galdarex.bgrouplibrary.data.response;

import com.calvitro.mobile.lib.http.error.ErrorList;
import com.calvitro.mobile.lib.http.response.Response;
import com.calvitro.mobile.lib.http.response.ResponseCallback;

/**
 * Base callback type: T is the type of the data a successful answer carries; errors carry an
 * ErrorList.
 */
public abstract class ResponseReceiver<T> implements ResponseCallback<T, ErrorList> {
    @Override
    public abstract void onError(Response<ErrorList> responseWrapper);

    /**
     * By default, list errors are handled exactly like single errors. Override this to tell them
     * apart.
     */
    public void onErrorList(Response<ErrorList> responseWrapper) {
        onError(responseWrapper);
    }

    @Override
    public abstract void onResponse(Response<T> responseWrapper);
}
