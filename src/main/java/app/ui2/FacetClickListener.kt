package app.ui2

import eu.galdarex.bgrouplibrary.data.search.facetdata.FacetValue

/**
 * Called with the facet value the user picked in the filter list. It is the filter list's
 * ProgressCallback.
 */
fun interface FacetClickListener : ProgressCallback {
    fun onFacetValueClicked(value: FacetValue)
}
