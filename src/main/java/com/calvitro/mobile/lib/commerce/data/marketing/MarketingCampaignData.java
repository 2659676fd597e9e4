package com.calvitro.mobile.lib.commerce.data.marketing;

import com.calvitro.mobile.lib.commerce.data.product.Product;

import java.io.Serializable;

/**
 * One marketing campaign page: its image, text and button, and the target a click opens (an
 * article, a search phrase, a category, a content page or a screen of the app).
 */
public class MarketingCampaignData implements Serializable {

    private String title;

    private String subtitle;

    private String description;

    private String image;

    private String buttonText;

    private MarketingCampaignBackgroundColor backgroundColor;

    private Product article;

    private String searchPhrase;

    private String categoryId;

    private String pageId;

    private MarketingCampaignDirectAppLink directAppLink = MarketingCampaignDirectAppLink.NONE;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getButtonText() {
        return buttonText;
    }

    public MarketingCampaignBackgroundColor getBackgroundColor() {
        return backgroundColor;
    }

    public Product getArticle() {
        return article;
    }

    public String getSearchPhrase() {
        return searchPhrase;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getPageId() {
        return pageId;
    }

    public MarketingCampaignDirectAppLink getDirectAppLink() {
        return directAppLink;
    }
}
