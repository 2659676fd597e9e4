package eu.galdarex.bgrouplibrary.data.product.data;

import java.io.Serializable;

/**
 * A main characteristic of a product, shown in its header with an icon per value (1 to 4).
 */
public class MainProductCharacteristic implements Serializable {

    private String characteristicName;

    private int numericValue;

    public String getCharacteristicName() {
        return characteristicName;
    }

    public int getNumericValue() {
        return numericValue;
    }
}
