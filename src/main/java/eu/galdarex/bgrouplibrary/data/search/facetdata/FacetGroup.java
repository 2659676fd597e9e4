package eu.galdarex.bgrouplibrary.data.search.facetdata;

import java.io.Serializable;

/**
 * A group of facets shown under one name, with the search url that opens it.
 */
public class FacetGroup implements Serializable {

    private String groupName;

    private String query;

    public String getGroupName() {
        return groupName;
    }

    public String getQuery() {
        return query;
    }
}
