/*
 * Four size levels, declared in order from MICRO up to MEDIUM.
 */
package eu.galdarex.bgrouplibrary.views.chemical

enum class Size {
    MICRO, MINI, SMALL, MEDIUM
}
