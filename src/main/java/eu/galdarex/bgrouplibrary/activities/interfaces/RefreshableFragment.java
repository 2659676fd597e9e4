/*
 * Lets a host ask a fragment to reload its content on demand.
 */
package eu.galdarex.bgrouplibrary.activities.interfaces;

public interface RefreshableFragment {
    void refresh();
}
