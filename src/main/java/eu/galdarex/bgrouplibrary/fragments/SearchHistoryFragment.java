/*
 * Shows recent search texts kept in the private SharedPreferences file SEARCH_HISTORY_ITEMS, where
 * each key is a search text and its long value the time in milliseconds. History is loaded when
 * the view is created and again each time the fragment becomes visible. Expired entries are
 * dropped, and the file is rewritten when any were dropped. The remaining entries go to the list
 * through setItems. The empty-text message is turned off.
 */
package eu.galdarex.bgrouplibrary.fragments;

import app.lambdas.SortingComparator;

import app.ui2.LayoutManagerType;
import app.ui2.SearchHistoryAdapter;
import app.ui2.SearchHistoryEntry;

import app.ui.action.ActionConsumer;

import app.user.PreferencesHolder;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;

public class SearchHistoryFragment extends RecyclerViewFragment<SearchHistoryAdapter, SearchHistoryEntry> {
    public static final Comparator<SearchHistoryEntry> comparator = (Comparator) new SortingComparator(10);

    @Override
    public SearchHistoryAdapter createAdapter() {
        // Called from the base onCreate, so the context is already available here.
        return new SearchHistoryAdapter(this.getContext(), new ActionConsumer(this, 6));
    }

    private void loadHistoryItems() {
        Context context = this.getContext();
        SharedPreferences pref = PreferencesHolder.preferences;
        ArrayList<SearchHistoryEntry> entries = new ArrayList<>();
        SharedPreferences prefs = context.getSharedPreferences("SEARCH_HISTORY_ITEMS", 0);
        Iterator iterator = prefs.getAll().keySet().iterator();

        boolean entryRemoved = false;
        // entries older than seven days are dropped
        while(iterator.hasNext()) {
            String key = (String)iterator.next();
            // A missing value reads as 0, which always falls outside the window and is therefore
            // dropped.
            SearchHistoryEntry entry = new SearchHistoryEntry(key, prefs.getLong(key, 0L));
            // 604800000 ms is 7 × 24 × 3600 × 1000. An entry stamped eight days ago fails this
            // test, while one exactly seven days old still passes.
            if(entry.timestamp + 604800000L >= (new Date()).getTime()) {
                entries.add(entry);
            } else {
                iterator.remove();
                entryRemoved = true;
            }
        }

        // The file is cleared and only the surviving entries are written back, which is what
        // persists the removals.
        if(entryRemoved) {
            SharedPreferences.Editor editor = context.getSharedPreferences("SEARCH_HISTORY_ITEMS", 0).edit();
            editor.clear();

            SearchHistoryEntry entry;
            // Each surviving entry is written in the loop's update clause, after it is fetched in
            // the body.
            for(iterator = entries.iterator(); iterator.hasNext(); editor.putLong(entry.text, entry.timestamp)) {
                entry = (SearchHistoryEntry)iterator.next();
            }

            // apply writes asynchronously, so the list is filled without waiting for the disk.
            editor.apply();
        }

        // An empty result calls setItems only when entries expired, so expired items shown earlier are cleared.
        if(!entries.isEmpty() || entryRemoved) {
            this.setItems(entries);
        }

    }

    @Override
    public LayoutManagerType getLayoutManagerType() {
        // Pins the list to linear, whatever default the base class uses.
        return LayoutManagerType.LINEAR_LAYOUT_MANAGER;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloading on each reveal picks up searches saved while the fragment was hidden and
        // expires old ones.
        if(!hidden) {
            this.loadHistoryItems();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has attached the adapter, so setItems can reach it.
        this.loadHistoryItems();
    }

    @Override
    public boolean showEmptyTextMessage() {
        // With false, setItems never changes the visibility of the empty text.
        return false;
    }

    /**
     * A search text with the time it was searched; entries older than seven days are no longer
     * valid (as loadHistoryItems drops them).
     */
    public static class HistoryItem {
        private final String query;
        private final long timestamp;

        public HistoryItem(String query, long timestamp) {
            this.query = query;
            this.timestamp = timestamp;
        }

        public String getQuery() {
            return query;
        }

        public long getTimestamp() {
            return timestamp;
        }

        /**
         * Uses the same inclusive seven-day window as loadHistoryItems.
         */
        public boolean isValid() {
            return timestamp + 604800000L >= new Date().getTime();
        }
    }
}
