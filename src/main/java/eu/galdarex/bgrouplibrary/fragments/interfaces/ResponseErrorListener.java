package eu.galdarex.bgrouplibrary.fragments.interfaces;

import com.calvitro.mobile.lib.http.error.ErrorList;
import com.calvitro.mobile.lib.http.response.Response;

/**
 * Receives the error response of a failed web request, typed as an ErrorList response.
 */
public interface ResponseErrorListener {
    /**
     * Called when an performed web request  failed.
     *
     * @param response containing the failed request
     */
    void onResponseError(Response<ErrorList> response);
}
