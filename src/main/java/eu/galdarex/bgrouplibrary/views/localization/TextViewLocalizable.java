/*
 * A text view that shows localized text from a key read out of its attributes, and in the layout
 * editor shows the raw key instead. The private text field caches the last localized or explicitly
 * set text so showText can restore it after resetToProgress has shown progressText. Text shown by
 * this class goes through setMyText, which turns null into an empty string and adds a trailing
 * space for italic typefaces. setKey only stores the key; refreshText or setTextByKey must follow
 * to update what is shown.
 */
package eu.galdarex.bgrouplibrary.views.localization;

import eu.galdarex.bgrouplibrary.utils.StringUtils;

import eu.galdarex.bgrouplibrary.views.localization.LocalizationAware;
import eu.galdarex.bgrouplibrary.views.localization.LocalizableView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import eu.galdarex.bgrouplibrary.data.LocalizedString;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

public class TextViewLocalizable extends AppCompatTextView implements LocalizableView, LocalizationAware{

    public String key;
    //last text shown, restored by showText()
    private String text;
    //Text shown in progress state
    public String progressText;

    public TextViewLocalizable(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The key must be taken from the attributes before the text is set; outside edit mode it is
     * localized, in the editor the key string itself is shown.
     */
    public TextViewLocalizable(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LocalizationManager.setKeyFromAttributes(this, attrs);
        if (isInEditMode()) {
            if (key != null) {
                setText(key);
            }
        } else {
            setTextByKey(key);
        }
    }

    @Override
    public final void formatWithArgs(String key, String target) {
        if (StringUtils.isNotBlank(this.key)) {
            if (StringUtils.isNotEmpty(this.key)) {
                // The result is cached in text, so showText can bring it back after
                // resetToProgress.
                this.text = LocalizationManager.loadAndLocalize(this.key, key, target).toString();
                setMyText((CharSequence) this.text);
            } else {
                setText((CharSequence) null);
            }
        }
    }

    @Override
    public final void refreshText() {
        if (StringUtils.isNotBlank(key)) {
            setTextByKey(key);
        }
    }

    @Override
    public Context getApplicationContext() {
        return getContext().getApplicationContext();
    }

    /**
     * The cached text is not touched, so showText restores the previous text afterwards; compound
     * drawables are removed.
     */
    public void resetToProgress() {
        if (progressText != null) {
            setMyText((CharSequence) progressText);
        }
        setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        requestLayout();
    }

    public void setTextByKey(String key) {
        // An empty or null key clears the shown text but leaves the cached text as it was.
        if (StringUtils.isNotEmpty(key)) {
            this.text = LocalizationManager.localize(key).toString();
            setMyText((CharSequence) this.text);
        } else {
            setText((CharSequence) null);
        }
    }

    private int getStyle() {
        return getTypeface() == null ? Typeface.NORMAL : getTypeface().getStyle();
    }

    /**
     * Example: with an italic typeface "Hello" is shown as "Hello ", and null is shown as "".
     */
    private void setMyText(CharSequence text) {
        if (text == null) {
            text = "";
        } else if (Typeface.ITALIC == getStyle()) {
            // italic text gets a trailing space
            text = text + " ";
        }
        super.setText(text);
    }

    /**
     * Unlike the private CharSequence overload, this one also updates the cached text that
     * showText restores.
     */
    public void setMyText(String text) {
        this.text = text;
        setMyText((CharSequence) text);
    }

    public final void showText() {
        setMyText((CharSequence) this.text);
        this.setVisibility(View.VISIBLE);
    }

    public void setFormatArgs(Object[] formatArgs) {
        String loadedRawText = LocalizationManager.localizeWithArgs(key, formatArgs).toString();
        // A String argument selects the public overload, so the formatted text becomes the cached
        // text.
        setMyText(loadedRawText);
        requestLayout();
    }

    @Override
    public void setKey(String key) {
        this.key = key;
    }

    public void setProgressKey(String progressKey) {
        // A null key keeps the previous progressText.
        if (progressKey != null) {
            progressText = LocalizationManager.localize(progressKey).toString();
        }
    }

    @Override
    public void setText(LocalizedString text) {
        // toString() yields a String, so this goes to TextView's setText(CharSequence) and
        // bypasses setMyText: no italic space is added and the cached text is not updated.
        setText(text.toString());
    }
}
