/*
 * Hosts a three-tab pager of scan report pages (offline queue, most scanned, history) under a
 * toolbar whose tab strip follows the user mode. The activity starts its scanner queue service
 * connector in onStart and stops it in onStop. It forwards each bind and unbind to the listeners
 * that the tab fragments register through ScanServiceProviderInterface. The current tab index is
 * written to the saved-state bundle and read back from it.
 */
package eu.galdarex.bgrouplibrary.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.databinding.ActivityScanReportBinding;
import eu.galdarex.bgrouplibrary.fragments.scanreport.ScanReportListener;
import eu.galdarex.bgrouplibrary.fragments.scanreport.ScanServiceProviderInterface;
import eu.galdarex.bgrouplibrary.fragments.scanreport.ScannerHistoryFragment;
import eu.galdarex.bgrouplibrary.fragments.scanreport.ScannerMostScannedFragment;
import eu.galdarex.bgrouplibrary.fragments.scanreport.ScannerQueueFragment;
import eu.galdarex.bgrouplibrary.service.ScannerQueueService;
import eu.galdarex.bgrouplibrary.tools.AbstractServiceConnector;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.views.AdvancedTabLayout;

import java.util.ArrayList;
import java.util.List;

public class ScanReportActivity extends app.callbacks.BaseToolbarActivity implements AbstractServiceConnector.OnConnectorListener, ScanServiceProviderInterface {

    /**
     * These values serve both as pager positions and as the adapter's switch cases, so getCount
     * must stay in step with them.
     */
    private static final int TAB_TAG_OFFLINE = 0;
    private static final int TAB_TAG_MOST_SCANNED = 1;
    private static final int TAB_TAG_HISTORY = 2;

    private static final String STATE_CURRENT_TAB = "state.current.tab";

    private ViewHolder mViews;
    /**
     * The connector is created with the activity as its callback, so it invokes onBound and
     * onUnbound below.
     */
    private final ScannerQueueService.Connector mConnector = new ScannerQueueService.Connector(this);
    /**
     * This is a plain list: a listener added twice is notified twice, and each removeListener call
     * drops one occurrence.
     */
    private final List<ScanReportListener> mListener = new ArrayList<>();
    private int mCurrentTab = TAB_TAG_OFFLINE;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityScanReportBinding binding = ActivityScanReportBinding.inflate(getLayoutInflater());
        setViewBinding(binding);
        setContentView(binding.getRoot());
        super.onCreate(savedInstanceState);
        // Restore the saved tab index
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_CURRENT_TAB)) {
            // A fresh start without a bundle, or a bundle without the key, keeps the default
            // offline tab.
            mCurrentTab = savedInstanceState.getInt(STATE_CURRENT_TAB);
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        // Passing resource 0 leaves no icon beside the up arrow.
        getSupportActionBar().setIcon(0);

        mViews = new ViewHolder(binding);

        ScanReportViewPagerAdapter adapter = new ScanReportViewPagerAdapter(getSupportFragmentManager());
        mViews.viewPager.setAdapter(adapter);
        mViews.tabs.setupWithViewPager(mViews.viewPager);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The index is written after the base state, into the same bundle that onCreate reads
        // back.
        outState.putInt(STATE_CURRENT_TAB, mCurrentTab);
    }

    @Override
    public int getHostLayoutId() {
        return R.id.content;
    }

    @Override
    public void addListener(ScanReportListener listener) {
        // A listener registered after the service has bound gets no onBound until the next bind.
        mListener.add(listener);
    }

    @Override
    public void removeListener(ScanReportListener listener) {
        mListener.remove(listener);
    }

    @Override
    public ScannerQueueService.Connector getConnector() {
        return mConnector;
    }

    @Override
    public String getToolbarTitle() {
        return LocalizationManager.localizeWithArgs("scan_report_title").toString();
    }

    @Override
    public int getContainerId() {
        return R.id.content;
    }

    protected int getTrackingScreenName() {
        return R.string.tracking_screen_scan_report;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The connector follows the activity's started lifetime and reports back through onBound
        // and onUnbound.
        mConnector.onStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        mConnector.onStop(this);
    }


    @Override
    public void onBound() {
        // Notifies every registered tab listener in registration order.
        for (ScanReportListener listener: mListener) {
            listener.onBound(mConnector);
        }
    }

    @Override
    public void onUnbound() {
        for (ScanReportListener listener: mListener) {
            listener.onUnbound();
        }
    }

    /**
     * Keeps the tab strip and pager from the binding for later calls such as setUserMode.
     */
    static class ViewHolder {
        AdvancedTabLayout tabs;
        ViewPager viewPager;

        private ViewHolder(ActivityScanReportBinding activityScanReportBinding) {
            tabs = activityScanReportBinding.tabs;
            viewPager = activityScanReportBinding.viewPager;
        }
    }

    private static class ScanReportViewPagerAdapter extends FragmentStatePagerAdapter {

        public ScanReportViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getCount limits the pager to positions 0 to 2, so the default branches here and in
            // getPageTitle are reached only by direct calls with other positions.
            switch (position) {
                case TAB_TAG_OFFLINE:
                    return ScannerQueueFragment.newInstance();
                case TAB_TAG_MOST_SCANNED:
                    return ScannerMostScannedFragment.newInstance();
                case TAB_TAG_HISTORY:
                    return ScannerHistoryFragment.newInstance();
                default:
                    return ScannerMostScannedFragment.newInstance();
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case TAB_TAG_OFFLINE:
                    return LocalizationManager.localizeWithArgs("scan_report_offline_tab").toString();
                case TAB_TAG_MOST_SCANNED:
                    return LocalizationManager.localizeWithArgs("scan_report_most_scanned_tab").toString();
                case TAB_TAG_HISTORY:
                    return LocalizationManager.localizeWithArgs("scan_report_history_tab").toString();
                default:
                    return "";
            }
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    @Override
    public void setUserMode(app.ui.common.ActivityHost userMode) {
        // The current base's user-mode hook: the tabs follow the cost-center login mode.
        super.setUserMode(userMode);
        mViews.tabs.setIsCcLogin(com.calvitro.mobile.lib.http.utils.AppUtils.isCcLogin(userMode));
    }

    /**
     * Builds the launch intent only; this screen reads no extras.
     */
    public static Intent newInstance(Context context) {
        return new Intent(context, ScanReportActivity.class);
    }

    protected boolean showScannerMenuItem() {
        return false;
    }

    @Override
    public boolean isCartMenuAllowed() {
        return true;
    }
}
