/*
 * Holds one filter item's views, its FilterSelection and a selected flag. It has no behaviour of
 * its own.
 */
package filters;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.calvitro.mobile.lib.commerce.data.order.FilterSelection;
import eu.galdarex.bgrouplibrary.views.TextViewFacetValue;

public final class FilterItemHolder {
    public AppCompatImageView icon;
    public boolean selected;
    public View view;
    public TextViewFacetValue facetValue;
    public FilterSelection selection;
}
