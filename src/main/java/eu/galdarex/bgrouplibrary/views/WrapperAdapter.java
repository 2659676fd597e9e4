/*
 * Relays QuickArticleAddController callbacks into the QuickArticleAddView it was built for,
 * working directly on that view's adapter and its primary and secondary views; it keeps no state
 * of its own besides the view and kind.
 */
package eu.galdarex.bgrouplibrary.views;

import android.widget.TextView;

import com.calvitro.mobile.lib.http.error.ErrorList;

import app.tiles.SuggestionItem;
import eu.galdarex.bgrouplibrary.data.search.suggestions.Suggestion;
import eu.galdarex.bgrouplibrary.data.search.suggestions.SuggestionList;
import eu.galdarex.bgrouplibrary.tools.QuickArticleAddController;
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton;

/**
 * Kind 26: the controller events of a QuickArticleAddView. Loaded suggestions replace the ones of
 * the view's adapter; after an add the button stops loading, and a successful add empties the
 * field.
 */
public final class WrapperAdapter implements QuickArticleAddController.OnActionListener {

    public final QuickArticleAddView view;
    public final int kind;

    public WrapperAdapter(QuickArticleAddView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onSuggestionsLoaded(SuggestionList suggestionList) {
        // Suggestions that arrive while the view has no adapter are dropped.
        if (view.adapter == null) {
            return;
        }
        // Clearing first means a null list or null suggestions leave the list empty instead of
        // showing the previous results.
        view.adapter.clear();
        if (suggestionList != null && suggestionList.getSuggestions() != null) {
            for (Suggestion suggestion : suggestionList.getSuggestions()) {
                view.adapter.add(new SuggestionItem(suggestion));
            }
        }
        view.adapter.notifyDataSetChanged();
    }

    @Override
    public void onAdded(boolean success, ErrorList errorList) {
        ((SimpleProgressButton) view.views.primary).setLoading(false);
        // Loading stops on failure too, but only a success empties the field, so a failed add
        // keeps the typed articles for another try.
        if (success) {
            ((TextView) view.views.secondary).setText("");
        }
    }
}
