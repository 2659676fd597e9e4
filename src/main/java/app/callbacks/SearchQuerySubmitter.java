/*
 * SearchViewAction that puts query into the view, submits it and clears focus. For a screen opened
 * from a campaign, the text is then emptied without a second submit, since setQuery with false
 * does not submit.
 */
package app.callbacks;

import androidx.appcompat.widget.SearchView;

import eu.galdarex.bgrouplibrary.activities.SearchActivity;

public final class SearchQuerySubmitter implements SearchViewAction {

	public final SearchActivity activity;
	public final String query;

	public SearchQuerySubmitter(final SearchActivity activity, final String query) {
		this.activity = activity;
		this.query = query;
	}

	@Override
	public final void apply(final SearchView searchView) {
		searchView.setQuery(query, true);
		searchView.clearFocus();
		if (activity.fromCampaign) {
			searchView.setQuery("", false);
		}
	}
}
