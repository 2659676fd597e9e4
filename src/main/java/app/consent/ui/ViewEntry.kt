package app.consent.ui

/**
 * An entry SortingComparator (kind 17) orders: entries with a recyclerView first, then pinned
 * ones, then by higher rank and lower index.
 */
class ViewEntry(val recyclerView: Any?, val pinned: Boolean, val rank: Int, val index: Int)
