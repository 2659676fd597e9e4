/*
 * Serializable holder for a list of marketing campaigns. It starts with an empty list rather than
 * null; the setter stores the given list itself, so a later null set makes the getter return null.
 */
package com.calvitro.mobile.lib.commerce.data.marketing;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class MarketingCampaignList implements Serializable {

    private List<MarketingCampaignData> campaigns;

    public MarketingCampaignList() {
        campaigns = new LinkedList<>();
    }

    /**
     * Setter for campaigns
     */
    public void setCampaigns(List<MarketingCampaignData> campaigns) {
        this.campaigns = campaigns;
    }

    /**
     * Getter for campaigns
     */
    public List<MarketingCampaignData> getCampaigns() {
        return campaigns;
    }
}
