package eu.galdarex.bgrouplibrary.data.product.data.enums;

/**
 * Product types the server marks products with.
 */
public enum ProductType {
    NONE("none");

    private final String type;

    ProductType(String type) {
        this.type = type;
    }

    /**
     * The value the server sends in a product's productType.
     */
    public String getType() {
        return type;
    }
}
