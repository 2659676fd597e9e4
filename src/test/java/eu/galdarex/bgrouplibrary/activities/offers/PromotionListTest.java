package eu.galdarex.bgrouplibrary.activities.offers;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.await;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.show;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;

/** The offers of a logged-in user: the promotions running now. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PromotionListTest extends AppTest {

    /**
     * The dashboard's offers tile and the side menu's "Angebote" start the list by this intent (the
     * side menu entry shows only once a promotion count is known, which nothing loads yet).
     */
    @Test
    public void theOffersListShowsThePromotionsRunningNow() {
        MainActivity main = AppDriver.startMain();
        AppDriver.login(main, "anna.schmidt@example.com", "secret1");
        Activity offers = AppDriver.start(new Intent(main, PromotionListActivity.class));
        // A row shows the promotion's start date and its number of entries (the spring offer: 2).
        String spring = "Angebot vom " + day("2026-01-01T00:00:00Z");
        try {
            await("the spring offer", () -> texts(offers.getWindow().getDecorView()).contains(spring));
        } finally {
            show("promotions", offers, offers.getWindow().getDecorView());
        }
        assertTrue(texts(offers.getWindow().getDecorView()).contains("2 Artikel"));
        assertFalse("last year's offer is over", texts(offers.getWindow().getDecorView()).contains("Angebot vom " + day("2020-01-01T00:00:00Z")));
    }

    /** The day of this instant as the sales company's date format (dd.MM.yyyy) shows it here. */
    static String day(String instant) {
        return new java.text.SimpleDateFormat("dd.MM.yyyy").format(java.util.Date.from(java.time.Instant.parse(instant)));
    }
}
