package app.pickup;

/**
 * Marks a cart request made after the delivery address was changed: once the cart has been
 * retrieved, the edit-shipping screen of the handler it was made for ({@link #target}) is closed
 * instead of moving the checkout on.
 */
public final class CartRetrievalCallback {

    public final Object target;
    public final int kind;

    public CartRetrievalCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
