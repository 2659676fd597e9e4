package app.ui2

import eu.galdarex.bgrouplibrary.data.search.facetdata.Facet

object FacetListFilter {

    /**
     * Returns a copy of [facets] with all category facets removed.
     * Returns an empty list if the input is null.
     */
    fun removeCategoryFacets(facets: List<Facet>?): ArrayList<Facet> {
        val result = if (facets != null) {
            ArrayList<Facet>(facets)
        } else {
            ArrayList()
        }
        // Removing through the iterator avoids ConcurrentModificationException and keeps the
        // remaining facets in their original order.
        val iterator = result.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().category) {
                iterator.remove()
            }
        }
        return result
    }
}
