package eu.galdarex.bgrouplibrary.data.search.facetdata;

import java.io.Serializable;

/**
 * One value of a facet with the number of products that have it, whether it is selected and the
 * search state that toggles it.
 */
public class FacetValue implements Serializable {
    private String name;
    private long count;
    private boolean selected;
    private SearchState query;

    /** Indentation of the row in the category list, worked out by the list while binding. */
    private int marginLeft;

    public String getName() {
        return name;
    }

    public long getCount() {
        return count;
    }

    public boolean getSelected() {
        return selected;
    }

    public SearchState getQuery() {
        return query;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    /** The search that selecting (or deselecting) the value leads to; url is its query string. */
    public static class SearchState implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
