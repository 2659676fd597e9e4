package com.calvitro.mobile.lib.commerce.data.marketing;

/**
 * A screen of the app a marketing campaign leads to directly; NONE when it leads nowhere.
 */
public enum MarketingCampaignDirectAppLink {
    NONE
}
