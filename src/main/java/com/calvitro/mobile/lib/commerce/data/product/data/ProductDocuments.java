/*
 * Wraps the per-article document entries in one serializable list.
 */
package com.calvitro.mobile.lib.commerce.data.product.data;

import java.io.Serializable;
import java.util.List;

/**
 * The documents of a product, per article.
 */
public class ProductDocuments implements Serializable {

    /**
     * Null until set. The getter hands back the same list instance, not a copy.
     */
    private List<ArticleDocumentsData> articleDocuments;

    public List<ArticleDocumentsData> getArticleDocuments() {
        return articleDocuments;
    }

    public void setArticleDocuments(List<ArticleDocumentsData> articleDocuments) {
        this.articleDocuments = articleDocuments;
    }
}
