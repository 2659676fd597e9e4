/*
 * Holds one review's text, rating, author and display fields, each with a default so that a Review
 * can be built with no arguments.
 */
package com.calvitro.mobile.lib.commerce.data.product.rating

import com.calvitro.mobile.lib.commerce.data.user.Principal

/**
 * Every property is mutable, and alias and localizedCommentAnswer are the only nullable ones; the
 * other strings default to empty and the numbers to zero.
 */
data class Review(

        var id: String = "",

        var headline: String = "",

        var comment: String = "",

        var rating: Double = 0.0,

        var date: Long = 0,

        var principal: Principal = Principal(),

        var formattedDate: String = "",

        var alias: String? = null,

        var localizedCommentAnswer: String? = null,

        var automaticallyTranslated: Boolean = false
)
