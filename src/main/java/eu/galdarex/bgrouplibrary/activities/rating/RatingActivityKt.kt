/*
 * Intent extra keys that RatingActivity reads to build the rated product.
 */
@file:JvmName("RatingActivityKt")

package eu.galdarex.bgrouplibrary.activities.rating

const val PRODUCT_ID = "product_id"
const val PRODUCT_NAME = "product_name"
const val PRODUCT_NUMBER_OF_REVIEWS = "product_number_of_reviews"
