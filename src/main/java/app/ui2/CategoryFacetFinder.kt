package app.ui2

import eu.galdarex.bgrouplibrary.data.search.facetdata.Facet

object CategoryFacetFinder {

    /**
     * Returns the first facet whose category flag is set, or null.
     */
    fun findCategoryFacet(facets: List<Facet>): Facet? {
        // With several category facets, the earliest one in the list wins.
        for (facet in facets) {
            if (facet.category) {
                return facet
            }
        }
        return null
    }
}
