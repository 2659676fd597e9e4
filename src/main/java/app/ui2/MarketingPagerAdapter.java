/*
 * Feeds a ViewPager one MarketingPageFragment per campaign in the public list, with getCount
 * mirroring its size. The 0 flag selects FragmentStatePagerAdapter's user-visible-hint behaviour.
 * Anyone who edits campaigns must follow up with notifyDataSetChanged.
 */
package app.ui2;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.calvitro.mobile.lib.commerce.data.marketing.MarketingCampaignData;
import eu.galdarex.bgrouplibrary.fragments.carousel.MarketingPageFragment;

import java.util.ArrayList;

public final class MarketingPagerAdapter extends FragmentStatePagerAdapter {

    public final ArrayList<MarketingCampaignData> campaigns;


    public MarketingPagerAdapter(@NonNull FragmentManager fm) {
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
        // A fresh page fragment is created for each request, built from the campaign at that
        // index.
        MarketingCampaignData data = campaigns.get(position);
        return MarketingPageFragment.newInstance(data);
    }
}
