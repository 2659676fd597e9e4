package eu.galdarex.bgrouplibrary.views.order

/**
 * Both methods have empty default bodies, so implementers override only what they need.
 */
interface FilterSearchViewListener {
    /**
     * Starts a search with the given query
     *
     * @param searchString the requested search query from the search field
     */
    fun startSearch(searchString: String) {}

    /**
     * Resets the search view
     */
    fun resetSearchView() {}
}
