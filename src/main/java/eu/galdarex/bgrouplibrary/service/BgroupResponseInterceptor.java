package eu.galdarex.bgrouplibrary.service;

import androidx.lifecycle.MutableLiveData;

import com.calvitro.mobile.lib.http.error.ErrorList;
import com.calvitro.mobile.lib.http.response.Response;
import com.calvitro.mobile.lib.http.response.ResponseCallback;

import eu.galdarex.utils.Logger;

import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.WeakHashMap;

/**
 * Wraps another callback. Errors are scanned into a shared queue before forwarding, and with a
 * null callback only logging and the queue update happen.
 */
public class BgroupResponseInterceptor<T, Z> implements ResponseCallback<T, Z> {
    private final static String TAG = "BgroupResponseInterceptor";

    // Queues posted while the LiveData still held none, kept until the post has been dispatched.
    private static final Map<MutableLiveData<Queue<String>>, Queue<String>> PENDING_QUEUES = new WeakHashMap<>();

    private final ResponseCallback<T, Z> callback;
    private final MutableLiveData<Queue<String>> mErrorQueue;

    public BgroupResponseInterceptor(final MutableLiveData<Queue<String>> errorQueue, ResponseCallback<T, Z> callback) {
        this.callback = callback;
        this.mErrorQueue = errorQueue;
    }

    @Override
    public void onErrorList(Response<ErrorList> response) {
        Logger.d(TAG, "onErrorList: " + response);
        // The scan runs before forwarding, so the queue is already updated when the wrapped
        // callback sees the error.
        checkErrors((response != null) ? response.getData() : null);

        if (callback != null) {
            callback.onErrorList(response);
        }
    }

    @Override
    public void onResponse(Response<T> response) {
        Logger.d(TAG, "onResponse: " + response);
        if (callback != null) {
            callback.onResponse(response);
        }
    }

    @Override
    public void onError(Response<Z> response) {
        Logger.d(TAG, "onError: " + response);
        if (callback != null) {
            callback.onError(response);
        }
    }

    private void checkErrors(ErrorList errors) {
        if (errors == null) {
            return;
        }

        // Each matching error adds its own key, so a list with two matching errors queues the key
        // twice.
        for (com.calvitro.mobile.lib.http.error.Error error : errors.getErrors()) {
            if (error.getType().equals("ValidationError") && error.getMessage().startsWith("Invalid departmentUID")) {
                postError("INVALID_DEPARTMENT_ID");
            }
        }
    }

    private void postError(String key) {
        // Appends to the queue the LiveData already holds, or to the one still waiting to be
        // dispatched, or to a new one if there is neither. The same instance is then posted again,
        // so earlier keys stay in it.
        synchronized (PENDING_QUEUES) {
            Queue<String> queue = mErrorQueue.getValue();
            if (queue != null) {
                PENDING_QUEUES.remove(mErrorQueue);
            } else {
                queue = PENDING_QUEUES.get(mErrorQueue);
                if (queue == null) {
                    queue = new LinkedList<>();
                    PENDING_QUEUES.put(mErrorQueue, queue);
                }
            }
            queue.add(key);
            mErrorQueue.postValue(queue);
        }
    }
}
