/*
 * Supplies a ViewPager with one MarketingPageFragment per entry in the public campaigns list, with
 * the page count equal to the list size. Passing 0 to FragmentStatePagerAdapter selects its
 * user-visible-hint behaviour. After callers change campaigns directly, they must call
 * notifyDataSetChanged so the pager picks up the new count.
 */
package app.ui2;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.calvitro.mobile.lib.commerce.data.marketing.MarketingCampaignData;
import eu.galdarex.bgrouplibrary.fragments.carousel.MarketingPageFragment;

import java.util.ArrayList;

public final class MarketingCampaignPagerAdapter extends FragmentStatePagerAdapter {

    public final ArrayList<MarketingCampaignData> campaigns;


    public MarketingCampaignPagerAdapter(@NonNull FragmentManager fm) {
        super(fm, 0);
        this.campaigns = new ArrayList<>();
    }


    @Override
    public final int getCount() {
        return campaigns.size();
    }


    @NonNull
    @Override
    public final Fragment getItem(int position) {
        // position lies in 0 to getCount() - 1, and a new fragment is built whenever the state
        // adapter asks for one.
        MarketingCampaignData data = campaigns.get(position);
        return MarketingPageFragment.newInstance(data);
    }
}
