/*
 * Two flags: whether the tax toggle is visible and whether net prices are used.
 */
package app.product.related;

public interface PriceDisplayOptions {
    public abstract boolean isTaxToggleVisible();

    public abstract boolean isUseNetPrice();

}
