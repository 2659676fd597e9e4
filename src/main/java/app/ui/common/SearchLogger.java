package app.ui.common;

import android.content.Context;

/**
 * Records the search terms the user runs, each with the time of its last use, in the
 * "SEARCH_HISTORY_ITEMS" preferences the search history screen lists (entries older than seven
 * days are dropped there).
 */
public final class SearchLogger {

    public void logSearch(String term) {
        if (term == null || term.trim().isEmpty() || ApiClient.instance == null) {
            return;
        }
        ApiClient.instance.getSharedPreferences("SEARCH_HISTORY_ITEMS", Context.MODE_PRIVATE)
                .edit()
                .putLong(term.trim(), System.currentTimeMillis())
                .apply();
    }
}
