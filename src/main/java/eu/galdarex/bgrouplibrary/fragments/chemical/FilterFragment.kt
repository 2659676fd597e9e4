package eu.galdarex.bgrouplibrary.fragments.chemical

/**
 * These are codes for filter item and filter search. Keep the two values distinct.
 */
var FILTER_ITEM = 405
var FILTER_SEARCH = 406
