/*
 * Holds one article's code, description and two separate lists, general documents and data sheets,
 * filled through setters and read back through plain getters. ProductDocuments gathers one such
 * entry per article.
 */
package com.calvitro.mobile.lib.commerce.data.product.data;

import java.io.Serializable;
import java.util.List;

/**
 * The documents of one article: its documents and data sheets. Global entries belong to the
 * product as a whole rather than to one article.
 */
public class ArticleDocumentsData implements Serializable {

    private String articleCode;

    private String articleDescription;

    /**
     * Defaults to false, so an entry counts as article-specific unless the flag is set.
     */
    private boolean global;

    /**
     * Null until setDocuments is called. The getter returns the stored list itself, so edits
     * through it change this object. The same holds for datasheets.
     */
    private List<SingleDocumentData> documents;

    private List<SingleDocumentData> datasheets;

    public String getArticleCode() {
        return articleCode;
    }

    public void setArticleCode(String articleCode) {
        this.articleCode = articleCode;
    }

    public String getArticleDescription() {
        return articleDescription;
    }

    public void setArticleDescription(String articleDescription) {
        this.articleDescription = articleDescription;
    }

    public boolean isGlobal() {
        return global;
    }

    public void setGlobal(boolean global) {
        this.global = global;
    }

    public List<SingleDocumentData> getDocuments() {
        return documents;
    }

    public void setDocuments(List<SingleDocumentData> documents) {
        this.documents = documents;
    }

    public List<SingleDocumentData> getDatasheets() {
        return datasheets;
    }

    public void setDatasheets(List<SingleDocumentData> datasheets) {
        this.datasheets = datasheets;
    }
}
