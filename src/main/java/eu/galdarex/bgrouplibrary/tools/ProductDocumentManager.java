/*
 * Flattens each article's documents and datasheets into Document entries tagged with the article
 * code, doc type and a "language-country" code. It keeps two data sets: the full source and the
 * part passing the current filter. Each data set also holds the distinct codes, types and
 * languages found in it. Changing the documents or the filter rebuilds the filtered set and its
 * dimensions and then notifies the listener. Callers read codes, types, languages and documents
 * only from the filtered set.
 */
package eu.galdarex.bgrouplibrary.tools;

import android.text.TextUtils;

import com.calvitro.mobile.lib.commerce.data.product.data.ArticleDocumentsData;
import com.calvitro.mobile.lib.commerce.data.product.data.SingleDocumentData;

import eu.galdarex.bgrouplibrary.extensions.bgroup.DocumentsExtensionsKt;
import eu.galdarex.bgrouplibrary.repository.LocalizationRepository;
import eu.galdarex.bgrouplibrary.repository.LocalizationSelection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class ProductDocumentManager
{
    /**
     * All documents from the last setDocuments call, never filtered.
     */
    private final DataSet mSource = new DataSet();
    /**
     * Documents passing the current filter, with dimensions rebuilt from them; every getter reads
     * from here.
     */
    private final DataSet mFiltered = new DataSet();
    private Filter mFilter;
    private DocumentManagerListener mListener;

    /**
     * Builds a label for a document's language, worded in the user's selected language. With
     * selection en/UK and item "de", "AT", the result is "German (Austria)". A null item language
     * or country gives an empty string.
     */
    public static String createCountryString(LocalizationSelection language, String itemLanguage, String itemCountry)
    {
        if (itemLanguage == null || itemCountry == null)
        {
            return "";
        }

        Locale languageLocale = new Locale(language.language.getId(),
                                           language.country.getId());
        Locale locale = new Locale(itemLanguage, itemCountry);
        String separator = " ";

        return String.format("%s%s(%s)", locale.getDisplayLanguage(languageLocale), separator, locale.getDisplayCountry(languageLocale));
    }

    /**
     * A null filter keeps every document. The result goes through sortByDocTypeName, so its order
     * follows doc type name rather than input order.
     */
    private List<Document> filterDocuments(List<Document> src, Filter filter)
    {
        List<Document> dest = new ArrayList<>();
        if (filter == null)
        {
            dest.addAll(src);
        }
        else
        {
            for (Document document : src)
            {
                if (document.match(filter))
                {
                    dest.add(document);
                }
            }
        }
        return DocumentsExtensionsKt.sortByDocTypeName(dest);
    }

    /**
     * Replaces all data: both sets are cleared, and each article adds its documents and then its
     * datasheets under its article code. The current filter is then applied again, which notifies
     * the listener.
     */
    public void setDocuments(List<ArticleDocumentsData> documents)
    {
        mSource.clear();
        mFiltered.clear();
        for (ArticleDocumentsData article : documents)
        {
            addDocuments(mSource, article.getDocuments(), article.getArticleCode());
            addDocuments(mSource, article.getDatasheets(), article.getArticleCode());
        }
        mSource.generateDimensions();
        applyFilter();
    }

    /**
     * Tags each document with its article code so filters can match by article.
     */
    private static void addDocuments(DataSet target, List<SingleDocumentData> documents, String articleCode)
    {
        for (SingleDocumentData doc : documents)
        {
            target.documents.add(new Document(articleCode, doc.getDocTypeName(), doc.getLanguageCode(), doc.getCountryCode(), doc));
        }
    }

    /**
     * Reapplies only when the new filter differs by equals. While no filter is set any argument is
     * accepted, and passing null resets to showing everything.
     */
    public void setFilter(Filter filter)
    {
        if (mFilter == null || !mFilter.equals(filter))
        {
            mFilter = filter;
            applyFilter();
        }
    }

    /**
     * Dimensions come from the filtered documents, so the code, type and language choices narrow
     * as the filter narrows.
     */
    private void applyFilter()
    {
        mFiltered.clear();
        mFiltered.documents.addAll(filterDocuments(mSource.documents, mFilter));
        mFiltered.generateDimensions();
        if (mListener != null)
        {
            mListener.onDocumentsChanged();
        }
    }

    /**
     * Counts what a filter would keep from the full source, without changing the current filter or
     * notifying the listener.
     */
    public int testFilter(Filter filter)
    {
        List<Document> filtered = filterDocuments(mSource.documents, filter);
        return filtered.size();
    }

    /**
     * Returns the manager's own set, not a copy; it is cleared and refilled whenever the filter or
     * the documents change.
     */
    public Collection<String> getArticleCodes()
    {
        return mFiltered.dimensionCode;
    }

    public Collection<String> getDocTypes()
    {
        return mFiltered.dimensionType;
    }

    public Collection<String> getLanguages()
    {
        return mFiltered.dimensionLanguage;
    }

    /**
     * Unwraps the filtered entries into a new list in their sorted order.
     */
    public List<SingleDocumentData> getDocuments()
    {
        List<SingleDocumentData> docs = new ArrayList<>(mFiltered.documents.size());
        for (Document d : mFiltered.documents)
        {
            docs.add(d.document);
        }
        return docs;
    }

    public void setListener(DocumentManagerListener listener)
    {
        this.mListener = listener;
    }

    public interface DocumentManagerListener
    {
        void onDocumentsChanged();
    }

    /**
     * A document list plus the distinct article codes, doc types and language codes found in it.
     */
    private class DataSet
    {
        private final List<Document> documents = new ArrayList<>();
        private Set<String> dimensionCode = new HashSet<>();
        private Set<String> dimensionType = new HashSet<>();
        private Set<String> dimensionLanguage = new HashSet<>();

        private void clear()
        {
            documents.clear();
            dimensionCode.clear();
            dimensionType.clear();
            dimensionLanguage.clear();
        }

        /**
         * Only adds values, so clear must come first to drop old ones. Null and empty values are
         * skipped, but a document with neither language nor country has language "-", which is
         * kept as a dimension.
         */
        private void generateDimensions()
        {
            for (Document d : documents)
            {
                if (!TextUtils.isEmpty(d.code))
                {
                    dimensionCode.add(d.code);
                }
                if (!TextUtils.isEmpty(d.type))
                {
                    dimensionType.add(d.type);
                }
                if (!TextUtils.isEmpty(d.language))
                {
                    dimensionLanguage.add(d.language);
                }
            }
        }

    }

    /**
     * Built only through Builder; fields left unset match any document.
     */
    public static class Filter
    {
        // Filter by exact code matching
        private String code;
        private String type;
        private Locale locale;
        private boolean withoutLanguage;

        private Filter()
        {
        }

        @Override
        public boolean equals(Object o)
        {
            if (this == o)
            {
                return true;
            }
            if (o == null || getClass() != o.getClass())
            {
                return false;
            }

            Filter filter = (Filter) o;

            if (code != null ? !code.equals(filter.code) : filter.code != null)
            {
                return false;
            }
            if (type != null ? !type.equals(filter.type) : filter.type != null)
            {
                return false;
            }
            if (withoutLanguage != filter.withoutLanguage)
            {
                return false;
            }
            return locale != null ? locale.equals(filter.locale) : filter.locale == null;

        }

        @Override
        public int hashCode()
        {
            int result = code != null ? code.hashCode() : 0;
            result = 31 * result + (type != null ? type.hashCode() : 0);
            result = 31 * result + (locale != null ? locale.hashCode() : 0);
            return result;
        }

        /**
         * create returns the builder's single Filter, so setters called afterwards change that
         * same object.
         */
        public static class Builder
        {
            private final Filter filter = new Filter();

            public Builder byCode(String code)
            {
                filter.code = code;
                return this;
            }

            public Builder byType(String type)
            {
                filter.type = type;
                return this;
            }

            public Builder byLanguage(Locale locale)
            {
                filter.locale = locale;
                return this;
            }

            public Builder withoutLanguage(boolean b)
            {
                filter.withoutLanguage = b;
                return this;
            }

            public Filter create()
            {
                return filter;
            }
        }
    }

    public static class Document
    {
        private String code;
        private String type;
        private String language;
        private SingleDocumentData document;

        private Document(String code, String type, String language, String country, SingleDocumentData document)
        {
            this.code = code;
            this.type = type;
            // Language and country are lower-cased and joined by '-', so "DE" and "AT" give
            // "de-at". Missing parts become empty, so a document with both missing gives "-".
            this.language = String.format("%s-%s", (language != null ? language.toLowerCase() : ""), (country != null ? country.toLowerCase() : "")).toLowerCase();
            this.document = document;
        }

        /**
         * Code and type must equal the filter's values when those are set. The language rule
         * applies only when hasLanguageCode holds for the document and the filter has a locale.
         * The locale is joined the same way, so Locale("de", "AT") gives "de-at", while a locale
         * without a country gives "de-", which never equals "de-at".
         */
        private boolean match(Filter filter)
        {
            if (filter == null)
            {
                return true;
            }

            boolean mCode = filter.code == null || filter.code.equals(code);
            boolean mType = filter.type == null || filter.type.equals(type);
            boolean mLanguage = true;
            String filterLanguage = String.format("%s-%s",
                                                  (filter.locale != null && filter.locale.getLanguage() != null ? filter.locale.getLanguage() : ""),
                                                  (filter.locale != null && filter.locale.getCountry() != null ? filter.locale.getCountry() : ""))
                    .toLowerCase();
            if (DocumentsExtensionsKt.hasLanguageCode(document) && filter.locale != null && this.language != null && !filterLanguage.equals(this.language))
            {
                // documents without language still match when withoutLanguage is set
                if (!(filter.withoutLanguage && "-".equals(this.language)))
                {
                    mLanguage = false;
                }
            }
            return mCode && mType && mLanguage;
        }

        public SingleDocumentData getDocument()
        {
            return document;
        }
    }
}
