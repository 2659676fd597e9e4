/*
 * Filters one of two suggestion adapters chosen by mode. performFiltering ignores the typed
 * constraint: mode 0 returns the salutation adapter's whole list, and mode 1 keeps only
 * suggestions whose type is productName. publishResults then only calls notifyDataSetChanged and
 * never copies the FilterResults values into the adapter.
 */
package app.ui2;

import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Filter;

import java.util.ArrayList;

import app.tiles.SuggestionArrayAdapter;
import app.tiles.SuggestionItem;

/**
 * mode selects the adapter type: 0 salutations, 1 text suggestions; other modes filter nothing.
 */
public final class SearchResultsFilter extends Filter {

    public final int mode;
    /**
     * Declared as BaseAdapter but cast per mode to SalutationAdapter or SuggestionArrayAdapter; a
     * mismatch throws ClassCastException.
     */
    public       BaseAdapter adapter;


    public SearchResultsFilter(ArrayAdapter adapter, int kind) {

        super();
        this.mode = kind;
        this.adapter = adapter;
    }


    @Override
    public CharSequence convertResultToString(Object resultValue) {

        // Every mode falls through to Filter's default conversion, which returns an empty string
        // for null and toString otherwise.
        switch (mode) {
            default: {
                return super.convertResultToString(resultValue);
            }
        }
    }


    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        switch (mode) {
            case 0: {

                SalutationAdapter sa = (SalutationAdapter) adapter;
                FilterResults results = new FilterResults();
                // values refers to the adapter's own list instead of a copy, and count is its size
                // at this moment.
                results.values = sa.salutations;
                results.count = sa.salutations.size();

                return results;
            }
            case 1: {

                SuggestionArrayAdapter sa = (SuggestionArrayAdapter) adapter;
                ArrayList filteredItems = new ArrayList();
                for (SuggestionItem item : (ArrayList<SuggestionItem>) sa.items) {
                    // Putting the literal first means a null type is simply not matched instead of
                    // throwing.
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
                // An empty FilterResults has a count of 0 and null values.
                return new FilterResults();
            }
        }
    }


    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {

        // results is not read; the adapter redraws from its own data.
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
                break;
            }
        }
    }
}
