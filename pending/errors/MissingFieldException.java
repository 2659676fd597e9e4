package errors;

import com.google.android.exoplayer2.ParserException;

public final class MissingFieldException extends ParserException {
  /**
   * Creates the exception. With kind 2 the message is the name of a missing required field,
   * otherwise it is used as given.
   *
   * @param message the name of the missing field, or the full message
   * @param compatibilityMode the kind of failure; 2 for a missing required field
   */
  public MissingFieldException(String message, int compatibilityMode) {
    // Kind 2 prefixes the field name, marks the failure as malformed and passes type 4. Any other
    // kind passes the message through unchanged, not malformed, with type 1.
    super(
        (compatibilityMode == 2)
            ? "Missing required field: ".concat(message)
            : message,
        null,
        compatibilityMode == 2,
        compatibilityMode == 2 ? 4 : 1);
  }

  public MissingFieldException(String message, Exception cause, boolean malformed, int type) {
    super(message, cause, malformed, type);
  }
}
