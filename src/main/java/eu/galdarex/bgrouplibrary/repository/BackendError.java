/*
 * A RepositoryError with code 1002 that also carries the backend's ErrorList as received.
 */
package eu.galdarex.bgrouplibrary.repository;

import com.calvitro.mobile.lib.http.error.ErrorList;

public final class BackendError extends RepositoryError {
    public final ErrorList errorList;

    public BackendError(ErrorList errorList) {
        super(1002, "generic backend error");
        this.errorList = errorList;
    }
}
