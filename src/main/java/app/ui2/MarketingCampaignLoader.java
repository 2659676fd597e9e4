/*
 * Background loader that fetches the marketing campaign list for a MarketingFragment. When the
 * loader starts, it fetches only if the fragment holds no campaigns yet. Each forced load first
 * hides a visible fragment's carousel and retry views and shows its progress view. The fetch runs
 * synchronously in loadInBackground. It returns a MarketingCampaignResult that holds either the
 * list or the caught exception.
 */
package app.ui2;

import android.content.Context;
import android.view.View;

import app.api3.BgroupApiClient;
import app.common.ResourceFormatter;
import com.calvitro.mobile.lib.http.manager.HttpService;
import app.ui.common.ApiClient;
import app.ui.common.MarketingCampaignResult;
import com.calvitro.mobile.lib.commerce.data.marketing.MarketingCampaignList;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.fragments.MarketingFragment;

public final class MarketingCampaignLoader extends androidx.loader.content.AsyncTaskLoader {

  public final MarketingFragment fragment;

  public MarketingCampaignLoader(MarketingFragment fragment, Context context) {
    super(context);
    this.fragment = fragment;
  }

  @Override
  public final void forceLoad() {
    // View changes are skipped while the fragment is not visible, but the load itself still
    // starts.
    if (fragment.isVisible()) {
      fragment.carouselContainer.setVisibility(View.GONE);
      fragment.retry.setVisibility(View.GONE);
      fragment.progress.setVisibility(View.VISIBLE);
    }
    super.forceLoad();
  }

  @Override
  public final void onStartLoading() {

    MarketingFragment f = fragment;

    // only load when no campaigns are present yet
    if (f.campaignList == null || org.apache.commons.collections4.CollectionUtils.isEmpty(f.campaignList.getCampaigns())) {
      forceLoad();
    }
  }

  @Override
  public final Object loadInBackground() {

    MarketingCampaignResult wrapper = new MarketingCampaignResult();

    try {
      Class<MarketingCampaignList> type = MarketingCampaignList.class;
      BgroupApiClient environment = ApiClient.client;
      Context appContext = environment.context;
      String endpoint = appContext.getString(R.string.search_marketing_campaign_path);
      wrapper.campaignList = (MarketingCampaignList) HttpService.executeSync(type,
          ResourceFormatter.format(appContext, environment.baseUrl, endpoint, null), null, null, "GET", "campaign");
    } catch (Exception e) {
      wrapper.error = e;
    }

    return wrapper;
  }
}
