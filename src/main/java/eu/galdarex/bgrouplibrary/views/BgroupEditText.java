package eu.galdarex.bgrouplibrary.views;

import app.gift.FilterTextWatcher;
import app.gift.EditTextCallback;

import android.content.Context;
import android.view.View;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;
import eu.galdarex.bgrouplibrary.R;

/**
 * Edit text that can clear its content and notifies a listener when the keyboard is dismissed with back.
 */
public class BgroupEditText extends AppCompatEditText {
    public boolean emptyOnBack = true;
    public EditTextCallback keyBoardHiddenListener;

    public BgroupEditText(Context context, AttributeSet attrs) {
        // The default style attribute is passed so theme styling for edit texts applies.
        super(context, attrs, R.attr.editTextStyle);
        Typeface font = getTypeface();
        // The watcher gets the typeface that is in effect at construction time.
        addTextChangedListener(new FilterTextWatcher(this, font));
    }

    public void setEmptyOnBack(boolean emptyOnBack) {
        this.emptyOnBack = emptyOnBack;
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Both the key code and the action are checked, so only the up event of one back
        // press gets here.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (emptyOnBack) {
                // The text is cleared before the listener runs, so the listener sees empty text.
                setText("");
            }
            if (keyBoardHiddenListener != null) {
                keyBoardHiddenListener.onTextEdited(this);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void setOnKeyBoardHiddenListener(EditTextCallback listener) {
        this.keyBoardHiddenListener = listener;
    }

    /**
     * A listener told when the keyboard was hidden over this field; it is the field's
     * EditTextCallback.
     */
    public interface OnKeyBoardHiddenListener extends EditTextCallback {
        void onKeyBoardHidden(View view);

        @Override
        default void onTextEdited(BgroupEditText inputField) {
            onKeyBoardHidden(inputField);
        }
    }
}
