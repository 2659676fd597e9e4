package com.calvitro.mobile.lib.commerce.data.marketing;

/**
 * The background a marketing campaign page is drawn on.
 */
public enum MarketingCampaignBackgroundColor {
    ORANGE,
    BLACK
}
