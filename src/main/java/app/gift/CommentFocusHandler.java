/*
 * Reacts to focus changes for two kinds of view, chosen by mode. In mode 0 the view is a
 * CartCommentInput: losing focus schedules a CommentSaveTask 500 ms later on a new Timer, and
 * gaining focus reports the focused view's id through the input's comment listener. Any other mode
 * treats the view as a SearchView and forwards the change to that view's own focus listener.
 */
package app.gift;

import android.view.View;

import widget.FocusListener;

import androidx.appcompat.widget.SearchView;

import app.checkout.entry.EntryCallbacks;
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry;
import eu.galdarex.bgrouplibrary.views.BgroupEditText;
import eu.galdarex.bgrouplibrary.views.CartCommentInput;

import java.util.Timer;

public final class CommentFocusHandler implements View.OnFocusChangeListener {
    public final int mode;
    public final View view;

    public CommentFocusHandler(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (mode) {
            case 0:
                final CartCommentInput input = (CartCommentInput)this.view;
                if (!hasFocus) {
                    final BgroupEditText e = (BgroupEditText)v;
                    OrderEntry entry = input.entry;
                    // The entry is read now, so the task keeps the entry the input held when focus
                    // was lost.
                    new Timer().schedule(new CommentSaveTask(input, e, entry), 500L);
                }
                else {
                    FocusListener listener = input.commentListener;
                    if (listener != null) {
                        ((EntryCallbacks)listener).listener.setLastFocused(v.getId());
                    }
                }
                break;
            default:
                final SearchView searchInputView = (SearchView) this.view;
                final View.OnFocusChangeListener onFocusChangeListener = searchInputView.getOnFocusChangeListener();
                if (onFocusChangeListener != null) {
                    onFocusChangeListener.onFocusChange((View)searchInputView, hasFocus);
                    break;
                }
                break;
        }
    }
}
