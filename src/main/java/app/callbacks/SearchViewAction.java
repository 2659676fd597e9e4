package app.callbacks;

import androidx.appcompat.widget.SearchView;

/**
 * Callback interface for performing actions on the SearchView.
 */
public interface SearchViewAction {

	/**
	 * Receives the view to change; each implementation decides what it sets.
	 */
	public abstract void apply(final SearchView searchView);
}
