package com.calvitro.mobile.lib.commerce.data.product;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

/**
 * A media file of a product (image or video): its url with format and mime type.
 */
public class MediaData implements Serializable {

    private String url;

    private String format;

    private String mimeType;

    private String altText;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean hasUrl() {
        return StringUtils.isNotBlank(url);
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    /**
     * The mime type when the server sent one, else the format.
     */
    public String getFormatOrMimeType() {
        return StringUtils.isNotBlank(mimeType) ? mimeType : format;
    }

    public String getAltText() {
        return altText;
    }

    public void setAltText(String altText) {
        this.altText = altText;
    }
}
