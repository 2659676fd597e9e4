package eu.galdarex.bgrouplibrary.utils;

import android.app.Activity;
import android.content.Context;

import com.android.volley.VolleyError;
import eu.galdarex.bgrouplibrary.data.response.ResponseReceiver;
import com.calvitro.mobile.lib.http.error.ErrorList;
import com.calvitro.mobile.lib.http.response.Response;

/**
 * Recommended ResponseReceiver for all AsyncTasks and requests, which are at risk of being executed after the underlying activity/fragment has already been closed.
 * Sets flags and calls respective callbacks according to the occured response.
 *
 * This receiver also provides an getContext() to easier provide a context.
 */
public abstract class SaferResponseReceiver<T> extends ResponseReceiver<T> {
    /**
     * Active means a context exists and, if it is an Activity, that Activity is not finishing. Any
     * non-Activity context counts as active.
     */
    protected boolean isContextActive() {
        return getContext() != null
                && (!(getContext() instanceof Activity) || !((Activity) getContext()).isFinishing());
    }

    public abstract Context getContext();

    public static String getFirstErrorType(Response<ErrorList> response) {
        if (response != null
                && response.getData() != null
                && response.getData().getErrors() != null
                && !response.getData().getErrors().isEmpty()) {
            // Only the first error type in the list is considered
            return response.getData().getErrors().get(0).getType();
        }
        return null;
    }

    private boolean isNoConnectionError(Response<ErrorList> response) {
        return "NoConnectionError".equals(getFirstErrorType(response));
    }

    /**
     * Any HTTP status of 400 or more counts as a server error, so client errors such as 404 do
     * too. Having no network response gives false.
     */
    private boolean isServerError(VolleyError volleyError) {
        return volleyError != null
                && volleyError.networkResponse != null
                && 400 <= volleyError.networkResponse.statusCode;
    }

    public void onSafeCallback() {
        // Optional callback which is called when a response was received and the context is still active.
        // Called before onSaferResponse.
    }

    public abstract void onSaferResponse(Response<T> response);

    public abstract void onSaferError(Response<ErrorList> response);

    public void onSafeErrorList(Response<ErrorList> response, boolean isNoConnectionError, boolean isServerError) {
        // Optional callback which is called when ErrorList is retrieved and context is still active. In addition to onSaferError flags are provided for the errors.
        // Proceed inside fragment according to your needs.
    }


    public void onNoInternetConnection() {
        // Optional callback which is called when ErrorList is retrieved and a connection error occured
        // Called before onSafeErrorList and onSaferError are called.
        // Proceed inside fragment according to your needs.
    }

    public void onServerError() {
        // Optional callback which is called when ErrorList is retrieved and a server error occured
        // Called before onSafeErrorList and onSaferError are called.
        // Proceed inside fragment according to your needs.
    }

    /**
     * Optional callback which is always called when a call was received, irrelevant whether the fragment was still active/still displayed.
     */
    public void onCallback() {
    }

    @Override
    public final void onResponse(Response<T> response) {
        // onSafeCallback runs before onSaferResponse, and both run only while active. onCallback
        // runs afterwards in every case.
        if (isContextActive()) {
            onSafeCallback();
            onSaferResponse(response);
        }
        onCallback();
    }

    @Override
    public final void onError(Response<ErrorList> errorListResponse) {
        // Delegates so that errors pass through the same active-context checks as responses.
        onErrorList(errorListResponse);
    }

    @Override
    public void onErrorList(Response<ErrorList> errorListResponse) {
        if (isContextActive()) {
            // The connection error is checked first and excludes the server check. At most one
            // flag is true and at most one of the two callbacks fires.
            boolean noConnectionError = isNoConnectionError(errorListResponse);
            boolean serverError = false;
            if (noConnectionError) {
                onNoInternetConnection();
            } else {
                serverError = isServerError(errorListResponse.getError());
                if (serverError) {
                    onServerError();
                }
            }
            // Runs after the specific callback and before onSaferError. onCallback still follows
            // even when the context is gone.
            onSafeErrorList(errorListResponse, noConnectionError, serverError);
            onSaferError(errorListResponse);
        }
        onCallback();
    }
}
