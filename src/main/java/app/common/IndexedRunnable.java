package app.common;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.callbacks.SuggestionsListener;
import app.gift.DelayedUpdateTask;
import eu.galdarex.bgrouplibrary.activities.SearchActivity;
import eu.galdarex.bgrouplibrary.fragments.SuggestionsFragment;
import eu.galdarex.bgrouplibrary.views.CartAmountButtonView;

/**
 * The main-thread half of a DelayedUpdateTask, chosen by kind. Kind 21: the amount typed into a
 * cart amount stepper (value, a Long) becomes its last amount and is reported to its listener.
 * Kind 24: the search screen shows the suggestions for the typed query (value, a String).
 */
public final class IndexedRunnable implements Runnable {

    public final int kind;
    public final DelayedUpdateTask task;
    public final Object value;

    public IndexedRunnable(int kind, DelayedUpdateTask task, Object value) {
        this.kind = kind;
        this.task = task;
        this.value = value;
    }

    @Override
    public void run() {
        if (kind == 21) {
            CartAmountButtonView button = (CartAmountButtonView) task.callback;
            button.lastAmount = (Long) value;
            button.listener.setAmount((Long) value);
        } else {
            SearchActivity activity = (SearchActivity) task.callback;
            if (activity.isFinishing()) {
                return;
            }
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag("SuggestionsFragment");
            if (!(fragment instanceof SuggestionsListener)) {
                fragment = new SuggestionsFragment();
                fragmentManager.beginTransaction().add(activity.getContainerId(), fragment, "SuggestionsFragment").commitNow();
            }
            ((SuggestionsListener) fragment).searchSuggestions((String) value, null);
        }
    }
}
