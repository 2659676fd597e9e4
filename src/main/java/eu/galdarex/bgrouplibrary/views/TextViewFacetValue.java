/*
 * Shows a facet value as HTML: the name in the selected or unselected colour, two non-breaking
 * spaces, then the count in parentheses in the count colour. The constructor turns the three
 * colours into "#RRGGBB" strings once, and setFacetValue builds and parses the markup for each
 * value.
 */
package eu.galdarex.bgrouplibrary.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import attrs.StyleableAttrs;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.data.search.facetdata.FacetValue;

public class TextViewFacetValue extends AppCompatTextView {

    public final String selectedColor, unselectedColor, countColor;

    public TextViewFacetValue(Context context, AttributeSet attrs) {
        super(context, attrs);

        @ColorInt int ciSelected = ContextCompat.getColor(context, R.color.facet_value_selected);
        // Masking with 0xFFFFFF drops the alpha byte, so 0x80FF0000 becomes "#FF0000".
        selectedColor = String.format("#%06X", (0xFFFFFF & ciSelected));

        @ColorInt int ciUnselected;
        @ColorInt int ciCount;

        // Reads indexes 0 and 2 of StyleableAttrs.TABLE_LAYOUT_BGROUP, and both fall back to the
        // facet_value_unselected colour.
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, StyleableAttrs.TABLE_LAYOUT_BGROUP, 0, 0);
        ciUnselected = typedArray.getColor(0, ContextCompat.getColor(getContext(), R.color.facet_value_unselected));
        unselectedColor = String.format("#%06X", (0xFFFFFF & ciUnselected));
        ciCount = typedArray.getColor(2, ContextCompat.getColor(getContext(), R.color.facet_value_unselected));
        countColor = String.format("#%06X", (0xFFFFFF & ciCount));
        typedArray.recycle();
    }

    public void setFacetValue(FacetValue fv) {
        String     name       = fv.getName();
        String     xmlColor   = fv.getSelected() ? selectedColor : unselectedColor;
        // A count of 0 shows nothing after the name; 12 shows "(12)".
        String     countValue = fv.getCount()==0 ? "" : ("(" + fv.getCount() + ")");

        // The name is escaped so characters such as < appear literally; a null name is rendered as
        // the text "null".
        String xmlString = "<font color=" + xmlColor + ">" + Html.escapeHtml(String.valueOf(name)) + "</font>"
                + "&nbsp;&nbsp;" +
                "<font color=" + countColor + ">" + countValue + "</font>";

        // This class extends AppCompatTextView rather than TextViewFont, so the parsed colour
        // spans are kept.
        setText(xmlString == null ? null : Html.fromHtml(xmlString, Html.FROM_HTML_MODE_LEGACY));
    }
}
