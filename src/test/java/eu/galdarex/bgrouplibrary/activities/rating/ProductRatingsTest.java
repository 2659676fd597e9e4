/*
 * Tests the product rating screens against the review data in the backend store's content JSON.
 * One test covers the all-reviews list, started with the product id, name and review count as
 * extras. Another covers the review creator, reached from the product page's rating overview or
 * started directly. The helpers start those screens the way the app does, fire the creator's
 * toolbar send action through its menu, and count the reviews stored under content's
 * productReviews object for a product code. A sent review is checked in the store by its headline
 * and rating; a review without stars must show the star error and leave the count at zero.
 */
package eu.galdarex.bgrouplibrary.activities.rating;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.await;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.show;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;
import eu.galdarex.bgrouplibrary.activities.ProductDetailTest;
import eu.galdarex.bgrouplibrary.activities.ProductDetailsActivity;
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton;
import eu.galdarex.berner.activities.MainActivity;

/** The rating screens: all reviews of a product, and writing a review. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductRatingsTest extends AppTest {

    /** As the product page's rating teaser opens the list (its "show reviews" action). */
    private static Intent allReviews(MainActivity main, String code, String name, int count) {
        // The three extras use the key constants from RatingActivityKt, so the list receives the
        // same keys the app's own caller sets.
        return new Intent(main, ProductAllRatings.class).putExtra(RatingActivityKt.PRODUCT_ID, code)
                .putExtra(RatingActivityKt.PRODUCT_NUMBER_OF_REVIEWS, count).putExtra(RatingActivityKt.PRODUCT_NAME, name);
    }

    /** As the rating overview's "write a review" button opens the creator. */
    private static ProductRatingCreator creator(MainActivity main, String code) {
        return (ProductRatingCreator) AppDriver.start(new Intent(main, ProductRatingCreator.class).putExtra(RatingActivityKt.PRODUCT_ID, code));
    }

    /** The toolbar's send action (its listener is set in onCreateOptionsMenu). */
    private static void send(ProductRatingCreator creator) {
        // The toolbar holds the menu inflated by onCreateOptionsMenu, so this works only once the
        // activity's menu has been created.
        Toolbar toolbar = creator.findViewById(R.id.toolbar);
        // performIdentifierAction returns false when no item with that id runs, so a missing send
        // action fails here rather than as a later wait timeout.
        assertTrue("send action", toolbar.getMenu().performIdentifierAction(R.id.menu_rating_create_action, 0));
    }

    /**
     * Reads the count straight from the store's JSON, without going through the app.
     */
    private static int reviewsAtBackend(String code) {
        // When either productReviews or the product's array is missing, an empty array is counted,
        // so the result is 0 instead of a null error; this is what the no-stars test checks.
        JsonArray list = backend.store.content.has("productReviews") && backend.store.content.getAsJsonObject("productReviews").has(code)
                ? backend.store.content.getAsJsonObject("productReviews").getAsJsonArray(code) : new JsonArray();
        return list.size();
    }

    @Test
    public void allReviewsShowsTheProductsReviewsFromTheBackend() {
        MainActivity main = AppDriver.startMain();
        // The count extra of 2 is passed as the product page would pass it; the reviews themselves
        // still come from the backend.
        ProductAllRatings ratings = (ProductAllRatings) AppDriver.start(allReviews(main, "100100", "Cordless drill driver 18 V", 2));
        View root = ratings.getWindow().getDecorView();
        // The try/finally captures the screen even when the wait fails, so a timeout still leaves
        // a picture of what was shown.
        try {
            await("the reviews", () -> texts(root).contains("Drives 80 mm screws into beech without effort."));
        } finally {
            show("product-all-ratings", ratings, root);
        }
        // All four texts must be present at once; the full text list in the message shows which
        // one was missing.
        assertTrue(texts(root).toString(), texts(root).contains("Good drill, the 2.0 Ah batteries are empty after half a day.")
                && texts(root).contains("Strong and light") && texts(root).contains("Tom Becker 09.10.2025") && texts(root).contains("Cordless drill driver 18 V"));
    }

    @Test
    public void aLoggedInUsersReviewReachesTheBackend() {
        MainActivity main = AppDriver.startMain();
        // Sending needs a logged-in user; the same login is repeated in the no-stars test.
        AppDriver.login(main, "tom.becker@example.com", "secret2");
        // The product page's rating overview: no reviews yet, and its button to write the first one.
        ProductDetailsActivity page = ProductDetailTest.open(main, "100110");
        // Both the empty-state text and the write button are awaited, since the overview fills in
        // after the product loads.
        await("the rating overview", () -> texts(page.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("Noch keine Bewertungen", "Bewertung schreiben")));
        // Captures only the overview's area, the button's parent, not the whole page.
        show("product-rating-overview", page, (View) page.findViewById(R.id.ratingOverviewWriteReviewButton).getParent());
        ((SimpleProgressButton) page.findViewById(R.id.ratingOverviewWriteReviewButton)).button.performClick();
        // next returns the creator that the button's click started from the page.
        ProductRatingCreator creator = (ProductRatingCreator) AppDriver.next(page);
        creator.getTitleEditText().setText("Solid");
        creator.getDescriptionEditText().setText("Does what it should.");
        ((StarRatingPicker) creator.getStarPicker().getValue()).getChildAt(3).performClick();
        show("product-rating-creator", creator, creator.getWindow().getDecorView());
        // Title, description and the fourth star (child index 3) are set before sending.
        send(creator);
        // Exactly one review is awaited, since product 100110 starts with none, as the overview's
        // empty text showed.
        await("the review at the backend", () -> reviewsAtBackend("100110") == 1);
        com.google.gson.JsonObject review = backend.store.content.getAsJsonObject("productReviews").getAsJsonArray("100110").get(0).getAsJsonObject();
        assertEquals("Solid", review.get("headline").getAsString());
        // The fourth star picked above is stored as rating 4.0; the delta of 0.0 demands an exact
        // match.
        assertEquals(4.0, review.get("rating").getAsDouble(), 0.0);
        // The creator finishes only after the send, so its closing is awaited last.
        await("the creator closes", creator::isFinishing);
    }

    /** Without a star the creator says so at the picker and sends nothing. */
    @Test
    public void aReviewWithoutStarsIsNotSent() {
        MainActivity main = AppDriver.startMain();
        AppDriver.login(main, "tom.becker@example.com", "secret2");
        // Started directly rather than through the product page; only the creator's own check is
        // under test.
        ProductRatingCreator creator = creator(main, "100110");
        creator.getTitleEditText().setText("Solid");
        creator.getDescriptionEditText().setText("Does what it should.");
        // Title and description are filled but no star is picked, so only the missing rating can
        // stop the send.
        send(creator);
        // Lets any queued work from the send run before checking that nothing went out.
        AppDriver.idle();
        View error = (View) creator.getStarErrorView().getValue();
        // The star picker's error view becomes visible as the creator's answer to the missing
        // rating.
        assertEquals(View.VISIBLE, error.getVisibility());
        assertNotNull(creator.getTitleEditText().getText());
        // Still zero reviews for the product in the store, so nothing was sent.
        assertEquals(0, reviewsAtBackend("100110"));
    }
}
