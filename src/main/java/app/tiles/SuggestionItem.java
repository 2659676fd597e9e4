/*
 * Wraps a search Suggestion so that its string form is the article id, or an empty string when
 * that id is null.
 */
package app.tiles;

import androidx.annotation.NonNull;

import eu.galdarex.bgrouplibrary.data.search.suggestions.Suggestion;

public final class SuggestionItem {
    public final Suggestion suggestion;
    
    public SuggestionItem(Suggestion suggestion) {
        this.suggestion = suggestion;
    }
    
    @NonNull
    @Override
    public String toString() {
        return suggestion.getArticleId() != null ? suggestion.getArticleId() : "";
    }
}
