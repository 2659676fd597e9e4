package app.ui.util

/**
 * An item that SortingComparator orders by its position, lowest first.
 */
interface SortableItem {
    val position: Int
}
