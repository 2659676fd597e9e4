/*
 * A checked exception that carries a message and an integer error code. Both constructors reject
 * an empty message through Preconditions.checkNotEmpty. The constructor that takes a cause always
 * sets the code to 13.
 */
package app.error3;

import com.google.android.gms.common.internal.Preconditions;

public final class ApiException extends Exception {

    /**
     * Status code that identifies the error.
     */
    public final int errorCode;

    public ApiException(String message, int errorCode) {
        super(Preconditions.checkNotEmpty(message, "Provided message must not be empty."));
        this.errorCode = errorCode;
    }

    public ApiException(String message, Exception cause) {
        super(Preconditions.checkNotEmpty(message, "Provided message must not be empty."), cause);
        this.errorCode = 13;
    }
}
