/*
 * Supplies the tax-toggle visibility and the net or gross price settings for adapter rows.
 */
package eu.galdarex.bgrouplibrary.adapter.product;

public interface SearchProductAdapterConfiguration {
    boolean isTaxToggleVisible();

    boolean isUseNetPrice();

    boolean showOtherPrices();
}
