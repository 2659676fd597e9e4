/*
 * Mutable holder pairing a campaign list with an exception, both public.
 */
package app.ui.common;

import com.calvitro.mobile.lib.commerce.data.marketing.MarketingCampaignList;

public final class MarketingCampaignResult {
    public MarketingCampaignList campaignList;
    public Exception error;
}
