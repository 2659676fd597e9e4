/*
 * ArrayAdapter of FilterOption items that draws the closed view and the drop-down rows in
 * different ways. getView inflates layoutResId once per row, caches the label and icon in a
 * FilterItemHolder tag, and then colors and shows them according to the option's index.
 * getDropDownView uses the default ArrayAdapter row for active or null options and collapses
 * inactive ones into an invisible, zero-height TextView, so they stay at their positions but
 * cannot be seen. The drop-down theme is neither stored nor applied.
 */
package app.product.related;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calvitro.mobile.lib.commerce.data.product.data.FilterOption;

import app.util2.AppUtils;
import eu.galdarex.bgrouplibrary.R;

public final class FilterOptionAdapter extends ArrayAdapter<FilterOption> {
    /**
     * Layout for the closed view; the constructor does not set it, so callers must assign it
     * before the first getView, or the inflate gets id 0.
     */
    public int layoutResId;

    public FilterOptionAdapter( Context context, int resource) {
        super(context, resource);
    }

    @Override
    public View getDropDownView(int position,  View view,  ViewGroup viewGroup) {
        View dropDownView = null;
        FilterOption filterOption = (FilterOption) getItem(position);
        if (filterOption == null || filterOption.isActive()) {
            // Passing null in place of the recycled view forces a fresh default row, so a hidden
            // placeholder TextView from an inactive option is never reused for an active one.
            dropDownView = super.getDropDownView(position, null, viewGroup);
        } else {
            // Inactive options are shown as a hidden, zero-height row
            TextView textView = new TextView(getContext());
            dropDownView = textView;
            // Together with zero height, the row takes no space.
            textView.setVisibility(View.GONE);
            textView.setHeight(0);
        }

        return dropDownView;
    }

    @Override
    public Resources.Theme getDropDownViewTheme() {
        // Always returns null, and setDropDownViewTheme below discards its argument, so no theme
        // is kept.
        return null;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        FilterItemHolder filterItemHolder;
        // New rows are inflated and get their holder as a tag; recycled rows read that tag back,
        // so every recycled view must have been made by this method.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(this.layoutResId, viewGroup, false);
            filterItemHolder = new FilterItemHolder();
            filterItemHolder.label = (TextView) view.findViewById(R.id.filter_option_label);
            filterItemHolder.icon = (ImageView) view.findViewById(R.id.filter_option_icon);
            view.setTag(filterItemHolder);
        } else {
            filterItemHolder = (FilterItemHolder) view.getTag();
        }
        FilterOption filterOption = (FilterOption) getItem(position);
        // A null item skips binding, so a recycled row keeps whatever it last showed.
        if (filterOption != null) {
            filterItemHolder.label.setText(filterOption.getLabel());
            // The index arrives as a string and is compared as an int against -1. Example: index
            // "3" gives black text with the icon hidden; index "-1" uses the accent color and
            // shows either the label or the arrow icon, as isShowArrow decides. A non-numeric
            // index throws NumberFormatException.
            if (Integer.parseInt(filterOption.getIndex()) > Integer.parseInt("-1")) {
                filterItemHolder.label.setTextColor(ContextCompat.getColor(getContext(), R.color.main_black));
                AppUtils.setVisible(filterItemHolder.label, true);
                AppUtils.setVisible(filterItemHolder.icon, false);
            } else {
                filterItemHolder.label.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
                AppUtils.setVisible(filterItemHolder.label, !filterOption.isShowArrow());
                AppUtils.setVisible(filterItemHolder.icon, filterOption.isShowArrow());
            }
        }
        return view;
    }

    /**
     * Ignores the theme, which keeps getDropDownViewTheme returning null.
     */
    @Override
    public void setDropDownViewTheme( Resources.Theme theme) {
    }
}
