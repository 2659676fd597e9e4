/*
 * Holds an error code and message. Two errors are equal only with the same class and code, and the
 * message is ignored, so a RepositoryError with code 1002 differs from a BackendError.
 */
package eu.galdarex.bgrouplibrary.repository;

public class RepositoryError {
    public final int code;
    public final String message;

    public RepositoryError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        return this.code == ((RepositoryError) object).code;
    }

    @Override
    public final int hashCode() {
        return this.code;
    }
}
