/*
 * Immutable pair of a message and a validity flag that CartValidationTask posts.
 */
package app.checkout.cart;

public final class ValidationResult {
    public final String message;
    public final boolean valid;

    public ValidationResult(String message, boolean valid) {
        this.message = message;
        this.valid = valid;
    }
}
