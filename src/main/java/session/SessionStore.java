package session;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Timer;
import java.util.TimerTask;

import app.callbacks.SuggestionsListener;
import eu.galdarex.bgrouplibrary.activities.SearchActivity;
import eu.galdarex.bgrouplibrary.fragments.SuggestionsFragment;

/**
 * The search screen's query listener. A submitted query runs the search. Typing (two characters
 * or more) asks for suggestions once the user pauses, shown in the suggestions fragment over the
 * screen's content; fewer characters take the suggestions away.
 */
public final class SessionStore implements SearchView.OnQueryTextListener {

    private static final long SUGGESTION_DELAY_MS = 300;

    private final SearchActivity activity;
    private final SearchView searchView;

    public SessionStore(SearchActivity activity, SearchView searchView) {
        this.activity = activity;
        this.searchView = searchView;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        activity.executeSearch(query);
        searchView.clearFocus();
        return true;
    }

    @Override
    public boolean onQueryTextChange(final String newText) {
        // A cancelled timer takes no new tasks, so every change starts a fresh one.
        activity.suggestionTimer.cancel();
        activity.suggestionTimer = new Timer();
        if (newText == null || newText.length() < 2) {
            activity.removeSuggestionsFragment();
            return true;
        }
        activity.suggestionTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                activity.runOnUiThread(() -> showSuggestions(newText));
            }
        }, SUGGESTION_DELAY_MS);
        return true;
    }

    private void showSuggestions(String query) {
        if (activity.isFinishing()) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("SuggestionsFragment");
        if (!(fragment instanceof SuggestionsListener)) {
            fragment = new SuggestionsFragment();
            fragmentManager.beginTransaction().add(activity.getContainerId(), fragment, "SuggestionsFragment").commitNow();
        }
        ((SuggestionsListener) fragment).searchSuggestions(query, null);
    }
}
