package async;

import android.os.Handler;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import eu.galdarex.bgrouplibrary.repository.Repository;
import eu.galdarex.bgrouplibrary.repository.ResultWrapper;

import java.util.LinkedList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Blocking read of a LiveData from a worker thread, for the dashboard tile loaders.
 */
public final class SubscriptionTextUtils {
    private SubscriptionTextUtils() {
    }

    /**
     * Observes liveData on the handler's thread and waits (at most 100 seconds) for its first
     * finished value; a result wrapper gives its data. Null on timeout.
     */
    public static Object awaitLiveData(final Handler handler, final LiveData liveData) throws InterruptedException {
        final LinkedList<Object> values = new LinkedList<>();
        final CountDownLatch latch = new CountDownLatch(1);
        final Observer<Object> observer = new Observer<Object>() {
            @Override
            public void onChanged(Object value) {
                if (value instanceof Repository.Result) {
                    Repository.Result result = (Repository.Result) value;
                    if (result.getStatus() != null && result.getStatus().isOngoing()) return;
                    value = result.getData();
                } else if (value instanceof ResultWrapper) {
                    value = ((ResultWrapper) value).data;
                }
                values.add(value);
                latch.countDown();
                final Observer<Object> self = this;
                handler.post(() -> liveData.removeObserver(self));
            }
        };
        handler.post(() -> liveData.observeForever(observer));
        if (!latch.await(100L, TimeUnit.SECONDS)) {
            handler.post(() -> liveData.removeObserver(observer));
        }
        return values.poll();
    }
}
