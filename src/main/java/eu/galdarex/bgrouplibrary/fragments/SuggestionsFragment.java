/*
 * Shows product search suggestions in a vertical list with dividers. searchSuggestions records the
 * query and requests suggestions scoped to the user's selected key account catalog, or "complete"
 * otherwise. handleResults strips category and search-term entries from a result list before
 * display. Back presses are not consumed.
 */
package eu.galdarex.bgrouplibrary.fragments;

import app.ui2.LayoutManagerType;
import app.ui2.SuggestionAdapter;
import app.ui2.FragmentResponseHandler;

import app.callbacks.SuggestionsListener;

import app.ui.action.ActionConsumer;

import app.ui.common.ApiClient;

import app.ui.search.MultiTypeCallbackAdapter;

import eu.galdarex.bgrouplibrary.R;
import lifecycle.FragmentLifecycleListener;

import androidx.recyclerview.widget.DividerItemDecoration;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.calvitro.mobile.lib.commerce.query.QueryProductSuggestions;
import eu.galdarex.bgrouplibrary.data.search.suggestions.Suggestion;
import com.calvitro.mobile.lib.commerce.data.user.User;

import java.util.Iterator;
import java.util.List;

public class SuggestionsFragment extends
        RecyclerViewFragment<SuggestionAdapter, Suggestion> implements
        SuggestionsListener {

    /**
     * Updated on every searchSuggestions call, including with null.
     */
    public String query;

  @Override
  public app.ui2.LayoutManagerType getLayoutManagerType() {
    return app.ui2.LayoutManagerType.LINEAR_LAYOUT_MANAGER;
  }

  @Override
  public SuggestionAdapter createAdapter() {
    return new SuggestionAdapter(this, new ActionConsumer(this, 9));
  }

  @Override
  public void onCreateView(View view, Bundle savedInstanceState) {
    // Casts to LinearLayoutManager, matching the LINEAR_LAYOUT_MANAGER type this fragment reports;
    // the divider follows that manager's orientation.
    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
            .getLayoutManager();

    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
            recyclerView.getContext(), layoutManager.getOrientation());
    recyclerView.addItemDecoration(dividerItemDecoration);
  }

  @Override
  public void searchSuggestions(String query, FragmentLifecycleListener fragmentLifecycleListener) {
    this.query = query;

    User user = getUser();

    // A null query is still stored above, but no request is sent.
    if(query == null) return;

    QueryProductSuggestions suggestions = new QueryProductSuggestions();

    suggestions.setTerm(query);
    // For example, a user with a key account selected searches that account's UID, while a null
    // user or one without a selection searches "complete".
    suggestions.setCatalogSelection(user != null && user.isKeyAccountSelected() ? user.getKeyAccountUID() : "complete");

    ApiClient.client.fetchSuggestions(new FragmentResponseHandler(this, 7),
            suggestions,
            new MultiTypeCallbackAdapter(this, 4));
  }

  /**
   * Filters the given list in place and returns the same instance, so the list must support
   * Iterator.remove. For example, [product, category, searchTerm] becomes [product].
   */
  public final List<Suggestion> handleResults(final List<Suggestion> items) {

    Iterator<Suggestion> iterator = items.iterator();

    while (iterator.hasNext()) {
      Suggestion suggestion = iterator.next();

      if ("category".equals(suggestion.getType())
              || "searchTerm".equals(suggestion.getType())) {
        iterator.remove();
      }
    }

    return items;
  }


  @Override
  public int getLayoutResourceId() {
    return R.layout.fragment_suggestions;
  }

  @Override
  public boolean onBackPressed() {
    // Returning false leaves the back press for others to handle.
    return false;
  }
}
