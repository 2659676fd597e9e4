package eu.galdarex.bgrouplibrary.tools;

import binding.ChildItemBinding;
import kotlin.collections.CollectionsKt;
import app.lambdas.SortingComparator;
import com.calvitro.mobile.lib.commerce.data.product.data.SingleDocumentData;
import eu.galdarex.bgrouplibrary.fragments.ProductDocumentFragment;
import eu.galdarex.bgrouplibrary.repository.LocalizationSelection;
import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * Helper class to manage lists of special and regular documents.
 */
public final class DocumentManager {
    /**
     * All four bindings hold DocumentEntry items. The all* lists are the sources, and refresh
     * rebuilds the filtered* lists from them.
     */
    public final ChildItemBinding allDocuments = new ChildItemBinding(29);
    public final ChildItemBinding filteredDocuments = new ChildItemBinding(29);
    public final ChildItemBinding allSpecialDocuments = new ChildItemBinding(29);
    public final ChildItemBinding filteredSpecialDocuments = new ChildItemBinding(29);
    /**
     * Notified after each refresh; it may be null.
     */
    public ProductDocumentFragment listener;
    /**
     * A null filter passes every document through unchanged.
     */
    public DocumentFilter filter;

    /**
     * Adds documents from given list to provided adapter.
     *
     * @param adapter  Adapter reference.
     * @param list     List of documents.
     * @param category Document category.
     */
    public static void addDocuments(ChildItemBinding adapter, List<SingleDocumentData> list, String category) {
        // Entries are appended, and items already in the adapter are kept.
        for (SingleDocumentData documentData : list) {
            ((ArrayList) adapter.items).add(new DocumentEntry(category, documentData.getDocTypeName(), documentData.getLanguageCode(), documentData.getCountryCode(), documentData));
        }
    }

    /**
     * Formats locale name in a localized format.
     *
     * @param selection Current user country/language selection, used for localization.
     * @param language  String containing language code.
     * @param country   String containing country code.
     * @return Language and country names, both displayed in the locale of the selection.
     */
    public static String formatLocaleName(LocalizationSelection selection, String language, String country) {
        // Any missing input gives an empty string, never a partial name.
        if (language == null || country == null || selection == null) {
            return "";
        }

        // Names are shown in the user's selected locale, not the device default.
        Locale uiLocale = new Locale(selection.language.getId(), selection.country.getId());
        Locale displayedLocale = new Locale(language, country);

        // Display language and country in the current UI locale.
        return displayedLocale.getDisplayLanguage(uiLocale) + " (" + displayedLocale.getDisplayCountry(uiLocale) + ")";
    }

    /**
     * Filters documents using filter.
     *
     * @param items          List of items to check.
     * @param filter         Instance of DocumentFilter.
     * @param ignoreCategory Whether to ignore category filter.
     * @return Filtered list of DocumentEntry instances.
     */
    public static List<DocumentEntry> filterDocuments(ArrayList<DocumentEntry> items, DocumentFilter filter, boolean ignoreCategory) {
        // Builds a new list, so items is not modified.
        List<DocumentEntry> output = new ArrayList<>();

        if (filter == null) {
            output.addAll(items);
        } else {
            for (DocumentEntry entry : items) {
                // With ignoreCategory set, special documents skip the category check.
                boolean matchesCategory = ignoreCategory || filter.category == null || filter.category.equals(entry.category);
                boolean matchesDocType = filter.docTypeName == null || filter.docTypeName.equals(entry.docTypeName);

                // The filter key is built the same way as DocumentEntry.localeKey. Blank parts
                // become empty, so a locale of language "de" and no country gives "de-".
                String filterLanguage = filter.locale != null && StringUtils.isNotBlank(filter.locale.getLanguage()) ? filter.locale.getLanguage() : "";
                String filterCountry = filter.locale != null && StringUtils.isNotBlank(filter.locale.getCountry()) ? filter.locale.getCountry() : "";
                String localeKey = (filterLanguage + "-" + filterCountry).toLowerCase();

                String entryCode = entry.data != null ? entry.data.getLanguageCode() : null;
                boolean hasLocale = entryCode != null && !StringUtils.isBlank(entryCode);
                // Documents without a language, or without a locale key, always pass the locale check.
                boolean matchesLocale = true;
                if (hasLocale && filter.locale != null) {
                    String entryKey = entry.localeKey;
                    // An entry is rejected only when its key is set and differs from the filter
                    // key. With anyCountry set, an entry key of "-" still passes.
                    if (entryKey != null && !localeKey.equals(entryKey) && (!filter.anyCountry || !"-".equals(entryKey))) {
                        matchesLocale = false;
                    }
                }

                if (matchesCategory && matchesDocType && matchesLocale) {
                    output.add(entry);
                }
            }
        }

        // Sorting is skipped when the result is empty.
        return output.isEmpty() ? CollectionsKt.toList(output) : CollectionsKt.sortedWith(CollectionsKt.toList(output), new SortingComparator(6));
    }

    /**
     * Re-generates lists of filtered documents.
     */
    public void refresh() {
        // Both filtered lists are appended to between beginUpdate and endUpdate.
        ChildItemBinding.beginUpdate(this.filteredSpecialDocuments);
        ChildItemBinding.beginUpdate(this.filteredDocuments);

        ((ArrayList) this.filteredSpecialDocuments.items).addAll(filterDocuments((ArrayList) this.allSpecialDocuments.items, this.filter, true));
        ((ArrayList) this.filteredDocuments.items).addAll(filterDocuments((ArrayList) this.allDocuments.items, this.filter, false));

        ChildItemBinding.endUpdate(this.filteredSpecialDocuments);
        ChildItemBinding.endUpdate(this.filteredDocuments);

        // The listener runs only after both endUpdate calls, so it sees the finished lists.
        DocumentsChangedListener listener = this.listener;
        if (listener != null) {
            listener.onDocumentsChanged();
        }
    }

    /**
     * Returns the data of the filtered regular documents, in filtered order.
     */
    public ArrayList<SingleDocumentData> getFilteredDocuments() {
        ArrayList<SingleDocumentData> documents = new ArrayList<>(((ArrayList) this.filteredDocuments.items).size());
        for (DocumentEntry entry : (ArrayList<DocumentEntry>) this.filteredDocuments.items) {
            documents.add(entry.data);
        }
        return documents;
    }

    /**
     * Union of the document sets of both filtered lists, so a key found in both appears once.
     */
    public HashSet<String> getDocumentSet() {
        HashSet<String> set = new HashSet<>();
        set.addAll((HashSet) this.filteredSpecialDocuments.documentSet);
        set.addAll((HashSet) this.filteredDocuments.documentSet);
        return set;
    }

    /**
     * Same as getFilteredDocuments, but for the filtered special documents.
     */
    public ArrayList<SingleDocumentData> getSpecialDocuments() {
        ArrayList<SingleDocumentData> documents = new ArrayList<>(((ArrayList) this.filteredSpecialDocuments.items).size());
        for (DocumentEntry entry : (ArrayList<DocumentEntry>) this.filteredSpecialDocuments.items) {
            documents.add(entry.data);
        }
        return documents;
    }
}
