/*
 * Turns raw network responses into ResultWrapper values posted to one MutableLiveData.
 * onResponse(Response) casts the payload to T, runs the subclass's transform, calls the typed
 * onResponse hook and posts success. onError(Response) calls the ErrorList hook, then posts an
 * error classed as no connection, backend error or unknown.
 */
package eu.galdarex.bgrouplibrary.repository.receivers;

import androidx.lifecycle.MutableLiveData;

import com.calvitro.mobile.lib.http.error.ErrorList;

import app.ui.common.BaseResponseReceiver;

import eu.galdarex.bgrouplibrary.data.response.ResponseReceiver;
import eu.galdarex.bgrouplibrary.repository.BackendError;
import eu.galdarex.bgrouplibrary.repository.DefaultRepositoryError;
import eu.galdarex.bgrouplibrary.repository.NoInternetError;
import eu.galdarex.bgrouplibrary.repository.ResultStatus;
import eu.galdarex.bgrouplibrary.repository.ResultWrapper;

import com.calvitro.mobile.lib.http.response.Response;

public abstract class DataResponseReceiver<T> extends ResponseReceiver {

    protected final MutableLiveData<ResultWrapper<T>> mData;

    /**
     * Overridable hook. It gets the error body, or null for a null wrapper, before the error
     * result is posted.
     */
    public void onError(final ErrorList errorList) {

    }

    public void onResponse(final T response) {

    }

    @Override
    public void onError(Response wrapper) {
        // A non-null payload must be an ErrorList here, or the cast throws before anything is
        // posted.
        onError(wrapper != null ? (ErrorList) wrapper.getData() : null);
        // A no-connection error type takes precedence even when a body is present. Otherwise a
        // body gives BackendError, and no body gives an error status with no error object.
        if (wrapper != null && "NoConnectionError".equals(BaseResponseReceiver.getErrorType(wrapper))) {
            mData.postValue(new ResultWrapper<T>(ResultStatus.ofError(new NoInternetError()), null));
        } else if (wrapper != null && wrapper.getData() != null) {
            mData.postValue(new ResultWrapper<T>(ResultStatus.ofError(new BackendError((ErrorList) wrapper.getData())), null));
        } else {
            mData.postValue(new ResultWrapper<T>(ResultStatus.ofError(null), null));
        }
    }

    public abstract T transform(T data);

    @Override
    public void onResponse(Response wrapper) {
        final T resultValue;
        // A null wrapper, a null payload, or a transform that returns null all end in
        // DefaultRepositoryError(0) instead of success.
        if (wrapper != null && wrapper.getData() != null) {
            @SuppressWarnings("unchecked")
            final T data = transform((T) wrapper.getData());
            resultValue = data;
        } else {
            resultValue = null;
        }
        if (resultValue != null) {
            onResponse(resultValue);
            // Network results use ofSuccess(false), while CompanyRepository's cached answers use
            // true.
            mData.postValue(new ResultWrapper<>(ResultStatus.ofSuccess(false), resultValue));
        } else {
            mData.postValue(new ResultWrapper<T>(ResultStatus.ofError(new DefaultRepositoryError(0)), null));
        }
    }

    public DataResponseReceiver(MutableLiveData<ResultWrapper<T>> data) {
        mData = data;
    }
}
