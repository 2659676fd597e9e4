/*
 * Posts an error result into a live data whose element type depends on state: 0 expects
 * ResultWrapper<Boolean> and gets false, any other value expects ResultWrapper<Object> and gets
 * null.
 */
package eu.galdarex.bgrouplibrary.repository;

import androidx.lifecycle.MutableLiveData;

import androidx.annotation.Nullable;

public final class StatusPublisher {
    public final int state;
    public final MutableLiveData<?> liveData;

    public StatusPublisher(final MutableLiveData<?> data, int state) {
        this.state = state;
        this.liveData = data;
    }

    /**
     * The Throwable is not read; each call posts DefaultRepositoryError(0). The caller must supply
     * live data whose type matches state, as the casts are unchecked.
     */
    public void post(@Nullable Throwable o) {
        switch (state) {
            case 0:
                @SuppressWarnings("unchecked")
                MutableLiveData<ResultWrapper<Boolean>> json = (MutableLiveData<ResultWrapper<Boolean>>) liveData;
                json.postValue(new ResultWrapper<>(ResultStatus.ofError(new DefaultRepositoryError(0)), false));
                break;
            default:
                @SuppressWarnings("unchecked")
                MutableLiveData<ResultWrapper<Object>> json2 = (MutableLiveData<ResultWrapper<Object>>) liveData;
                json2.postValue(new ResultWrapper<>(ResultStatus.ofError(new DefaultRepositoryError(0)), null));
                break;
        }
    }
}
