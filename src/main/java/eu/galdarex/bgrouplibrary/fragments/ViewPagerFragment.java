/*
 * Hosts a ViewPager of child pages whose classes come from getFragmentClasses, with tabs from the
 * host activity's TabLayout rather than its own layout. The selected tab index is saved to
 * preferences on pause and read back on create. Page changes send an analytics screen view and
 * tell CMS content pages whether they are selected, and login and logout are passed to every page
 * that already exists. styleTabs sets fixed icons on the first four tabs and shows or clears a
 * count badge on the first.
 */
package eu.galdarex.bgrouplibrary.fragments;

import app.ui2.MasterPagerAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import androidx.core.content.ContextCompat;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.tabs.TabLayout;

import app.callbacks.SideMenuActivity;
import eu.galdarex.bgrouplibrary.databinding.FragmentMainViewPagerWithTabsBinding;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;
import app.user.PreferencesHolder;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.fragments.categories.CategoryMainFragment;
import eu.galdarex.bgrouplibrary.fragments.myshop.CustomerMenuFragment;
import eu.galdarex.bgrouplibrary.tools.AnalyticsTracker;
import eu.galdarex.bgrouplibrary.views.BgroupViewPager;

import java.util.ArrayList;
import java.util.Arrays;

public class ViewPagerFragment extends MasterFragment implements OnPageChangeListener {
    public TabLayout tabLayout;
    private BgroupViewPager viewPager;
    protected MasterPagerAdapter fragmentAdapter;
    private int tabIndex;

    /**
     * Subclasses override this to change the pages. The array order sets tab positions, and its
     * length sets the offscreen limit in onCreateView.
     */
    public Class[] getFragmentClasses() {
        return new Class[]{CmsContentPageFragment.class, CategoryMainFragment.class};
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps this fragment and its adapter across configuration changes.
        setRetainInstance(true);
        // Falls back to tab 1 when nothing has been saved; the value is written in onPause.
        tabIndex = (Integer) PreferencesHolder.get("TAB_INDEX", int.class, 1);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_view_pager, container, false);
        // With attachToRoot false, inflate returns the layout's own root, which must be a
        // BgroupViewPager for the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        final BgroupViewPager viewPager = (BgroupViewPager) rootView;
        setViewBinding(FragmentMainViewPagerWithTabsBinding.bind(viewPager));
        this.viewPager = viewPager;
        fragmentAdapter = new MasterPagerAdapter(this, getContext(), getChildFragmentManager(), viewPager.getId(), this);
        fragmentAdapter.pages = Arrays.asList(getFragmentClasses());
        viewPager.setAdapter(fragmentAdapter);
        // The limit equals the page count, which is 2 with the default classes, so no page is
        // destroyed when it leaves the screen.
        viewPager.setOffscreenPageLimit(fragmentAdapter.pages.size());
        viewPager.addOnPageChangeListener(this);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Badge observers are removed from each page that has a badge before the fragment list is
        // cleared.
        MasterPagerAdapter fragmentAdapter = this.fragmentAdapter;
        if (fragmentAdapter != null) {
            ArrayList existingFragments = fragmentAdapter.fragments;
            for (MasterFragment fragment : (ArrayList<MasterFragment>) existingFragments) {
                if (fragment != null && fragment.hasBadge()) {
                    Context context = fragmentAdapter.context;
                    // The badge source is fetched twice with the application context, and removal
                    // is skipped when it is null.
                    if (fragment.getPageBadgeCount(context.getApplicationContext()) != null) {
                        fragment.getPageBadgeCount(context.getApplicationContext()).removeObserver(fragmentAdapter.badgeObserver);
                    }
                }
            }
            existingFragments.clear();
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @NonNull Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The host activity must be a SideMenuActivity, otherwise this throws ClassCastException. The
        // tab layout belongs to the activity and is not inflated here.
        tabLayout = ((SideMenuActivity)getMainActivity()).tabLayout;
        // setupWithViewPager builds the tabs from the adapter, so styling and selection must
        // follow it.
        tabLayout.setupWithViewPager(viewPager);
        styleTabs(tabLayout, null);
        // A saved index past the last tab gives null and leaves the default selection.
        TabLayout.Tab tab = tabLayout.getTabAt(tabIndex);
        if (tab != null) {
            tab.select();
        }
    }

    /**
     * A null or 0 tabItems removes the first tab's badge. Any other value shows a red badge on it,
     * and negatives are clamped, so 3 shows 3 and -2 shows 0. In both branches the first tab gets
     * the My Shop icon.
     */
    public void styleTabs(TabLayout tabLayout, @Nullable final Integer tabItems) {

        // Customize My Shop
        TabLayout.Tab customerMenuTab = tabLayout.getTabAt(0);
        if(tabItems != null && tabItems != 0) {
            if(customerMenuTab != null) {
                customerMenuTab.setIcon(R.drawable.menu_my_shop_selector);
                BadgeDrawable badge = customerMenuTab.getOrCreateBadge();
                Context context = tabLayout.getContext();
                badge.setBackgroundColor(ContextCompat.getColor(context, R.color.colorRed));
                badge.setBadgeTextColor(ContextCompat.getColor(context, R.color.Color4));
                int number = Math.max(0, tabItems);
                badge.setNumber(number);
            }
        } else {
            if(customerMenuTab != null) {
                customerMenuTab.setIcon(R.drawable.menu_my_shop_selector);
                // clear badge image and text
                customerMenuTab.removeBadge();
            }
        }

        // Tabs 1 to 3 get fixed icons, and a missing tab is skipped.
        TabLayout.Tab catalogList = tabLayout.getTabAt(1);
        if(catalogList != null)
            catalogList.setIcon(R.drawable.menu_catalog_selector);
        TabLayout.Tab searchTab = tabLayout.getTabAt(2);
        if(searchTab != null)
            searchTab.setIcon(R.drawable.menu_search_selector);

        TabLayout.Tab messages = tabLayout.getTabAt(3);
        if(messages != null)
            messages.setIcon(R.drawable.menu_messages_selector);
    }

    @Override
    public MasterFragment getCurrentFragment() {
        // Delegates to the visible page, so a nested master fragment reports its own current
        // fragment; any other page type falls back to the base implementation.
        Fragment fragment = fragmentAdapter.getItem(viewPager.getCurrentItem());
        if(fragment instanceof MasterFragment) {
            return ((MasterFragment) fragment).getCurrentFragment();
        } else {
            return super.getCurrentFragment();
        }
    }

    @Override
    public void onLogin() {
        // Only pages that already exist get the event; an empty slot fails the instanceof check.
        for (int i = 0; i < fragmentAdapter.pages.size(); i++) {
            Fragment fragment = fragmentAdapter.getExistingFragment(i);
            if(fragment instanceof MasterFragment) {
                ((MasterFragment)fragment).onLogin();
            }
        }
    }

    @Override
    public void onLogout() {
        for (int i = 0; i < fragmentAdapter.pages.size(); i++) {
            Fragment fragment = fragmentAdapter.getExistingFragment(i);
            if(fragment instanceof MasterFragment) {
                ((MasterFragment)fragment).onLogout();
            }
        }
        // Restyling with null removes the first tab's badge after logout.
        styleTabs(tabLayout, null);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        sendPageView(position);
        informSelectionContentPage(position);
    }

    private void sendPageView(int position) {
        Fragment fragment = fragmentAdapter.getExistingFragment(position);
        if(fragment instanceof MasterFragment) {
            Integer pageName = ((MasterFragment)fragment).getTrackingScreenName();
            // Pages that report 0 are not tracked, and nothing is sent while the fragment has no
            // activity.
            if(pageName != 0 && getActivity() != null) {
                AnalyticsTracker.setScreenFromResource(getContext(), getActivity(), pageName);
            }
        }
    }

    private void informSelectionContentPage(int position) {
        Fragment fragment = fragmentAdapter.getExistingFragment(position);
        // Selecting a CMS page marks only that page selected. Selecting any other page marks every
        // CMS page in the adapter's list unselected.
        if(fragment instanceof CmsContentPageFragment) {
            ((CmsContentPageFragment)fragment).isFragmentSelected(true);
        } else {
            for (MasterFragment existingFragment : (ArrayList<MasterFragment>) fragmentAdapter.fragments) {
                if(existingFragment instanceof CmsContentPageFragment) {
                    ((CmsContentPageFragment) existingFragment).isFragmentSelected(false);
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // tabLayout must have been set in onViewCreated. The saved position is what onCreate reads
        // on the next creation.
        PreferencesHolder.put(tabLayout.getSelectedTabPosition(), "TAB_INDEX");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports the page already showing when the fragment starts, since no page change takes
        // place then.
        sendPageView(viewPager.getCurrentItem());
    }

    private CustomerMenuFragment getCustomerMenuFragment() {
        try {
            // Expects the customer menu at page 0. A page of another type, or any exception from
            // getItem, gives null.
            Fragment fragment = fragmentAdapter.getItem(0);
            if(fragment instanceof CustomerMenuFragment) {
                return  (CustomerMenuFragment) fragment;
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    public CmsContentPageFragment getCmsContentPageFragment() {
        try {
            // Reads page 1, which is CategoryMainFragment with the default classes. A page of
            // another type, or any exception, gives null.
            Fragment fragment = fragmentAdapter.getItem(1);
            if(fragment instanceof CmsContentPageFragment) {
                return  (CmsContentPageFragment) fragment;
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    public void setCustomerMenuPageBadgeCount() {
        CustomerMenuFragment customerMenuFragment = getCustomerMenuFragment();
        if(customerMenuFragment != null) {
            // The badge is observed only when page 0 is a customer menu fragment; otherwise this
            // does nothing.
            fragmentAdapter.observeBadge(customerMenuFragment);
        }
    }
}
