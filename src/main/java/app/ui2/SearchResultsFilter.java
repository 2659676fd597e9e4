package app.ui2;

import android.database.Cursor;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Filter;

import java.util.ArrayList;

import app.tiles.SuggestionArrayAdapter;
import app.tiles.SuggestionItem;

/**
 * mode selects the adapter type: 0 salutations, 1 text suggestions, and any other value a
 * cursor-backed adapter.
 */
public final class SearchResultsFilter extends Filter {

    public final int mode;
    public       BaseAdapter adapter;


    public SearchResultsFilter(ArrayAdapter adapter, int kind) {

        super();
        this.mode = kind;
        this.adapter = adapter;
    }


    /**
     * This constructor sets mode 2 and leaves adapter unset, so it must be assigned before
     * filtering.
     */
    public SearchResultsFilter() {

        super();
        mode = 2;
    }


    @Override
    public CharSequence convertResultToString(Object resultValue) {

        switch (mode) {
            case 2: {
                Cursor cursor = (Cursor) resultValue;
                return ((n.K0_2) (y0.b_2) adapter).c(cursor);
            }
            default: {
                return super.convertResultToString(resultValue);
            }
        }
    }


    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        switch (mode) {
            case 0: {

                // Mode 0 ignores the constraint and always returns the full salutation list.
                SalutationAdapter sa = (SalutationAdapter) adapter;
                FilterResults results = new FilterResults();
                results.values = sa.salutations;
                results.count = sa.salutations.size();

                return results;
            }
            case 1: {

                SuggestionArrayAdapter sa = (SuggestionArrayAdapter) adapter;
                ArrayList filteredItems = new ArrayList();
                for (SuggestionItem item : (ArrayList<SuggestionItem>) sa.items) {
                    // Mode 1 ignores the constraint and keeps only suggestions of type
                    // productName.
                    if ("productName".equals(item.suggestion.getType())) {
                        filteredItems.add(item);
                    }
                }

                FilterResults results = new FilterResults();
                results.values = filteredItems;
                results.count = filteredItems.size();

                return results;
            }
            default: {

                Cursor cursor;

                n.K0_2 ca = (n.K0_2) (y0.b_2) adapter;
                // A null constraint is queried as an empty string.
                String query = constraint == null ? "" : constraint.toString();

                // No query runs while the view or its window is not visible, so the result is
                // empty.
                if (ca.d0.getVisibility() != View.VISIBLE || ca.d0.getWindowVisibility() != View.VISIBLE) {
                    cursor = null;
                } else {

                    cursor = null;
                    try {
                        cursor = ca.g(ca.e0, query);
                        if (cursor != null) {
                            // Calling getCount here fills the cursor on the filtering thread
                            // rather than later on the main thread.
                            cursor.getCount();
                        }
                    }
                    catch (RuntimeException e) {
                        // A failing query yields no suggestions
                        cursor = null;
                    }
                }

                // A missing or failed cursor reports count 0 with null values.
                FilterResults results = new FilterResults();

                if (cursor != null) {
                    results.count = cursor.getCount();
                    results.values = cursor;
                } else {
                    results.count = 0;
                    results.values = null;
                }
                return results;
            }
        }
    }


    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {

        switch (mode) {
            case 0: {
                ((SalutationAdapter) adapter).notifyDataSetChanged();
                break;
            }
            case 1: {
                ((SuggestionArrayAdapter) adapter).notifyDataSetChanged();
                break;
            }
            default: {

                y0.b_2 ca = (y0.b_2) adapter;
                Cursor oldCursor = app.filter.V;
                Object resultsValues = results.values;

                // A null result, or the cursor already in app.filter.V, is not passed on, so the
                // adapter keeps its current cursor.
                if (resultsValues != null && resultsValues != oldCursor) {
                    Cursor newCursor = (Cursor) resultsValues;
                    ((n.K0_2) ca).b(newCursor);
                }
                break;
            }
        }
    }
}
