/*
 * ViewModel that keeps search results, suggestions, the last query and a position across
 * configuration changes.
 */
package app.callbacks;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

public final class SearchViewModel extends ViewModel {

    public final ArrayList resultsList = new ArrayList<>();
    public final ArrayList suggestionsList = new ArrayList<>();
    public String query;
    public int position;
}
