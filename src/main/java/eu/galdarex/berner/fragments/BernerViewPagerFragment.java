package eu.galdarex.berner.fragments;

import com.google.android.material.tabs.TabLayout;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.fragments.ViewPagerFragment;
import eu.galdarex.bgrouplibrary.tools.AnalyticsTracker;

public class BernerViewPagerFragment extends ViewPagerFragment {

    /**
     * Returns the classes of the fragments to display in the view pager.
     *
     * @return An array of fragment classes to be displayed in the UI.
     */
    @Override
    public Class[] getFragmentClasses() {
        // Array order sets the tab index. styleTabs assumes exactly these four entries.
        return new Class[] { BernerCustomerMenuFragment.class, BernerCmsContentPageFragment.class, BernerCategoryMainFragment.class, BernerBaustellenFragment.class };
    }

    /**
     * Styles the tab layout and passes an empty string to each of the four tabs.
     *
     * @param tabLayout The TabLayout to style.
     */
    @Override
    public void styleTabs(TabLayout tabLayout, Integer position) {
        super.styleTabs(tabLayout, position);
        // After the base styling, each of the four tab indexes gets an empty string. Keep this in
        // step with getFragmentClasses.
        tabLayout.getTabAt(0).setText("");
        tabLayout.getTabAt(1).setText("");
        tabLayout.getTabAt(2).setText("");
        tabLayout.getTabAt(3).setText("");
    }

    @Override
    public void onPageSelected(int i) {
        super.onPageSelected(i);
        // The tracking event gets the adapter title for the page, or an empty string when the
        // title is null.
        CharSequence title = fragmentAdapter.getPageTitle(i);
        AnalyticsTracker.trackEventFromResources(getContext(), R.string.tracking_event_name_slider_interaction, R.string.tracking_event_category_navigation, R.string.tracking_event_action_banner_slide, title != null ? ((String) title).toString() : "");
    }
}
