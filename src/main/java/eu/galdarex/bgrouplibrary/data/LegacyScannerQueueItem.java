package eu.galdarex.bgrouplibrary.data;

import java.util.Objects;

/**
 * A scan queued by earlier app versions in the preferences (code and quantity); the scanner
 * queue repository moves these into the database once.
 */
public class LegacyScannerQueueItem {

    private String code;
    private int quantity;

    public String getCode() {
        return code;
    }

    public int getQuantity() {
        return quantity;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LegacyScannerQueueItem)) {
            return false;
        }
        LegacyScannerQueueItem other = (LegacyScannerQueueItem) o;
        return quantity == other.quantity && Objects.equals(code, other.code);
    }

    @Override
    public int hashCode() {
        return Objects.hash(code, quantity);
    }
}
