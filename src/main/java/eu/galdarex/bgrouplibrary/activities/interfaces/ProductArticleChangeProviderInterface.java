/*
 * Lets a screen register listeners for product article changes.
 */
package eu.galdarex.bgrouplibrary.activities.interfaces;

public interface ProductArticleChangeProviderInterface {
    void addListener(ProductArticleChangeListenerInterface listener);
}
