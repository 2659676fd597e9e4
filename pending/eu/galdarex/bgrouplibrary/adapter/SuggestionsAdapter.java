/*
 * Binds search suggestions in a RecyclerView on top of ImageDefaultAdapter and picks each
 * thumbnail by the suggestion's type string. The private Type enum maps "category" and
 * "productName" to view types 0 and 1 and anything else to -1. Every view type still inflates the
 * same row layout, and onBindViewHolder clears the thumbnail before filling it.
 */
package eu.galdarex.bgrouplibrary.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.data.search.suggestions.Suggestion;
import eu.galdarex.bgrouplibrary.views.ThumbnailView;

public class SuggestionsAdapter extends
        ImageDefaultAdapter<Suggestion, SuggestionsAdapter.SuggestionsViewHolder> {

    private enum Type {
        TYPE_NOT_FOUND("typeNotFound", -1),
        CATEGORY("category", 0),
        PRODUCT_NAME("productName", 1);

        String typeString;
        int typeValue;

        Type(String typeString, int value) {
            this.typeString = typeString;
            this.typeValue = value;
        }

        /**
         * Matches by exact string equality; a null or unknown type returns TYPE_NOT_FOUND instead
         * of failing.
         */
        public static Type getType(String searchType) {
            for (Type type : values()) {
                if (type.typeString.equals(searchType)) {
                    return type;
                }
            }
            return TYPE_NOT_FOUND;
        }

        public static int getTypeValue(String searchType) {
            return getType(searchType).typeValue;
        }

    }

    public SuggestionsAdapter(Fragment fragment,
                              OnAdapterItemClickListenerInterface<Suggestion> onAdapterItemClickListener) {
        super(fragment, onAdapterItemClickListener);
    }

    @Override
    public int getItemViewType(int position) {
        // Separate view types keep RecyclerView from reusing a category row's holder for a product
        // row and the other way round.
        return Type.getTypeValue(getItem(position).getType());
    }

    @Override
    public SuggestionsViewHolder createMyViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_suggestions_adapter_item, parent, false);
        return new SuggestionsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SuggestionsViewHolder holder, int position) {
        // Holders are recycled, so the thumbnail is reset first; a row whose type is neither
        // category nor product name keeps that reset state.
        holder.reset();

        Suggestion suggestion = getItem(position);

        Type type = Type.getType(suggestion.getType());
        switch (type) {
            case CATEGORY:
                // Categories have no image of their own, so a fixed placeholder drawable is shown.
                holder.imageViewProgress.setImageResource(R.drawable.placeholder_no_image);
                break;

            case PRODUCT_NAME:
                holder.imageViewProgress.load(glide, suggestion.getUrl());
                break;
        }

        holder.text.setText(suggestion.getTitle()); //TODO maybe hilight search string?
    }

    public static class SuggestionsViewHolder extends DefaultViewHolder {
        ThumbnailView imageViewProgress;
        TextView text;

        public SuggestionsViewHolder(View itemView) {
            super(itemView);
            imageViewProgress = itemView.findViewById(R.id.image_view_progress);
            text = itemView.findViewById(R.id.fragment_product_search_results_content);
        }

        public void reset() {
            imageViewProgress.reset();
        }
    }

}
