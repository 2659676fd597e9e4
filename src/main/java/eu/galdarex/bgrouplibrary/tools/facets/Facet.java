package eu.galdarex.bgrouplibrary.tools.facets;

/**
 * Marker for a piece of state that can be attached to a {@link HasFacet} owner (e.g. a context)
 * and looked up there by its class.
 */
public interface Facet {
}
