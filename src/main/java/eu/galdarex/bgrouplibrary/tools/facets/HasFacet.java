package eu.galdarex.bgrouplibrary.tools.facets;

/**
 * An owner (e.g. a context) that holds {@link Facet}s, at most one per class.
 */
public interface HasFacet {

    /** Whether a facet of the given class is attached. */
    boolean hasFacet(Class<? extends Facet> facetClass);

    /** The attached facet of the given class, or null. */
    Facet getFacet(Class<? extends Facet> facetClass);
}
