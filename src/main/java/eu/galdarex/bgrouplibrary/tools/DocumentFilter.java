/*
 * Mutable criteria that DocumentManager applies to documents, where a null category, type name or
 * locale sets no restriction on that field.
 */
package eu.galdarex.bgrouplibrary.tools;

import java.util.Locale;
import java.util.Objects;

public final class DocumentFilter {
    public boolean anyCountry;
    public String category;
    public String docTypeName;
    public Locale locale;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || DocumentFilter.class != obj.getClass()) {
            return false;
        }
        DocumentFilter documentFilter = (DocumentFilter) obj;
        // Equality uses category, docTypeName and locale only; anyCountry takes no part, and
        // hashCode matches that.
        if (!Objects.equals(this.category, documentFilter.category)) {
            return false;
        }
        if (!Objects.equals(this.docTypeName, documentFilter.docTypeName)) {
            return false;
        }
        return Objects.equals(this.locale, documentFilter.locale);
    }

    @Override
    public final int hashCode() {
        String str = this.category;
        int i = 0;
        // Null fields count as 0, so the hash is (h(category) * 31 + h(docTypeName)) * 31 +
        // h(locale).
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.docTypeName;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        Locale locale2 = this.locale;
        if (locale2 != null) {
            i = locale2.hashCode();
        }
        return hashCode2 + i;
    }
}
