/*
 * Feeds search suggestions to a list widget through ArrayAdapter, each row showing a thumbnail and
 * a title. setData filters the incoming suggestions and writes the survivors into two places: the
 * private items list, read by the filter under a lock, and ArrayAdapter's own list, which getView
 * reads through getItem. getFilter returns a filter that collects the productName suggestions from
 * items but publishes only a change notification, so the rows shown stay as setData left them.
 */
package eu.galdarex.bgrouplibrary.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.data.search.suggestions.Suggestion;
import eu.galdarex.bgrouplibrary.data.search.suggestions.SuggestionList;
import eu.galdarex.bgrouplibrary.views.ThumbnailView;

import java.util.ArrayList;
import java.util.List;

public class SuggestionsListAdapter extends ArrayAdapter<SuggestionsListAdapter.SuggestionItem> implements ListAdapter {

    private static class ViewHolder {
        private final ThumbnailView ivIcon;
        private final TextView tvContent;

        public ViewHolder(View v) {
            // Views are looked up once per inflated row and kept in the row's tag, so recycled
            // rows skip findViewById.
            ivIcon = (ThumbnailView) v.findViewById(R.id.image_view_progress);
            tvContent = (TextView) v.findViewById(R.id.fragment_product_search_results_content);
        }

    }

    private final RequestManager glide;

    public static class SuggestionItem {
        private final Suggestion suggestion;

        public SuggestionItem(Suggestion s) {
            suggestion = s;
        }

        public Suggestion getSuggestion() {
            return suggestion;
        }

        @Override
        public String toString() {
            // Filter.convertResultToString defaults to toString, so an item converts to its
            // article id, or to "" when that id is null.
            return suggestion.getArticleId() != null ? suggestion.getArticleId() : "";
        }
    }

    private final List<SuggestionItem> items = new ArrayList<>();

    public SuggestionsListAdapter(Activity context) {
        super(context, 0);
        glide = Glide.with(context);
    }

    public SuggestionsListAdapter(Fragment fragment) {
        super(fragment.getContext(), 0);
        glide = Glide.with(fragment);
    }

    public void setData(SuggestionList data) {
        // Initial capacity is the raw suggestion count, or 0 when data or its list is null.
        List<SuggestionItem> newItems = new ArrayList<>(data == null || data.getSuggestions() == null ? 0 : data.getSuggestions().size());
        if (data != null && data.getSuggestions() != null) {
            for (Suggestion suggestion : data.getSuggestions()) {
                // Suggestions lacking a URL, title or article id are skipped, so every stored item
                // can be bound and converted without further null checks.
                if (suggestion == null || suggestion.getUrl() == null || suggestion.getTitle() == null || suggestion.getArticleId() == null) {
                    continue;
                } else {
                    newItems.add(new SuggestionItem(suggestion));
                }
            }
        }
        // The lock is needed because Filter runs performFiltering on a worker thread, and that
        // method reads items.
        synchronized (items) {
            items.clear();
            items.addAll(newItems);
        }

        // ArrayAdapter's own copy is replaced as well, since getView and getCount read that one
        // rather than items.
        clear();
        addAll(newItems);
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is offered; its holder is built once and
        // stored in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_suggestions_adapter_item, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }

        // Find the correct entry.
        SuggestionItem entry = getItem(position);
        ViewHolder holder = (ViewHolder) convertView.getTag();

        if (entry != null && holder != null) {
            holder.ivIcon.load(glide, entry.getSuggestion().getUrl());
            holder.tvContent.setText(entry.getSuggestion().getTitle());
        }

        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new KNoFilter();
    }

    private class KNoFilter extends Filter {

        @Override
        protected FilterResults performFiltering(final CharSequence constraint) {
            // The constraint text is not used: the result is every productName suggestion from the
            // last setData, gathered under the lock so setData cannot change items mid-loop.
            final List<SuggestionItem> filtered = new ArrayList<>();
            synchronized (items) {
                for (SuggestionItem s : items) {
                    if ("productName".equals(s.getSuggestion().getType())) {
                        filtered.add(s);
                    }
                }
            }

            final FilterResults fr = new FilterResults();
            fr.values = filtered;
            fr.count = filtered.size();
            return fr;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Only a redraw is requested; the rows shown still come from ArrayAdapter's list, not
            // from results.
            notifyDataSetChanged();
        }

    }

}
