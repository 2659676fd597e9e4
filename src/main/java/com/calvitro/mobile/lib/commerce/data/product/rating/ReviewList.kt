/*
 * Wraps the reviews that RatingResponseReceiver delivers; the list defaults to empty.
 */
package com.calvitro.mobile.lib.commerce.data.product.rating

data class ReviewList(

        var reviews: List<Review> = emptyList()
)
