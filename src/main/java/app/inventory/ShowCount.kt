package app.inventory

/**
 * Which scanned products the inventory screen shows: all of them, or only the last ones.
 */
enum class ShowCount {
    ALL,
    LAST,
}
