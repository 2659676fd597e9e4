/*
 * Immutable holder that pairs a name with a raw item list and a ProductFilter; the list is stored
 * by reference, not copied.
 */
package app.consent2;

import app.filter.ProductFilter;

import java.util.ArrayList;

public final class SearchResult {
    public final String name;

    public final ArrayList items;

    public final ProductFilter filter;

    public SearchResult( String name, ArrayList items, ProductFilter filter) {
        this.name = name;
        this.items = items;
        this.filter = filter;
    }
}
