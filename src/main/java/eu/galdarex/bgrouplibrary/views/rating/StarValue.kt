/*
 * Two states a RatingStar can show, filled or empty.
 */
package eu.galdarex.bgrouplibrary.views.rating

enum class StarValue {
    FILLED,
    EMPTY
}
