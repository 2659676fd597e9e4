/*
 * Callback that asks for search suggestions for a query, tied to a fragment lifecycle listener.
 */
package app.callbacks;

import lifecycle.FragmentLifecycleListener;

public interface SuggestionsListener {

    public void searchSuggestions(String query, FragmentLifecycleListener lifecycleListener);
}
