/*
 * Edit text that keeps at most one watcher registered through setTextChangedListener.
 */
package eu.galdarex.bgrouplibrary.views;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;

public class EditTextSingleTextWatcher extends BgroupEditText {
    public TextWatcher textWatcher;

    public EditTextSingleTextWatcher(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextChangedListener(TextWatcher watcher) {
        // Removing the previous watcher first means each call replaces it instead of adding
        // another.
        removeTextChangedListener(textWatcher);
        textWatcher = watcher;
        addTextChangedListener(textWatcher);
    }
}
