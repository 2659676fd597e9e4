package filter

/**
 * A screen whose filter bar opens its two filter drawers: the start drawer holds the date filter,
 * the end drawer the specific (general) filter.
 */
interface FilterHost {
    fun openStartDrawer()

    fun openEndDrawer()
}
