/*
 * SearchViewAction that sets the query hint to SearchActivity's shared searchInCategoryText
 * followed by hintSuffix. Mode 0 also clears the view's focus; any other mode only sets the hint.
 */
package app.callbacks;

import androidx.appcompat.widget.SearchView;

import eu.galdarex.bgrouplibrary.activities.SearchActivity;

public final class SearchHintUpdater implements SearchViewAction {

	public final int mode;
	public final String hintSuffix;

	public SearchHintUpdater(final String hintSuffix, final int mode) {
		this.mode = mode;
		this.hintSuffix = hintSuffix;
	}

	@Override
	public final void apply(final SearchView searchView) {

		final String hintSuffix = this.hintSuffix;

		switch (mode) {

			case 0: {
				// String concatenation turns a null suffix into the text "null".
				searchView.setQueryHint(SearchActivity.searchInCategoryText + hintSuffix);
				searchView.clearFocus();
			} break;

			default: {
				searchView.setQueryHint(SearchActivity.searchInCategoryText + hintSuffix);
			} break;
		}
	}
}
