package eu.galdarex.bgrouplibrary.data.product.data;

/**
 * Data a product carousel is filled from.
 */
public interface CarouselData {
}
