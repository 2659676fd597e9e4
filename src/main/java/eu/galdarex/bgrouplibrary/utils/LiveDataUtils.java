/*
 * Helpers that block a thread until a LiveData delivers a value, plus a class that merges several
 * LiveData sources into one. The blocking helpers post observer registration and removal to a
 * Handler, because LiveData observers must be added and removed on the main thread, then wait on a
 * latch for up to 100 seconds. A caller running on the handler's own thread blocks the posted
 * registration and so waits out the full timeout.
 */
package eu.galdarex.bgrouplibrary.utils;

import android.os.Handler;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import eu.galdarex.bgrouplibrary.repository.Repository;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class LiveDataUtils {
    private static final int DEFAULT_TIMEOUT = 100;

    /**
     * Returns the first value emitted, or null if nothing arrives in time; the observer removes
     * itself after receiving its first value.
     */
    public static <T> T getValue(final Handler handler, final LiveData<T> liveData) throws InterruptedException {

        final Queue<T> objects = new LinkedList<>();
        final CountDownLatch latch = new CountDownLatch(1);
        final Observer<T> o = new Observer<T>() {
            @Override
            public void onChanged(final T o) {
                objects.add(o);
                latch.countDown();
                handler.post(new ObserveFrom<>(liveData, this));
            }
        };
        handler.post(new ObserveTo<>(liveData, o));
        latch.await(DEFAULT_TIMEOUT, TimeUnit.SECONDS);


        return objects.poll();

    }

    public static <T> T getResultValue(final Handler handler, final LiveData<Repository.Result<T>> liveData) throws InterruptedException {

        final Queue<T> objects = new LinkedList<>();
        final CountDownLatch latch = new CountDownLatch(1);
        final Observer<Repository.Result<T>> o = new Observer<Repository.Result<T>>() {
            @Override
            public void onChanged(final Repository.Result<T> o) {
                // Skips null and ongoing results, so the wait ends on the first finished result
                // and returns its data.
                if (o != null && !o.getStatus().isOngoing()) {
                    objects.add(o.getData());
                    latch.countDown();
                    handler.post(new ObserveFrom<>(liveData, this));
                }
            }
        };
        handler.post(new ObserveTo<>(liveData, o));
        latch.await(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        return objects.poll();

    }

    public static class LiveDataMelter<T> {
        private List<LiveData<T>> liveDataList;
        private MutableLiveData<T> melt;

        /**
         * Each source update is combined with the current merged value through the implementer.
         * For example, a summing implementer that treats null as 0, fed 2 and then 3, yields 2 and
         * then 5. The observers follow the lifecycle owner.
         */
        public LiveDataMelter(LifecycleOwner lifecycleOwner, final MeltImplementer<T> implementer, LiveData<T>... liveData) {
            liveDataList = Arrays.asList(liveData);
            melt = new MutableLiveData<>();
            for (LiveData<T> ld : liveDataList) {
                ld.observe(lifecycleOwner, new Observer<T>() {
                    @Override
                    public void onChanged(T t) {
                        T value = implementer.doOnMelting(melt.getValue(), t);
                        melt.setValue(value);
                        melt.postValue(value);

                    }
                });
            }
        }

        public LiveData<T> getMelt() {
            return melt;
        }
    }

    private static class ObserveTo<T> implements Runnable {
        private final LiveData<T> liveData;
        private final Observer<T> observer;

        private ObserveTo(LiveData<T> liveData, Observer<T> observer) {
            this.liveData = liveData;
            this.observer = observer;
        }

        @Override
        public void run() {
            liveData.observeForever(observer);
        }
    }

    private static class ObserveFrom<T> implements Runnable {
        private final LiveData<T> liveData;
        private final Observer<T> observer;

        private ObserveFrom(LiveData<T> liveData, Observer<T> observer) {
            this.liveData = liveData;
            this.observer = observer;
        }

        @Override
        public void run() {
            liveData.removeObserver(observer);
        }
    }

    /**
     * Receives the previous merged value, which is null before the first update, and the new
     * source value.
     */
    public interface MeltImplementer<T> {
        T doOnMelting(T oldValue, T newValue);
    }
}
