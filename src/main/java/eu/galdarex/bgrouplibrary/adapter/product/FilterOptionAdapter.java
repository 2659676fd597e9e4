/*
 * Backs a filter spinner with FilterOption entries. The closed spinner shows the option label,
 * colored by whether the entry is the placeholder or a real option, while the drop-down hides
 * every option that is not active. The resource given at construction must contain a TextView with
 * id text1.
 */
package eu.galdarex.bgrouplibrary.adapter.product;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calvitro.mobile.lib.commerce.data.product.data.FilterOption;

import eu.galdarex.bgrouplibrary.R;

/**
 * The adapter that displays selected options in the drop down menu.
 */
public class FilterOptionAdapter extends ArrayAdapter<FilterOption> {

    private int resource;

    public FilterOptionAdapter(final Context context, final int resource) {
        super(context, resource);
        this.resource = resource;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        ViewHolder vh;
        // A recycled view already carries its ViewHolder in its tag, so text1 is looked up only
        // when a row is first inflated.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(resource, parent, false);
            vh = new ViewHolder();
            vh.title = view.findViewById(R.id.text1);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }

        final FilterOption option = getItem(position);
        if (option != null) {
            // The index below must parse as an integer, or the parse throws; "-1" fails the > -1
            // test and takes the accent color, while "0" passes and takes the stone text color.
            vh.title.setText(option.getLabel());

            // real options use the regular text color, the placeholder uses the accent color
            if (Integer.valueOf(option.getIndex()) > Integer.parseInt(FilterAdapter.INDEX_PLEASE_CHOOSE)) {
                vh.title.setTextColor(ContextCompat.getColor(this.getContext(), R.color.main_stone_text));
            } else {
                vh.title.setTextColor(ContextCompat.getColor(this.getContext(), R.color.colorAccent));
            }
        }

        return view;
    }

    @Override
    public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
        View view;
        final FilterOption option = getItem(position);
        // An inactive option becomes a zero-height, GONE TextView, so it vanishes from the list
        // while the positions of the other entries stay unchanged.
        if (option != null && !option.isActive()) {
            view = new TextView(getContext());
            view.setVisibility(View.GONE);
            ((TextView) view).setHeight(0);
        } else {
            // convertView is dropped here because a recycled row might be the collapsed TextView
            // made above, and the base adapter would reuse it still hidden.
            view = super.getDropDownView(position, null, parent);
        }

        return view;
    }

    @Override
    public Resources.Theme getDropDownViewTheme() {
        // nothing by default
        return null;
    }

    @Override
    public void setDropDownViewTheme(Resources.Theme theme) {
        // nothing by default
    }

    /**
     * The optimized view holder to prevent abundant calls to findById().
     */
    private static class ViewHolder {
        TextView title;
    }
}
