/*
 * Status of one repository result. ofSuccess sets success and the given cached flag with no error.
 * ofError clears all three flags and stores the error, which may be null. Neither factory ever
 * sets stale.
 */
package eu.galdarex.bgrouplibrary.repository;

public final class ResultStatus {
    public final boolean cached;
    public final RepositoryError error;
    public final boolean stale;
    public final boolean success;

    public ResultStatus(boolean cached, boolean success, boolean stale, RepositoryError error) {
        this.cached = cached;
        this.success = success;
        this.stale = stale;
        this.error = error;
    }

    public static ResultStatus ofError(RepositoryError repositoryError) {
        return new ResultStatus(false, false, false, repositoryError);
    }

    public static ResultStatus ofSuccess(boolean cached) {
        return new ResultStatus(cached, true, false, null);
    }
}
