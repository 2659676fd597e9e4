package eu.galdarex.bgrouplibrary.repository;

import androidx.lifecycle.K_2;

import errors.RequestError;

/**
 * Reports a failed request to a holder whose value type must match state.
 */
public final class StatusPublisher {
    public final int state;
    public final K_2<?> liveData;

    public StatusPublisher(final K_2<?> data, int state) {
        this.state = state;
        this.liveData = data;
    }

    public void post(RequestError o) {
        // State 0 expects a ResultWrapper<Boolean> holder and gets false; any other state gets
        // null. Generic casts are erased, so a mismatched holder is not detected here.
        switch (state) {
            case 0:
                @SuppressWarnings("unchecked")
                K_2<ResultWrapper<Boolean>> json = (K_2<ResultWrapper<Boolean>>) liveData;
                json.i(new ResultWrapper<>(ResultStatus.ofError(new DefaultRepositoryError(0)), false));
                break;
            default:
                @SuppressWarnings("unchecked")
                K_2<ResultWrapper<Object>> json2 = (K_2<ResultWrapper<Object>>) liveData;
                json2.i(new ResultWrapper<>(ResultStatus.ofError(new DefaultRepositoryError(0)), null));
                break;
        }
    }
}
