package eu.galdarex.bgrouplibrary.data.search.facetdata;

import java.io.Serializable;

/**
 * Bean Hybris OCC FacetValue mapping: one value of a facet, how many results have it, whether it
 * is selected, and the search that toggles it. marginLeft is the indent the filter list draws it
 * with.
 */
public class FacetValue implements Serializable {

    /**
     * The search state a value leads to.
     */
    public static class Query implements Serializable {

        private String url;

        public String getUrl() {
            return url;
        }
    }

    private String name;

    private long count;

    private boolean selected;

    private Query query;

    private transient int marginLeft;

    public String getName() {
        return name;
    }

    public long getCount() {
        return count;
    }

    public boolean getSelected() {
        return selected;
    }

    public Query getQuery() {
        return query;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }
}
