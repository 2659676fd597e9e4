/*
 * Holds one document with its category, type name and a lowercase language-country key that
 * DocumentManager compares with a filter's locale.
 */
package eu.galdarex.bgrouplibrary.tools;

import com.calvitro.mobile.lib.commerce.data.product.data.SingleDocumentData;

public final class DocumentEntry {
    public final String category;
    public final String docTypeName;
    public final String localeKey;
    public final SingleDocumentData data;

    public DocumentEntry(String category, String docTypeName, String language, String country, SingleDocumentData data) {
        this.category = category;
        this.docTypeName = docTypeName;
        // Null parts become empty: language "EN" and country "gb" give "en-gb", and both null give
        // "-".
        this.localeKey = (((language != null ? language.toLowerCase() : "") + "-" + (country != null ? country.toLowerCase() : ""))).toLowerCase();
        this.data = data;
    }
}
