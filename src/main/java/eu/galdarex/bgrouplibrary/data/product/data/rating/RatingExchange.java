package eu.galdarex.bgrouplibrary.data.product.data.rating;

import androidx.core.util.Consumer;

/**
 * What a rating view needs from its screen: the product's id, name, review count and average
 * rating, and the screen's handlers for the three requests a rating view can make (write a review,
 * show the review list of a product, show more reviews).
 */
public class RatingExchange {

    private final String productId;

    private final String name;

    private final int numberOfReviews;

    private final double averageRating;

    private final Runnable onWriteReview;

    private final Consumer<String> onShowReviewList;

    private final Runnable onShowMoreReviews;

    public RatingExchange(String productId, String name, int numberOfReviews, double averageRating,
                          Runnable onWriteReview, Consumer<String> onShowReviewList, Runnable onShowMoreReviews) {
        this.productId = productId;
        this.name = name;
        this.numberOfReviews = numberOfReviews;
        this.averageRating = averageRating;
        this.onWriteReview = onWriteReview;
        this.onShowReviewList = onShowReviewList;
        this.onShowMoreReviews = onShowMoreReviews;
    }

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public int getNumberOfReviews() {
        return numberOfReviews;
    }

    public double getAverageRating() {
        return averageRating;
    }

    public void writeReviewRequest() {
        onWriteReview.run();
    }

    public void showReviewListRequest(String productId) {
        onShowReviewList.accept(productId);
    }

    public void showMoreReviewListRequest() {
        onShowMoreReviews.run();
    }
}
