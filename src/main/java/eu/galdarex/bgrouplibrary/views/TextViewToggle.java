/*
 * A TextViewFont that also reads a toggle label from position 5 of
 * StyleableAttrs.TEXT_VIEW_TOGGLE.
 */
package eu.galdarex.bgrouplibrary.views;

import attrs.StyleableAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public class TextViewToggle extends TextViewFont {

    public final String toggleLabel;

    public TextViewToggle(Context context, AttributeSet attrs) {
        super(context, attrs);

        // fetch toggle text
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.TEXT_VIEW_TOGGLE, 0, 0);
        // Null when the attribute is set neither in XML nor in a style.
        toggleLabel = typedArray.getString(5);
        typedArray.recycle();
    }
}
