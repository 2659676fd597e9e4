package eu.galdarex.bgrouplibrary.data.product.data.enums;

/**
 * A value of a backend (Hybris) enumeration: its type name and its code, compared ignoring case.
 */
public interface HybrisEnumValue {

    String getType();

    String getCode();
}
