/*
 * Shows a carousel of marketing campaigns fetched through a LoaderManager loader, with progress
 * and retry views. onCreateView finds the views and attaches a pager adapter and a page indicator.
 * onActivityCreated starts the loader under this instance's id, and onLoadFinished either shows
 * retry on error or copies the campaigns into the adapter's list. The indicator is shown only for
 * more than one campaign. A retry click and a reconnect that finds no campaigns both reload
 * through the same loader id, with the result returning to onLoadFinished.
 */
package eu.galdarex.bgrouplibrary.fragments;

import app.ui2.MarketingCampaignLoader;
import app.ui2.MarketingPagerAdapter;
import eu.galdarex.bgrouplibrary.repository.DepartmentRepository;
import app.ui.common.MarketingCampaignResult;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import eu.galdarex.bgrouplibrary.R;
import com.calvitro.mobile.lib.commerce.data.marketing.MarketingCampaignData;
import com.calvitro.mobile.lib.commerce.data.marketing.MarketingCampaignList;
import eu.galdarex.bgrouplibrary.views.CustomProgressBar;
import eu.galdarex.bgrouplibrary.views.localization.ButtonLocalizable;
import eu.galdarex.bgrouplibrary.views.productdetail.ViewPagerIndicator;

import java.util.List;

public class MarketingFragment extends MasterFragment implements LoaderManager.LoaderCallbacks<MarketingCampaignResult> {
    /**
     * Taken once per instance from the generator and reused by initLoader, getLoader and every
     * reload, so all of them address the same loader.
     */
    private final int loaderId = eu.galdarex.bgrouplibrary.utils.UniqueIdGenerator.LoaderId.getUniqueId();
    public CustomProgressBar progress;
    public ButtonLocalizable retry;

    @Nullable
    private MarketingPagerAdapter adapter;

    @Nullable
    private ViewPagerIndicator indicator;

    /**
     * Null until a load succeeds; onNetworkConnectionChanged treats null or empty campaigns as a
     * reason to reload.
     */
    @Nullable
    public MarketingCampaignList campaignList;
    public View carouselContainer;

    @Override
    public Loader<MarketingCampaignResult> onCreateLoader(int id, Bundle args) {
        // Called by LoaderManager only when no loader with this id exists yet.
        return new MarketingCampaignLoader(this, this.getContext());
    }

    @Override
    public void onLoadFinished(Loader<MarketingCampaignResult> loader, MarketingCampaignResult result) {
        // The progress bar is hidden in both branches, whatever the result.
        this.progress.setVisibility(View.GONE);
        // On error the previous campaignList and adapter contents are left as they were; only the
        // carousel is hidden and retry shown.
        if (result.error != null) {
            this.carouselContainer.setVisibility(View.GONE);
            this.retry.setVisibility(View.VISIBLE);
        } else {
            this.campaignList = result.campaignList;
            this.carouselContainer.setVisibility(View.VISIBLE);
            MarketingPagerAdapter localAdapter = this.adapter;
            MarketingCampaignList localList = campaignList;
            List<MarketingCampaignData> campaigns = null;
            if (localList != null) {
                campaigns = localList.getCampaigns();
            }
            // The adapter's own list is cleared and refilled in place, and notifyDataSetChanged
            // lets the ViewPager see it; with a null campaign list the pager simply ends up empty.
            List<MarketingCampaignData> campaignData = localAdapter.campaigns;
            campaignData.clear();
            if (campaigns != null) {
                campaignData.addAll(campaigns);
            }
            localAdapter.notifyDataSetChanged();
            localList = this.campaignList;
            // With 3 campaigns the size is 3 > 1, so the indicator is visible; with 1 campaign, an
            // empty list or null it is GONE.
            this.indicator.setVisibility(
                    (localList != null && localList.getCampaigns() != null && this.campaignList.getCampaigns().size() > 1) ? View.VISIBLE : View.GONE
            );
            // Redraws and re-lays out the indicator after its visibility and page count may have
            // changed.
            this.indicator.invalidate();
            this.indicator.requestLayout();
        }

    }

    /**
     * Nothing is released here; the adapter keeps the last campaigns it was given.
     */
    @Override
    public void onLoaderReset(Loader<MarketingCampaignResult> loader) {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initLoader reuses an existing loader with this id and redelivers its last result,
        // otherwise it calls onCreateLoader; the passed Bundle is not used by onCreateLoader.
        this.getLoaderManager().initLoader(this.loaderId, savedInstanceState, this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_marketing, container, false);
        this.retry = rootView.findViewById(R.id.retry);
        this.progress = rootView.findViewById(R.id.progress);
        ViewPager pager = rootView.findViewById(R.id.marketing_list);
        ViewPagerIndicator indicator = rootView.findViewById(R.id.pager_indicator);
        this.carouselContainer = rootView.findViewById(R.id.carousel_container);
        // The pager adapter is built on the fragment manager returned by getFragmentManager.
        this.adapter = new MarketingPagerAdapter(this.getFragmentManager());
        pager.setAdapter(this.adapter);
        indicator.setupWithViewPager(pager);
        this.indicator = indicator;
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts with the progress bar hidden; retry clicks go through the static onRetryClick.
        this.progress.setVisibility(View.GONE);
        this.retry.setOnClickListener((v) -> onRetryClick(this, v));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected, boolean fromUserInteraction) {
        // Reloads only on a connection change not caused by the user, and only when there are no
        // campaigns; an empty list reloads, a list of 2 does not.
        if (isConnected && !fromUserInteraction && (this.campaignList == null || this.campaignList.getCampaigns() == null
                || this.campaignList.getCampaigns().isEmpty())) {
            Loader loader = this.getLoaderManager().getLoader(this.loaderId);
            // start the loader again: started, not abandoned, not reset
            loader.startLoading();
        }

    }

    /**
     * Hides the carousel and retry views and forces a fresh load; the result arrives in
     * onLoadFinished, which shows one of them again.
     */
    public static void onRetryClick(MarketingFragment fragment, View view) {
        fragment.carouselContainer.setVisibility(View.GONE);
        fragment.retry.setVisibility(View.GONE);
        // getLoader refuses the lookup while a loader is being created.
        fragment.getLoaderManager().getLoader(fragment.loaderId).forceLoad();
    }
}
