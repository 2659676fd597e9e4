package com.calvitro.mobile.lib.commerce.data.product.data;

import java.io.Serializable;

/**
 * One document of an article (data sheet, safety data sheet, manual ...): its type, language and
 * country, and where it is downloaded from (a public url, or a secured media url).
 */
public class SingleDocumentData implements Serializable {

    private String code;

    private String title;

    private String fileName;

    private String docTypeID;

    private String docTypeName;

    private String languageCode;

    private String countryCode;

    private String downloadURL;

    private String secureMediaUrl;

    public SingleDocumentData() {
    }

    /** A document known by its title, language and country, download url and document type. */
    public SingleDocumentData(String title, String languageCode, String countryCode, String downloadURL,
            String docTypeID, String docTypeName) {
        this.title = title;
        this.languageCode = languageCode;
        this.countryCode = countryCode;
        this.downloadURL = downloadURL;
        this.docTypeID = docTypeID;
        this.docTypeName = docTypeName;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getFileName() {
        return fileName;
    }

    public String getDocTypeID() {
        return docTypeID;
    }

    public String getDocTypeName() {
        return docTypeName;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public String getSecureMediaUrl() {
        return secureMediaUrl;
    }
}
