/*
 * Handles the hardware Back key while an amount field or a comment field has focus. On the
 * key-down event it clears focus, hides the keyboard, reports focus index 0 and consumes the
 * event. Mode 0 casts the view to CartAmountButtonView and calls its listener directly. Other
 * modes treat the view as a CartCommentInput and call through its EntryCallbacks comment listener,
 * but only when one is set. Key-up events and other keys return false.
 */
package app.gift;

import android.view.KeyEvent;
import android.view.View;

import widget.FocusListener;

import app.checkout.entry.EntryCallbacks;
import app.ui.common.DensityUtils;
import eu.galdarex.bgrouplibrary.views.CartAmountButtonView;
import eu.galdarex.bgrouplibrary.views.CartCommentInput;

public final class KeyBackHandler implements View.OnKeyListener {
    public final int mode;
    public final View view;

    public KeyBackHandler(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (mode) {
            case 0: {
                // Only ACTION_DOWN is matched, so the matching key-up is not consumed here.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    v.clearFocus();
                    DensityUtils.hideKeyboard(v);
                    ((CartAmountButtonView) this.view).listener.setLastFocused(0);
                    return true;
                }
                break;
            }
            default: {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    v.clearFocus();
                    CartCommentInput commentInput = (CartCommentInput)this.view;
                    DensityUtils.hideKeyboard(commentInput.getContext());
                    FocusListener listener = commentInput.commentListener;
                    if (listener != null) {
                        ((EntryCallbacks)listener).listener.setLastFocused(0);
                    }
                    return true;
                }
                break;
            }
        }
        return false;
    }
}
