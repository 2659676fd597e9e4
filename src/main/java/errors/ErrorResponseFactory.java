package errors;

/** Builds the JSON error body for a message and error type (see app.ui.common.ErrorJsonBuilder). */
public abstract class ErrorResponseFactory {
    public abstract String buildErrorJson(String message, String type);
}
