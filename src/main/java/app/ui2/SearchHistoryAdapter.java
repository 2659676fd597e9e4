/*
 * RecyclerView adapter that lists search history entries, one text row each. Every incoming list
 * is sorted in place with SearchHistoryFragment.comparator before it reaches the base adapter, so
 * the rows appear in that comparator's order.
 */
package app.ui2;

import eu.galdarex.bgrouplibrary.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.tiles.AdapterCallbacks;
import app.tiles.BaseDeliveryModeAdapter;
import app.tiles.ItemViewHolder;
import androidx.recyclerview.widget.RecyclerView;
import eu.galdarex.bgrouplibrary.fragments.SearchHistoryFragment;

import java.util.Collections;
import java.util.List;

public final class SearchHistoryAdapter extends BaseDeliveryModeAdapter {

  public SearchHistoryAdapter(Context context, AdapterCallbacks callback) {
    super(context, callback);
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    HistoryViewHolder h = (HistoryViewHolder) holder;

    SearchHistoryEntry entry = (SearchHistoryEntry) getItem(position);
    // Each item must be a SearchHistoryEntry and each holder a HistoryViewHolder, or the casts
    // throw ClassCastException.
    h.textView.setText(entry.text);

  }

  @Override
  public final ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_search_history_adapter_item, parent, false);
    HistoryViewHolder holder = new HistoryViewHolder(v);

    holder.textView = v.findViewById(R.id.fragment_product_search_history);
    return holder;
  }

  @Override
  public final void setItems(List items) {

    // Sorts the caller's own list, so the caller sees the new order; an unmodifiable list makes
    // this throw UnsupportedOperationException.
    Collections.sort(items, SearchHistoryFragment.comparator);
    super.setItems(items);
  }
}
