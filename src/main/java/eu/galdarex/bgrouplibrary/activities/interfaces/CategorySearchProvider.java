/*
 * Lets a screen report whether its search is limited to a category.
 */
package eu.galdarex.bgrouplibrary.activities.interfaces;

public interface CategorySearchProvider {
    boolean isCategorySearch();
}
