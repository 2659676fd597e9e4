/*
 * Shows a footnote as a symbol view beside a text view. The symbol defaults to "*" and can be
 * overridden by the FOOTNOTE_VIEW attribute at index 0. Text is set either directly or from a
 * localization key. Only setKey stores the key, and refreshText and formatWithArgs resolve that
 * stored key again for the current or a given country and language.
 */
package eu.galdarex.bgrouplibrary.views;

import org.apache.commons.lang3.StringUtils;

import eu.galdarex.bgrouplibrary.views.localization.LocalizationAware;
import eu.galdarex.bgrouplibrary.views.localization.LocalizableView;

import attrs.StyleableAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.data.LocalizedString;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

/**
 * View containing a footnote symbol with a text attached
 */
public class FootnoteView extends ConstraintLayout implements LocalizableView, LocalizationAware {
    public final TextView textView;
    public final TextView symbolView;
    public String key;


    public FootnoteView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        final View root = LayoutInflater.from(context).inflate(R.layout.footnote_view, this, true);
        textView = root.findViewById(R.id.footnote_text_view);
        symbolView = root.findViewById(R.id.footnote_symbol_view);
        // Set before the attributes are read, so the symbol is "*" even when attrs is null.
        symbolView.setText("*");
        LocalizationManager.initFromAttributes(this, attrs);
        if(attrs != null) {
            final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.FOOTNOTE_VIEW, 0, 0);
            String symbol = "*";
            if (a.hasValue(0)) {
                symbol = a.getString(0);
            }
            symbolView.setText(symbol);
            a.recycle();
        }
    }

    @Override
    public void setKey(final String key) {
        // Storing the key lets refreshText, formatWithArgs and setFormatArgs resolve it again
        // later.
        this.key = key;
        setTextByKey(key);
    }

    public void setSymbol(final String symbol) {
        symbolView.setText(symbol);
    }

    public void setText(final String text) {
        textView.setText(text);
    }

    /**
     * This does not store the key, so text set this way is not redone by refreshText.
     */
    public void setTextByKey(final String key) {
        LocalizationManager.setLocalizedText(this, key);
    }

    @Override
    public void setText(final CharSequence charSequence) {
        textView.setText(charSequence);
    }

    @Override
    public void setText(final LocalizedString localizedString) {
        // Delegates to the String overload.
        setText(localizedString.toString());
    }

    @Override
    public final void refreshText() {
        // With a null or empty key nothing is changed.
        if(StringUtils.isNotEmpty(key)) {
            setTextByKey(key);
        }
    }

    @Override
    public Context getApplicationContext() {
        return getContext().getApplicationContext();
    }


    @Override
    public final void formatWithArgs(String countryCode, String languageCode) {
        if(StringUtils.isNotEmpty(key)) {
            LocalizationManager.setLocalizedTextFromFile(this, key, countryCode, languageCode);
        }
    }


    /**
     * Formats the stored key's localized text with args, and invalidate requests a redraw.
     */
    public void setFormatArgs(Object[] args) {
        this.textView.setText(LocalizationManager.localizeWithArgs(this.key, args).toString());
        invalidate();
    }
}
