/*
 * Adds image data to a media file: its type, gallery position, article id and three sized urls.
 * Each sized getter falls back to the inherited plain url when its own url is null. Callers
 * therefore get a url whenever MediaData has one.
 */
package com.calvitro.mobile.lib.commerce.data.product;

/**
 * Bean Hybris OCC Image mapping, with the sized urls of the shop's image service.
 */
public class Image extends MediaData {

    private String imageType;

    /**
     * Boxed, so null means no gallery position was given.
     */
    private Integer galleryIndex;

    private String articleId;

    private String thumbNailUrl;

    private String mediumUrl;

    private String extraLargeUrl;

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public Integer getGalleryIndex() {
        return galleryIndex;
    }

    public void setGalleryIndex(Integer galleryIndex) {
        this.galleryIndex = galleryIndex;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    /**
     * The small size, else the plain url.
     */
    public String getThumbNailUrl() {
        // Only null triggers the fallback. A blank thumbnail url stored here is returned
        // unchanged, unlike MediaData.hasUrl, which tests for blankness. Example: thumbNailUrl
        // null and url "a.jpg" gives "a.jpg".
        return thumbNailUrl != null ? thumbNailUrl : getUrl();
    }

    public void setThumbNailUrl(String thumbNailUrl) {
        this.thumbNailUrl = thumbNailUrl;
    }

    /**
     * The medium size, else the plain url.
     */
    public String getMediumUrl() {
        return mediumUrl != null ? mediumUrl : getUrl();
    }

    public void setMediumUrl(String mediumUrl) {
        this.mediumUrl = mediumUrl;
    }

    public String getExtraLargeUrl() {
        // Same fallback as the other sizes. When url is also null, the result is null.
        return extraLargeUrl != null ? extraLargeUrl : getUrl();
    }

    public void setExtraLargeUrl(String extraLargeUrl) {
        this.extraLargeUrl = extraLargeUrl;
    }
}
