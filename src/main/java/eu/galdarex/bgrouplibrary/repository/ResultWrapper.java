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

    /**
     * The same result in this form: a success keeps its data, anything else (no result included)
     * becomes an error with the result's error code and message.
     */
    public static <T> ResultWrapper<T> of(Repository.Result<T> result) {
        Repository.Status status = result != null ? result.getStatus() : null;
        if (status != null && status.isSuccess()) {
            return new ResultWrapper<>(ResultStatus.ofSuccess(status.isFromCache()), result.getData());
        }
        Repository.Error error = status != null ? status.getError() : null;
        return new ResultWrapper<>(ResultStatus.ofError(new RepositoryError(error != null ? error.getCode() : 0,
                error != null ? error.getMessage() : null)), null);
    }
}
