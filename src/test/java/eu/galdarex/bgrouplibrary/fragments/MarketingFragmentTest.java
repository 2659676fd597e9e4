/*
 * Hosts a bare StartFragment in MainActivity's content view and waits for its MarketingFragment
 * child and the campaign carousel. It then taps the button on the campaign page and checks the
 * recorded intent for SearchActivity carrying the campaign's search phrase. The fragment is added
 * with commitNow, so its child manager can be polled at once.
 */
package eu.galdarex.bgrouplibrary.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;

/**
 * The marketing campaigns pager of the start fragment. This version's dashboard starts its
 * StartFragment with "arg.with.header" (CustomerMenuFragment), which leaves the pager out; the
 * test hosts a StartFragment without it, as the other versions' start screens do.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class MarketingFragmentTest extends AppTest {

    @Test
    public void startPageShowsTheMarketingCampaignsAndItsButtonSearchesThePhrase() {
        MainActivity main = AppDriver.startMain();
        StartFragment start = new StartFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, start).commitNow();
        // The marketing fragment is a child of the start fragment and is looked up by its
        // container id.
        AppDriver.await("the marketing fragment", () -> start.getChildFragmentManager().findFragmentById(eu.galdarex.bgrouplibrary.R.id.marketing_fragment_container) != null);
        MarketingFragment marketing = (MarketingFragment) start.getChildFragmentManager().findFragmentById(eu.galdarex.bgrouplibrary.R.id.marketing_fragment_container);
        // A set campaignList is not enough on its own: the carousel must also be visible and the
        // campaign title rendered before the page fragments are searched.
        AppDriver.await("the campaigns", () -> marketing.campaignList != null && marketing.carouselContainer.getVisibility() == View.VISIBLE
                && AppDriver.texts(marketing.getView()).contains("Spring offers"));
        AppDriver.show("marketing", main, marketing.getView());

        Fragment page = null;
        // Page fragments are siblings of the marketing fragment in its parent manager; if several
        // are found, the loop keeps the last MarketingPageFragment.
        for (Fragment f : marketing.getParentFragmentManager().getFragments()) {
            if (f instanceof eu.galdarex.bgrouplibrary.fragments.carousel.MarketingPageFragment) {
                page = f;
            }
        }
        assertNotNull("campaign page", page);
        // The campaign leads to a search: its page shows the button that starts it.
        ((eu.galdarex.bgrouplibrary.views.CutCornerViewProgressButton) page.getView().findViewById(eu.galdarex.bgrouplibrary.R.id.marketing_button))
                .getButton().getButton().performClick();
        // idle() flushes the main looper so that the activity start caused by the click is
        // recorded.
        AppDriver.idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull("the page's tap started nothing", started);
        assertEquals("eu.galdarex.bgrouplibrary.activities.SearchActivity", started.getComponent().getClassName());
        // The phrase travels in the SEARCH_QUERY extra.
        assertEquals("hammer", started.getStringExtra("SEARCH_QUERY"));
    }
}
