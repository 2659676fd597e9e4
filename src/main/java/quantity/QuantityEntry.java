package quantity;

/**
 * Something whose quantity the user enters in a dialog.
 */
public interface QuantityEntry {
    void setQuantity(int quantity);
}
