package app.ui.common;

import android.app.Activity;
import android.content.Context;

import com.calvitro.mobile.lib.http.error.ErrorList;

import eu.galdarex.bgrouplibrary.data.response.ResponseReceiver;

import com.android.volley.NetworkResponse;
import com.calvitro.mobile.lib.http.response.Response;
import com.android.volley.VolleyError;

public abstract class BaseResponseReceiver extends ResponseReceiver {

    @Override
    public final void onResponse(Response wrapper) {
        // Responses arriving after the context is gone are dropped without any callback.
        if (isContextActive()) {
            onResponseStart();
            onSuccessResponse(wrapper);
        }
    }

    /**
     * Method is called for a successful response while the context is active.
     *
     * @param wrapper the wrapper attained from the response
     */
    public abstract void onSuccessResponse(Response wrapper);

    /**
     * Method called before a successful response is handled.
     */
    public void onResponseStart() {
    }

    /**
     * returns the context of the fragment or activity in which the view elements reside
     *
     * @return the Context instance (note: may return null)
     */
    public abstract Context getContext2();

    /**
     * Method called before {@link #onErrorResponse(Response)} is triggered
     *
     * @param wrapper            the available wrapper
     * @param isConnectionError  true if a connection error is triggered
     * @param isHttpServerErrors true if a HTTP error code is included in the response
     */
    public void onErrorHandled(Response wrapper, boolean isConnectionError, boolean isHttpServerErrors) {
    }

    /**
     * Triggered each time {@link #onErrorList(Response)} handles an error while the context is active,
     * after {@link #onErrorHandled(Response, boolean, boolean)}.
     *
     * @param wrapper the error wrapper from the listener callback result
     */
    public abstract void onErrorResponse(Response wrapper);

    /**
     * Called on a connection error; by default this method does nothing
     */
    public void onNoConnection() {
    }

    /**
     * Called on an HTTP status code of 400 or above; by default this method does nothing
     */
    public void onServerError() {
    }

    /**
     * Tells if the context is not null and, if it is an {@link Activity}, is not finishing.
     *
     * @return true if the context is not null and not a finishing Activity
     */
    public boolean isContextActive() {
        // getContext2() is called up to three times, so it should return the same value each time.
        return getContext2() != null && !(getContext2() instanceof Activity && ((Activity) getContext2()).isFinishing());
    }

    @Override
    public final void onError(Response wrapper) {
        // Both error entry points share onErrorList.
        onErrorList(wrapper);
    }

    @Override
    public final void onErrorList(Response wrapper) {
        // Errors are dropped entirely once the context is inactive.
        if (isContextActive()) {
            final String errorType = getErrorType(wrapper);

            // A connection error is detected from the first error's type. It is then not checked
            // for a server status.
            final boolean noConnection = "NoConnectionError".equals(errorType);
            boolean serverError = false;

            if (noConnection) {
                onNoConnection();
            } else {
                VolleyError statusLine = wrapper.getError();

                if (statusLine != null) {
                    NetworkResponse sl = statusLine.networkResponse;
                    // Any status of 400 or more counts as a server error, for example 404 or 503.
                    if (sl != null && 400 <= sl.statusCode) {
                        serverError = true;
                    }
                }

                if (serverError) {
                    onServerError();
                }
            }

            // Order is fixed: the specific hook first, then onErrorHandled, then onErrorResponse.
            onErrorHandled(wrapper, noConnection, serverError);

            onErrorResponse(wrapper);
        }
    }

    public static String getErrorType(Response wrapper) {
        // Only the first error's type is used. A null wrapper, a null list or an empty list gives
        // null.
        if (wrapper != null && wrapper.getData() != null && ((ErrorList) wrapper.getData()).getErrors() != null
                && !((ErrorList) wrapper.getData()).getErrors().isEmpty()) {
            return ((com.calvitro.mobile.lib.http.error.Error) ((ErrorList) wrapper.getData()).getErrors().get(0)).getType();
        } else {
            return null;
        }
    }
}
