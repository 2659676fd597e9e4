package eu.galdarex.bgrouplibrary.repository;

/**
 * Pairs a ResultStatus with its payload; the error results built here carry null data.
 */
public final class ResultWrapper<T> {
    public final T data;
    public final ResultStatus state;

    public ResultWrapper(ResultStatus status, T data) {
        this.state = status;
        this.data = data;
    }

    /** The result's status (the same as state). */
    public ResultStatus getStatus() {
        return state;
    }
}
