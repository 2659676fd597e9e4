/*
 * A localizable text view that anti-aliases its text and can load a typeface from the assets
 * "fonts/" folder, named by an attribute. It also reads a progress text key from attributes and
 * then resets to the progress text. Every setText call is reduced to plain text: tags become
 * spaces, whitespace runs are collapsed and the result is trimmed.
 */
package eu.galdarex.bgrouplibrary.views;

import eu.galdarex.bgrouplibrary.utils.StringUtils;

import attrs.StyleableAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;

public class TextViewFont extends TextViewLocalizable {

    public static final int DEFAULT_STYLE = 0;

    public TextViewFont(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // add anti-aliasing to text rendering
        setPaintFlags(getPaintFlags() | Paint.ANTI_ALIAS_FLAG);

        // fetch and load the font file
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.TEXT_VIEW_FONT, 0, 0);
        String fontFile = typedArray.getString(0);
        typedArray.recycle();

        if (StringUtils.isNotEmpty(fontFile) && !StringUtils.isBlank(fontFile)) {
            // The attribute holds a file name relative to the fonts folder, so "Body.ttf" loads
            // "fonts/Body.ttf".
            Typeface   font         = Typeface.createFromAsset(context.getAssets(), "fonts/"+fontFile);
            setTypeface(font);
        }

        TypedArray progressArray = context.getTheme()
                       .obtainStyledAttributes(attrs, StyleableAttrs.PROGRESS_TEXT, 0, 0);
        // setProgressKey receives null when the attribute is absent.
        setProgressKey(progressArray.getString(0));
        progressArray.recycle();
        resetToProgress();
    }

    @Override
    public final void setText(CharSequence text, TextView.BufferType type) {
        String retval = "";
        if (text != null) {
            retval = text.toString()
                         .replaceAll("<[^>]*>", " ") // strip all html tags
                         .replaceAll("\\s{2,}", " ") // collapse multiple spaces into one
                         .trim(); // trim whitespaces
        }

        // replace the input text with out clean text retval
        super.setText(retval, type);
    }

}
