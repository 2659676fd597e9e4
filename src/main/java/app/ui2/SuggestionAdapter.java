/*
 * RecyclerView adapter for search suggestions that shows a thumbnail and a title for each
 * Suggestion. The suggestion's type string is matched against the names of the codes from
 * ColorUtils.typeCodes(3), and code 1 is used when no name matches. The matched code sets the view
 * type. Through ColorUtils.iconKind, it also decides whether the thumbnail loads the suggestion's
 * URL or shows the no-image drawable.
 */
package app.ui2;

import eu.galdarex.bgrouplibrary.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import app.common.StringViewUtils;
import app.tiles.AdapterCallbacks;
import app.tiles.GlideBaseAdapter;
import app.tiles.ItemViewHolder;
import app.util.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;
import eu.galdarex.bgrouplibrary.data.search.suggestions.Suggestion;

public final class SuggestionAdapter extends GlideBaseAdapter {

  public SuggestionAdapter(Fragment fragment, AdapterCallbacks callback) {
    super(fragment, callback);
  }

  @Override
  public final int getItemViewType(int position) {

    Object item = getItem(position);
    String type = ((Suggestion) item).getType();

    // look up the type code whose name matches the suggestion type, falling back to the first one
    int colorCode = 1;
    for (int code : ColorUtils.typeCodes(3)) {
      if (StringViewUtils.typeName(code).equals(type)) {
        colorCode = code;
        break;
      }
    }

    // Code 2 maps to view type 0 and code 3 to view type 1; any other code, including the default
    // 1, maps to -1.
    return colorCode == 2 ? 0 : colorCode == 3 ? 1 : -1;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    SuggestionViewHolder h = (SuggestionViewHolder) holder;

    // The reset runs before the switch, so an icon kind that matches neither case leaves the
    // thumbnail in its reset state.
    h.thumbnail.reset();

    Object item = getItem(position);
    Suggestion entry = (Suggestion) item;
    String type = entry.getType();

    int colorCode = 1;
    for (int code : ColorUtils.typeCodes(3)) {
      if (StringViewUtils.typeName(code).equals(type)) {
        colorCode = code;
        break;
      }
    }
    int iconId = ColorUtils.iconKind(colorCode);

    switch (iconId) {
      case 2:
        String benefitIcon = entry.getUrl();
        h.thumbnail.loadUrl(requestManager, benefitIcon);
        break;
      case 1:
        h.thumbnail.setImageResource(R.drawable.placeholder_no_image);
        break;
    }

    h.titleView.setText(entry.getTitle());
  }

  @Override
  public final ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    // Every view type inflates this same layout; viewType is not read.
    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_suggestions_adapter_item, parent, false);
    SuggestionViewHolder viewHolder = new SuggestionViewHolder(v);

    viewHolder.thumbnail = v.findViewById(R.id.image_view_progress);
    viewHolder.titleView = v.findViewById(R.id.fragment_product_search_results_content);

    return viewHolder;
  }
}
