/*
 * Holds the Suggestion entries for one search term; getSuggestions returns the stored list itself,
 * which may be null.
 */
package eu.galdarex.bgrouplibrary.data.search.suggestions;

import java.io.Serializable;
import java.util.List;

/**
 * The suggestions for a search term.
 */
public class SuggestionList implements Serializable {

    private List<Suggestion> suggestions;

    public List<Suggestion> getSuggestions() {
        return suggestions;
    }
}
