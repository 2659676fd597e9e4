/*
 * Callback that DocumentManager.refresh calls after it rebuilds its filtered lists.
 */
package eu.galdarex.bgrouplibrary.tools;

public interface DocumentsChangedListener {
    void onDocumentsChanged();
}
