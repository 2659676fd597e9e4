package eu.galdarex.bgrouplibrary.data.product.data;

import com.calvitro.mobile.lib.commerce.data.product.Product;
import java.io.Serializable;
import java.util.List;

/**
 * The references of an article to its successors and replacements.
 */
public class ReferenceDataList implements Serializable {

    private List<ReferenceData<Product>> references;

    public List<ReferenceData<Product>> getReferences() {
        return references;
    }
}
