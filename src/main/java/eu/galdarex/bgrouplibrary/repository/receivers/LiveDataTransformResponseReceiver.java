/*
 * Turns HTTP response callbacks into Repository.Result values posted to a MutableLiveData. A
 * subclass supplies transform to convert the payload. On success the code calls transform, then
 * the overridable onResponse(U) hook, then posts a success status. On error it calls the
 * onError(ErrorList) hook first, then posts an error status picked by the kind of failure. Each
 * branch posts exactly one value with postValue, so these callbacks may run off the main thread.
 */
package eu.galdarex.bgrouplibrary.repository.receivers;

import androidx.lifecycle.MutableLiveData;

import eu.galdarex.bgrouplibrary.data.response.ResponseReceiver;
import com.calvitro.mobile.lib.http.error.ErrorList;
import com.calvitro.mobile.lib.http.response.Response;

import eu.galdarex.bgrouplibrary.repository.Repository;
import eu.galdarex.bgrouplibrary.utils.SaferResponseReceiver;

@SuppressWarnings("WeakerAccess")
public abstract class LiveDataTransformResponseReceiver<T, U> extends ResponseReceiver<T> {
    protected final MutableLiveData<Repository.Result<U>> mData;

    public LiveDataTransformResponseReceiver(final MutableLiveData<Repository.Result<U>> data) {
        this.mData = data;
    }

    public abstract U transform(T t);

    @Override
    public void onResponse(Response<T> response) {
        // A null response or a null payload never reaches transform; both post an
        // EmptyResponseError with null data.
        if (response != null && response.getData() != null) {
            U transformed = this.transform(response.getData());
            // transform can reject a payload by returning null, which ends in the same
            // EmptyResponseError as an empty response.
            if (transformed != null) {
                this.onResponse(transformed);
                mData.postValue(new Repository.Result<>(Repository.Status.createSuccess(false), transformed));
            } else {
                mData.postValue(new Repository.Result<>(Repository.Status.createError(new Repository.EmptyResponseError()), null));
            }
        } else {
            mData.postValue(new Repository.Result<>(Repository.Status.createError(new Repository.EmptyResponseError()), null));
        }
    }

    public void onResponse(U u) {

    }

    @Override
    public void onError(Response<ErrorList> response) {
        this.onError((response != null) ? response.getData() : null);
        // A NoConnectionError as the first error type takes precedence over the error-list
        // mapping. A response with no data posts an error status carrying a null error.
        if (response != null && "NoConnectionError".equals(SaferResponseReceiver.getFirstErrorType(response))) {
            mData.postValue(new Repository.Result<>(Repository.Status.createError(new Repository.NoInternetError()), null));
        }
        else if (response != null && response.getData() != null) {
            mData.postValue(new Repository.Result<>(Repository.Status.createError(new Repository.ErrorListError(response.getData())), null));
        }
        else {
            mData.postValue(new Repository.Result<>(Repository.Status.createError(null), null));
        }
    }

    public void onError(ErrorList errorList) {

    }
}
