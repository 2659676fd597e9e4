package app.ui.common;

import eu.galdarex.bgrouplibrary.data.marketing.MarketingCampaignList;

/**
 * Carries a campaign list and an exception; either may be null.
 */
public final class MarketingCampaignResult {
    public MarketingCampaignList campaignList;
    public Exception error;
}
