package filter

/**
 * Receives what the user does in the filter bar itself: resetting the specific filter and typing a
 * search query.
 */
interface FilterActionListener {
    fun resetSpecificFilter()

    fun onSearchQueryChanged(searchQuery: String?)
}
