/*
 * Callback that receives the article id whenever the selected product article changes.
 */
package eu.galdarex.bgrouplibrary.activities.interfaces;

import org.jetbrains.annotations.NotNull;

public interface ProductArticleChangeListenerInterface {
    void onProductChanged(@NotNull String productArticleId);
}
