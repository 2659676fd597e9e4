package eu.galdarex.bgrouplibrary.data.product.data;

import java.io.Serializable;

/**
 * A reference from one article to another (e.g. its successor) with the referenced item.
 */
public class ReferenceData<T> implements Serializable {

    private String referenceType;

    private T target;

    public String getReferenceType() {
        return referenceType;
    }

    public T getTarget() {
        return target;
    }
}
