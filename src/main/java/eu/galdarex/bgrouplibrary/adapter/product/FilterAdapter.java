package eu.galdarex.bgrouplibrary.adapter.product;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import com.calvitro.mobile.lib.commerce.data.product.data.FilterChoice;
import com.calvitro.mobile.lib.commerce.data.product.data.FilterOption;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * The adapter for product filters in drop down menu.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterViewHolder> {

    /**
     * Index given to the "please choose" placeholder. FilterOptionAdapter parses option indexes as
     * integers and compares them with this value, so it must stay a numeric string.
     */
    public static final String INDEX_PLEASE_CHOOSE = "-1";

    private final Context context;

    private final FilterSelectedListener listener;

    private List<FilterChoice> filterChoices;

    /**
     * The filter listener that notifies a controller about filter changes.
     */
    public interface FilterSelectedListener {

        /**
         * Notifies the controller that a user has selected a filter option.
         *
         * @param filterOption The new selected option that needs to be applied.
         */
        void filterSelected(final FilterOption filterOption);

        /**
         * Notifies a controller that filter needs to be reset.
         *
         * @param filterOption The filter with all values.
         */
        void filterDeclined(final FilterOption filterOption);
    }

    /**
     * Default constructor.
     *
     * @param context  The context.
     * @param listener The filter listener. See {@link FilterSelectedListener}
     */
    public FilterAdapter(final Context context, final FilterSelectedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public FilterViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_filter, parent, false);
        FilterViewHolder vh = new FilterViewHolder(v);

        vh.values.setOnItemSelectedListener(onItemSelectedListener);

        return vh;
    }

    @Override
    public void onBindViewHolder(final FilterViewHolder holder, final int position) {
        // Only reached when filterChoices is non-empty, because getItemCount returns 0 for a null
        // or empty list.
        final FilterChoice item = filterChoices.get(position);
        holder.name.setText(Html.fromHtml(item.getName()));

        // A new option adapter is built on every bind, so the spinner always holds this row's
        // placeholder followed by this choice's options.
        FilterOptionAdapter adapter = new FilterOptionAdapter(context, R.layout.spinner_item_filter);

        // "please choose" placeholder option
        FilterOption option = new FilterOption();
        option.setLabel(LocalizationManager.localizeWithArgs("product_details_select_filter_option_title").toString());
        option.setIndex(INDEX_PLEASE_CHOOSE);
        option.setFilterChoice(item);

        adapter.add(option);
        adapter.addAll(item.getFilterOptions());

        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        holder.values.setAdapter(adapter);

        // The placeholder takes spinner position 0, so the choice's selected index is shifted by
        // one. For example, selected 2 maps to position 3, and -1 maps to the placeholder at 0.
        final int indexSelected = item.getSelected() + 1;
        // The tag holds the bound position so that onItemSelected can ignore the selection this
        // bind restores.
        holder.values.setTag(indexSelected);
        holder.values.setSelection(indexSelected, false);
        holder.productFilterLayout.setOnClickListener(onClickListener);

        // Any negative selection counts as declined. A selection of -2 is declined but leaves the
        // spinner not clickable.
        final boolean declined = item.getSelected() < 0;
        final boolean enabled = declined && item.getSelected() != -2;
        holder.values.setClickable(enabled);

        holder.decline.setClickable(false); // disable on start
        // The decline button shows only when the row is not loading, an option is selected and
        // there is more than one option. getFilterOptions() must not be null here.
        holder.decline.setVisibility(!item.isLoading && !declined && item.getFilterOptions().size() != 1 ? View.VISIBLE : View.GONE);
        holder.progress.setVisibility(item.isLoading ? View.VISIBLE : View.INVISIBLE);
        holder.values.setVisibility(item.isLoading ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Apply filter choices that needs to be displayed.
     *
     * @param filterChoices Filters and their options.
     */
    public void setFilterChoices(final List<FilterChoice> filterChoices) {
        this.filterChoices = filterChoices;
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(this.filterChoices) ? 0 : filterChoices.size();
    }

    /**
     * The drop down option selected listener. It listens to item selection from a drop down menu.
     */
    private final AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(final AdapterView<?> spinner, final View eventView, final int position, final long id) {
            // The tag is an Integer and position is autoboxed, so equal values mean the bound
            // selection is being restored. Only a different position reaches the listener.
            if (!spinner.getTag().equals(position)) {
                final FilterOption selected = ((FilterOptionAdapter) spinner.getAdapter()).getItem(position);
                listener.filterSelected(selected);
                spinner.setEnabled(true);
            }
        }

        @Override
        public void onNothingSelected(final AdapterView<?> spinner) {
            // do nothing
        }
    };

    /**
     * The on click listener that resets filter to "Please choose" state.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            // The click target is the row layout, so the spinner is looked up inside it.
            final AppCompatSpinner spinner = view.findViewById(R.id.product_filter_value);
            final FilterOption option = (FilterOption) spinner.getSelectedItem();
            // Only options that link back to their choice can be reset. Setting -1 makes the next
            // bind show the placeholder at position 0.
            if (option.getFilterChoice() != null) {
                option.setSelected(false);
                option.getFilterChoice().setSelected(-1);

                listener.filterDeclined(option);
                spinner.setEnabled(true);
            }
        }
    };
}
