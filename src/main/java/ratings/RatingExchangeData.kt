package ratings

/**
 * The product a rating screen is about, as passed in its intent, and whether the user was logged
 * in when the screen opened.
 */
data class RatingExchangeData(
    val productId: String,
    val name: String,
    val numberOfReviews: Int,
    val isUserLoggedIn: Boolean
)
