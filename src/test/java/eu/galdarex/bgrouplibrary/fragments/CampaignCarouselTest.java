/*
 * Starts the main screen at a fixed phone size and searches the fragment tree for
 * CampaignFragment. It waits for the campaign's prices, then checks the first products' texts. It
 * clicks the second item and checks that the recorded intent targets ProductDetailsActivity with
 * product 300200 in its extras.
 */
package eu.galdarex.bgrouplibrary.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;

/**
 * The start page's campaign carousel (CMS tab of the main screen): the campaign's products with
 * their prices; a tap opens the product.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class CampaignCarouselTest extends AppTest {

    /**
     * A depth-first search over the fragment tree. getChildFragmentManager throws for a fragment
     * that is not attached, so only added fragments are descended into.
     */
    private static CampaignFragment find(androidx.fragment.app.FragmentManager manager) {
        for (androidx.fragment.app.Fragment fragment : manager.getFragments()) {
            CampaignFragment found = fragment instanceof CampaignFragment ? (CampaignFragment) fragment
                    : fragment.isAdded() ? find(fragment.getChildFragmentManager()) : null;
            if (found != null) {
                return found;
            }
        }
        // Returns null while the fragment does not exist yet, so the await keeps polling.
        return null;
    }

    @Test
    public void carouselShowsTheCampaignsProductsAndATapOpensOne() {
        MainActivity main = AppDriver.startMain();
        AppDriver.await("the campaign carousel", () -> find(main.getSupportFragmentManager()) != null);
        CampaignFragment carousel = find(main.getSupportFragmentManager());
        // The fragment exists before its data arrives; a shown price means the campaign has
        // loaded.
        AppDriver.await("the campaign's prices", () -> carousel.getView() != null
                && AppDriver.texts(carousel.getView()).contains("12.40 EUR"));
        AppDriver.show("campaign-carousel", main, carousel.getView());
        List<String> texts = AppDriver.texts(carousel.getView());
        // Fastening week: 300100 (12.40 net) and 300200 (7.90 net) come first.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Chipboard screws 4 x 40 mm, 500 pieces", "12.40 EUR",
                "Nylon anchors 8 mm, 100 pieces")));

        // The carousel's root view is the RecyclerView itself.
        RecyclerView list = (RecyclerView) carousel.getView();
        // Adapter position 1 is the second campaign product, 300200.
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        second.performClick();
        AppDriver.idle();
        // Robolectric records the started intent instead of opening the screen.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals("eu.galdarex.bgrouplibrary.activities.ProductDetailsActivity", started.getComponent().getClassName());
        // The extras are searched as a whole string, so the check does not depend on the key that
        // holds the product code.
        assertTrue(started.getExtras().toString(), started.getExtras().toString().contains("300200"));
    }
}
