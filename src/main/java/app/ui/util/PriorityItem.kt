package app.ui.util

/**
 * An item that SortingComparator orders by its priority, lowest first.
 */
interface PriorityItem {
    val priority: Int
}
