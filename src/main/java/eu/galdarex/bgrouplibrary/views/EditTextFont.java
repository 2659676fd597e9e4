/*
 * Edit text that turns on anti-aliased drawing and, when the EDIT_TEXT_FONT attribute at index 0
 * names a font, loads that font as the typeface.
 */
package eu.galdarex.bgrouplibrary.views;

import attrs.StyleableAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import eu.galdarex.bgrouplibrary.views.localization.EditTextLocalizable;

/**
 * EditText with possibility to set an font with an xml-attribute
 */
public class EditTextFont extends EditTextLocalizable {

    public EditTextFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPaintFlags(getPaintFlags() | Paint.ANTI_ALIAS_FLAG);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.EDIT_TEXT_FONT, 0, 0);
        String fontName = a.getString(0);
        a.recycle();
        // The name is resolved under the assets "fonts/" folder. Without the attribute the default
        // typeface stays.
        if (fontName != null) {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
            setTypeface(typeface);
        }
    }
}
