package eu.galdarex.bgrouplibrary.views.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import eu.galdarex.bgrouplibrary.repository.GiftCampaignData;
import eu.galdarex.bgrouplibrary.repository.GiftData;

/**
 * The cart's gift campaign: the gifts the backend sends are laid out in rows of three, and a
 * gift counts as achieved when the campaign's current level holds a gift with its id.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftsSorterTest {

    private final Gson gson = new Gson();

    private GiftData gift(String id) {
        return gson.fromJson("{\"id\":\"" + id + "\"}", GiftData.class);
    }

    @Test
    public void campaignGiftsAreRowedInThreesAndAchievedByCurrentLevel() {
        GiftCampaignData campaign = gson.fromJson("{\"caption\":\"Spring\",\"currentLevel\":{\"gifts\":[{\"id\":\"g2\"}]},"
                + "\"nextLevel\":{\"gifts\":[{\"id\":\"g1\"},{\"id\":\"g2\"},{\"id\":\"g3\"},{\"id\":\"g4\"},{\"id\":\"g5\"},{\"id\":\"g6\"},{\"id\":\"g7\"}]}}",
                GiftCampaignData.class);
        List<GiftData> gifts = campaign.getNextLevel().getGifts();

        GiftsSorter sorter = new GiftsSorter(gifts);
        List<List<GiftData>> rows = sorter.sort();
        assertEquals(3, rows.size());
        assertEquals(Arrays.asList(3, 3, 1), Arrays.asList(rows.get(0).size(), rows.get(1).size(), rows.get(2).size()));
        assertEquals("g7", rows.get(2).get(0).getId());
        assertTrue(sorter.hasChunk());

        assertTrue(SortedGiftsKt.isAchieved(gifts.get(1), campaign));
        assertFalse(SortedGiftsKt.isAchieved(gifts.get(0), campaign));
    }

    @Test
    public void rowEdgesAndAchievementWithoutData() {
        // Full rows only: no partial chunk; the last row is still added.
        List<GiftData> six = Arrays.asList(gift("a"), gift("b"), gift("c"), gift("d"), gift("e"), gift("f"));
        assertEquals(2, new GiftsSorter(six).sort().size());
        assertEquals(3, new GiftsSorter(six).sort().get(1).size());
        assertFalse(new GiftsSorter(six).hasChunk());
        // Fewer than a row, and none at all.
        assertTrue(new GiftsSorter(Arrays.asList(gift("a"), gift("b"))).hasChunk());
        assertEquals(1, new GiftsSorter(Arrays.asList(gift("a"), gift("b"))).sort().size());
        assertTrue(new GiftsSorter(Collections.<GiftData>emptyList()).sort().isEmpty());
        assertTrue(new GiftsSorter(Collections.<GiftData>emptyList()).hasChunk());
        // A null gift, campaign or current level is never achieved.
        GiftCampaignData noLevel = gson.fromJson("{\"caption\":\"x\"}", GiftCampaignData.class);
        assertFalse(SortedGiftsKt.isAchieved(null, noLevel));
        assertFalse(SortedGiftsKt.isAchieved(gift("a"), null));
        assertFalse(SortedGiftsKt.isAchieved(gift("a"), noLevel));
    }
}
