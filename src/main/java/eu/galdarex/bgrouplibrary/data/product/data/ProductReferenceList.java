package eu.galdarex.bgrouplibrary.data.product.data;

import com.calvitro.mobile.lib.commerce.data.product.ProductReference;

import java.io.Serializable;
import java.util.List;

/**
 * Bean Hybris OCC ProductReferenceList mapping: the products referenced by a product
 * (accessories, spare parts ...).
 */
public class ProductReferenceList implements CarouselData, Serializable {

    private List<ProductReference> references;

    public List<ProductReference> getReferences() {
        return references;
    }

    /**
     * The same list as getReferences.
     */
    public List<ProductReference> getProducts() {
        return references;
    }
}
