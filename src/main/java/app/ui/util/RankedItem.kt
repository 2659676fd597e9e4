package app.ui.util

/**
 * An item that SortingComparator orders by its rank, lowest first.
 */
interface RankedItem {
    val rank: Int
}
