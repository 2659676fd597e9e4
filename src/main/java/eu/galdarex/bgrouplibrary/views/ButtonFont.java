/*
 * Localizable button that loads a typeface from the app assets under fonts/ when its font
 * attribute names a file, and applies it.
 */
package eu.galdarex.bgrouplibrary.views;

import org.apache.commons.lang3.StringUtils;

import attrs.StyleableAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import eu.galdarex.bgrouplibrary.views.localization.ButtonLocalizable;

/**
 * Button with localization and font
 */
public class ButtonFont extends ButtonLocalizable {

    public ButtonFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.getTheme().obtainStyledAttributes(
                attrs, StyleableAttrs.buttonFontAttrs, 0, 0);
        final String font = array.getString(0);
        array.recycle();
        // A missing or blank attribute keeps the default typeface. Example: font "body.ttf" loads
        // assets/fonts/body.ttf.
        if (font != null && !StringUtils.isBlank(font)) {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + font);
            this.setTypeface(typeface);
        }
    }
}
